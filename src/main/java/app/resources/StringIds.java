/*
 * Holds a fixed set of named int values that other code reads by field name, and all of them are
 * filled in by the static initializer at the bottom. Each field is public, static and not final,
 * so its value comes from that initializer when the class is initialized rather than being inlined
 * into callers at compile time. The first outside read of any field triggers initialization, so
 * readers see the assigned number, not the default zero. Nothing here reads, combines or validates
 * the values: the class only stores them, one shared copy per class loader.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed. It declares no constructor, so the default public one
 * applies, but an instance would hold nothing of its own because every member is static.
 */
public final class StringIds {
  /**
   * Set to 2131951616, the lowest value in the class. With PayReady_msg (2131951617) and
   * PayReady_msg_check (2131951618) it forms three consecutive values. The static block writes
   * them in the order check, backToHome, msg, which does not match their order here, but no
   * assignment reads another field, so the resulting values are the same either way.
   */
  public static int PayReady_backToHome;

  /**
   * Like every field here this one is not final, so it is not a constant expression. It cannot
   * serve as a case label in a switch, and code that branches on it must compare with == or go
   * through a lookup. Its value, 2131951617, is read from this class at run time and is not copied
   * into callers when they are compiled.
   */
  public static int PayReady_msg;

  public static int PayReady_msg_check;

  /**
   * The six checkout_ fields take 2131951849 through 2131951854 in the order they are declared
   * here. This one holds the low end and checkout_tag_points_pay holds the high end, with no gaps
   * between them.
   */
  public static int checkout_delivery_shipping_method;

  public static int checkout_mask_cant_shipping;

  public static int checkout_mask_no_available_checkout_period;

  public static int checkout_mask_points_is_insufficient;

  public static int checkout_points_insufficient_wording;

  public static int checkout_tag_points_pay;

  /**
   * Holds 2131954048. The nearest other value is pay_ready_back_press_msg at 2131954265, which is
   * 217 higher, so this field shares no consecutive run with any other field. Its assignment sits
   * in the middle of the shopping_cart_ assignments in the static block, but that position has no
   * effect on the value.
   */
  public static int molpay_fail_error_message;

  /**
   * The lower-case pay_ready_ fields take 2131954265 to 2131954267, a range apart from the
   * PayReady_ fields at 2131951616 to 2131951618. Java treats names that differ only in case and
   * underscores as unrelated fields, so pay_ready_msg (2131954266) and PayReady_msg (2131951617)
   * are not interchangeable even though the words match.
   */
  public static int pay_ready_back_press_msg;

  public static int pay_ready_msg;

  public static int pay_ready_title;

  /**
   * The two promotion_mutually_exclusive_dialog_ fields are adjacent at 2131954511 and 2131954512.
   * promotion_view_the_reason follows at 2131954528, 16 higher, so the three do not form one
   * unbroken run.
   */
  public static int promotion_mutually_exclusive_dialog_message;

  public static int promotion_mutually_exclusive_dialog_title;

  public static int promotion_view_the_reason;

  /**
   * Holds 2131954846. It lies between promotion_view_the_reason (2131954528) and the lowest
   * shopping_cart_ value (2131954994) and is next to neither.
   */
  public static int send_to_cart_fail;

  /**
   * Fields with the shopping_cart_ prefix (underscore between the two words) span 2131954994, held
   * by this field, up to 2131955054. Every shoppingcart_ field starts at 2131955056 or higher, so
   * the two prefixes never overlap. The single value 2131955055 between them belongs to no field.
   */
  public static int shopping_cart_all_cannot_use_now;

  public static int shopping_cart_all_products_exclude_ecoupon;

  public static int shopping_cart_already_use_gift_coupon;

  public static int shopping_cart_choose_gift_coupon;

  public static int shopping_cart_custom_offline_pay_description;

  public static int shopping_cart_exchange_gift_coupon;

  /**
   * The nine shopping_cart_gift_coupon fields, from the bare name through _use, hold 2131955000
   * through 2131955008 in name order. The static block writes them in a scattered order, for
   * example online (2131955006) before detail (2131955001), without changing any value.
   */
  public static int shopping_cart_gift_coupon;

  public static int shopping_cart_gift_coupon_detail;

  public static int shopping_cart_gift_coupon_endtime;

  public static int shopping_cart_gift_coupon_not_use;

  public static int shopping_cart_gift_coupon_not_yet_reach;

  public static int shopping_cart_gift_coupon_offline_and_online;

  public static int shopping_cart_gift_coupon_online;

  public static int shopping_cart_gift_coupon_out_of_stock;

  public static int shopping_cart_gift_coupon_use;

  public static int shopping_cart_navi_to_home;

  public static int shopping_cart_pay_use_ntd;

  public static int shopping_cart_pay_use_ntd_detail;

  /**
   * Values follow the full name, not the shared words in it. This hint field gets 2131955012, just
   * below shopping_cart_payment_description_title at 2131955013.
   * shopping_cart_custom_offline_pay_description, whose name looks related, sits at 2131954998,
   * fourteen lower.
   */
  public static int shopping_cart_payment_description_info_custom_offline_pay_hint;

  public static int shopping_cart_payment_description_title;

  /**
   * The five preview_type fields take 2131955014 to 2131955018: normal, partial_pickup, preorder,
   * product_count, retail_store. The static block assigns product_count first, yet its value
   * 2131955017 is the fourth of the five.
   */
  public static int shopping_cart_preview_type_normal;

  public static int shopping_cart_preview_type_partial_pickup;

  public static int shopping_cart_preview_type_preorder;

  public static int shopping_cart_preview_type_product_count;

  public static int shopping_cart_preview_type_retail_store;

  /**
   * The three gift_catalog fields are consecutive, from gift_count at 2131955022 to title at
   * 2131955024. The values 2131955019 to 2131955021, just below them, are not assigned to any
   * field.
   */
  public static int shopping_cart_promotion_gift_catalog_gift_count;

  public static int shopping_cart_promotion_gift_catalog_message;

  public static int shopping_cart_promotion_gift_catalog_title;

  /**
   * The 23 shopping_cart_promotion_gift_selector_ fields occupy exactly 2131955025 through
   * 2131955047. That is 2131955047 minus 2131955025 plus one, equal to 23, so the run has no gaps.
   * This field is at the low end and title_reach_price is at the high end.
   */
  public static int shopping_cart_promotion_gift_selector_alarm_max_count;

  public static int shopping_cart_promotion_gift_selector_alarm_no_stock;

  /**
   * The trailing 2 is part of the name only. The value is 2131955027, one above alarm_no_stock at
   * 2131955026, and nothing in the code links the two fields.
   */
  public static int shopping_cart_promotion_gift_selector_alarm_no_stock2;

