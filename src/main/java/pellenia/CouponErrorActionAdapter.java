/*
 * Adapts a one-argument Kotlin function to the host's error action listener, ignoring the argument
 * and returning Unit.
 */
package pellenia;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class CouponErrorActionAdapter implements Function1 {

    public final CouponHost host;

    public CouponErrorActionAdapter(CouponHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke(Object o) {
        this.host.errorActionListener.onAction();
        return Unit.INSTANCE;
    }
}
