/*
 * Records cart-reminder activity for three actions: adding a product, removing one by id, and
 * clearing the cart. Each path checks its input, updates the i0_2 core, fires a named event
 * through b_2.c.p, passes a u0_2 constant with 4 to t0_2.b, and finishes with an h0_2.f entry
 * tagged cart_reminder. Every failure is caught and handed to b_2.c.k, so no exception reaches the
 * caller.
 */
package fenvitro;

import com.useinsider.insider.b_2;
import com.useinsider.insider.h0_2;
import com.useinsider.insider.i0_2;
import com.useinsider.insider.k0_2;
import com.useinsider.insider.o_2;
import com.useinsider.insider.t0_2;
import com.useinsider.insider.u0_2;
import com.useinsider.insider.u_2;

import java.util.concurrent.ConcurrentHashMap;

public final class FenviTroTracker {

    public static void trackItemAdded(i0_2 core, u_2 product, k0_2 isProductTrackable) {
        try {
            // A product whose a flag is false stops here with a failure entry, and is_null_product
            // is written as the literal false.
            if (!product.a) {
                h0_2.f(
                        "cart_reminder",
                        "Item could not be added to the cart.",
                        "{ 'is_null_product': '" + false + "', 'is_invalid_product': '" + product.a + "'  }",
                        "FenviTro-itemAddedToCart"
                );
                return;
            }

            core.k(product);

            // The same map feeds both the event and the t0_2.b call below.
            ConcurrentHashMap parameters = product.b;

            o_2 event = b_2.c.p("item_added_to_cart");
            event.c(parameters);
            event.e();

            // Only products whose id is registered are passed on.
            try {
                boolean registered;
                try {
                    // A failed lookup counts as unregistered, so the event already sent and the
                    // later t0_2.b call still go ahead.
                    registered = isProductTrackable.a.containsKey(product.c());
                } catch (Exception e) {
                    b_2.c.k(e);
                    registered = false;
                }
                if (registered) {
                    // Each id returned for the product gets its own add_to_cart call.
                    for (Integer id : isProductTrackable.a(product)) {
                        k0_2.d(id, product, "add_to_cart", null);
                    }
                }
            } catch (Exception e) {
                b_2.c.k(e);
            }

            t0_2.b(u0_2.itemAddedToCart, 4, parameters);

            h0_2.f(
                    "cart_reminder",
                    "Item added to cart.",
                    "{ 'product_id': '" + product.c() + "' }",
                    "FenviTro-itemAddedToCart"
            );
        } catch (Exception e) {
            b_2.c.k(e);
        }
    }

    public static void trackItemRemoved(i0_2 core, String productId) {
        try {
            // Null or empty ids are rejected, and a null id appears as null in the entry text.
            if (productId == null || productId.length() == 0) {
                h0_2.f(
                        "cart_reminder",
                        "Item could not be removed from the cart.",
                        "{ 'product_id': '" + productId + "'  }",
                        "FenviTro-itemRemovedFromCart"
                );
                return;
            }

            core.n(productId);

            // Unlike adding, removal sends a fresh map holding only pid, and t0_2.b receives the
            // bare id.
            ConcurrentHashMap parameters = new ConcurrentHashMap<>();
            parameters.put("pid", productId);

            o_2 event = b_2.c.p("item_removed_from_cart");
            event.c(parameters);
            event.e();

            t0_2.b(u0_2.itemRemovedFromCart, 4, productId);

            h0_2.f(
                    "cart_reminder",
                    "Item removed from the cart.",
                    "{ 'product_id': '" + productId + "' }",
                    "FenviTro-itemRemovedFromCart"
            );
        } catch (Exception e) {
            b_2.c.k(e);
        }
    }

    public static void clearCart(i0_2 core) {
        try {
            try {
                // Clearing has its own try, so a failure goes to core.g and the cart_cleared event
                // is still sent.
                core.d.clear();
                core.e.clear();
            } catch (Exception e) {
                core.g(e);
            }

            b_2.c.p("cart_cleared").e();

            t0_2.b(u0_2.cartCleared, 4);

            h0_2.f(
                    "cart_reminder",
                    "Cart cleared.",
                    "{}",
                    "FenviTro-cartCleared"
            );
        } catch (Exception e) {
            b_2.c.k(e);
        }
    }
}