  public static int shopping_cart_promotion_gift_selector_alarm_not_repeatable;

  public static int shopping_cart_promotion_gift_selector_confirm;

  public static int shopping_cart_promotion_gift_selector_no_gift;

  public static int shopping_cart_promotion_gift_selector_not_reach_piece;

  public static int shopping_cart_promotion_gift_selector_not_reach_price;

  public static int shopping_cart_promotion_gift_selector_qty_alarm_cancel;

  public static int shopping_cart_promotion_gift_selector_qty_alarm_confirm;

  public static int shopping_cart_promotion_gift_selector_qty_alarm_message;

  /**
   * Both qty_alarm_message and this _v2 field stay declared and assigned. This one is a separate
   * field holding 2131955036, one above qty_alarm_message (2131955035), and nothing here makes one
   * stand in for the other.
   */
  public static int shopping_cart_promotion_gift_selector_qty_alarm_message_v2;

  public static int shopping_cart_promotion_gift_selector_qty_alarm_title;

  public static int shopping_cart_promotion_gift_selector_selected_gift_count;

  public static int shopping_cart_promotion_gift_selector_sold_out;

  public static int shopping_cart_promotion_gift_selector_stock_alert1;

  public static int shopping_cart_promotion_gift_selector_stock_alert2;

  public static int shopping_cart_promotion_gift_selector_summary;

  public static int shopping_cart_promotion_gift_selector_tab_title_reach_piece;

  public static int shopping_cart_promotion_gift_selector_tab_title_reach_price;

  public static int shopping_cart_promotion_gift_selector_title;

  public static int shopping_cart_promotion_gift_selector_title_reach_piece;

  public static int shopping_cart_promotion_gift_selector_title_reach_price;

  /**
   * Holds 2131955051. The three values 2131955048 to 2131955050, between the last gift_selector
   * field and this one, belong to no field, so the shopping_cart_ values are not one dense range.
   */
  public static int shopping_cart_shipping_coupon;

  public static int shopping_cart_shipping_radio_shipping_coupon_discount_hint;

  public static int shopping_cart_shipping_radio_shipping_coupon_tag;

  /**
   * Holds 2131955054, the highest shopping_cart_ value. Ids are not evenly spaced across the
   * class, so no code should derive one field's value by adding an offset to another's.
   */
  public static int shopping_cart_summary_membership_discount;

  /**
   * Holds 2131955056, the lowest shoppingcart_ value. From here to
   * shoppingcart_with_shipping_fee_wording at 2131955347, the values rise in the same order as the
   * declared names, though some numbers in that span are skipped.
   */
  public static int shoppingcart_activity_match;

  public static int shoppingcart_activity_non_match;

  public static int shoppingcart_add_to_cart;

  public static int shoppingcart_already_reach_free_fee;

  public static int shoppingcart_already_reach_free_fee_temperature;

  public static int shoppingcart_bank_list_credit_card_brand;

  public static int shoppingcart_bottom_error_nospace;

  public static int shoppingcart_can_book_pickup_date;

  public static int shoppingcart_can_not_shipping_message;

  public static int shoppingcart_cancel;

  public static int shoppingcart_check_sale_page_promotion_gift_alarm_message;

  public static int shoppingcart_check_sale_page_promotion_gift_alarm_title;

  public static int shoppingcart_check_sale_page_retail_store_info_bubble_hint_delivery;

  public static int shoppingcart_check_sale_page_retail_store_info_delivery_store;

  public static int shoppingcart_check_sale_page_retail_store_info_delivery_time;

  public static int shoppingcart_check_sale_page_retail_store_info_pickup_bubble_hint;

  public static int shoppingcart_check_sale_page_retail_store_info_pickup_time;

  public static int shoppingcart_check_sale_page_retail_store_info_pickup_title;

  public static int shoppingcart_check_sale_page_retail_store_info_title_delivery;

  public static int shoppingcart_checkout_and_delivery;

  public static int shoppingcart_checkout_designate_promotion_hint;

  public static int shoppingcart_checkout_method;

  public static int shoppingcart_checkout_overweight_dialog_back_to_cart_action;

  public static int shoppingcart_checkout_overweight_dialog_change_shipping_action;

  public static int shoppingcart_checkout_overweight_dialog_message1;

  public static int shoppingcart_checkout_overweight_dialog_message2;

  public static int shoppingcart_checkout_overweight_dialog_message3;

  public static int shoppingcart_checkout_overweight_dialog_remove_gift_action;

  public static int shoppingcart_checkout_overweight_dialog_title;

  public static int shoppingcart_checkout_radio_banks;

  public static int shoppingcart_checkout_radio_bubble_hint;

  public static int shoppingcart_checkout_radio_button_hint_free;

  public static int shoppingcart_checkout_radio_designate_promotion_clicked;

  public static int shoppingcart_checkout_radio_designate_promotion_not_clicked;

  public static int shoppingcart_checkout_radio_designate_promotion_title;

  public static int shoppingcart_checkout_radio_payment_promotion_title;

  public static int shoppingcart_checkout_top_bar_hint_free;

  public static int shoppingcart_checkout_total_price;

  public static int shoppingcart_checksalepage_pls_select_shipping;

  public static int shoppingcart_checksalepage_shipping_area_title;

  public static int shoppingcart_checksalepage_total_price;

  public static int shoppingcart_circular_added;

  /**
   * Holds 2131955098. Its assignment is in the unordered group near the top of the static block,
   * not in the name-ordered group. That is why the ordered group jumps from
   * checksalepage_total_price (2131955096) to continue (2131955099).
   */
  public static int shoppingcart_code_ecoupon;

  public static int shoppingcart_continue;

  public static int shoppingcart_coupon_available_hint;

  public static int shoppingcart_coupon_block_enter_hint;

  public static int shoppingcart_coupon_block_title;

  /**
   * The 41 shoppingcart_coupon_selector_ fields fill 2131955103 through 2131955143 without a gap.
   * Some are assigned in the unordered group near the top of the static block, such as empty_hint
   * at 2131955109 and the two keyin fields at 2131955113 and 2131955114, and the rest in the
   * ordered group.
   */
  public static int shoppingcart_coupon_selector_dispatch_ecoupon_success;

  public static int shoppingcart_coupon_selector_dispatch_fail;

  public static int shoppingcart_coupon_selector_dispatch_referral_code_not_match_price;

  public static int shoppingcart_coupon_selector_dispatch_referral_code_success;

  public static int shoppingcart_coupon_selector_dispatch_referral_code_success_without_promotion;

  public static int shoppingcart_coupon_selector_dispatch_shipping_coupon_success;

