/*
 * Holds integer drawable resource ids for the shopping cart screens as a flat list of fields,
 * sorted by name, with ids rising along the list. Each field is a non-final static int, so callers
 * read it at runtime rather than having it inlined as a constant, and it cannot serve as a switch
 * case label.
 */
package app.resources;

/** Drawable resource ids used by the shopping cart screens. */
public final class ShoppingCartDrawableIds {
    /**
     * The active and normal ids form a pair and differ by one.
     */
    public static int bg_add_to_car_active = 2131230873;
    public static int bg_add_to_car_normal = 2131230874;
    public static int bg_coupon_keyin = 2131230896;
    public static int bg_coupon_selecotr_item_alarm = 2131230900;
    public static int bg_line_dash = 2131230933;
    public static int bg_shoppingcart_add_to_cart_btn = 2131231018;
    public static int bg_shoppingcart_checkout_tag = 2131231019;
    public static int bg_shoppingcart_delivery_radio_group = 2131231020;
    /**
     * The designate entries through the selected button are consecutive ids, so their order here
     * follows the numbers.
     */
    public static int bg_shoppingcart_designate_not_selected_button = 2131231021;
    public static int bg_shoppingcart_designate_payment_promotion = 2131231022;
    public static int bg_shoppingcart_designate_payment_promotion_selected = 2131231023;
    public static int bg_shoppingcart_designate_selected_button = 2131231024;
    public static int bg_shoppingcart_input_loyalty_point = 2131231025;
    public static int bg_shoppingcart_preview_product_mask = 2131231026;
    public static int bg_shoppingcart_preview_type_item = 2131231027;
    /**
     * The dropdown has a base id plus disable and enable variants in three consecutive ids.
     * Picking one by state means choosing among these fields, not deriving one from another.
     */
    public static int bg_shoppingcart_regular_purchase_dropdown = 2131231028;
    public static int bg_shoppingcart_regular_purchase_dropdown_disable = 2131231029;
    public static int bg_shoppingcart_regular_purchase_dropdown_enable = 2131231030;
    public static int divider_shoppingcart_delivery = 2131231209;
    public static int ic_icon_coupon_info = 2131231377;
    public static int ic_icon_dropdown_oversea = 2131231382;
    public static int ic_icon_quiz_shoppingcar_grey = 2131231394;
    public static int icon_bank_channel_default = 2131231435;
    /**
     * The bonus point icon has a base id and checked, disabled and uncheck variants, again
     * consecutive.
     */
    public static int icon_bonus_point = 2131231437;
    public static int icon_bonus_point_checked = 2131231438;
    public static int icon_bonus_point_disabled = 2131231439;
    public static int icon_bonus_point_uncheck = 2131231440;
    public static int icon_cart_ecoupon = 2131231450;
    public static int icon_cart_snowflake = 2131231453;
    /**
     * The card brand icons run in five consecutive ids, one per brand, with no shared default
     * field among them.
     */
    public static int icon_creditcard_brand_ae = 2131231500;
    public static int icon_creditcard_brand_jcb = 2131231501;
    public static int icon_creditcard_brand_master = 2131231502;
    public static int icon_creditcard_brand_union = 2131231503;
    public static int icon_creditcard_brand_visa = 2131231504;
    public static int icon_gift = 2131231540;
    /**
     * The checkbox states default, disabled and selected are three consecutive ids.
     */
    public static int icon_new_checkbox_default = 2131231577;
    public static int icon_new_checkbox_disabled = 2131231578;
    public static int icon_new_checkbox_selected = 2131231579;
    public static int question_icon = 2131231792;
    public static int shipping_bg_radio_detail_tag = 2131231810;
    public static int shipping_bg_radio_is_lowest = 2131231811;
    public static int shoppingcart_display_background = 2131231813;
    public static int shoppingcart_my_salepage_line = 2131231814;
    /**
     * The last and largest id in the list.
     */
    public static int shoppingcart_promotion_info_background = 2131231815;
}
