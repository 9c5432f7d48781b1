/*
 * String ids of the product page header, read from one holder of package productmodule.
 */
package productmodule;

/**
 * The class holds only static int fields and a private constructor, so it is read purely as
 * StringRes2.name. Because it is final, no subclass can add to it.
 */
public final class StringRes2 {
    /**
     * Each field copies the field of the same name in resources.R.string when StringRes2 is
     * initialized. The two names must stay equal, since renaming or removing the right-hand field
     * stops this file from compiling.
     */
    public static final int product_already_sold = resources.R.string.product_already_sold;
    /**
     * The shipping-info entries are numbered by type. Types 3 and 6 share one entry for the set
     * case, and each has its own not_set entry.
     */
    public static final int product_annotaion_shippingInfo_for_type2 = resources.R.string.product_annotaion_shippingInfo_for_type2;
    public static final int product_annotaion_shippingInfo_for_type3_not_set = resources.R.string.product_annotaion_shippingInfo_for_type3_not_set;
    public static final int product_annotaion_shippingInfo_for_type3_or_type6 = resources.R.string.product_annotaion_shippingInfo_for_type3_or_type6;
    public static final int product_annotaion_shippingInfo_for_type4 = resources.R.string.product_annotaion_shippingInfo_for_type4;
    public static final int product_annotaion_shippingInfo_for_type5 = resources.R.string.product_annotaion_shippingInfo_for_type5;
    public static final int product_annotaion_shippingInfo_for_type6_not_set = resources.R.string.product_annotaion_shippingInfo_for_type6_not_set;
    public static final int product_annotation_purchase_extra_threshold = resources.R.string.product_annotation_purchase_extra_threshold;
    /**
     * The early-date description has a separate tomorrow entry, next to the range description
     * below.
     */
    public static final int product_booking_date_by_early_description = resources.R.string.product_booking_date_by_early_description;
    public static final int product_booking_date_by_early_description_tomorrow = resources.R.string.product_booking_date_by_early_description_tomorrow;
    public static final int product_booking_date_by_range_description = resources.R.string.product_booking_date_by_range_description;
    /**
     * EVoucherDirectionListener passes this value to showDirection, which hands it to
     * AlertDialog.Builder.setMessage as a string resource id. So it must name a string resource,
     * not a formatted text. The dialog's only button is OK, and that button has no action
     * attached.
     */
    public static final int product_e_voucher_direction_description = resources.R.string.product_e_voucher_direction_description;
    /**
     * NftDirectionListener uses this entry the same way, so both direction texts appear in the
     * same kind of one-button dialog.
     */
    public static final int product_nft_direction_description = resources.R.string.product_nft_direction_description;
    public static final int product_onsale_title = resources.R.string.product_onsale_title;
    /**
     * The partial-pickup entries come in with-SKU and no-SKU variants, alongside separate title
     * and description ids for expiry and refund.
     */
    public static final int product_partial_pickup_deadline_description_unlimit = resources.R.string.product_partial_pickup_deadline_description_unlimit;
    public static final int product_partial_pickup_expire_description_has_sku = resources.R.string.product_partial_pickup_expire_description_has_sku;
    public static final int product_partial_pickup_expire_description_no_sku = resources.R.string.product_partial_pickup_expire_description_no_sku;
    public static final int product_partial_pickup_expire_title = resources.R.string.product_partial_pickup_expire_title;
    public static final int product_partial_pickup_no_expired_date_no_sku_description = resources.R.string.product_partial_pickup_no_expired_date_no_sku_description;
    public static final int product_partial_pickup_refund_description = resources.R.string.product_partial_pickup_refund_description;
    public static final int product_partial_pickup_refund_title = resources.R.string.product_partial_pickup_refund_title;
    /**
     * These two point-pay entries differ only in whether e-coupons are excluded along with
     * promotions.
     */
    public static final int product_plus_exclude_promotion_and_ecoupon_when_is_point_pay_product = resources.R.string.product_plus_exclude_promotion_and_ecoupon_when_is_point_pay_product;
    public static final int product_plus_exclude_promotion_when_is_point_pay_product = resources.R.string.product_plus_exclude_promotion_when_is_point_pay_product;
    /**
     * The description has both an unsuffixed id and a _v2 id; each is a separate field.
     */
    public static final int product_regular_order_description = resources.R.string.product_regular_order_description;
    public static final int product_regular_order_description_v2 = resources.R.string.product_regular_order_description_v2;
    public static final int product_shipping_type_customize = resources.R.string.product_shipping_type_customize;
    public static final int product_shipping_type_pre_order = resources.R.string.product_shipping_type_pre_order;
    public static final int product_shipping_type_regular_order = resources.R.string.product_shipping_type_regular_order;
    public static final int product_shipping_type_specify = resources.R.string.product_shipping_type_specify;
    public static final int product_stock_qty = resources.R.string.product_stock_qty;
    public static final int product_what_is_regular_order = resources.R.string.product_what_is_regular_order;

    /**
     * The constructor is private and empty, so no code outside the class can create an instance,
     * and every use goes through the static fields.
     */
    private StringRes2() {
    }
}