  public static int shoppingcart_coupon_selector_empty_hint;

  public static int shoppingcart_coupon_selector_expire_time;

  public static int shoppingcart_coupon_selector_expire_time_countdown;

  public static int shoppingcart_coupon_selector_gift_coupon_card_title;

  public static int shoppingcart_coupon_selector_keyin_alert;

  public static int shoppingcart_coupon_selector_keyin_hint;

  public static int shoppingcart_coupon_selector_referral_code_all_amount;

  public static int shoppingcart_coupon_selector_referral_code_all_percent;

  public static int shoppingcart_coupon_selector_referral_code_content;

  public static int shoppingcart_coupon_selector_referral_code_salepage_amount;

  public static int shoppingcart_coupon_selector_referral_code_salepage_percent;

  public static int shoppingcart_coupon_selector_remove_referral_code_success;

  public static int shoppingcart_coupon_selector_rule_assigned_no_threshold;

  public static int shoppingcart_coupon_selector_rule_assigned_piece_threshold;

  public static int shoppingcart_coupon_selector_rule_assigned_threshold;

  public static int shoppingcart_coupon_selector_rule_gift_threshold;

  public static int shoppingcart_coupon_selector_rule_self_choose;

  public static int shoppingcart_coupon_selector_rule_unassigned_no_threshold;

  public static int shoppingcart_coupon_selector_rule_unassigned_piece_threshold;

  public static int shoppingcart_coupon_selector_rule_unassigned_threshold;

  public static int shoppingcart_coupon_selector_tag_offline;

  public static int shoppingcart_coupon_selector_tag_online;

  public static int shoppingcart_coupon_selector_title;

  public static int shoppingcart_coupon_selector_title_coupon;

  public static int shoppingcart_coupon_selector_title_gift_coupon;

  public static int shoppingcart_coupon_selector_title_shipping_coupon;

  public static int shoppingcart_coupon_selector_unusable_gift_hint_no_stock;

  public static int shoppingcart_coupon_selector_unusable_hint_piece_threshold;

  public static int shoppingcart_coupon_selector_unusable_hint_promotion;

  public static int shoppingcart_coupon_selector_unusable_hint_referral_code;

  public static int shoppingcart_coupon_selector_unusable_hint_threshold;

  public static int shoppingcart_coupon_selector_unusable_hint_unmapping;

  public static int shoppingcart_coupon_selector_unusable_shipping_unacceptable;

  public static int shoppingcart_coupon_selector_upper_bound_limit;

  public static int shoppingcart_coupon_selector_use;

  public static int shoppingcart_crm_member_discount;

  public static int shoppingcart_declaration_title;

  public static int shoppingcart_delete;

  public static int shoppingcart_delivery_retail_store_pickup_store_name;

  public static int shoppingcart_delivery_shipping_region;

  public static int shoppingcart_delivery_shipping_total_weight;

  public static int shoppingcart_designate_promotion_number_hint;

  public static int shoppingcart_designate_promotion_title;

  public static int shoppingcart_ecoupon;

  public static int shoppingcart_ecoupon_discount;

  public static int shoppingcart_ecoupon_discount_max_limit_percent;

  public static int shoppingcart_every_installment_price;

  public static int shoppingcart_excluding_shipping_costs;

  public static int shoppingcart_favorite_or_delete;

  public static int shoppingcart_fix_shipping_fee;

  public static int shoppingcart_fix_shipping_fee_temperature;

  public static int shoppingcart_fix_shipping_fee_wording;

  public static int shoppingcart_free_shipping_fee;

  public static int shoppingcart_free_shipping_fee_no_temperature_wording;

  public static int shoppingcart_free_shipping_fee_wording;

  public static int shoppingcart_freezer_temperature;

  public static int shoppingcart_freezer_title;

  public static int shoppingcart_gift;

  public static int shoppingcart_gift_promotion_change_gift;

  public static int shoppingcart_gift_promotion_check_gift;

  public static int shoppingcart_gift_promotion_choose_gift;

  public static int shoppingcart_gift_promotion_reward;

  public static int shoppingcart_gift_promotion_section_title;

  public static int shoppingcart_gift_selling_qty;

  public static int shoppingcart_gift_sold_out;

  public static int shoppingcart_go_home;

  public static int shoppingcart_google_pay_not_available;

  public static int shoppingcart_google_pay_not_available_negative_title;

  public static int shoppingcart_google_pay_not_available_positive_title;

  public static int shoppingcart_has_soldout;

  public static int shoppingcart_hint_overweight_can_not_shipping;

  public static int shoppingcart_hint_overweight_only_some_regions;

  public static int shoppingcart_item_payment_discount_hint;

  public static int shoppingcart_item_point_pay_discount;

  public static int shoppingcart_item_save_discount;

  public static int shoppingcart_key_in_gift_coupon;

  public static int shoppingcart_lack_money_for_free_shipping_fee;

  public static int shoppingcart_lowest_shipping;

  /**
   * The 15 shoppingcart_loyalty_point_ fields fill 2131955187 through 2131955201 in name order.
   * All of them are assigned in the ordered group of the static block.
   */
  public static int shoppingcart_loyalty_point_atmost_point;

  public static int shoppingcart_loyalty_point_atmost_point_alarm;

  public static int shoppingcart_loyalty_point_converted_currency;

  public static int shoppingcart_loyalty_point_converted_point;

  public static int shoppingcart_loyalty_point_dialog_detail;

  public static int shoppingcart_loyalty_point_dialog_input_hint;

  public static int shoppingcart_loyalty_point_dialog_ok;

  public static int shoppingcart_loyalty_point_dialog_title;

  public static int shoppingcart_loyalty_point_footer_remaining_point;

  public static int shoppingcart_loyalty_point_footer_usable_point;

  public static int shoppingcart_loyalty_point_footer_used_point;

  public static int shoppingcart_loyalty_point_know_more;

  public static int shoppingcart_loyalty_point_remaining_point;

  public static int shoppingcart_loyalty_point_title;

  public static int shoppingcart_loyalty_point_usable;

  public static int shoppingcart_more_for_free_delivery;

  public static int shoppingcart_move_to_fav;

  public static int shoppingcart_mysalepage_condition_qty;

  public static int shoppingcart_mysalepage_totalpayment;

  public static int shoppingcart_nextstep;

  public static int shoppingcart_no_available_checkout_period_salepage_hint;

  /**
   * Holds 2131955208. The next value, 2131955209, belongs to no field, and
   * shoppingcart_normal_shipping_fee resumes the sequence at 2131955210.
   */
  public static int shoppingcart_no_usable_gift_coupon;

  public static int shoppingcart_normal_shipping_fee;

