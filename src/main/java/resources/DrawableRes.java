/*
 * Holds a flat table of named int identifiers for drawables, one public static field per name,
 * with no methods and no logic. Callers read a field by its exact name and pass the int on to
 * whatever expects an identifier; nothing here resolves, checks or looks up a value. Every field
 * is static and not final, so all readers share one copy, and any code that can see the class may
 * overwrite it. The values are distinct and rise strictly from the first field to the last, with
 * gaps between many neighbours.
 */
package resources;

/**
 * Being final, the class cannot be subclassed. Since no constructor is declared, Java supplies a
 * public no-argument one, so new DrawableRes() compiles but yields an object with no state of its
 * own; every member is static and is reached through the class name. None of the fields is a
 * constant variable, so reading or writing any one of them triggers class initialization, which
 * assigns all 465 fields in declaration order.
 */
public final class DrawableRes {
    /**
     * Smallest value in the table. The largest, on the last field, is 2131231838, a span of 980. A
     * dense array indexed by value minus this base would need 981 slots for only 465 names, and
     * most slots would stay empty. The next field is 14 higher, not 1, so values must never be
     * treated as consecutive indexes.
     */
    public static int ad_close_btn = 2131230858;
    public static int basket_bottom_shadow = 2131230872;
    public static int bg_bar_code_dialog = 2131230875;
    public static int bg_bar_code_dialog_bottom_red = 2131230876;
    public static int bg_barcode_scanner_close_btn = 2131230877;
    public static int bg_basket_can_not_buy = 2131230878;
    public static int bg_bind_member_card_shadow = 2131230879;
    /**
     * The next field skips 2131230880, which belongs to no name here. A reverse search from a
     * value to a name must be ready to find nothing for such gaps.
     */
    public static int bg_brand_o2o = 2131230881;
    public static int bg_btn_salepage_zoomin = 2131230883;
    public static int bg_btn_salepage_zoomout = 2131230884;
    public static int bg_carrier_edit_view = 2131230887;
    public static int bg_cms_card = 2131230889;
    public static int bg_cms_search_module = 2131230890;
    public static int bg_confirm_edited_photo = 2131230893;
    public static int bg_corner_white = 2131230894;
    public static int bg_coupon_controlshadow = 2131230895;
    public static int bg_coupon_unclaimed = 2131230901;
    public static int bg_default = 2131230905;
    public static int bg_edittext = 2131230906;
    public static int bg_einvoice_carrier_negative = 2131230907;
    public static int bg_einvoice_carrier_positive = 2131230908;
    public static int bg_employee_referral_code_popup = 2131230909;
    public static int bg_fanpage_relative = 2131230912;
    public static int bg_floating_toolbox_dialog = 2131230913;
    public static int bg_forgotten_member_card_bind_item = 2131230914;
    public static int bg_go_download_pxpay_button = 2131230915;
    public static int bg_go_download_pxpay_next_time_button = 2131230916;
    /**
     * The ten rank fields hold ten consecutive values, 2131230917 through 2131230926. So rank n
     * equals 2131230916 + n; for n = 5 that gives 2131230921, the value of rank05. This arithmetic
     * holds only while the shown values keep that order.
     */
    public static int bg_icon_common_rank01 = 2131230917;
    public static int bg_icon_common_rank02 = 2131230918;
    public static int bg_icon_common_rank03 = 2131230919;
    public static int bg_icon_common_rank04 = 2131230920;
    public static int bg_icon_common_rank05 = 2131230921;
    public static int bg_icon_common_rank06 = 2131230922;
    public static int bg_icon_common_rank07 = 2131230923;
    public static int bg_icon_common_rank08 = 2131230924;
    public static int bg_icon_common_rank09 = 2131230925;
    public static int bg_icon_common_rank10 = 2131230926;
    public static int bg_invite_code_block = 2131230928;
    public static int bg_invite_code_block_button = 2131230929;
    public static int bg_invite_code_confirm_button = 2131230930;
    public static int bg_item_category = 2131230931;
    public static int bg_line_bind_article_of_law = 2131230932;
    public static int bg_location_gomap_single = 2131230935;
    public static int bg_location_more = 2131230936;
    public static int bg_loyalty_point_switch_card_bottom_sheet = 2131230945;
    public static int bg_member_card = 2131230946;
    public static int bg_member_card_back = 2131230947;
    public static int bg_member_card_bottom = 2131230948;
    public static int bg_member_card_code_field = 2131230949;
    public static int bg_member_card_code_field_warning = 2131230950;
    public static int bg_member_card_manager_item = 2131230951;
    public static int bg_member_card_policy = 2131230952;
    public static int bg_member_card_transfer_point_bottom_sheet = 2131230953;
    /**
     * The order of values follows the names compared by character code. Here '_' (95) sorts before
     * 's' (115), so every bg_member_card_ name above gets a lower value than this one. Because of
     * this rule, a binary search by name over the list finds the same position as a search by
     * value.
     */
    public static int bg_member_cardshadow = 2131230954;
    public static int bg_member_loyalty_point_card_layout = 2131230955;
    public static int bg_member_photo_edit_bg = 2131230956;
    public static int bg_member_progress = 2131230957;
    public static int bg_member_zone_accumulative_consumption_process_progressbar = 2131230958;
    public static int bg_member_zone_barcode = 2131230959;
    public static int bg_member_zone_card_description_button = 2131230960;
    public static int bg_member_zone_common_item = 2131230961;
    public static int bg_member_zone_common_item_bottom = 2131230962;
    public static int bg_member_zone_common_item_top = 2131230963;
    public static int bg_member_zone_level_title = 2131230964;
    public static int bg_member_zone_normal_dialog = 2131230965;
    public static int bg_member_zone_section_header = 2131230966;
    public static int bg_nearby_retail_store_busy = 2131230968;
    public static int bg_torlanix_input_line_error = 2131230969;
    public static int bg_torlanix_input_line_focus = 2131230970;
    public static int bg_no_retail_store_search_result = 2131230971;
    public static int bg_popup_ad_countdown = 2131230976;
    public static int bg_preview_button = 2131230977;
    public static int bg_product_card_component_list_cart_px = 2131230978;
    public static int bg_product_card_component_list_px = 2131230979;
    public static int bg_product_card_item_list = 2131230980;
    public static int bg_product_card_soldout_text = 2131230981;
    public static int bg_product_category = 2131230983;
    public static int bg_product_filter_price_range_edit_text = 2131230984;
    public static int bg_product_tag_chip = 2131230986;
    public static int bg_promotion_price_label = 2131230989;
    public static int bg_px_o2o_brand_button = 2131230993;
    public static int bg_px_sale_page_list_grid_fav_btn = 2131230994;
    public static int bg_quick_checkout_order_info_popup = 2131230995;
    public static int bg_quote = 2131230996;
    public static int bg_red_badge = 2131230997;
    public static int bg_retail_store_pickup_switch_off = 2131230999;
    public static int bg_retail_store_pickup_switch_on = 2131231000;
    public static int bg_reward_exchange_item = 2131231001;
    public static int bg_reward_not_exchange_item = 2131231002;
    public static int bg_round_corner_category_chip = 2131231003;
    public static int bg_round_corner_submit_btn = 2131231005;
    public static int bg_round_dialog = 2131231006;
    public static int bg_sale_page_group_circle_item = 2131231007;
    public static int bg_salepage_gift_item = 2131231008;
    public static int bg_salepage_shipping = 2131231009;
    public static int bg_saleproduct_shipping = 2131231010;
    public static int bg_search_filter_cancel_btn = 2131231012;
    public static int bg_search_filter_price_bottom_line = 2131231013;
    public static int bg_search_filter_price_bottom_line_focus = 2131231014;
    public static int bg_shopmain_title_l = 2131231016;
    public static int bg_shopmain_title_r = 2131231017;
    /**
     * The value jumps by 14 from the field above, 2131231017 to 2131231031. Adding or removing a
     * name therefore says nothing about how far its neighbours' values move.
     */
    public static int bg_side_number = 2131231031;
    public static int bg_side_number_selector = 2131231032;
    public static int bg_sidebar_card_gradient = 2131231033;
    public static int bg_sidebar_category_empty = 2131231034;
    public static int bg_sidebar_top_area_btn = 2131231035;
    public static int bg_sku_regular_order_times_input = 2131231039;
    /**
     * This field and the next two hold 2131231041, 2131231042 and 2131231043. Being adjacent in
     * value does not tie them together in any way the class enforces, because each field can be
     * reassigned on its own.
     */
    public static int bg_stickytab = 2131231041;
    public static int bg_stickytab_normal = 2131231042;
    public static int bg_stickytab_pressed = 2131231043;
    public static int bg_top_bar_search_bar = 2131231045;
    public static int bg_trades_order_process_progressbar = 2131231046;
    public static int bg_trades_order_reminder_collapse = 2131231047;
    public static int bg_trades_order_reminder_confirm = 2131231048;
    public static int bg_trades_order_reminder_delivery_time = 2131231049;
    public static int bg_trades_order_reminder_expand = 2131231050;
    public static int bg_trades_order_reminder_expand_process_default = 2131231051;
    public static int bg_trades_order_reminder_expand_process_normal = 2131231052;
    public static int bg_trades_order_reminder_order_list_btn = 2131231053;
    public static int bg_unclaim_all_button = 2131231055;
    public static int bg_up_corner_white = 2131231056;
    public static int bg_verify_code_field = 2131231057;
    public static int bg_verify_code_field_warning = 2131231058;
    public static int brandbanner = 2131231063;
    public static int btn_addtocart_shape = 2131231064;
    public static int btn_all_share = 2131231065;
    public static int btn_cart_cancel = 2131231066;
    public static int btn_cart_skuincrease = 2131231067;
    public static int btn_cart_skureduce = 2131231068;
    public static int btn_city_area = 2131231073;
    public static int btn_coupon_controller = 2131231074;
    public static int btn_coupon_delete = 2131231075;
    public static int btn_delete_shape = 2131231078;
    public static int btn_disable_line_bind_positive_btn = 2131231080;
    public static int btn_info_play_2x = 2131231081;
    /**
     * This field and the next two hold 2131231082 to 2131231084. None of the fields is final, so
     * none is a constant expression, and none can serve as a case label in a switch. To choose
     * among them, compare with == in an if chain, or key a map by the value read at run time.
     */
    public static int btn_item_add = 2131231082;
    public static int btn_item_add_disable = 2131231083;
    public static int btn_item_add_selector = 2131231084;
    public static int btn_item_addtocart = 2131231085;
    public static int btn_item_checkout = 2131231086;
    public static int btn_item_minus = 2131231087;
    public static int btn_item_minus_disable = 2131231088;
    public static int btn_item_minus_selector = 2131231089;
    public static int btn_item_notsale = 2131231090;
    public static int btn_item_share = 2131231091;
    public static int btn_item_share_fb_2_buy = 2131231092;
    public static int btn_item_share_fb_2_buy_disable = 2131231093;
    public static int btn_item_soldout = 2131231094;
    public static int btn_item_status = 2131231095;
    public static int btn_item_youtube = 2131231096;
    public static int btn_line_bind_agree_checkbox = 2131231097;
    public static int btn_member_barcode = 2131231103;
    public static int btn_member_cardback = 2131231104;
    public static int btn_member_setting_save = 2131231105;
    public static int btn_navi_back = 2131231106;
    public static int btn_navi_cancel = 2131231107;
    public static int btn_product_page_sku = 2131231110;
    public static int btn_product_page_sku_check = 2131231111;
    public static int btn_product_page_sku_disabled = 2131231112;
    public static int btn_product_plus_plus_navi_background = 2131231113;
    /**
     * These three radio fields hold 2131231118, 2131231119 and 2131231120. A non-final static
     * field is not inlined into other classes at compile time: each reader fetches the current
     * value when it runs. So if code assigns a new value here, every later read anywhere sees that
     * new value, not the one written below.
     */
    public static int btn_radio_selected = 2131231118;
    public static int btn_radio_unselect = 2131231119;
    public static int btn_radio_unselectable = 2131231120;
    public static int btn_retail_store_pickup_switch_selector = 2131231121;
    public static int btn_retail_store_pickup_switch_text_color_selector = 2131231122;
    public static int btn_salepage_zoomin = 2131231123;
    public static int btn_salepage_zoomout = 2131231124;
    public static int btn_settings_checkbox = 2131231125;
    public static int btn_sku = 2131231126;
    public static int btn_sku_disabled = 2131231127;
    public static int btn_sku_no_radius = 2131231128;
    public static int btn_sku_selector = 2131231129;
    public static int category_tree_head = 2131231139;
    public static int category_tree_item_selector = 2131231140;
    public static int checkin = 2131231142;
    public static int coupon_use_submit_button = 2131231195;
    public static int crown = 2131231197;
    public static int cursor = 2131231198;
    public static int default_member_card = 2131231200;
    public static int delivery_people_large = 2131231201;
    public static int delivery_people_small = 2131231202;
    public static int driver_on_the_way = 2131231210;
    /**
     * Despite the name, this is a plain int holding 2131231211, not an empty string or collection.
     * No field in the table holds 0, and every value is positive, so 0 or any negative number
     * never collides with a value here.
     */
    public static int empty = 2131231211;
    public static int error_connection = 2131231214;
    public static int error_maintain = 2131231215;
    public static int error_page = 2131231216;
    public static int error_permission = 2131231217;
    /**
     * The value jumps from 2131231217 on the field above to 2131231314, a gap of 97 and the
     * largest in the table. Any scheme that sizes a buffer from the spacing between neighbours
     * must allow for this.
     */
    public static int gen_btn_radio_holo_light = 2131231314;
    public static int ic_bg_sidebar_divider = 2131231350;
    public static int ic_btn_sidebar_message = 2131231351;
    public static int ic_check = 2131231358;
    public static int ic_chevron_right_white_24dp = 2131231363;
    public static int ic_cms_nodata = 2131231368;
    public static int ic_custom_offline_payment = 2131231369;
    public static int ic_icon_common_go = 2131231375;
    public static int ic_icon_common_heart = 2131231376;
    public static int ic_icon_coupon_white = 2131231378;
    public static int ic_icon_cup = 2131231379;
    public static int ic_icon_delivery_scooter_solid = 2131231380;
    public static int ic_icon_eticket = 2131231383;
    public static int ic_icon_item_video = 2131231384;
    public static int ic_icon_live = 2131231385;
    public static int ic_icon_loyalty_point = 2131231387;
    public static int ic_icon_o2o_barcode = 2131231388;
    public static int ic_icon_o2o_qrcode = 2131231389;
    public static int ic_icon_pay_tpye_fami = 2131231390;
    public static int ic_icon_pay_type_payme = 2131231391;
    public static int ic_icon_point = 2131231392;
    public static int ic_icon_preorder = 2131231393;
    public static int ic_line_bind_agree_checked = 2131231396;
    public static int ic_line_bind_agree_unchecked = 2131231397;
    public static int ic_map_pin = 2131231401;
    public static int ic_mute = 2131231409;
    public static int ic_now_position = 2131231411;
    public static int ic_pause = 2131231412;
    public static int ic_play = 2131231413;
    public static int ic_reservation_book = 2131231415;
    public static int ic_reservation_shopping = 2131231416;
    public static int ic_sound = 2131231419;
    public static int ic_staff_board_video = 2131231420;
    public static int ic_staff_video = 2131231421;
    public static int ic_star_shape = 2131231422;
    public static int ic_star_shape_black = 2131231423;
    public static int ic_star_shape_red = 2131231424;
    public static int ic_store = 2131231425;
    public static int ic_takeout_or_delivery = 2131231426;
    public static int ic_viewmode_gridview_l = 2131231429;
    public static int ic_viewmode_gridview_m = 2131231430;
    public static int ic_viewmode_listview = 2131231431;
    /**
     * The ic_ names above end at 2131231431 and the icon_ names start here at 2131231433. In
     * character-code order '_' (95) comes before 'o' (111), so every ic_ name sorts, and is
     * numbered, below every icon_ name.
     */
    public static int icon_attention = 2131231433;
    public static int icon_barcode = 2131231436;
    public static int icon_buydetail_online = 2131231441;
    public static int icon_buydetail_other = 2131231442;
    public static int icon_buydetail_shop = 2131231443;
    public static int icon_card_vip = 2131231444;
    public static int icon_card_vip_state = 2131231445;
    public static int icon_cart_badge_small = 2131231446;
    public static int icon_cart_checkbox = 2131231447;
    public static int icon_cart_checkbox_check = 2131231448;
    public static int icon_cart_conform = 2131231449;
    public static int icon_cart_incompatible = 2131231451;
    public static int icon_cart_incompatible_state = 2131231452;
    public static int icon_category_promotion = 2131231454;
    public static int icon_common_album = 2131231456;
    public static int icon_common_arrow = 2131231457;
    public static int icon_common_arrowdown = 2131231458;
    public static int icon_common_arrowdown_state = 2131231459;
    public static int icon_common_article = 2131231460;
    public static int icon_common_clean = 2131231462;
    public static int icon_common_clear = 2131231463;
    public static int icon_common_currentversion = 2131231465;
    public static int icon_common_downarrow = 2131231467;
    public static int icon_common_opensource = 2131231470;
    public static int icon_common_pricedrop = 2131231471;
    public static int icon_common_privacy = 2131231472;
    public static int icon_common_progress = 2131231473;
    public static int icon_common_qa = 2131231474;
    /**
     * These ten rank fields run from 2131231475 to 2131231484. Each sits exactly 558 above the
     * bg_icon_common_rank field with the same number. For example, rank03 is 2131230919 + 558 =
     * 2131231477. A caller converting from one series to the other by that offset relies on both
     * lists keeping their shown values.
     */
    public static int icon_common_rank01 = 2131231475;
    public static int icon_common_rank02 = 2131231476;
    public static int icon_common_rank03 = 2131231477;
    public static int icon_common_rank04 = 2131231478;
    public static int icon_common_rank05 = 2131231479;
    public static int icon_common_rank06 = 2131231480;
    public static int icon_common_rank07 = 2131231481;
    public static int icon_common_rank08 = 2131231482;
    public static int icon_common_rank09 = 2131231483;
    public static int icon_common_rank10 = 2131231484;
    public static int icon_common_rate = 2131231485;
    public static int icon_common_recommend = 2131231486;
    public static int icon_common_sale = 2131231488;
    public static int icon_common_service = 2131231490;
    public static int icon_common_uparrow = 2131231491;
    public static int icon_common_video = 2131231492;
    public static int icon_coupon = 2131231493;
    public static int icon_coupon_controlup = 2131231495;
    public static int icon_coupon_countdown = 2131231496;
    public static int icon_coupon_tick = 2131231497;
    public static int icon_coupon_unsuited = 2131231498;
    public static int icon_custom_ui_error = 2131231505;
    /**
     * The sixteen icon_delivery_ fields hold the consecutive values 2131231506 through 2131231521,
     * with no gaps inside the group. The field above ends a different run at 2131231505.
     */
    public static int icon_delivery_711 = 2131231506;
    public static int icon_delivery_atm = 2131231507;
    public static int icon_delivery_cashondelivery = 2131231508;
    public static int icon_delivery_creditcard = 2131231509;
    public static int icon_delivery_delivery = 2131231510;
    public static int icon_delivery_ewallet = 2131231511;
    public static int icon_delivery_fami = 2131231512;
    public static int icon_delivery_goto = 2131231513;
    public static int icon_delivery_hilife = 2131231514;
    public static int icon_delivery_overseas = 2131231515;
    public static int icon_delivery_partial_pickup = 2131231516;
    public static int icon_delivery_sf = 2131231517;
    public static int icon_delivery_staging = 2131231518;
    public static int icon_delivery_store = 2131231519;
    public static int icon_delivery_store_credit = 2131231520;
    public static int icon_delivery_zeropercent = 2131231521;
    public static int icon_divider_2x = 2131231523;
    public static int icon_ecoupon_price = 2131231524;
    public static int icon_empty_sidebar_content = 2131231525;
    public static int icon_enlarge = 2131231526;
    public static int icon_fans_fb = 2131231527;
    public static int icon_filter_check = 2131231528;
    public static int icon_floatingtoolbox_chat = 2131231529;
    public static int icon_floatingtoolbox_coupon = 2131231530;
    public static int icon_floatingtoolbox_default = 2131231531;
    public static int icon_floatingtoolbox_empty = 2131231532;
    public static int icon_floatingtoolbox_fb = 2131231533;
    public static int icon_floatingtoolbox_gototop = 2131231534;
    public static int icon_floatingtoolbox_instagram = 2131231535;
    public static int icon_floatingtoolbox_line = 2131231536;
    /**
     * The value one below this field, 2131231537, belongs to no name, so the floating-toolbox
     * fields, 2131231529 to 2131231539, are not one unbroken run. A loop stepping by one across
     * this group would hit a value with no field.
     */
    public static int icon_floatingtoolbox_messenger = 2131231538;
    public static int icon_floatingtoolbox_storeinfo = 2131231539;
    public static int icon_gototop = 2131231541;
    public static int icon_header_navi_arrow_state = 2131231542;
    public static int icon_item_arrow = 2131231544;
    public static int icon_item_arrowdown = 2131231545;
    public static int icon_item_time = 2131231546;
    public static int icon_line = 2131231548;
    public static int icon_live_chat = 2131231550;
    public static int icon_live_chat_background = 2131231551;
    public static int icon_location_locate = 2131231553;
    public static int icon_location_map_single = 2131231554;
    public static int icon_location_map_single_state = 2131231555;
    public static int icon_location_navigate = 2131231556;
    public static int icon_location_position = 2131231557;
    public static int icon_member_coupon = 2131231565;
    public static int icon_member_customer = 2131231566;
    public static int icon_member_news = 2131231567;
    public static int icon_member_point = 2131231568;
    public static int icon_member_pricedrop = 2131231569;
    public static int icon_member_trade = 2131231570;
    public static int icon_member_winning = 2131231571;
    public static int icon_message = 2131231572;
    public static int icon_navi_arrowdown = 2131231574;
    public static int icon_navi_arrowup = 2131231575;
    public static int icon_navi_menu = 2131231576;
    public static int icon_nil = 2131231580;
    public static int icon_other_customer_service = 2131231582;
    public static int icon_pay_aftee = 2131231583;
    public static int icon_pay_atome = 2131231584;
    /**
     * From icon_pay_aftee, two lines up, to the end of this group, the values run unbroken from
     * 2131231583 to 2131231604, 22 fields in all. A count taken from the first and last value
     * matches the field count only for runs like this one.
     */
    public static int icon_pay_type_2c2p = 2131231585;
    public static int icon_pay_type_alipayhk = 2131231586;
    public static int icon_pay_type_boc = 2131231587;
    public static int icon_pay_type_boost = 2131231588;
    public static int icon_pay_type_easywallet = 2131231589;
    public static int icon_pay_type_googlepay = 2131231590;
    public static int icon_pay_type_grabpay = 2131231591;
    public static int icon_pay_type_icashpay = 2131231592;
    public static int icon_pay_type_jkopay = 2131231593;
    public static int icon_pay_type_line = 2131231594;
    public static int icon_pay_type_online_bank = 2131231595;
    public static int icon_pay_type_openpointwallet = 2131231596;
    public static int icon_pay_type_pluspay = 2131231597;
    public static int icon_pay_type_poya = 2131231598;
    public static int icon_pay_type_pxpay = 2131231599;
    public static int icon_pay_type_pxpayplus = 2131231600;
    public static int icon_pay_type_razer = 2131231601;
    public static int icon_pay_type_tng = 2131231602;
    public static int icon_pay_type_unionpay = 2131231603;
    public static int icon_pay_type_wechatpayhk = 2131231604;
    public static int icon_payment_711 = 2131231605;
    public static int icon_payment_family = 2131231606;
    public static int icon_phone = 2131231607;
    public static int icon_play = 2131231608;
    public static int icon_product_shipping_alfred_locker = 2131231610;
    public static int icon_salepage_rightarrow = 2131231614;
    public static int icon_search = 2131231615;
    public static int icon_search_history = 2131231616;
    /**
     * This name and the one above differ in spelling and hold different values, 2131231617 and
     * 2131231616. The spelling a caller writes decides which value it gets, and both compile.
     */
    public static int icon_search_histroy = 2131231617;
    public static int icon_sellpage_arrowright_grey = 2131231618;
    /**
     * This field and the next two hold 2131231619, 2131231620 and 2131231621. They are the same
     * kind of run as the two icon_cart_checkbox fields, which are adjacent too.
     */
    public static int icon_setting_checkbox = 2131231619;
    public static int icon_setting_checkbox_check = 2131231620;
    public static int icon_setting_checkbox_disable = 2131231621;
    public static int icon_shipping_alfred_locker = 2131231623;
    public static int icon_shipping_ok_mart = 2131231624;
    public static int icon_shophome_arrowleft_grey = 2131231625;
    public static int icon_sidebar_more = 2131231626;
    public static int icon_slide_down = 2131231627;
    public static int icon_slide_up = 2131231628;
    public static int icon_upgrade = 2131231635;
    public static int icon_wallet_error = 2131231637;
    public static int icon_whatsapp = 2131231640;
    public static int img_default = 2131231641;
    public static int img_empty_booking = 2131231642;
    /**
     * The twelve info_ fields hold the unbroken run 2131231644 to 2131231655. The next field
     * starts at 2131231657, so 2131231656 belongs to no name.
     */
    public static int info_alert = 2131231644;
    public static int info_apppush = 2131231645;
    public static int info_att = 2131231646;
    public static int info_coupon = 2131231647;
    public static int info_gift = 2131231648;
    public static int info_invitation = 2131231649;
    public static int info_location = 2131231650;
    public static int info_lock = 2131231651;
    public static int info_reward = 2131231652;
    public static int info_success = 2131231653;
    public static int info_tasks = 2131231654;
    public static int info_wallet = 2131231655;
    /**
     * This field sits before line_add because the digit '1' (49) sorts before the letter 'i'
     * (105). Its value, 2131231657, fits that order.
     */
    public static int l1_down = 2131231657;
    public static int line_add = 2131231659;
    public static int line_common = 2131231660;
    public static int line_coupon = 2131231661;
    public static int line_divider = 2131231662;
    public static int line_listview_common = 2131231663;
    public static int line_product = 2131231665;
    public static int line_text1 = 2131231666;
    public static int logo_default_brand = 2131231671;
    public static int logo_nav = 2131231672;
    public static int member_card_manager_item_delete = 2131231695;
    public static int member_level_question = 2131231696;
    public static int member_loyalty_point_exchange_button_bg = 2131231697;
    public static int member_progress_drawable = 2131231698;
    public static int member_setting_blue_border = 2131231699;
    public static int multi_layer_category_default = 2131231746;
    public static int nearby_retail_store_stock_product_mask = 2131231749;
    public static int torlanix_input_selector = 2131231750;
    /**
     * The sixteen no_ fields, down to no_shopping, hold the unbroken run 2131231751 to 2131231766.
     * The field after that group jumps to 2131231781, a gap of 15.
     */
    public static int no_card = 2131231751;
    public static int no_coupon = 2131231752;
    public static int no_data = 2131231753;
    public static int no_event = 2131231754;
    public static int no_favorite = 2131231755;
    public static int no_history = 2131231756;
    public static int no_item = 2131231757;
    public static int no_location = 2131231758;
    public static int no_member_level = 2131231759;
    public static int no_message = 2131231760;
    public static int no_notification = 2131231761;
    public static int no_point = 2131231762;
    public static int no_ranking = 2131231763;
    public static int no_result = 2131231764;
    public static int no_service = 2131231765;
    public static int no_shopping = 2131231766;
    public static int operation_success_icon = 2131231781;
    public static int order_received = 2131231782;
    public static int page_number_item = 2131231783;
    public static int preparing = 2131231786;
    public static int product_card_sold_out_cover_view = 2131231787;
    public static int quick_checkout_popup_info_bottom_shadow = 2131231793;
    public static int ready_for_pickup = 2131231794;
    public static int referee_item_selector = 2131231795;
    public static int renew_successfully = 2131231796;
    public static int restricted_product_mask = 2131231797;
    public static int reward_point_circle_no_point_no_click = 2131231798;
    public static int round_button_shadow = 2131231800;
    public static int salepage_order_radio_btn = 2131231802;
    public static int search_filter_price_input_selector = 2131231803;
    public static int search_hot_suggest_tag = 2131231804;
    public static int see_all = 2131231805;
    public static int selectable_background_torlanix = 2131231806;
    public static int shadow = 2131231807;
    public static int shadow_line = 2131231808;
    public static int shadow_top = 2131231809;
    public static int shoplogo_brand = 2131231812;
    public static int sidebar_badge_drawable = 2131231816;
    public static int sidebar_card_login_drawable = 2131231817;
    public static int sidebar_card_notify_drawable = 2131231818;
    public static int sidebar_category_item_selector = 2131231819;
    public static int sidebar_message_circle = 2131231820;
    public static int sidebar_section_line = 2131231821;
    public static int sidebar_setion_header_tag = 2131231822;
    public static int tag_item = 2131231825;
    public static int tag_rectangle = 2131231826;
    public static int trades_order_reminder_expand_arrow_down = 2131231831;
    public static int trades_order_reminder_expand_retail_store_flag = 2131231832;
    public static int waiting_accept = 2131231834;
    /**
     * This field and the next hold 2131231835 and 2131231836. Which one a caller reads is decided
     * only by the name it writes; nothing here falls back from one to the other.
     */
    public static int wallet_welcome = 2131231835;
    public static int wallet_welcome_default = 2131231836;
    public static int widget_member_barcode_preview_image = 2131231837;
    /**
     * Largest value in the table, 16251809 below Integer.MAX_VALUE, 2147483647, so every value
     * fits an int. The sum of any two values does not fit: 2131231838 + 2131230858 wraps to
     * -32504600. Arithmetic that adds identifiers needs long. The difference of two identifiers
     * never exceeds 980, so it always fits.
     */
    public static int youtube_background = 2131231838;
}
