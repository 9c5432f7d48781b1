/*
 * String ids that the code reads from one holder of package resources.
 */
package resources;

/**
 * Static string ids copied from R.string, read as StringRes.name; callers resolve them to text
 * through a Context.
 */
public final class StringRes {
    public static final int invite_code_record_empty_view_hint = R.string.invite_code_record_empty_view_hint;
    /**
     * Same pattern as the other fields, only wrapped onto two lines because of the long name.
     */
    public static final int invite_code_record_complete_empty_view_hint =
            R.string.invite_code_record_complete_empty_view_hint;
    public static final int sidebar_go_to = R.string.sidebar_go_to;
    /**
     * This is the package's own R.string.ok, not android.R.string.ok, which other dialogs pass
     * straight to setPositiveButton.
     */
    public static final int ok = R.string.ok;
    public static final int activity_activity_is_closed = R.string.activity_activity_is_closed;
    public static final int crashlytics_handle_message_activity_detail = R.string.crashlytics_handle_message_activity_detail;
    public static final int coupon_detail_dialog_confirm_use_msg = R.string.coupon_detail_dialog_confirm_use_msg;
    public static final int alert_system_busy = R.string.alert_system_busy;
    public static final int coupon_claim_all_coupon = R.string.coupon_claim_all_coupon;
    public static final int coupon_claim_all_coupon_popup_title = R.string.coupon_claim_all_coupon_popup_title;
    public static final int coupon_unclaimed_coupon_count = R.string.coupon_unclaimed_coupon_count;
    public static final int coupon_receive_success = R.string.coupon_receive_success;
    public static final int ecoupon_dialog_promotion_i_know = R.string.ecoupon_dialog_promotion_i_know;
    public static final int product_tag_e_voucher = R.string.product_tag_e_voucher;
    public static final int product_tag_nft = R.string.product_tag_nft;
    public static final int product_salepage_startwith_dot = R.string.product_salepage_startwith_dot;
    public static final int fa_wish_list = R.string.fa_wish_list;
    public static final int fa_promotion_detail = R.string.fa_promotion_detail;
    public static final int fa_sale_page = R.string.fa_sale_page;

    /**
     * The private constructor means no instances exist; only the static fields are used.
     */
    private StringRes() {
    }
}