  public static int shoppingcart_normal_temperature;

  public static int shoppingcart_not_match_promotion;

  public static int shoppingcart_not_reach_free_fee_temperature_wording;

  public static int shoppingcart_not_reach_free_fee_wording;

  public static int shoppingcart_not_selected_shipping_message;

  public static int shoppingcart_not_use_ecoupon;

  public static int shoppingcart_not_use_gift_coupon;

  public static int shoppingcart_other_options;

  public static int shoppingcart_other_options_shipping_confirm;

  public static int shoppingcart_oversea_dialog_close;

  public static int shoppingcart_oversea_dialog_title;

  public static int shoppingcart_oversea_error_long;

  public static int shoppingcart_oversea_error_short;

  public static int shoppingcart_oversea_select_shipping_area;

  public static int shoppingcart_oversea_weight_msg;

  public static int shoppingcart_payment_declaration_agreement_object;

  public static int shoppingcart_payment_declaration_agreement_sentence;

  public static int shoppingcart_payment_declaration_atome_sentence;

  public static int shoppingcart_promotion_detail;

  public static int shoppingcart_promotion_match;

  /**
   * The _v2 fields are separate fields with their own values. shoppingcart_promotion_match is
   * 2131955230, this one is 2131955231, non_match is 2131955232 and non_match_v2 is 2131955233, so
   * each plain name and its _v2 counterpart are adjacent but distinct.
   */
  public static int shoppingcart_promotion_match_v2;

  public static int shoppingcart_promotion_non_match;

  public static int shoppingcart_promotion_non_match_v2;

  public static int shoppingcart_promotion_title;

  public static int shoppingcart_qty_limit_hint;

  public static int shoppingcart_reachqty_desc_title;

  public static int shoppingcart_reachqty_mysalepage_buy_item;

  public static int shoppingcart_reachqty_promotion_rules;

  public static int shoppingcart_reachqty_promotion_salepage;

  public static int shoppingcart_reachqty_rule_title;

  public static int shoppingcart_refrigator_temperature;

  public static int shoppingcart_refrigerator_title;

  public static int shoppingcart_regular_order_delivery_count_option;

  public static int shoppingcart_regular_order_delivery_count_title;

  public static int shoppingcart_regular_order_period;

  public static int shoppingcart_regular_order_period_title;

  public static int shoppingcart_regular_order_select_delivery_count;

  public static int shoppingcart_regular_order_select_period;

  public static int shoppingcart_regular_order_unselected_period_message;

  public static int shoppingcart_reward_promotion_title;

  public static int shoppingcart_sale_item_totalprice;

  public static int shoppingcart_salepage_custom_made;

  public static int shoppingcart_salepage_item_un_purchase_extra_text;

  public static int shoppingcart_salepage_partial_pickup;

  public static int shoppingcart_salepage_pre_order;

  public static int shoppingcart_salepage_qty;

  public static int shoppingcart_salepage_qty_num;

  public static int shoppingcart_salepage_regular_order;

  public static int shoppingcart_salepage_soldout;

  public static int shoppingcart_salepage_use_ecoupon_not_promotion;

  public static int shoppingcart_salepage_use_promo_code_not_promotion;

  public static int shoppingcart_salepage_use_promotion_not_ecoupon;

  /**
   * Holds 2131955265. The values 2131955263 and 2131955264, just above
   * shoppingcart_salepage_use_promotion_not_ecoupon (2131955262), belong to no field. The value
   * 2131955267, between shipping_area_switch and shipping_enjoy, is also skipped.
   */
  public static int shoppingcart_shipping_area_list_title;

  public static int shoppingcart_shipping_area_switch;

  public static int shoppingcart_shipping_enjoy;

  public static int shoppingcart_shipping_fee_designate_payment_discount;

  public static int shoppingcart_shipping_fee_discount;

  public static int shoppingcart_shipping_fee_shipping_coupon_discount;

  public static int shoppingcart_shipping_free;

  /**
   * Holds 2131955282. The seven values 2131955275 to 2131955281, after shoppingcart_shipping_free
   * (2131955274), are not assigned to any field here.
   */
  public static int shoppingcart_shipping_qty_product;

  /**
   * Holds 2131955292. The nine values 2131955283 to 2131955291 between it and
   * shoppingcart_shipping_qty_product are skipped. This is the widest gap inside the shoppingcart_
   * span.
   */
  public static int shoppingcart_shipping_temperature_fee;

  public static int shoppingcart_shipping_to_chip_in;

  public static int shoppingcart_sold_out_qty_number;

  public static int shoppingcart_soldout_salepage_hint;

  public static int shoppingcart_step1_api_error_message;

  public static int shoppingcart_step1_tab;

  public static int shoppingcart_step2_api_error_message;

  public static int shoppingcart_step2_tab;

  public static int shoppingcart_step3_tab;

  public static int shoppingcart_store_list;

  public static int shoppingcart_store_normal_time;

  public static int shoppingcart_store_title;

  public static int shoppingcart_store_weekend_time;

  public static int shoppingcart_summary_discount;

  public static int shoppingcart_summary_discount_total_count;

  public static int shoppingcart_summary_ecoupon;

  public static int shoppingcart_summary_freezer;

  public static int shoppingcart_summary_loyalty_point;

  public static int shoppingcart_summary_normal;

  public static int shoppingcart_summary_preferential;

  public static int shoppingcart_summary_promotion_discount;

  public static int shoppingcart_summary_refrigerrator;

  public static int shoppingcart_summary_shipping_fee_wording;

  public static int shoppingcart_temperature_free_fee;

  public static int shoppingcart_text_with_parentheses;

  public static int shoppingcart_third_party_choose_other_payment;

  public static int shoppingcart_third_party_download;

  public static int shoppingcart_third_party_not_install_cancel;

  public static int shoppingcart_third_party_not_install_confirm;

  public static int shoppingcart_third_party_not_install_message;

  public static int shoppingcart_third_party_not_install_message_v2;

  public static int shoppingcart_threshold_buy_extra_difference;

  public static int shoppingcart_threshold_buy_extra_go_homepage;

  public static int shoppingcart_threshold_buy_extra_threshold;

  public static int shoppingcart_top_error_text_overweight;

  public static int shoppingcart_top_error_text_overweight_region;

  public static int shoppingcart_top_error_text_phase_one;

  public static int shoppingcart_top_error_text_phase_two;

  public static int shoppingcart_totalprice_overshippinglimit;

  public static int shoppingcart_totalprice_undershippinglimit;

  public static int shoppingcart_unmapping_salepage_hint;

  public static int shoppingcart_unmapping_shipping_hint;

  public static int shoppingcart_unmappint_next_checkout;

