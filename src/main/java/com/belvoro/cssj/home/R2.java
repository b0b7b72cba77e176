/*
 * Holds 415 String constants in a static nested class, each the fixed text of a dotted name that
 * ends in the field's own name, for code that needs these names as compile-time constants. Nothing
 * is computed at run time. Neither class declares a method, and there is no mutable state and no
 * call order to keep. Callers read a value as R2.id.<name>. Every field is static, final and of
 * type String with a literal initializer, so javac copies the text into each class that reads it.
 * Changing a value therefore takes effect in such a class only once that class is recompiled.
 */
package com.belvoro.cssj.home;

/**
 * The suppression named here reaches the nested class and all of its fields, since it applies to
 * every declaration inside the annotated one; it changes no value and no run-time behavior.
 */
@SuppressWarnings("ALL")
public final class R2 {
	/**
	 * Every value is the text "com.belvoro.cssj.home.R.id." followed by the field's own name. For
	 * example, add holds "com.belvoro.cssj.home.R.id.add", which is the 27-character prefix plus 3
	 * characters, 30 in all. Field names in one class are distinct, so the values are distinct
	 * too. That lets them serve as map keys, as case labels in a String switch, or as annotation
	 * element values, which must be constant expressions. The text says R.id rather than R2.id,
	 * and it is fixed literal text. Renaming this class or the nested one leaves every value as it
	 * is.
	 */
	public static final class id {
		/**
		 * Declarations run in character-code order of their names. Uppercase letters (65 to 90)
		 * sort before lowercase ones (97 to 122), so the names that start with a capital come
		 * first, from ALT through TOP. The order has no effect on any value; keeping it makes a
		 * name easy to find and shows where a new one belongs.
		 */
		public static final String ALT = "com.belvoro.cssj.home.R.id.ALT";
		/**
		 * BOTTOM and bottom further down differ only in letter case. Their values therefore differ
		 * under equals, hashCode and a String switch; only a case-folding comparison such as
		 * equalsIgnoreCase treats them as equal. CENTER and center, LEFT and left, RIGHT and
		 * right, and TOP and top form the same kind of pair.
		 */
		public static final String BOTTOM = "com.belvoro.cssj.home.R.id.BOTTOM";
		/**
		 * Worked length: BaseQuickAdapter is 16 characters and _databinding_support is 20, so the
		 * name is 36. With the 27-character prefix the value is 63 characters long.
		 */
		public static final String BaseQuickAdapter_databinding_support = "com.belvoro.cssj.home.R.id.BaseQuickAdapter_databinding_support";
		/**
		 * This name and the next two share their first 17 characters, BaseQuickAdapter_, with the
		 * one above. The values still differ because the rest of each name differs, and equals and
		 * a switch compare the whole text.
		 */
		public static final String BaseQuickAdapter_dragging_support = "com.belvoro.cssj.home.R.id.BaseQuickAdapter_dragging_support";
		public static final String BaseQuickAdapter_swiping_support = "com.belvoro.cssj.home.R.id.BaseQuickAdapter_swiping_support";
		public static final String BaseQuickAdapter_viewholder_support = "com.belvoro.cssj.home.R.id.BaseQuickAdapter_viewholder_support";
		public static final String CENTER = "com.belvoro.cssj.home.R.id.CENTER";
		public static final String CTRL = "com.belvoro.cssj.home.R.id.CTRL";
		public static final String FUNCTION = "com.belvoro.cssj.home.R.id.FUNCTION";
		public static final String LEFT = "com.belvoro.cssj.home.R.id.LEFT";
		/**
		 * LL1 through LL5 differ only in their final digit, so neighbouring values differ in their
		 * last character alone. Code that picks one of them from a number has to produce exactly
		 * that digit, as nothing here maps an index to a field.
		 */
		public static final String LL1 = "com.belvoro.cssj.home.R.id.LL1";
		public static final String LL2 = "com.belvoro.cssj.home.R.id.LL2";
		public static final String LL3 = "com.belvoro.cssj.home.R.id.LL3";
		public static final String LL4 = "com.belvoro.cssj.home.R.id.LL4";
		public static final String LL5 = "com.belvoro.cssj.home.R.id.LL5";
		public static final String META = "com.belvoro.cssj.home.R.id.META";
		public static final String RIGHT = "com.belvoro.cssj.home.R.id.RIGHT";
		public static final String SHIFT = "com.belvoro.cssj.home.R.id.SHIFT";
		public static final String SYM = "com.belvoro.cssj.home.R.id.SYM";
		public static final String TOP = "com.belvoro.cssj.home.R.id.TOP";
		/**
		 * The digit 0 is character 48 and the underscore is 95, so action0 sorts ahead of
		 * action_bar and the other action_ names.
		 */
		public static final String action0 = "com.belvoro.cssj.home.R.id.action0";
		/**
		 * The value of action_bar, 37 characters, is a prefix of the values of
		 * action_bar_activity_content, action_bar_container and the other action_bar_ names below.
		 * A startsWith test on it matches all of them, while equals matches only this one.
		 */
		public static final String action_bar = "com.belvoro.cssj.home.R.id.action_bar";
		public static final String action_bar_activity_content = "com.belvoro.cssj.home.R.id.action_bar_activity_content";
		public static final String action_bar_container = "com.belvoro.cssj.home.R.id.action_bar_container";
		public static final String action_bar_root = "com.belvoro.cssj.home.R.id.action_bar_root";
		public static final String action_bar_spinner = "com.belvoro.cssj.home.R.id.action_bar_spinner";
		public static final String action_bar_subtitle = "com.belvoro.cssj.home.R.id.action_bar_subtitle";
		public static final String action_bar_title = "com.belvoro.cssj.home.R.id.action_bar_title";
		public static final String action_container = "com.belvoro.cssj.home.R.id.action_container";
		public static final String action_context_bar = "com.belvoro.cssj.home.R.id.action_context_bar";
		public static final String action_divider = "com.belvoro.cssj.home.R.id.action_divider";
		public static final String action_image = "com.belvoro.cssj.home.R.id.action_image";
		public static final String action_menu_divider = "com.belvoro.cssj.home.R.id.action_menu_divider";
		public static final String action_menu_presenter = "com.belvoro.cssj.home.R.id.action_menu_presenter";
		public static final String action_mode_bar = "com.belvoro.cssj.home.R.id.action_mode_bar";
		public static final String action_mode_bar_stub = "com.belvoro.cssj.home.R.id.action_mode_bar_stub";
		public static final String action_mode_close_button = "com.belvoro.cssj.home.R.id.action_mode_close_button";
		public static final String action_text = "com.belvoro.cssj.home.R.id.action_text";
		/**
		 * The underscore (95) sorts before s (115), which is why action_text precedes actions even
		 * though actions is the shorter name.
		 */
		public static final String actions = "com.belvoro.cssj.home.R.id.actions";
		public static final String activity_chooser_view_content = "com.belvoro.cssj.home.R.id.activity_chooser_view_content";
		public static final String activity_main = "com.belvoro.cssj.home.R.id.activity_main";
		/**
		 * Concatenating this field with another constant, as in R2.id.add + "x", is still a
		 * constant expression, so the result can also serve as a case label or annotation value.
		 */
		public static final String add = "com.belvoro.cssj.home.R.id.add";
		/**
		 * add's 30-character value is a prefix of both addDate's and address's values, each 34
		 * characters long. The two longer values have the same length yet differ from the fourth
		 * character of the name on, D against r.
		 */
		public static final String addDate = "com.belvoro.cssj.home.R.id.addDate";
		public static final String address = "com.belvoro.cssj.home.R.id.address";
		/**
		 * advanceImg comes before advance_cash and the other advance_ names because I (73) sorts
		 * before the underscore (95) at the eighth character of the name.
		 */
		public static final String advanceImg = "com.belvoro.cssj.home.R.id.advanceImg";
		public static final String advance_cash = "com.belvoro.cssj.home.R.id.advance_cash";
		public static final String advance_check = "com.belvoro.cssj.home.R.id.advance_check";
		public static final String advance_contract = "com.belvoro.cssj.home.R.id.advance_contract";
		public static final String advance_logistics = "com.belvoro.cssj.home.R.id.advance_logistics";
		public static final String advance_request = "com.belvoro.cssj.home.R.id.advance_request";
		public static final String advance_supplement = "com.belvoro.cssj.home.R.id.advance_supplement";
		public static final String alertTitle = "com.belvoro.cssj.home.R.id.alertTitle";
		public static final String always = "com.belvoro.cssj.home.R.id.always";
		public static final String appbar = "com.belvoro.cssj.home.R.id.appbar";
		public static final String appendLL = "com.belvoro.cssj.home.R.id.appendLL";
		public static final String appendTv = "com.belvoro.cssj.home.R.id.appendTv";
		public static final String areaTv = "com.belvoro.cssj.home.R.id.areaTv";
		public static final String async = "com.belvoro.cssj.home.R.id.async";
		public static final String authenticateInfo = "com.belvoro.cssj.home.R.id.authenticateInfo";
		public static final String auto = "com.belvoro.cssj.home.R.id.auto";
		public static final String auto_focus = "com.belvoro.cssj.home.R.id.auto_focus";
		public static final String bannerImage = "com.belvoro.cssj.home.R.id.bannerImage";
		public static final String beginning = "com.belvoro.cssj.home.R.id.beginning";
		public static final String blocking = "com.belvoro.cssj.home.R.id.blocking";
		/**
		 * This is the lowercase partner of BOTTOM. Both values share the 27-character prefix and
		 * differ in every following character, because each letter of bottom is the lowercase form
		 * of the matching letter in BOTTOM.
		 */
		public static final String bottom = "com.belvoro.cssj.home.R.id.bottom";
		public static final String bottomLL = "com.belvoro.cssj.home.R.id.bottomLL";
		public static final String bottom_client = "com.belvoro.cssj.home.R.id.bottom_client";
		public static final String bottom_find = "com.belvoro.cssj.home.R.id.bottom_find";
		public static final String bottom_home = "com.belvoro.cssj.home.R.id.bottom_home";
		public static final String bottom_money = "com.belvoro.cssj.home.R.id.bottom_money";
		public static final String bottom_source = "com.belvoro.cssj.home.R.id.bottom_source";
		public static final String brandItemName = "com.belvoro.cssj.home.R.id.brandItemName";
		public static final String brandName = "com.belvoro.cssj.home.R.id.brandName";
		public static final String brandRecyclerView = "com.belvoro.cssj.home.R.id.brandRecyclerView";
		public static final String btn_confirm = "com.belvoro.cssj.home.R.id.btn_confirm";
		public static final String button = "com.belvoro.cssj.home.R.id.button";
		public static final String buttonPanel = "com.belvoro.cssj.home.R.id.buttonPanel";
		public static final String buy = "com.belvoro.cssj.home.R.id.buy";
		public static final String cancel = "com.belvoro.cssj.home.R.id.cancel";
		public static final String cancel_action = "com.belvoro.cssj.home.R.id.cancel_action";
		public static final String carCity = "com.belvoro.cssj.home.R.id.carCity";
		public static final String carColor = "com.belvoro.cssj.home.R.id.carColor";
		public static final String carConfig = "com.belvoro.cssj.home.R.id.carConfig";
		public static final String carConfigLL = "com.belvoro.cssj.home.R.id.carConfigLL";
		/**
		 * carName and car_name, further down, spell one phrase in two styles. They are separate
		 * fields with separate values, so text compared against one will not match the other.
		 * guidePrice and guide_price, and salePrice and sale_price, form similar pairs.
		 */
		public static final String carName = "com.belvoro.cssj.home.R.id.carName";
		public static final String carSourceImg = "com.belvoro.cssj.home.R.id.carSourceImg";
		/**
		 * car_category2 is car_category with a trailing 2. So the 39-character value of
		 * car_category is a prefix of the 40-character value of car_category2. The same holds for
		 * car_type and car_type2, guide_price and guide_price2, rightImg and rightImg2, and text
		 * and text2.
		 */
		public static final String car_category = "com.belvoro.cssj.home.R.id.car_category";
		public static final String car_category2 = "com.belvoro.cssj.home.R.id.car_category2";
		public static final String car_color = "com.belvoro.cssj.home.R.id.car_color";
		public static final String car_config = "com.belvoro.cssj.home.R.id.car_config";
		public static final String car_configLL = "com.belvoro.cssj.home.R.id.car_configLL";
		public static final String car_location = "com.belvoro.cssj.home.R.id.car_location";
		public static final String car_locationLL = "com.belvoro.cssj.home.R.id.car_locationLL";
		public static final String car_location_title = "com.belvoro.cssj.home.R.id.car_location_title";
		public static final String car_name = "com.belvoro.cssj.home.R.id.car_name";
		public static final String car_other = "com.belvoro.cssj.home.R.id.car_other";
		public static final String car_otherLL = "com.belvoro.cssj.home.R.id.car_otherLL";
		public static final String car_other_info = "com.belvoro.cssj.home.R.id.car_other_info";
		public static final String car_sell_area = "com.belvoro.cssj.home.R.id.car_sell_area";
		public static final String car_sell_areaRL = "com.belvoro.cssj.home.R.id.car_sell_areaRL";
		public static final String car_type = "com.belvoro.cssj.home.R.id.car_type";
		public static final String car_type2 = "com.belvoro.cssj.home.R.id.car_type2";
		public static final String car_voucher = "com.belvoro.cssj.home.R.id.car_voucher";
		public static final String car_voucherRL = "com.belvoro.cssj.home.R.id.car_voucherRL";
		/**
		 * Lowercase partner of CENTER; the two values are equal only under a case-insensitive
		 * comparison.
		 */
		public static final String center = "com.belvoro.cssj.home.R.id.center";
		public static final String certified_company = "com.belvoro.cssj.home.R.id.certified_company";
		public static final String certified_person = "com.belvoro.cssj.home.R.id.certified_person";
		public static final String certified_vip = "com.belvoro.cssj.home.R.id.certified_vip";
		public static final String checkbox = "com.belvoro.cssj.home.R.id.checkbox";
		public static final String chronometer = "com.belvoro.cssj.home.R.id.chronometer";
		public static final String circular = "com.belvoro.cssj.home.R.id.circular";
		public static final String cityTv = "com.belvoro.cssj.home.R.id.cityTv";
		public static final String clickRL = "com.belvoro.cssj.home.R.id.clickRL";
		public static final String clickSearch = "com.belvoro.cssj.home.R.id.clickSearch";
		public static final String clientHeader = "com.belvoro.cssj.home.R.id.clientHeader";
		public static final String codeRight = "com.belvoro.cssj.home.R.id.codeRight";
		public static final String code_img = "com.belvoro.cssj.home.R.id.code_img";
		public static final String collapseActionView = "com.belvoro.cssj.home.R.id.collapseActionView";
		public static final String commonToolbar = "com.belvoro.cssj.home.R.id.commonToolbar";
		public static final String companyCertifiedImg = "com.belvoro.cssj.home.R.id.companyCertifiedImg";
		public static final String companyCertifiedPoint = "com.belvoro.cssj.home.R.id.companyCertifiedPoint";
		public static final String companyCertifiedTv = "com.belvoro.cssj.home.R.id.companyCertifiedTv";
		public static final String companyInfo = "com.belvoro.cssj.home.R.id.companyInfo";
		public static final String companyName = "com.belvoro.cssj.home.R.id.companyName";
		public static final String container = "com.belvoro.cssj.home.R.id.container";
		public static final String content = "com.belvoro.cssj.home.R.id.content";
		public static final String contentPanel = "com.belvoro.cssj.home.R.id.contentPanel";
		public static final String coordinator = "com.belvoro.cssj.home.R.id.coordinator";
		/**
		 * create_date's name ends with date, so an endsWith test for "date" matches both
		 * create_date's value and date's value. addDate's value ends in Date, which a
		 * case-sensitive test does not match.
		 */
		public static final String create_date = "com.belvoro.cssj.home.R.id.create_date";
		public static final String custom = "com.belvoro.cssj.home.R.id.custom";
		public static final String customPanel = "com.belvoro.cssj.home.R.id.customPanel";
		public static final String date = "com.belvoro.cssj.home.R.id.date";
		public static final String dealer_address = "com.belvoro.cssj.home.R.id.dealer_address";
		public static final String dealer_advance = "com.belvoro.cssj.home.R.id.dealer_advance";
		public static final String dealer_amount = "com.belvoro.cssj.home.R.id.dealer_amount";
		public static final String dealer_header = "com.belvoro.cssj.home.R.id.dealer_header";
		public static final String dealer_icon = "com.belvoro.cssj.home.R.id.dealer_icon";
		public static final String dealer_info = "com.belvoro.cssj.home.R.id.dealer_info";
		public static final String dealer_name = "com.belvoro.cssj.home.R.id.dealer_name";
		public static final String decode = "com.belvoro.cssj.home.R.id.decode";
		public static final String decode_failed = "com.belvoro.cssj.home.R.id.decode_failed";
		public static final String decode_succeeded = "com.belvoro.cssj.home.R.id.decode_succeeded";
		public static final String decor_content_parent = "com.belvoro.cssj.home.R.id.decor_content_parent";
		public static final String default_activity_button = "com.belvoro.cssj.home.R.id.default_activity_button";
		public static final String design_bottom_sheet = "com.belvoro.cssj.home.R.id.design_bottom_sheet";
		public static final String design_menu_item_action_area = "com.belvoro.cssj.home.R.id.design_menu_item_action_area";
		public static final String design_menu_item_action_area_stub = "com.belvoro.cssj.home.R.id.design_menu_item_action_area_stub";
		public static final String design_menu_item_text = "com.belvoro.cssj.home.R.id.design_menu_item_text";
		public static final String design_navigation_view = "com.belvoro.cssj.home.R.id.design_navigation_view";
		public static final String disableHome = "com.belvoro.cssj.home.R.id.disableHome";
		public static final String dropDownMenu = "com.belvoro.cssj.home.R.id.dropDownMenu";
		public static final String dynamic = "com.belvoro.cssj.home.R.id.dynamic";
		public static final String edit_query = "com.belvoro.cssj.home.R.id.edit_query";
		public static final String encode_failed = "com.belvoro.cssj.home.R.id.encode_failed";
		public static final String encode_succeeded = "com.belvoro.cssj.home.R.id.encode_succeeded";
		public static final String end = "com.belvoro.cssj.home.R.id.end";
		public static final String end_padder = "com.belvoro.cssj.home.R.id.end_padder";
		public static final String exhibition = "com.belvoro.cssj.home.R.id.exhibition";
		public static final String exhibition_checkout = "com.belvoro.cssj.home.R.id.exhibition_checkout";
		public static final String exhibition_contract = "com.belvoro.cssj.home.R.id.exhibition_contract";
		public static final String exhibition_deposit = "com.belvoro.cssj.home.R.id.exhibition_deposit";
		public static final String exhibition_logistics = "com.belvoro.cssj.home.R.id.exhibition_logistics";
		public static final String exhibition_request = "com.belvoro.cssj.home.R.id.exhibition_request";
		public static final String expand_activities_button = "com.belvoro.cssj.home.R.id.expand_activities_button";
		public static final String expanded_menu = "com.belvoro.cssj.home.R.id.expanded_menu";
		public static final String fenqi = "com.belvoro.cssj.home.R.id.fenqi";
		public static final String fill = "com.belvoro.cssj.home.R.id.fill";
		public static final String filled = "com.belvoro.cssj.home.R.id.filled";
		public static final String findCarImg = "com.belvoro.cssj.home.R.id.findCarImg";
		public static final String fixed = "com.belvoro.cssj.home.R.id.fixed";
		public static final String forever = "com.belvoro.cssj.home.R.id.forever";
		public static final String ghost_view = "com.belvoro.cssj.home.R.id.ghost_view";
		public static final String glide_custom_view_target_tag = "com.belvoro.cssj.home.R.id.glide_custom_view_target_tag";
		public static final String group_divider = "com.belvoro.cssj.home.R.id.group_divider";
		/**
		 * guidePrice, guidePriceLL and guidePriceTv sort ahead of guide_container because P (80)
		 * comes before the underscore (95) at the sixth character of the name.
		 */
		public static final String guidePrice = "com.belvoro.cssj.home.R.id.guidePrice";
		public static final String guidePriceLL = "com.belvoro.cssj.home.R.id.guidePriceLL";
		public static final String guidePriceTv = "com.belvoro.cssj.home.R.id.guidePriceTv";
		public static final String guide_container = "com.belvoro.cssj.home.R.id.guide_container";
		public static final String guide_price = "com.belvoro.cssj.home.R.id.guide_price";
		public static final String guide_price2 = "com.belvoro.cssj.home.R.id.guide_price2";
		public static final String headerPic = "com.belvoro.cssj.home.R.id.headerPic";
		public static final String hiddenLL1 = "com.belvoro.cssj.home.R.id.hiddenLL1";
		public static final String hiddenLL2 = "com.belvoro.cssj.home.R.id.hiddenLL2";
		public static final String hiddenLL4 = "com.belvoro.cssj.home.R.id.hiddenLL4";
		/**
		 * The value holds home twice, once as a package segment and once as the field name.
		 * indexOf("home") returns 17, the package segment, while the field name starts at index
		 * 27, the length of the prefix. lastIndexOf('.') plus one also gives 27, because a Java
		 * field name cannot contain a dot, so that approach recovers the name for every field
		 * here.
		 */
		public static final String home = "com.belvoro.cssj.home.R.id.home";
		public static final String homeAsUp = "com.belvoro.cssj.home.R.id.homeAsUp";
		public static final String home_bottom = "com.belvoro.cssj.home.R.id.home_bottom";
		public static final String home_dealer = "com.belvoro.cssj.home.R.id.home_dealer";
		public static final String home_view = "com.belvoro.cssj.home.R.id.home_view";
		public static final String horizontal = "com.belvoro.cssj.home.R.id.horizontal";
		public static final String horizontal_image = "com.belvoro.cssj.home.R.id.horizontal_image";
		public static final String hotActivityImg = "com.belvoro.cssj.home.R.id.hotActivityImg";
		public static final String howMuch = "com.belvoro.cssj.home.R.id.howMuch";
		public static final String icon = "com.belvoro.cssj.home.R.id.icon";
		public static final String icon_group = "com.belvoro.cssj.home.R.id.icon_group";
		/**
		 * The name itself begins with id_ and sits in the class named id, so the value reads
		 * ...R.id.id_city and is 34 characters long. The repeated id belongs to the field name and
		 * is not a further level of nesting.
		 */
		public static final String id_city = "com.belvoro.cssj.home.R.id.id_city";
		public static final String id_district = "com.belvoro.cssj.home.R.id.id_district";
		public static final String id_province = "com.belvoro.cssj.home.R.id.id_province";
		public static final String ifRoom = "com.belvoro.cssj.home.R.id.ifRoom";
		public static final String image = "com.belvoro.cssj.home.R.id.image";
		public static final String imgTv = "com.belvoro.cssj.home.R.id.imgTv";
		public static final String indexableLayout = "com.belvoro.cssj.home.R.id.indexableLayout";
		public static final String info = "com.belvoro.cssj.home.R.id.info";
		public static final String inputEt = "com.belvoro.cssj.home.R.id.inputEt";
		public static final String inputTv = "com.belvoro.cssj.home.R.id.inputTv";
		public static final String isSaleLL = "com.belvoro.cssj.home.R.id.isSaleLL";
		public static final String italic = "com.belvoro.cssj.home.R.id.italic";
		public static final String item_touch_helper_previous_elevation = "com.belvoro.cssj.home.R.id.item_touch_helper_previous_elevation";
		public static final String iv_dir_cover = "com.belvoro.cssj.home.R.id.iv_dir_cover";
		public static final String iv_pager = "com.belvoro.cssj.home.R.id.iv_pager";
		public static final String iv_photo = "com.belvoro.cssj.home.R.id.iv_photo";
		public static final String kurong = "com.belvoro.cssj.home.R.id.kurong";
		public static final String kurong_contract = "com.belvoro.cssj.home.R.id.kurong_contract";
		public static final String kurong_request = "com.belvoro.cssj.home.R.id.kurong_request";
		public static final String labeled = "com.belvoro.cssj.home.R.id.labeled";
		public static final String largeLabel = "com.belvoro.cssj.home.R.id.largeLabel";
		public static final String launch_product_query = "com.belvoro.cssj.home.R.id.launch_product_query";
		/**
		 * Lowercase partner of LEFT; leftImg and leftTv extend this 31-character value, so only an
		 * exact comparison tells them apart from it.
		 */
		public static final String left = "com.belvoro.cssj.home.R.id.left";
		public static final String leftImg = "com.belvoro.cssj.home.R.id.leftImg";
		public static final String leftTv = "com.belvoro.cssj.home.R.id.leftTv";
		public static final String line1 = "com.belvoro.cssj.home.R.id.line1";
		public static final String line2 = "com.belvoro.cssj.home.R.id.line2";
		public static final String line3 = "com.belvoro.cssj.home.R.id.line3";
		public static final String line4 = "com.belvoro.cssj.home.R.id.line4";
		public static final String line5 = "com.belvoro.cssj.home.R.id.line5";
		public static final String listMode = "com.belvoro.cssj.home.R.id.listMode";
		public static final String list_item = "com.belvoro.cssj.home.R.id.list_item";
		/**
		 * load_more_load_end_view and load_more_load_fail_view sort before load_more_loading_view.
		 * At the fifteenth character of the name the underscore (95) precedes i (105).
		 */
		public static final String load_more_load_end_view = "com.belvoro.cssj.home.R.id.load_more_load_end_view";
		public static final String load_more_load_fail_view = "com.belvoro.cssj.home.R.id.load_more_load_fail_view";
		public static final String load_more_loading_view = "com.belvoro.cssj.home.R.id.load_more_loading_view";
		public static final String loading_progress = "com.belvoro.cssj.home.R.id.loading_progress";
		public static final String loading_text = "com.belvoro.cssj.home.R.id.loading_text";
		public static final String logoImg = "com.belvoro.cssj.home.R.id.logoImg";
		public static final String masked = "com.belvoro.cssj.home.R.id.masked";
		/**
		 * The md_ names, from here to md_titleFrame, share a 30-character stem, the prefix plus
		 * md_. Each value is still unique because the rest of each name differs.
		 */
		public static final String md_buttonDefaultNegative = "com.belvoro.cssj.home.R.id.md_buttonDefaultNegative";
		public static final String md_buttonDefaultNeutral = "com.belvoro.cssj.home.R.id.md_buttonDefaultNeutral";
		public static final String md_buttonDefaultPositive = "com.belvoro.cssj.home.R.id.md_buttonDefaultPositive";
		public static final String md_content = "com.belvoro.cssj.home.R.id.md_content";
		public static final String md_contentListViewFrame = "com.belvoro.cssj.home.R.id.md_contentListViewFrame";
		public static final String md_contentRecyclerView = "com.belvoro.cssj.home.R.id.md_contentRecyclerView";
		public static final String md_contentScrollView = "com.belvoro.cssj.home.R.id.md_contentScrollView";
		public static final String md_control = "com.belvoro.cssj.home.R.id.md_control";
		public static final String md_customViewFrame = "com.belvoro.cssj.home.R.id.md_customViewFrame";
		public static final String md_icon = "com.belvoro.cssj.home.R.id.md_icon";
		public static final String md_label = "com.belvoro.cssj.home.R.id.md_label";
		public static final String md_minMax = "com.belvoro.cssj.home.R.id.md_minMax";
		public static final String md_promptCheckbox = "com.belvoro.cssj.home.R.id.md_promptCheckbox";
		public static final String md_root = "com.belvoro.cssj.home.R.id.md_root";
		public static final String md_title = "com.belvoro.cssj.home.R.id.md_title";
		public static final String md_titleFrame = "com.belvoro.cssj.home.R.id.md_titleFrame";
		public static final String media_actions = "com.belvoro.cssj.home.R.id.media_actions";
		public static final String message = "com.belvoro.cssj.home.R.id.message";
		public static final String middle = "com.belvoro.cssj.home.R.id.middle";
		public static final String mini = "com.belvoro.cssj.home.R.id.mini";
		public static final String modelName = "com.belvoro.cssj.home.R.id.modelName";
		public static final String modelPrice = "com.belvoro.cssj.home.R.id.modelPrice";
		public static final String move_store_request = "com.belvoro.cssj.home.R.id.move_store_request";
		public static final String mtrl_child_content_container = "com.belvoro.cssj.home.R.id.mtrl_child_content_container";
		public static final String mtrl_internal_children_alpha_tag = "com.belvoro.cssj.home.R.id.mtrl_internal_children_alpha_tag";
		public static final String multiply = "com.belvoro.cssj.home.R.id.multiply";
		public static final String myAttentionCount = "com.belvoro.cssj.home.R.id.myAttentionCount";
		public static final String myCarSource = "com.belvoro.cssj.home.R.id.myCarSource";
		public static final String myDemandCount = "com.belvoro.cssj.home.R.id.myDemandCount";
		public static final String myFindCar = "com.belvoro.cssj.home.R.id.myFindCar";
		public static final String myFollow = "com.belvoro.cssj.home.R.id.myFollow";
		public static final String myOrderAdvances = "com.belvoro.cssj.home.R.id.myOrderAdvances";
		public static final String myOrderDeposit = "com.belvoro.cssj.home.R.id.myOrderDeposit";
		public static final String myOrderExhibition = "com.belvoro.cssj.home.R.id.myOrderExhibition";
		public static final String myOrderMortgage = "com.belvoro.cssj.home.R.id.myOrderMortgage";
		public static final String myQuote = "com.belvoro.cssj.home.R.id.myQuote";
		public static final String myQuoteCount = "com.belvoro.cssj.home.R.id.myQuoteCount";
		public static final String mySourceCount = "com.belvoro.cssj.home.R.id.mySourceCount";
		public static final String navigation_header_container = "com.belvoro.cssj.home.R.id.navigation_header_container";
		public static final String never = "com.belvoro.cssj.home.R.id.never";
		/**
		 * The field named none holds ordinary non-null text ending in none, 31 characters long.
		 * Code that needs to mark an absent value has to use null or another check, not this
		 * constant.
		 */
		public static final String none = "com.belvoro.cssj.home.R.id.none";
		public static final String normal = "com.belvoro.cssj.home.R.id.normal";
		public static final String notification_background = "com.belvoro.cssj.home.R.id.notification_background";
		public static final String notification_main_column = "com.belvoro.cssj.home.R.id.notification_main_column";
		public static final String notification_main_column_container = "com.belvoro.cssj.home.R.id.notification_main_column_container";
		public static final String other = "com.belvoro.cssj.home.R.id.other";
		public static final String otherLL = "com.belvoro.cssj.home.R.id.otherLL";
		public static final String otherTv = "com.belvoro.cssj.home.R.id.otherTv";
		public static final String outline = "com.belvoro.cssj.home.R.id.outline";
		public static final String parallax = "com.belvoro.cssj.home.R.id.parallax";
		public static final String parentPanel = "com.belvoro.cssj.home.R.id.parentPanel";
		public static final String parent_matrix = "com.belvoro.cssj.home.R.id.parent_matrix";
		public static final String person = "com.belvoro.cssj.home.R.id.person";
		public static final String personCertifiedImg = "com.belvoro.cssj.home.R.id.personCertifiedImg";
		public static final String personCertifiedPoint = "com.belvoro.cssj.home.R.id.personCertifiedPoint";
		public static final String personCertifiedTv = "com.belvoro.cssj.home.R.id.personCertifiedTv";
		public static final String personInfo = "com.belvoro.cssj.home.R.id.personInfo";
		public static final String photoPagerFragment = "com.belvoro.cssj.home.R.id.photoPagerFragment";
		public static final String pin = "com.belvoro.cssj.home.R.id.pin";
		public static final String price = "com.belvoro.cssj.home.R.id.price";
		public static final String priceLayout = "com.belvoro.cssj.home.R.id.priceLayout";
		public static final String progress_circular = "com.belvoro.cssj.home.R.id.progress_circular";
		public static final String progress_horizontal = "com.belvoro.cssj.home.R.id.progress_horizontal";
		public static final String pxjk = "com.belvoro.cssj.home.R.id.pxjk";
		/**
		 * qq, tv, up and wx are the two-character names, so each of their values is 27 plus 2, or
		 * 29 characters.
		 */
		public static final String qq = "com.belvoro.cssj.home.R.id.qq";
		public static final String quit = "com.belvoro.cssj.home.R.id.quit";
		public static final String radio = "com.belvoro.cssj.home.R.id.radio";
		public static final String recyclerView = "com.belvoro.cssj.home.R.id.recyclerView";
		public static final String restart_preview = "com.belvoro.cssj.home.R.id.restart_preview";
		public static final String return_scan_result = "com.belvoro.cssj.home.R.id.return_scan_result";
		/**
		 * right, rightImg, rightImg2, rightTv, right_icon and right_side all start with right. The
		 * 32-character value of right is therefore a prefix of the five values after it.
		 */
		public static final String right = "com.belvoro.cssj.home.R.id.right";
		public static final String rightImg = "com.belvoro.cssj.home.R.id.rightImg";
		public static final String rightImg2 = "com.belvoro.cssj.home.R.id.rightImg2";
		public static final String rightTv = "com.belvoro.cssj.home.R.id.rightTv";
		public static final String right_icon = "com.belvoro.cssj.home.R.id.right_icon";
		public static final String right_side = "com.belvoro.cssj.home.R.id.right_side";
		public static final String rvRL = "com.belvoro.cssj.home.R.id.rvRL";
		public static final String rv_photos = "com.belvoro.cssj.home.R.id.rv_photos";
		public static final String salePrice = "com.belvoro.cssj.home.R.id.salePrice";
		public static final String sale_price = "com.belvoro.cssj.home.R.id.sale_price";
		public static final String save_image_matrix = "com.belvoro.cssj.home.R.id.save_image_matrix";
		public static final String save_non_transition_alpha = "com.belvoro.cssj.home.R.id.save_non_transition_alpha";
		public static final String save_scale_type = "com.belvoro.cssj.home.R.id.save_scale_type";
		public static final String screen = "com.belvoro.cssj.home.R.id.screen";
		public static final String scrollIndicatorDown = "com.belvoro.cssj.home.R.id.scrollIndicatorDown";
		public static final String scrollIndicatorUp = "com.belvoro.cssj.home.R.id.scrollIndicatorUp";
		/**
		 * V (86) precedes a (97), so scrollView comes before scrollable even though both names
		 * start with scroll.
		 */
		public static final String scrollView = "com.belvoro.cssj.home.R.id.scrollView";
		public static final String scrollable = "com.belvoro.cssj.home.R.id.scrollable";
		public static final String searchTv = "com.belvoro.cssj.home.R.id.searchTv";
		public static final String search_badge = "com.belvoro.cssj.home.R.id.search_badge";
		public static final String search_bar = "com.belvoro.cssj.home.R.id.search_bar";
		public static final String search_book_contents_failed = "com.belvoro.cssj.home.R.id.search_book_contents_failed";
		public static final String search_book_contents_succeeded = "com.belvoro.cssj.home.R.id.search_book_contents_succeeded";
		public static final String search_button = "com.belvoro.cssj.home.R.id.search_button";
		public static final String search_close_btn = "com.belvoro.cssj.home.R.id.search_close_btn";
		public static final String search_edit_frame = "com.belvoro.cssj.home.R.id.search_edit_frame";
		public static final String search_go_btn = "com.belvoro.cssj.home.R.id.search_go_btn";
		public static final String search_mag_icon = "com.belvoro.cssj.home.R.id.search_mag_icon";
		public static final String search_plate = "com.belvoro.cssj.home.R.id.search_plate";
		public static final String search_src_text = "com.belvoro.cssj.home.R.id.search_src_text";
		public static final String search_voice_btn = "com.belvoro.cssj.home.R.id.search_voice_btn";
		public static final String select_dialog_listview = "com.belvoro.cssj.home.R.id.select_dialog_listview";
		public static final String selected = "com.belvoro.cssj.home.R.id.selected";
		public static final String sell = "com.belvoro.cssj.home.R.id.sell";
		public static final String shortcut = "com.belvoro.cssj.home.R.id.shortcut";
		public static final String showCustom = "com.belvoro.cssj.home.R.id.showCustom";
		public static final String showHome = "com.belvoro.cssj.home.R.id.showHome";
		public static final String showTitle = "com.belvoro.cssj.home.R.id.showTitle";
		public static final String smallLabel = "com.belvoro.cssj.home.R.id.smallLabel";
		public static final String snackbar_action = "com.belvoro.cssj.home.R.id.snackbar_action";
		public static final String snackbar_text = "com.belvoro.cssj.home.R.id.snackbar_text";
		public static final String spacer = "com.belvoro.cssj.home.R.id.spacer";
		public static final String split_action_bar = "com.belvoro.cssj.home.R.id.split_action_bar";
		public static final String src_atop = "com.belvoro.cssj.home.R.id.src_atop";
		public static final String src_in = "com.belvoro.cssj.home.R.id.src_in";
		public static final String src_over = "com.belvoro.cssj.home.R.id.src_over";
		public static final String start = "com.belvoro.cssj.home.R.id.start";
		public static final String status_bar_latest_event_content = "com.belvoro.cssj.home.R.id.status_bar_latest_event_content";
		public static final String stretch = "com.belvoro.cssj.home.R.id.stretch";
		public static final String subAccount = "com.belvoro.cssj.home.R.id.subAccount";
		public static final String submenuarrow = "com.belvoro.cssj.home.R.id.submenuarrow";
		public static final String submit_area = "com.belvoro.cssj.home.R.id.submit_area";
		public static final String swipeRefreshLayout = "com.belvoro.cssj.home.R.id.swipeRefreshLayout";
		public static final String tabLayout = "com.belvoro.cssj.home.R.id.tabLayout";
		public static final String tabMode = "com.belvoro.cssj.home.R.id.tabMode";
		public static final String tag_first = "com.belvoro.cssj.home.R.id.tag_first";
		public static final String tag_second = "com.belvoro.cssj.home.R.id.tag_second";
		public static final String tag_transition_group = "com.belvoro.cssj.home.R.id.tag_transition_group";
		public static final String tag_unhandled_key_event_manager = "com.belvoro.cssj.home.R.id.tag_unhandled_key_event_manager";
		public static final String tag_unhandled_key_listeners = "com.belvoro.cssj.home.R.id.tag_unhandled_key_listeners";
		public static final String tejiache = "com.belvoro.cssj.home.R.id.tejiache";
		/**
		 * text's 31-character value is a prefix of the values of text2 and of every name below
		 * that starts with text. text_input_password_toggle and textinput_counter differ at the
		 * 32nd character, underscore against i.
		 */
		public static final String text = "com.belvoro.cssj.home.R.id.text";
		public static final String text2 = "com.belvoro.cssj.home.R.id.text2";
		public static final String textSpacerNoButtons = "com.belvoro.cssj.home.R.id.textSpacerNoButtons";
		public static final String textSpacerNoTitle = "com.belvoro.cssj.home.R.id.textSpacerNoTitle";
		public static final String text_input_password_toggle = "com.belvoro.cssj.home.R.id.text_input_password_toggle";
		public static final String textinput_counter = "com.belvoro.cssj.home.R.id.textinput_counter";
		public static final String textinput_error = "com.belvoro.cssj.home.R.id.textinput_error";
		public static final String textinput_helper_text = "com.belvoro.cssj.home.R.id.textinput_helper_text";
		public static final String time = "com.belvoro.cssj.home.R.id.time";
		public static final String title = "com.belvoro.cssj.home.R.id.title";
		public static final String titleDividerNoCustom = "com.belvoro.cssj.home.R.id.titleDividerNoCustom";
		public static final String titleLine = "com.belvoro.cssj.home.R.id.titleLine";
		public static final String titleTv = "com.belvoro.cssj.home.R.id.titleTv";
		public static final String title_template = "com.belvoro.cssj.home.R.id.title_template";
		public static final String toolbar = "com.belvoro.cssj.home.R.id.toolbar";
		/**
		 * top's 30-character value is a prefix of the values of topPanel, topRL and topSearch,
		 * which matters only for prefix tests. touch_outside does not extend it; the two differ at
		 * the 30th character, p against u.
		 */
		public static final String top = "com.belvoro.cssj.home.R.id.top";
		public static final String topPanel = "com.belvoro.cssj.home.R.id.topPanel";
		public static final String topRL = "com.belvoro.cssj.home.R.id.topRL";
		public static final String topSearch = "com.belvoro.cssj.home.R.id.topSearch";
		public static final String touch_outside = "com.belvoro.cssj.home.R.id.touch_outside";
		public static final String transition_current_scene = "com.belvoro.cssj.home.R.id.transition_current_scene";
		public static final String transition_layout_save = "com.belvoro.cssj.home.R.id.transition_layout_save";
		public static final String transition_position = "com.belvoro.cssj.home.R.id.transition_position";
		public static final String transition_scene_layoutid_cache = "com.belvoro.cssj.home.R.id.transition_scene_layoutid_cache";
		public static final String transition_transform = "com.belvoro.cssj.home.R.id.transition_transform";
		public static final String transport = "com.belvoro.cssj.home.R.id.transport";
		public static final String trueName = "com.belvoro.cssj.home.R.id.trueName";
		/**
		 * tv gives a 29-character value. tv_dir_count, tv_dir_name, tv_index, tv_name and
		 * tv_prompt each extend it with an underscore and more text.
		 */
		public static final String tv = "com.belvoro.cssj.home.R.id.tv";
		public static final String tv_dir_count = "com.belvoro.cssj.home.R.id.tv_dir_count";
		public static final String tv_dir_name = "com.belvoro.cssj.home.R.id.tv_dir_name";
		public static final String tv_index = "com.belvoro.cssj.home.R.id.tv_index";
		public static final String tv_name = "com.belvoro.cssj.home.R.id.tv_name";
		public static final String tv_prompt = "com.belvoro.cssj.home.R.id.tv_prompt";
		public static final String uniform = "com.belvoro.cssj.home.R.id.uniform";
		public static final String unlabeled = "com.belvoro.cssj.home.R.id.unlabeled";
		public static final String up = "com.belvoro.cssj.home.R.id.up";
		public static final String useLogo = "com.belvoro.cssj.home.R.id.useLogo";
		/**
		 * v_selected and selected, higher up, both end in selected, so an endsWith test on
		 * selected matches both values while equals separates them.
		 */
		public static final String v_selected = "com.belvoro.cssj.home.R.id.v_selected";
		public static final String viewPager = "com.belvoro.cssj.home.R.id.viewPager";
		public static final String view_offset_helper = "com.belvoro.cssj.home.R.id.view_offset_helper";
		public static final String visible = "com.belvoro.cssj.home.R.id.visible";
		public static final String vp_photos = "com.belvoro.cssj.home.R.id.vp_photos";
		public static final String wantPrice = "com.belvoro.cssj.home.R.id.wantPrice";
		public static final String wantPriceTv = "com.belvoro.cssj.home.R.id.wantPriceTv";
		public static final String withText = "com.belvoro.cssj.home.R.id.withText";
		public static final String wrap_content = "com.belvoro.cssj.home.R.id.wrap_content";
		public static final String wx = "com.belvoro.cssj.home.R.id.wx";
		/**
		 * wx_quan extends wx with _quan, so wx's 29-character value is a prefix of this
		 * 34-character one.
		 */
		public static final String wx_quan = "com.belvoro.cssj.home.R.id.wx_quan";
		/**
		 * A new field needs the prefix followed by exactly its own name. Copying a neighbouring
		 * declaration and renaming only the field would leave two fields with one value. Two case
		 * labels with that value in one String switch then fail to compile, and map entries keyed
		 * by them overwrite each other.
		 */
		public static final String yzcy = "com.belvoro.cssj.home.R.id.yzcy";
		/**
		 * Being the last name in character order, zsjm marks where a new name sorting after it
		 * would go. A Java name cannot repeat an existing field name in this class, so the
		 * compiler rejects a duplicate declaration outright.
		 */
		public static final String zsjm = "com.belvoro.cssj.home.R.id.zsjm";
	}
}