  public static int shoppingcart_unpurchase_extra_mask_text;

  public static int shoppingcart_usable_ecoupons;

  public static int shoppingcart_use_ecoupon;

  public static int shoppingcart_use_ecoupon_percent;

  public static int shoppingcart_used_ecoupon;

  public static int shoppingcart_used_gift_coupon;

  public static int shoppingcart_used_gift_coupon_unit;

  public static int shoppingcart_used_referral_code;

  public static int shoppingcart_used_shipping_coupon;

  public static int shoppingcart_used_shipping_coupon_amount;

  public static int shoppingcart_used_shipping_coupon_free_shipping;

  public static int shoppingcart_used_shipping_coupon_percent;

  public static int shoppingcart_with_shipping_fee_wording;

  /**
   * Holds 2131955588, the highest value in the class. It is 241 above
   * shoppingcart_with_shipping_fee_wording (2131955347), with nothing assigned in between.
   */
  public static int un_mapping_shipping_type;

  static {
    // Runs once, during class initialization, under the class initialization lock. Threads that
    // read a field after initialization completes see these values, but later writes to these
    // non-final fields carry no such guarantee. A field declared above and not assigned here would
    // stay at 0, so a new field needs both a declaration and an assignment.
    pay_ready_back_press_msg = 2131954265;
    PayReady_msg_check = 2131951618;
    PayReady_backToHome = 2131951616;
    pay_ready_title = 2131954267;
    pay_ready_msg = 2131954266;
    PayReady_msg = 2131951617;
    // The shopping_cart_ assignments from here through shopping_cart_preview_type_retail_store
    // follow no name order. Each statement writes a literal and reads no other field, so the
    // statements can be moved without changing any value.
    shopping_cart_shipping_coupon = 2131955051;
    shopping_cart_shipping_radio_shipping_coupon_tag = 2131955053;
    shopping_cart_shipping_radio_shipping_coupon_discount_hint = 2131955052;
    shopping_cart_gift_coupon_online = 2131955006;
    shopping_cart_gift_coupon_offline_and_online = 2131955005;
    shopping_cart_gift_coupon_out_of_stock = 2131955007;
    shopping_cart_gift_coupon_not_yet_reach = 2131955004;
    shopping_cart_choose_gift_coupon = 2131954997;
    shopping_cart_gift_coupon_use = 2131955008;
    shopping_cart_gift_coupon = 2131955000;
    shopping_cart_gift_coupon_endtime = 2131955002;
    shopping_cart_gift_coupon_detail = 2131955001;
    shopping_cart_exchange_gift_coupon = 2131954999;
    shopping_cart_gift_coupon_not_use = 2131955003;
    shopping_cart_already_use_gift_coupon = 2131954996;
    shopping_cart_navi_to_home = 2131955009;
    shopping_cart_pay_use_ntd_detail = 2131955011;
    shopping_cart_pay_use_ntd = 2131955010;
    shopping_cart_all_cannot_use_now = 2131954994;
    shopping_cart_all_products_exclude_ecoupon = 2131954995;
    shopping_cart_summary_membership_discount = 2131955054;
    shopping_cart_payment_description_title = 2131955013;
    shopping_cart_payment_description_info_custom_offline_pay_hint = 2131955012;
    shopping_cart_custom_offline_pay_description = 2131954998;
    shopping_cart_promotion_gift_catalog_title = 2131955024;
    shopping_cart_promotion_gift_catalog_message = 2131955023;
    shopping_cart_promotion_gift_catalog_gift_count = 2131955022;
    shopping_cart_promotion_gift_selector_title = 2131955045;
    shopping_cart_promotion_gift_selector_summary = 2131955042;
    shopping_cart_promotion_gift_selector_tab_title_reach_price = 2131955044;
    shopping_cart_promotion_gift_selector_tab_title_reach_piece = 2131955043;
    shopping_cart_promotion_gift_selector_title_reach_price = 2131955047;
    shopping_cart_promotion_gift_selector_title_reach_piece = 2131955046;
    shopping_cart_promotion_gift_selector_not_reach_price = 2131955032;
    shopping_cart_promotion_gift_selector_not_reach_piece = 2131955031;
    shopping_cart_promotion_gift_selector_sold_out = 2131955039;
    shopping_cart_promotion_gift_selector_stock_alert1 = 2131955040;
    shopping_cart_promotion_gift_selector_stock_alert2 = 2131955041;
    shopping_cart_promotion_gift_selector_selected_gift_count = 2131955038;
    shopping_cart_promotion_gift_selector_confirm = 2131955029;
    shopping_cart_promotion_gift_selector_no_gift = 2131955030;
    shopping_cart_promotion_gift_selector_alarm_no_stock = 2131955026;
    shopping_cart_promotion_gift_selector_alarm_no_stock2 = 2131955027;
    shopping_cart_promotion_gift_selector_alarm_not_repeatable = 2131955028;
    shopping_cart_promotion_gift_selector_alarm_max_count = 2131955025;
    shopping_cart_promotion_gift_selector_qty_alarm_title = 2131955037;
    shopping_cart_promotion_gift_selector_qty_alarm_message = 2131955035;
    shopping_cart_promotion_gift_selector_qty_alarm_message_v2 = 2131955036;
    shopping_cart_promotion_gift_selector_qty_alarm_cancel = 2131955033;
    shopping_cart_promotion_gift_selector_qty_alarm_confirm = 2131955034;
    shopping_cart_preview_type_product_count = 2131955017;
    shopping_cart_preview_type_partial_pickup = 2131955015;
    shopping_cart_preview_type_normal = 2131955014;
    shopping_cart_preview_type_preorder = 2131955016;
    shopping_cart_preview_type_retail_store = 2131955018;
    // This assignment sits between the shopping_cart_ and shoppingcart_ groups. Its value,
    // 2131954048, is unrelated to the values of either neighbour.
    molpay_fail_error_message = 2131954048;
    // The 32 shoppingcart_ assignments from here through shoppingcart_used_shipping_coupon_percent
    // are unordered. Their values are exactly the ones missing from the later name-ordered group.
    // For example, 2131955100 to 2131955102 are set here, and the ordered group skips from
    // continue (2131955099) to coupon_selector_dispatch_ecoupon_success (2131955103).
    shoppingcart_coupon_block_title = 2131955102;
    shoppingcart_coupon_block_enter_hint = 2131955101;
    shoppingcart_coupon_available_hint = 2131955100;
    shoppingcart_sold_out_qty_number = 2131955294;
    shoppingcart_used_ecoupon = 2131955339;
    shoppingcart_use_ecoupon_percent = 2131955338;
    shoppingcart_key_in_gift_coupon = 2131955184;
    shoppingcart_coupon_selector_keyin_alert = 2131955113;
    shoppingcart_coupon_selector_keyin_hint = 2131955114;
    shoppingcart_go_home = 2131955174;
    shoppingcart_no_usable_gift_coupon = 2131955208;
    shoppingcart_code_ecoupon = 2131955098;
    shoppingcart_usable_ecoupons = 2131955336;
    shoppingcart_use_ecoupon = 2131955337;
    shoppingcart_not_use_ecoupon = 2131955216;
    shoppingcart_gift = 2131955166;
    shoppingcart_gift_sold_out = 2131955173;
    shoppingcart_gift_selling_qty = 2131955172;
    shoppingcart_used_gift_coupon = 2131955340;
    shoppingcart_not_use_gift_coupon = 2131955217;
    shoppingcart_add_to_cart = 2131955058;
    shoppingcart_circular_added = 2131955097;
    shoppingcart_coupon_selector_title_gift_coupon = 2131955133;
    shoppingcart_coupon_selector_empty_hint = 2131955109;
    shoppingcart_coupon_selector_unusable_gift_hint_no_stock = 2131955135;
    shoppingcart_coupon_selector_title_shipping_coupon = 2131955134;
    shoppingcart_shipping_fee_shipping_coupon_discount = 2131955273;
    shoppingcart_used_shipping_coupon = 2131955343;
    shoppingcart_shipping_enjoy = 2131955268;
    shoppingcart_used_shipping_coupon_free_shipping = 2131955345;
    shoppingcart_used_shipping_coupon_amount = 2131955344;
    shoppingcart_used_shipping_coupon_percent = 2131955346;
    // From here to the end, fields are assigned in name order and each value is larger than the
    // one before. The group starts at 2131951849 here and ends at 2131955588. Across the whole
    // block, no two fields receive the same value, so each value maps back to exactly one field
    // name.
    checkout_delivery_shipping_method = 2131951849;
    checkout_mask_cant_shipping = 2131951850;
    checkout_mask_no_available_checkout_period = 2131951851;
    checkout_mask_points_is_insufficient = 2131951852;
    checkout_points_insufficient_wording = 2131951853;
    checkout_tag_points_pay = 2131951854;
    promotion_mutually_exclusive_dialog_message = 2131954511;
    promotion_mutually_exclusive_dialog_title = 2131954512;
    promotion_view_the_reason = 2131954528;
    send_to_cart_fail = 2131954846;
    // The shoppingcart_ part of the ordered group starts at 2131955056. Where it skips a number,
    // the skipped value was either set in the unordered group above (2131955058 for
    // shoppingcart_add_to_cart) or belongs to no field.
    shoppingcart_activity_match = 2131955056;
    shoppingcart_activity_non_match = 2131955057;
    shoppingcart_already_reach_free_fee = 2131955059;
    shoppingcart_already_reach_free_fee_temperature = 2131955060;
    shoppingcart_bank_list_credit_card_brand = 2131955061;
    shoppingcart_bottom_error_nospace = 2131955062;
    shoppingcart_can_book_pickup_date = 2131955063;
    shoppingcart_can_not_shipping_message = 2131955064;
    shoppingcart_cancel = 2131955065;
    shoppingcart_check_sale_page_promotion_gift_alarm_message = 2131955066;
    shoppingcart_check_sale_page_promotion_gift_alarm_title = 2131955067;
    shoppingcart_check_sale_page_retail_store_info_bubble_hint_delivery = 2131955068;
    shoppingcart_check_sale_page_retail_store_info_delivery_store = 2131955069;
    shoppingcart_check_sale_page_retail_store_info_delivery_time = 2131955070;
    shoppingcart_check_sale_page_retail_store_info_pickup_bubble_hint = 2131955071;
    shoppingcart_check_sale_page_retail_store_info_pickup_time = 2131955072;
    shoppingcart_check_sale_page_retail_store_info_pickup_title = 2131955073;
    shoppingcart_check_sale_page_retail_store_info_title_delivery = 2131955074;
    shoppingcart_checkout_and_delivery = 2131955075;
    shoppingcart_checkout_designate_promotion_hint = 2131955076;
    shoppingcart_checkout_method = 2131955077;
    shoppingcart_checkout_overweight_dialog_back_to_cart_action = 2131955078;
    shoppingcart_checkout_overweight_dialog_change_shipping_action = 2131955079;
    shoppingcart_checkout_overweight_dialog_message1 = 2131955080;
    shoppingcart_checkout_overweight_dialog_message2 = 2131955081;
    shoppingcart_checkout_overweight_dialog_message3 = 2131955082;
    shoppingcart_checkout_overweight_dialog_remove_gift_action = 2131955083;
    shoppingcart_checkout_overweight_dialog_title = 2131955084;
    shoppingcart_checkout_radio_banks = 2131955085;
    shoppingcart_checkout_radio_bubble_hint = 2131955086;
    shoppingcart_checkout_radio_button_hint_free = 2131955087;
    shoppingcart_checkout_radio_designate_promotion_clicked = 2131955088;
    shoppingcart_checkout_radio_designate_promotion_not_clicked = 2131955089;
    shoppingcart_checkout_radio_designate_promotion_title = 2131955090;
    shoppingcart_checkout_radio_payment_promotion_title = 2131955091;
    shoppingcart_checkout_top_bar_hint_free = 2131955092;
    shoppingcart_checkout_total_price = 2131955093;
    shoppingcart_checksalepage_pls_select_shipping = 2131955094;
    shoppingcart_checksalepage_shipping_area_title = 2131955095;
    shoppingcart_checksalepage_total_price = 2131955096;
    // Holds 2131955099. The previous statement set 2131955096, and the two values in between,
    // 2131955097 and 2131955098, belong to circular_added and code_ecoupon, which are assigned in
    // the unordered group.
    shoppingcart_continue = 2131955099;
    shoppingcart_coupon_selector_dispatch_ecoupon_success = 2131955103;
    shoppingcart_coupon_selector_dispatch_fail = 2131955104;
    shoppingcart_coupon_selector_dispatch_referral_code_not_match_price = 2131955105;
    shoppingcart_coupon_selector_dispatch_referral_code_success = 2131955106;
    shoppingcart_coupon_selector_dispatch_referral_code_success_without_promotion = 2131955107;
    shoppingcart_coupon_selector_dispatch_shipping_coupon_success = 2131955108;
    shoppingcart_coupon_selector_expire_time = 2131955110;
    shoppingcart_coupon_selector_expire_time_countdown = 2131955111;
    shoppingcart_coupon_selector_gift_coupon_card_title = 2131955112;
    shoppingcart_coupon_selector_referral_code_all_amount = 2131955115;
    shoppingcart_coupon_selector_referral_code_all_percent = 2131955116;
    shoppingcart_coupon_selector_referral_code_content = 2131955117;
    shoppingcart_coupon_selector_referral_code_salepage_amount = 2131955118;
    shoppingcart_coupon_selector_referral_code_salepage_percent = 2131955119;
    shoppingcart_coupon_selector_remove_referral_code_success = 2131955120;
    shoppingcart_coupon_selector_rule_assigned_no_threshold = 2131955121;
    shoppingcart_coupon_selector_rule_assigned_piece_threshold = 2131955122;
    shoppingcart_coupon_selector_rule_assigned_threshold = 2131955123;
    shoppingcart_coupon_selector_rule_gift_threshold = 2131955124;
    shoppingcart_coupon_selector_rule_self_choose = 2131955125;
    shoppingcart_coupon_selector_rule_unassigned_no_threshold = 2131955126;
    shoppingcart_coupon_selector_rule_unassigned_piece_threshold = 2131955127;
    shoppingcart_coupon_selector_rule_unassigned_threshold = 2131955128;
    shoppingcart_coupon_selector_tag_offline = 2131955129;
    shoppingcart_coupon_selector_tag_online = 2131955130;
    shoppingcart_coupon_selector_title = 2131955131;
    shoppingcart_coupon_selector_title_coupon = 2131955132;
    shoppingcart_coupon_selector_unusable_hint_piece_threshold = 2131955136;
    shoppingcart_coupon_selector_unusable_hint_promotion = 2131955137;
    shoppingcart_coupon_selector_unusable_hint_referral_code = 2131955138;
    shoppingcart_coupon_selector_unusable_hint_threshold = 2131955139;
    shoppingcart_coupon_selector_unusable_hint_unmapping = 2131955140;
    shoppingcart_coupon_selector_unusable_shipping_unacceptable = 2131955141;
    shoppingcart_coupon_selector_upper_bound_limit = 2131955142;
    shoppingcart_coupon_selector_use = 2131955143;
    shoppingcart_crm_member_discount = 2131955144;
    shoppingcart_declaration_title = 2131955145;
    shoppingcart_delete = 2131955146;
    shoppingcart_delivery_retail_store_pickup_store_name = 2131955147;
    shoppingcart_delivery_shipping_region = 2131955148;
    shoppingcart_delivery_shipping_total_weight = 2131955149;
    shoppingcart_designate_promotion_number_hint = 2131955150;
    shoppingcart_designate_promotion_title = 2131955151;
    shoppingcart_ecoupon = 2131955152;
    shoppingcart_ecoupon_discount = 2131955153;
    shoppingcart_ecoupon_discount_max_limit_percent = 2131955154;
    shoppingcart_every_installment_price = 2131955155;
    shoppingcart_excluding_shipping_costs = 2131955156;
    shoppingcart_favorite_or_delete = 2131955157;
    shoppingcart_fix_shipping_fee = 2131955158;
    shoppingcart_fix_shipping_fee_temperature = 2131955159;
    shoppingcart_fix_shipping_fee_wording = 2131955160;
    shoppingcart_free_shipping_fee = 2131955161;
    shoppingcart_free_shipping_fee_no_temperature_wording = 2131955162;
    shoppingcart_free_shipping_fee_wording = 2131955163;
    shoppingcart_freezer_temperature = 2131955164;
    shoppingcart_freezer_title = 2131955165;
    shoppingcart_gift_promotion_change_gift = 2131955167;
    shoppingcart_gift_promotion_check_gift = 2131955168;
    shoppingcart_gift_promotion_choose_gift = 2131955169;
    shoppingcart_gift_promotion_reward = 2131955170;
    shoppingcart_gift_promotion_section_title = 2131955171;
    shoppingcart_google_pay_not_available = 2131955175;
    shoppingcart_google_pay_not_available_negative_title = 2131955176;
    shoppingcart_google_pay_not_available_positive_title = 2131955177;
    shoppingcart_has_soldout = 2131955178;
    shoppingcart_hint_overweight_can_not_shipping = 2131955179;
    shoppingcart_hint_overweight_only_some_regions = 2131955180;
    shoppingcart_item_payment_discount_hint = 2131955181;
    shoppingcart_item_point_pay_discount = 2131955182;
    shoppingcart_item_save_discount = 2131955183;
    shoppingcart_lack_money_for_free_shipping_fee = 2131955185;
    shoppingcart_lowest_shipping = 2131955186;
    shoppingcart_loyalty_point_atmost_point = 2131955187;
    shoppingcart_loyalty_point_atmost_point_alarm = 2131955188;
    shoppingcart_loyalty_point_converted_currency = 2131955189;
    shoppingcart_loyalty_point_converted_point = 2131955190;
    shoppingcart_loyalty_point_dialog_detail = 2131955191;
    shoppingcart_loyalty_point_dialog_input_hint = 2131955192;
    shoppingcart_loyalty_point_dialog_ok = 2131955193;
    shoppingcart_loyalty_point_dialog_title = 2131955194;
    shoppingcart_loyalty_point_footer_remaining_point = 2131955195;
    shoppingcart_loyalty_point_footer_usable_point = 2131955196;
    shoppingcart_loyalty_point_footer_used_point = 2131955197;
    shoppingcart_loyalty_point_know_more = 2131955198;
    shoppingcart_loyalty_point_remaining_point = 2131955199;
    shoppingcart_loyalty_point_title = 2131955200;
    shoppingcart_loyalty_point_usable = 2131955201;
    shoppingcart_more_for_free_delivery = 2131955202;
    shoppingcart_move_to_fav = 2131955203;
    shoppingcart_mysalepage_condition_qty = 2131955204;
    shoppingcart_mysalepage_totalpayment = 2131955205;
    shoppingcart_nextstep = 2131955206;
    shoppingcart_no_available_checkout_period_salepage_hint = 2131955207;
    // Holds 2131955210. The previous statement set 2131955207. Of the two values in between,
    // 2131955208 goes to no_usable_gift_coupon in the unordered group, and 2131955209 goes to no
    // field.
    shoppingcart_normal_shipping_fee = 2131955210;
    shoppingcart_normal_temperature = 2131955211;
    shoppingcart_not_match_promotion = 2131955212;
    shoppingcart_not_reach_free_fee_temperature_wording = 2131955213;
    shoppingcart_not_reach_free_fee_wording = 2131955214;
    shoppingcart_not_selected_shipping_message = 2131955215;
    shoppingcart_other_options = 2131955218;
    shoppingcart_other_options_shipping_confirm = 2131955219;
    shoppingcart_oversea_dialog_close = 2131955220;
    shoppingcart_oversea_dialog_title = 2131955221;
    shoppingcart_oversea_error_long = 2131955222;
    shoppingcart_oversea_error_short = 2131955223;
    shoppingcart_oversea_select_shipping_area = 2131955224;
    shoppingcart_oversea_weight_msg = 2131955225;
    shoppingcart_payment_declaration_agreement_object = 2131955226;
    shoppingcart_payment_declaration_agreement_sentence = 2131955227;
    shoppingcart_payment_declaration_atome_sentence = 2131955228;
    shoppingcart_promotion_detail = 2131955229;
    shoppingcart_promotion_match = 2131955230;
    shoppingcart_promotion_match_v2 = 2131955231;
    shoppingcart_promotion_non_match = 2131955232;
    shoppingcart_promotion_non_match_v2 = 2131955233;
    shoppingcart_promotion_title = 2131955234;
    shoppingcart_qty_limit_hint = 2131955235;
    shoppingcart_reachqty_desc_title = 2131955236;
    shoppingcart_reachqty_mysalepage_buy_item = 2131955237;
    shoppingcart_reachqty_promotion_rules = 2131955238;
    shoppingcart_reachqty_promotion_salepage = 2131955239;
    shoppingcart_reachqty_rule_title = 2131955240;
    shoppingcart_refrigator_temperature = 2131955241;
    shoppingcart_refrigerator_title = 2131955242;
    shoppingcart_regular_order_delivery_count_option = 2131955243;
    shoppingcart_regular_order_delivery_count_title = 2131955244;
    shoppingcart_regular_order_period = 2131955245;
    shoppingcart_regular_order_period_title = 2131955246;
    shoppingcart_regular_order_select_delivery_count = 2131955247;
    shoppingcart_regular_order_select_period = 2131955248;
    shoppingcart_regular_order_unselected_period_message = 2131955249;
    shoppingcart_reward_promotion_title = 2131955250;
    shoppingcart_sale_item_totalprice = 2131955251;
    shoppingcart_salepage_custom_made = 2131955252;
    shoppingcart_salepage_item_un_purchase_extra_text = 2131955253;
    shoppingcart_salepage_partial_pickup = 2131955254;
    shoppingcart_salepage_pre_order = 2131955255;
    shoppingcart_salepage_qty = 2131955256;
    shoppingcart_salepage_qty_num = 2131955257;
    shoppingcart_salepage_regular_order = 2131955258;
    shoppingcart_salepage_soldout = 2131955259;
    shoppingcart_salepage_use_ecoupon_not_promotion = 2131955260;
    shoppingcart_salepage_use_promo_code_not_promotion = 2131955261;
    shoppingcart_salepage_use_promotion_not_ecoupon = 2131955262;
    // Holds 2131955265. The previous statement set 2131955262, and the two values in between are
    // unassigned.
    shoppingcart_shipping_area_list_title = 2131955265;
    shoppingcart_shipping_area_switch = 2131955266;
    shoppingcart_shipping_fee_designate_payment_discount = 2131955271;
    shoppingcart_shipping_fee_discount = 2131955272;
    shoppingcart_shipping_free = 2131955274;
    // Holds 2131955282, a jump of eight from the previous statement's 2131955274, across the
    // seven-value gap.
    shoppingcart_shipping_qty_product = 2131955282;
    shoppingcart_shipping_temperature_fee = 2131955292;
    shoppingcart_shipping_to_chip_in = 2131955293;
    shoppingcart_soldout_salepage_hint = 2131955295;
    shoppingcart_step1_api_error_message = 2131955296;
    shoppingcart_step1_tab = 2131955297;
    shoppingcart_step2_api_error_message = 2131955298;
    shoppingcart_step2_tab = 2131955299;
    shoppingcart_step3_tab = 2131955300;
    shoppingcart_store_list = 2131955301;
    shoppingcart_store_normal_time = 2131955302;
    shoppingcart_store_title = 2131955303;
    shoppingcart_store_weekend_time = 2131955304;
    shoppingcart_summary_discount = 2131955305;
    shoppingcart_summary_discount_total_count = 2131955306;
    shoppingcart_summary_ecoupon = 2131955307;
    shoppingcart_summary_freezer = 2131955308;
    shoppingcart_summary_loyalty_point = 2131955309;
    shoppingcart_summary_normal = 2131955310;
    shoppingcart_summary_preferential = 2131955311;
    shoppingcart_summary_promotion_discount = 2131955312;
    shoppingcart_summary_refrigerrator = 2131955313;
    shoppingcart_summary_shipping_fee_wording = 2131955314;
    shoppingcart_temperature_free_fee = 2131955315;
    shoppingcart_text_with_parentheses = 2131955316;
    shoppingcart_third_party_choose_other_payment = 2131955317;
    shoppingcart_third_party_download = 2131955318;
    shoppingcart_third_party_not_install_cancel = 2131955319;
    shoppingcart_third_party_not_install_confirm = 2131955320;
    shoppingcart_third_party_not_install_message = 2131955321;
    shoppingcart_third_party_not_install_message_v2 = 2131955322;
    shoppingcart_threshold_buy_extra_difference = 2131955323;
    shoppingcart_threshold_buy_extra_go_homepage = 2131955324;
    shoppingcart_threshold_buy_extra_threshold = 2131955325;
    shoppingcart_top_error_text_overweight = 2131955326;
    shoppingcart_top_error_text_overweight_region = 2131955327;
    shoppingcart_top_error_text_phase_one = 2131955328;
    shoppingcart_top_error_text_phase_two = 2131955329;
    shoppingcart_totalprice_overshippinglimit = 2131955330;
    shoppingcart_totalprice_undershippinglimit = 2131955331;
    shoppingcart_unmapping_salepage_hint = 2131955332;
    shoppingcart_unmapping_shipping_hint = 2131955333;
    shoppingcart_unmappint_next_checkout = 2131955334;
    shoppingcart_unpurchase_extra_mask_text = 2131955335;
    // Holds 2131955341. The previous statement set 2131955335, and the values 2131955336 to
    // 2131955340 in between belong to the ecoupon and gift coupon fields assigned in the unordered
    // group.
    shoppingcart_used_gift_coupon_unit = 2131955341;
    shoppingcart_used_referral_code = 2131955342;
    shoppingcart_with_shipping_fee_wording = 2131955347;
    // The largest literal in the class. Integer.MAX_VALUE is 2147483647, which leaves 15528059 to
    // spare, so every value here fits in a positive int. The difference between any two of them is
    // at most 2131955588 minus 2131951616, or 3972, so subtracting or comparing them cannot
    // overflow.
    un_mapping_shipping_type = 2131955588;
  }
}
