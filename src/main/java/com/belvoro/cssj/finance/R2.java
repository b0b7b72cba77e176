/*
 * Declares a fixed table of String constants reached as R2.id.NAME, and nothing else: no methods,
 * no instance data and no value that changes after compilation. Each value is one shared prefix
 * followed by the field's own name, so plain string operations turn a value back into its name and
 * concatenation turns a name into its value. No call order matters, since every entry is a
 * compile-time constant that is ready before any code can read it.
 */
package com.belvoro.cssj.finance;

/**
 * Final, so it cannot be extended, and it declares no fields of its own. Its only member is the
 * static nested class id, which is why constants are written R2.id.NAME without creating an
 * instance of either class. Every entry is a constant variable, so a class that reads one gets the
 * string copied into its own compiled code. After a value changes, each class that reads it must
 * be recompiled to see the new text.
 */
public final class R2 {
  /**
   * Every field in this table follows one rule: its value is "com.belvoro.cssj.finance.R.id."
   * followed by the field name exactly as written, case included. For example, LL1 holds
   * "com.belvoro.cssj.finance.R.id.LL1". That prefix is 30 characters long, so each value is 30
   * plus the length of the name, and cutting off the first 30 characters gives back the name. Java
   * rejects two fields with the same name in one class, and each value carries its name. As long
   * as the rule holds, no two values are equal. When renaming a field, change the string to match,
   * or that entry will be the only one that breaks the rule. Because the values are constant
   * expressions, they can be used as case labels in a switch on a String and as annotation element
   * values. An initialiser that is not a constant expression, such as a method call or a
   * concatenation with a non-constant, would lose both uses.
   */
  public static final class id {
    /**
     * Worked example of the layout: this value is 30 + 3 = 33 characters, and substring(30)
     * returns "ALT". lastIndexOf('.') is 29, so lastIndexOf('.') + 1 also gives 30. The two routes
     * agree for every entry that keeps the rule, because a Java identifier cannot contain '.'. The
     * last dot in a value is therefore the one that closes the shared prefix.
     */
    public static final java.lang.String ALT = "com.belvoro.cssj.finance.R.id.ALT";
    /**
     * BOTTOM and the lower-case bottom further down are separate entries whose 36-character values
     * differ only in letter case. equals and hashCode tell them apart, so HashMap keys and switch
     * labels keep both. equalsIgnoreCase, comparison after toLowerCase, or a TreeMap built with
     * String.CASE_INSENSITIVE_ORDER treats them as one key. CENTER, LEFT, RIGHT and TOP pair with
     * lower-case partners in the same way, so any case-folding lookup over this table can return
     * the wrong member of a pair.
     */
    public static final java.lang.String BOTTOM = "com.belvoro.cssj.finance.R.id.BOTTOM";
    /**
     * Neighbouring names here sit in String.compareTo order, which compares UTF-16 code units.
     * That is why BOTTOM precedes this entry: 'O' is 79 and 'a' is 97. The name is 16 + 12 + 8 =
     * 36 characters long, giving a 66-character value. Its mixed case is kept exactly, so
     * substring(30) returns it unchanged.
     */
    public static final java.lang.String BaseQuickAdapter_databinding_support = "com.belvoro.cssj.finance.R.id.BaseQuickAdapter_databinding_support";
    /**
     * With the entry above and the two below, this forms a block of four names starting
     * "BaseQuickAdapter_". A startsWith test on the 47-character string made of the prefix plus
     * "BaseQuickAdapter_" matches exactly these four and nothing else in the table.
     */
    public static final java.lang.String BaseQuickAdapter_dragging_support = "com.belvoro.cssj.finance.R.id.BaseQuickAdapter_dragging_support";
    public static final java.lang.String BaseQuickAdapter_swiping_support = "com.belvoro.cssj.finance.R.id.BaseQuickAdapter_swiping_support";
    public static final java.lang.String BaseQuickAdapter_viewholder_support = "com.belvoro.cssj.finance.R.id.BaseQuickAdapter_viewholder_support";
    public static final java.lang.String CENTER = "com.belvoro.cssj.finance.R.id.CENTER";
    public static final java.lang.String CTRL = "com.belvoro.cssj.finance.R.id.CTRL";
    public static final java.lang.String FUNCTION = "com.belvoro.cssj.finance.R.id.FUNCTION";
    public static final java.lang.String LEFT = "com.belvoro.cssj.finance.R.id.LEFT";
    /**
     * LL1 to LL5 are five 33-character values that agree in their first 32 characters and differ
     * only in the final digit. Ordinal comparison orders them by that digit, from '1' (49) to '5'
     * (53). A startsWith test on the prefix plus "LL" matches exactly these five, because no other
     * name in the table begins with two capital L's.
     */
    public static final java.lang.String LL1 = "com.belvoro.cssj.finance.R.id.LL1";
    public static final java.lang.String LL2 = "com.belvoro.cssj.finance.R.id.LL2";
    public static final java.lang.String LL3 = "com.belvoro.cssj.finance.R.id.LL3";
    public static final java.lang.String LL4 = "com.belvoro.cssj.finance.R.id.LL4";
    public static final java.lang.String LL5 = "com.belvoro.cssj.finance.R.id.LL5";
    public static final java.lang.String META = "com.belvoro.cssj.finance.R.id.META";
    public static final java.lang.String RIGHT = "com.belvoro.cssj.finance.R.id.RIGHT";
    public static final java.lang.String SHIFT = "com.belvoro.cssj.finance.R.id.SHIFT";
    public static final java.lang.String SYM = "com.belvoro.cssj.finance.R.id.SYM";
    /**
     * TOP is the last name in the table that starts with a capital letter. The next entry starts
     * with a lower-case letter, and 'T' (84) sorts below 'a' (97). The compiler accepts fields in
     * any order and no value depends on position, so this grouping is layout only. Placing a new
     * upper-case name in this first block keeps the neighbours in compareTo order.
     */
    public static final java.lang.String TOP = "com.belvoro.cssj.finance.R.id.TOP";
    public static final java.lang.String about_num = "com.belvoro.cssj.finance.R.id.about_num";
    /**
     * accountName (41 characters) is a prefix of accountNameBak (44), so
     * value.startsWith(R2.id.accountName) is true for both. Code that picks an entry by prefix
     * rather than by equals can therefore match the Bak form too. The same nesting occurs with
     * accountNumber (43) and accountNumberBak (46), and with openningBank and openningBankBak
     * further down.
     */
    public static final java.lang.String accountName = "com.belvoro.cssj.finance.R.id.accountName";
    public static final java.lang.String accountNameBak = "com.belvoro.cssj.finance.R.id.accountNameBak";
    public static final java.lang.String accountNumber = "com.belvoro.cssj.finance.R.id.accountNumber";
    public static final java.lang.String accountNumberBak = "com.belvoro.cssj.finance.R.id.accountNumberBak";
    /**
     * action0 comes before action_bar because '0' (48) is lower than '_' (95). The trailing digit
     * of this 37-character value is part of the name, so substring(30) returns "action0", not
     * "action".
     */
    public static final java.lang.String action0 = "com.belvoro.cssj.finance.R.id.action0";
    public static final java.lang.String action_bar = "com.belvoro.cssj.finance.R.id.action_bar";
    /**
     * Splitting a value on a literal dot with split("\\.") yields seven parts: com, belvoro, cssj,
     * finance, R, id and the name at index 6. split(".") without the backslashes treats the dot as
     * a regular expression that matches every character, and it returns an empty array.
     * Underscores are untouched by the split, so here the seventh part is the whole 27-character
     * "action_bar_activity_content" in a 57-character value.
     */
    public static final java.lang.String action_bar_activity_content = "com.belvoro.cssj.finance.R.id.action_bar_activity_content";
    public static final java.lang.String action_bar_container = "com.belvoro.cssj.finance.R.id.action_bar_container";
    public static final java.lang.String action_bar_root = "com.belvoro.cssj.finance.R.id.action_bar_root";
    public static final java.lang.String action_bar_spinner = "com.belvoro.cssj.finance.R.id.action_bar_spinner";
    public static final java.lang.String action_bar_subtitle = "com.belvoro.cssj.finance.R.id.action_bar_subtitle";
    public static final java.lang.String action_bar_title = "com.belvoro.cssj.finance.R.id.action_bar_title";
    public static final java.lang.String action_container = "com.belvoro.cssj.finance.R.id.action_container";
    public static final java.lang.String action_context_bar = "com.belvoro.cssj.finance.R.id.action_context_bar";
    public static final java.lang.String action_divider = "com.belvoro.cssj.finance.R.id.action_divider";
    public static final java.lang.String action_image = "com.belvoro.cssj.finance.R.id.action_image";
    public static final java.lang.String action_menu_divider = "com.belvoro.cssj.finance.R.id.action_menu_divider";
    public static final java.lang.String action_menu_presenter = "com.belvoro.cssj.finance.R.id.action_menu_presenter";
    public static final java.lang.String action_mode_bar = "com.belvoro.cssj.finance.R.id.action_mode_bar";
    public static final java.lang.String action_mode_bar_stub = "com.belvoro.cssj.finance.R.id.action_mode_bar_stub";
    public static final java.lang.String action_mode_close_button = "com.belvoro.cssj.finance.R.id.action_mode_close_button";
    public static final java.lang.String action_text = "com.belvoro.cssj.finance.R.id.action_text";
    public static final java.lang.String actions = "com.belvoro.cssj.finance.R.id.actions";
    public static final java.lang.String activity_chooser_view_content = "com.belvoro.cssj.finance.R.id.activity_chooser_view_content";
    /**
     * Five values start with the prefix plus "add": add, addDate, addTime, add_date_tv and
     * address. startsWith on the 33-character value of add is true for all five, so only equals or
     * a switch label picks out this entry alone. addDate sorts before add_date_tv because 'D' (68)
     * is below '_' (95).
     */
    public static final java.lang.String add = "com.belvoro.cssj.finance.R.id.add";
    public static final java.lang.String addDate = "com.belvoro.cssj.finance.R.id.addDate";
    public static final java.lang.String addTime = "com.belvoro.cssj.finance.R.id.addTime";
    public static final java.lang.String add_date_tv = "com.belvoro.cssj.finance.R.id.add_date_tv";
    public static final java.lang.String address = "com.belvoro.cssj.finance.R.id.address";
    public static final java.lang.String adjust_price = "com.belvoro.cssj.finance.R.id.adjust_price";
    public static final java.lang.String advanceDateLL = "com.belvoro.cssj.finance.R.id.advanceDateLL";
    /**
     * This entry opens a run of nineteen names starting "advance_" that ends with
     * advance_total_price. advanceDateLL on the line above is not part of it, because its eighth
     * character is 'D', not '_'. A startsWith test on the prefix plus "advance_" (38 characters)
     * therefore skips it, while a test on the prefix plus "advance" matches all twenty.
     */
    public static final java.lang.String advance_add_date = "com.belvoro.cssj.finance.R.id.advance_add_date";
    public static final java.lang.String advance_carAmount = "com.belvoro.cssj.finance.R.id.advance_carAmount";
    public static final java.lang.String advance_carColor = "com.belvoro.cssj.finance.R.id.advance_carColor";
    public static final java.lang.String advance_carConfig = "com.belvoro.cssj.finance.R.id.advance_carConfig";
    public static final java.lang.String advance_carInfo = "com.belvoro.cssj.finance.R.id.advance_carInfo";
    public static final java.lang.String advance_car_name = "com.belvoro.cssj.finance.R.id.advance_car_name";
    public static final java.lang.String advance_cash_date = "com.belvoro.cssj.finance.R.id.advance_cash_date";
    public static final java.lang.String advance_cash_dateLL = "com.belvoro.cssj.finance.R.id.advance_cash_dateLL";
    public static final java.lang.String advance_current = "com.belvoro.cssj.finance.R.id.advance_current";
    public static final java.lang.String advance_date = "com.belvoro.cssj.finance.R.id.advance_date";
    public static final java.lang.String advance_deposit = "com.belvoro.cssj.finance.R.id.advance_deposit";
    public static final java.lang.String advance_duration = "com.belvoro.cssj.finance.R.id.advance_duration";
    public static final java.lang.String advance_earnest = "com.belvoro.cssj.finance.R.id.advance_earnest";
    public static final java.lang.String advance_order = "com.belvoro.cssj.finance.R.id.advance_order";
    public static final java.lang.String advance_payment_amount = "com.belvoro.cssj.finance.R.id.advance_payment_amount";
    public static final java.lang.String advance_price = "com.belvoro.cssj.finance.R.id.advance_price";
    /**
     * advance_price (43 characters) is a prefix of advance_pricetv (45), since the tv ending is
     * joined with no separator. cash_price and cash_pricetv, logistics_price and
     * logistics_pricetv, check_no and check_notv, and logistics_nogo and logistics_nogotv nest the
     * same way. startsWith on the shorter value of each pair matches both, and endsWith("tv") is
     * also true for many other names, such as add_date_tv.
     */
    public static final java.lang.String advance_pricetv = "com.belvoro.cssj.finance.R.id.advance_pricetv";
    public static final java.lang.String advance_state = "com.belvoro.cssj.finance.R.id.advance_state";
    public static final java.lang.String advance_total_price = "com.belvoro.cssj.finance.R.id.advance_total_price";
    public static final java.lang.String agree = "com.belvoro.cssj.finance.R.id.agree";
    public static final java.lang.String alertTitle = "com.belvoro.cssj.finance.R.id.alertTitle";
    public static final java.lang.String always = "com.belvoro.cssj.finance.R.id.always";
    public static final java.lang.String appbar = "com.belvoro.cssj.finance.R.id.appbar";
    public static final java.lang.String appendLL = "com.belvoro.cssj.finance.R.id.appendLL";
    public static final java.lang.String appendTv = "com.belvoro.cssj.finance.R.id.appendTv";
    public static final java.lang.String areaTv = "com.belvoro.cssj.finance.R.id.areaTv";
    public static final java.lang.String async = "com.belvoro.cssj.finance.R.id.async";
    public static final java.lang.String auditTime = "com.belvoro.cssj.finance.R.id.auditTime";
    public static final java.lang.String auditTimeLL = "com.belvoro.cssj.finance.R.id.auditTimeLL";
    public static final java.lang.String auto = "com.belvoro.cssj.finance.R.id.auto";
    public static final java.lang.String auto_focus = "com.belvoro.cssj.finance.R.id.auto_focus";
    public static final java.lang.String bankName = "com.belvoro.cssj.finance.R.id.bankName";
    public static final java.lang.String bankNumber = "com.belvoro.cssj.finance.R.id.bankNumber";
    public static final java.lang.String bankPersonName = "com.belvoro.cssj.finance.R.id.bankPersonName";
    public static final java.lang.String basicFee = "com.belvoro.cssj.finance.R.id.basicFee";
    public static final java.lang.String beginning = "com.belvoro.cssj.finance.R.id.beginning";
    public static final java.lang.String blocking = "com.belvoro.cssj.finance.R.id.blocking";
    /**
     * Lower-case partner of BOTTOM. Both values are 36 characters and identical except for the six
     * letters of the name, so equals between them is false and equalsIgnoreCase is true.
     */
    public static final java.lang.String bottom = "com.belvoro.cssj.finance.R.id.bottom";
    public static final java.lang.String bottomLL = "com.belvoro.cssj.finance.R.id.bottomLL";
    public static final java.lang.String brandItemName = "com.belvoro.cssj.finance.R.id.brandItemName";
    public static final java.lang.String brandName = "com.belvoro.cssj.finance.R.id.brandName";
    public static final java.lang.String brandRecyclerView = "com.belvoro.cssj.finance.R.id.brandRecyclerView";
    public static final java.lang.String btn_confirm = "com.belvoro.cssj.finance.R.id.btn_confirm";
    public static final java.lang.String button = "com.belvoro.cssj.finance.R.id.button";
    public static final java.lang.String buttonPanel = "com.belvoro.cssj.finance.R.id.buttonPanel";
    public static final java.lang.String buyCompanyName = "com.belvoro.cssj.finance.R.id.buyCompanyName";
    public static final java.lang.String buyPersonName = "com.belvoro.cssj.finance.R.id.buyPersonName";
    public static final java.lang.String buyPhone = "com.belvoro.cssj.finance.R.id.buyPhone";
    public static final java.lang.String buyRemark = "com.belvoro.cssj.finance.R.id.buyRemark";
    public static final java.lang.String buyRemarkEt = "com.belvoro.cssj.finance.R.id.buyRemarkEt";
    public static final java.lang.String buy_company_name_tv = "com.belvoro.cssj.finance.R.id.buy_company_name_tv";
    public static final java.lang.String buy_person_name_tv = "com.belvoro.cssj.finance.R.id.buy_person_name_tv";
    public static final java.lang.String buy_phone_tv = "com.belvoro.cssj.finance.R.id.buy_phone_tv";
    public static final java.lang.String buy_price = "com.belvoro.cssj.finance.R.id.buy_price";
    public static final java.lang.String buy_remark_tv = "com.belvoro.cssj.finance.R.id.buy_remark_tv";
    public static final java.lang.String caigouPrice = "com.belvoro.cssj.finance.R.id.caigouPrice";
    public static final java.lang.String cancel = "com.belvoro.cssj.finance.R.id.cancel";
    public static final java.lang.String cancel_action = "com.belvoro.cssj.finance.R.id.cancel_action";
    public static final java.lang.String carCity = "com.belvoro.cssj.finance.R.id.carCity";
    public static final java.lang.String carColor = "com.belvoro.cssj.finance.R.id.carColor";
    public static final java.lang.String carConfig = "com.belvoro.cssj.finance.R.id.carConfig";
    public static final java.lang.String carConfigEt = "com.belvoro.cssj.finance.R.id.carConfigEt";
    public static final java.lang.String carConfigLL = "com.belvoro.cssj.finance.R.id.carConfigLL";
    public static final java.lang.String carCount = "com.belvoro.cssj.finance.R.id.carCount";
    /**
     * carName (37 characters) and car_name (38) are distinct constants. Deleting '_' and folding
     * case maps both to "carname". guidePrice and guide_price, recyclerView and recycler_view, and
     * remarkEt and remark_et collide the same way. A lookup keyed on such a normalised name needs
     * a tie-breaking rule, or it loses entries.
     */
    public static final java.lang.String carName = "com.belvoro.cssj.finance.R.id.carName";
    public static final java.lang.String carNumber = "com.belvoro.cssj.finance.R.id.carNumber";
    public static final java.lang.String carNumberEt = "com.belvoro.cssj.finance.R.id.carNumberEt";
    public static final java.lang.String carOrder = "com.belvoro.cssj.finance.R.id.carOrder";
    public static final java.lang.String carTypeTv = "com.belvoro.cssj.finance.R.id.carTypeTv";
    public static final java.lang.String carVin = "com.belvoro.cssj.finance.R.id.carVin";
    public static final java.lang.String carVinEt = "com.belvoro.cssj.finance.R.id.carVinEt";
    public static final java.lang.String car_cash_img = "com.belvoro.cssj.finance.R.id.car_cash_img";
    public static final java.lang.String car_category = "com.belvoro.cssj.finance.R.id.car_category";
    /**
     * The digit joins the name without a separator, so car_category (42 characters) is a prefix of
     * car_category2 (43). car_type and car_type2 nest the same way, as do guide_price and
     * guide_price2. startsWith on the shorter value is true for both members of each pair.
     */
    public static final java.lang.String car_category2 = "com.belvoro.cssj.finance.R.id.car_category2";
    public static final java.lang.String car_color = "com.belvoro.cssj.finance.R.id.car_color";
    public static final java.lang.String car_config = "com.belvoro.cssj.finance.R.id.car_config";
    public static final java.lang.String car_configLL = "com.belvoro.cssj.finance.R.id.car_configLL";
    public static final java.lang.String car_config_tv = "com.belvoro.cssj.finance.R.id.car_config_tv";
    public static final java.lang.String car_help_img = "com.belvoro.cssj.finance.R.id.car_help_img";
    public static final java.lang.String car_info_img = "com.belvoro.cssj.finance.R.id.car_info_img";
    public static final java.lang.String car_location = "com.belvoro.cssj.finance.R.id.car_location";
    public static final java.lang.String car_locationLL = "com.belvoro.cssj.finance.R.id.car_locationLL";
    public static final java.lang.String car_location_title = "com.belvoro.cssj.finance.R.id.car_location_title";
    public static final java.lang.String car_name = "com.belvoro.cssj.finance.R.id.car_name";
    public static final java.lang.String car_name_tv = "com.belvoro.cssj.finance.R.id.car_name_tv";
    public static final java.lang.String car_number_tv = "com.belvoro.cssj.finance.R.id.car_number_tv";
    public static final java.lang.String car_order_tv = "com.belvoro.cssj.finance.R.id.car_order_tv";
    public static final java.lang.String car_other = "com.belvoro.cssj.finance.R.id.car_other";
    public static final java.lang.String car_otherLL = "com.belvoro.cssj.finance.R.id.car_otherLL";
    public static final java.lang.String car_other_info = "com.belvoro.cssj.finance.R.id.car_other_info";
    public static final java.lang.String car_sell_area = "com.belvoro.cssj.finance.R.id.car_sell_area";
    public static final java.lang.String car_sell_areaRL = "com.belvoro.cssj.finance.R.id.car_sell_areaRL";
    public static final java.lang.String car_type = "com.belvoro.cssj.finance.R.id.car_type";
    public static final java.lang.String car_type2 = "com.belvoro.cssj.finance.R.id.car_type2";
    public static final java.lang.String car_vin_et = "com.belvoro.cssj.finance.R.id.car_vin_et";
    public static final java.lang.String car_voucher = "com.belvoro.cssj.finance.R.id.car_voucher";
    public static final java.lang.String car_voucherRL = "com.belvoro.cssj.finance.R.id.car_voucherRL";
    public static final java.lang.String cars = "com.belvoro.cssj.finance.R.id.cars";
    public static final java.lang.String cash = "com.belvoro.cssj.finance.R.id.cash";
    public static final java.lang.String cashTv = "com.belvoro.cssj.finance.R.id.cashTv";
    public static final java.lang.String cash_car_name = "com.belvoro.cssj.finance.R.id.cash_car_name";
    public static final java.lang.String cash_date = "com.belvoro.cssj.finance.R.id.cash_date";
    public static final java.lang.String cash_order = "com.belvoro.cssj.finance.R.id.cash_order";
    public static final java.lang.String cash_price = "com.belvoro.cssj.finance.R.id.cash_price";
    public static final java.lang.String cash_pricetv = "com.belvoro.cssj.finance.R.id.cash_pricetv";
    /**
     * endsWith("right_icon") is true for three values: this one, check_right_icon and right_icon.
     * Adding the separator, as in endsWith(".right_icon"), leaves only right_icon, because the dot
     * before a name can only be the last character of the shared prefix. Matching on the tail of a
     * name therefore needs that dot, or a comparison of substring(30) with equals.
     */
    public static final java.lang.String cash_right_icon = "com.belvoro.cssj.finance.R.id.cash_right_icon";
    /**
     * This is the lowercase partner of CENTER. As a String, "com.belvoro.cssj.finance.R.id.center"
     * is not equal to "com.belvoro.cssj.finance.R.id.CENTER".
     */
    public static final java.lang.String center = "com.belvoro.cssj.finance.R.id.center";
    /**
     * Five values end in "car_name": advance_car_name, car_name, cash_car_name, this one and
     * logistics_car_name. Their lengths are 46, 38, 43, 44 and 48. An offset counted back from the
     * end lands in a different place for each, while the name starts at index 30 in every one of
     * them.
     */
    public static final java.lang.String check_car_name = "com.belvoro.cssj.finance.R.id.check_car_name";
    public static final java.lang.String check_date = "com.belvoro.cssj.finance.R.id.check_date";
    public static final java.lang.String check_no = "com.belvoro.cssj.finance.R.id.check_no";
    public static final java.lang.String check_notv = "com.belvoro.cssj.finance.R.id.check_notv";
    public static final java.lang.String check_order = "com.belvoro.cssj.finance.R.id.check_order";
    public static final java.lang.String check_right_icon = "com.belvoro.cssj.finance.R.id.check_right_icon";
    public static final java.lang.String checkbox = "com.belvoro.cssj.finance.R.id.checkbox";
    /**
     * chooseBtn sorts ahead of chooseCar because 'B' (66) is below 'C' (67). chooseCar (39
     * characters) is a prefix of chooseCars (40), so startsWith on its value matches both entries.
     */
    public static final java.lang.String chooseBtn = "com.belvoro.cssj.finance.R.id.chooseBtn";
    public static final java.lang.String chooseCar = "com.belvoro.cssj.finance.R.id.chooseCar";
    public static final java.lang.String chooseCars = "com.belvoro.cssj.finance.R.id.chooseCars";
    public static final java.lang.String chronometer = "com.belvoro.cssj.finance.R.id.chronometer";
    public static final java.lang.String circular = "com.belvoro.cssj.finance.R.id.circular";
    public static final java.lang.String cityTv = "com.belvoro.cssj.finance.R.id.cityTv";
    public static final java.lang.String clickRL = "com.belvoro.cssj.finance.R.id.clickRL";
    public static final java.lang.String collapseActionView = "com.belvoro.cssj.finance.R.id.collapseActionView";
    public static final java.lang.String color = "com.belvoro.cssj.finance.R.id.color";
    public static final java.lang.String color_tv = "com.belvoro.cssj.finance.R.id.color_tv";
    public static final java.lang.String commitBtn = "com.belvoro.cssj.finance.R.id.commitBtn";
    public static final java.lang.String commonToolbar = "com.belvoro.cssj.finance.R.id.commonToolbar";
    public static final java.lang.String companyName = "com.belvoro.cssj.finance.R.id.companyName";
    public static final java.lang.String confirmRemark = "com.belvoro.cssj.finance.R.id.confirmRemark";
    public static final java.lang.String container = "com.belvoro.cssj.finance.R.id.container";
    public static final java.lang.String content = "com.belvoro.cssj.finance.R.id.content";
    public static final java.lang.String contentPanel = "com.belvoro.cssj.finance.R.id.contentPanel";
    public static final java.lang.String contractDate = "com.belvoro.cssj.finance.R.id.contractDate";
    public static final java.lang.String contractState = "com.belvoro.cssj.finance.R.id.contractState";
    public static final java.lang.String coordinator = "com.belvoro.cssj.finance.R.id.coordinator";
    public static final java.lang.String create_date = "com.belvoro.cssj.finance.R.id.create_date";
    public static final java.lang.String custom = "com.belvoro.cssj.finance.R.id.custom";
    public static final java.lang.String customPanel = "com.belvoro.cssj.finance.R.id.customPanel";
    public static final java.lang.String date = "com.belvoro.cssj.finance.R.id.date";
    /**
     * dcdp, dcdpEt and dcdp_tv form a group on one stem with an Et or _tv ending; their values are
     * 34, 36 and 37 characters. Because the bare stem is itself an entry, startsWith on its value
     * matches all three, while equals matches only the first. dingjin and shouxu form groups of
     * the same shape further down.
     */
    public static final java.lang.String dcdp = "com.belvoro.cssj.finance.R.id.dcdp";
    public static final java.lang.String dcdpEt = "com.belvoro.cssj.finance.R.id.dcdpEt";
    public static final java.lang.String dcdp_tv = "com.belvoro.cssj.finance.R.id.dcdp_tv";
    public static final java.lang.String dealer_icon = "com.belvoro.cssj.finance.R.id.dealer_icon";
    public static final java.lang.String dealer_info = "com.belvoro.cssj.finance.R.id.dealer_info";
    /**
     * decode, decode_failed and decode_succeeded, like encode_failed and encode_succeeded below,
     * are compared as text. Constant strings are interned, so R2.id.decode ==
     * "com.belvoro.cssj.finance.R.id.decode" is true. A string with the same text built at run
     * time, such as one read from input or made by concatenating variables, is a different object.
     * For that string == fails where equals succeeds.
     */
    public static final java.lang.String decode = "com.belvoro.cssj.finance.R.id.decode";
    public static final java.lang.String decode_failed = "com.belvoro.cssj.finance.R.id.decode_failed";
    public static final java.lang.String decode_succeeded = "com.belvoro.cssj.finance.R.id.decode_succeeded";
    public static final java.lang.String decor_content_parent = "com.belvoro.cssj.finance.R.id.decor_content_parent";
    public static final java.lang.String default_activity_button = "com.belvoro.cssj.finance.R.id.default_activity_button";
    public static final java.lang.String deposit = "com.belvoro.cssj.finance.R.id.deposit";
    public static final java.lang.String deposit_red = "com.belvoro.cssj.finance.R.id.deposit_red";
    public static final java.lang.String design_bottom_sheet = "com.belvoro.cssj.finance.R.id.design_bottom_sheet";
    public static final java.lang.String design_menu_item_action_area = "com.belvoro.cssj.finance.R.id.design_menu_item_action_area";
    public static final java.lang.String design_menu_item_action_area_stub = "com.belvoro.cssj.finance.R.id.design_menu_item_action_area_stub";
    public static final java.lang.String design_menu_item_text = "com.belvoro.cssj.finance.R.id.design_menu_item_text";
    public static final java.lang.String design_navigation_view = "com.belvoro.cssj.finance.R.id.design_navigation_view";
    public static final java.lang.String destination = "com.belvoro.cssj.finance.R.id.destination";
    public static final java.lang.String dingjin = "com.belvoro.cssj.finance.R.id.dingjin";
    public static final java.lang.String dingjinEt = "com.belvoro.cssj.finance.R.id.dingjinEt";
    public static final java.lang.String dingjin_tv = "com.belvoro.cssj.finance.R.id.dingjin_tv";
    public static final java.lang.String disableHome = "com.belvoro.cssj.finance.R.id.disableHome";
    public static final java.lang.String disagree = "com.belvoro.cssj.finance.R.id.disagree";
    public static final java.lang.String driverInfo = "com.belvoro.cssj.finance.R.id.driverInfo";
    public static final java.lang.String dynamic = "com.belvoro.cssj.finance.R.id.dynamic";
    public static final java.lang.String earnest = "com.belvoro.cssj.finance.R.id.earnest";
    public static final java.lang.String edit_query = "com.belvoro.cssj.finance.R.id.edit_query";
    public static final java.lang.String encode_failed = "com.belvoro.cssj.finance.R.id.encode_failed";
    public static final java.lang.String encode_succeeded = "com.belvoro.cssj.finance.R.id.encode_succeeded";
    public static final java.lang.String end = "com.belvoro.cssj.finance.R.id.end";
    public static final java.lang.String end_padder = "com.belvoro.cssj.finance.R.id.end_padder";
    public static final java.lang.String estimatedInspectTime = "com.belvoro.cssj.finance.R.id.estimatedInspectTime";
    public static final java.lang.String estimeatedDays = "com.belvoro.cssj.finance.R.id.estimeatedDays";
    public static final java.lang.String exhibition_buy_price = "com.belvoro.cssj.finance.R.id.exhibition_buy_price";
    public static final java.lang.String exhibition_cy_price = "com.belvoro.cssj.finance.R.id.exhibition_cy_price";
    public static final java.lang.String exhibition_date = "com.belvoro.cssj.finance.R.id.exhibition_date";
    public static final java.lang.String exhibition_order = "com.belvoro.cssj.finance.R.id.exhibition_order";
    public static final java.lang.String exhibition_price = "com.belvoro.cssj.finance.R.id.exhibition_price";
    public static final java.lang.String exhibition_status = "com.belvoro.cssj.finance.R.id.exhibition_status";
    public static final java.lang.String expand_activities_button = "com.belvoro.cssj.finance.R.id.expand_activities_button";
    public static final java.lang.String expanded_menu = "com.belvoro.cssj.finance.R.id.expanded_menu";
    public static final java.lang.String fill = "com.belvoro.cssj.finance.R.id.fill";
    public static final java.lang.String filled = "com.belvoro.cssj.finance.R.id.filled";
    public static final java.lang.String fixed = "com.belvoro.cssj.finance.R.id.fixed";
    public static final java.lang.String forever = "com.belvoro.cssj.finance.R.id.forever";
    public static final java.lang.String ghost_view = "com.belvoro.cssj.finance.R.id.ghost_view";
    public static final java.lang.String glide_custom_view_target_tag = "com.belvoro.cssj.finance.R.id.glide_custom_view_target_tag";
    public static final java.lang.String gotCarDate = "com.belvoro.cssj.finance.R.id.gotCarDate";
    public static final java.lang.String gotCarDateEt = "com.belvoro.cssj.finance.R.id.gotCarDateEt";
    public static final java.lang.String gotStatus = "com.belvoro.cssj.finance.R.id.gotStatus";
    public static final java.lang.String got_car_date_tv = "com.belvoro.cssj.finance.R.id.got_car_date_tv";
    public static final java.lang.String group_divider = "com.belvoro.cssj.finance.R.id.group_divider";
    public static final java.lang.String guidePrice = "com.belvoro.cssj.finance.R.id.guidePrice";
    public static final java.lang.String guidePriceLL = "com.belvoro.cssj.finance.R.id.guidePriceLL";
    public static final java.lang.String guidePriceTv = "com.belvoro.cssj.finance.R.id.guidePriceTv";
    public static final java.lang.String guide_container = "com.belvoro.cssj.finance.R.id.guide_container";
    public static final java.lang.String guide_price = "com.belvoro.cssj.finance.R.id.guide_price";
    public static final java.lang.String guide_price2 = "com.belvoro.cssj.finance.R.id.guide_price2";
    public static final java.lang.String guide_price_tv = "com.belvoro.cssj.finance.R.id.guide_price_tv";
    public static final java.lang.String headerPic = "com.belvoro.cssj.finance.R.id.headerPic";
    public static final java.lang.String hiddenLL = "com.belvoro.cssj.finance.R.id.hiddenLL";
    public static final java.lang.String hiddenOrder = "com.belvoro.cssj.finance.R.id.hiddenOrder";
    public static final java.lang.String home = "com.belvoro.cssj.finance.R.id.home";
    public static final java.lang.String homeAsUp = "com.belvoro.cssj.finance.R.id.homeAsUp";
    public static final java.lang.String horizontal = "com.belvoro.cssj.finance.R.id.horizontal";
    public static final java.lang.String horizontal_image = "com.belvoro.cssj.finance.R.id.horizontal_image";
    public static final java.lang.String howMuch = "com.belvoro.cssj.finance.R.id.howMuch";
    public static final java.lang.String icon = "com.belvoro.cssj.finance.R.id.icon";
    public static final java.lang.String icon_group = "com.belvoro.cssj.finance.R.id.icon_group";
    /**
     * The name itself begins with "id_", so the value contains "id" twice. indexOf("id") returns
     * 27, inside the prefix, and indexOf("id_") returns 30, where the name starts. Code that finds
     * the name by searching for "id" lands three characters early. The fixed offset 30, or
     * lastIndexOf('.') + 1, gives "id_city" here and the full names for id_district and
     * id_province.
     */
    public static final java.lang.String id_city = "com.belvoro.cssj.finance.R.id.id_city";
    public static final java.lang.String id_district = "com.belvoro.cssj.finance.R.id.id_district";
    public static final java.lang.String id_province = "com.belvoro.cssj.finance.R.id.id_province";
    public static final java.lang.String ifRoom = "com.belvoro.cssj.finance.R.id.ifRoom";
    public static final java.lang.String image = "com.belvoro.cssj.finance.R.id.image";
    public static final java.lang.String includeView = "com.belvoro.cssj.finance.R.id.includeView";
    public static final java.lang.String indexableLayout = "com.belvoro.cssj.finance.R.id.indexableLayout";
    public static final java.lang.String info = "com.belvoro.cssj.finance.R.id.info";
    public static final java.lang.String inputEt = "com.belvoro.cssj.finance.R.id.inputEt";
    public static final java.lang.String inputTv = "com.belvoro.cssj.finance.R.id.inputTv";
    public static final java.lang.String italic = "com.belvoro.cssj.finance.R.id.italic";
    /**
     * This 36-character name gives a 66-character value, the same length as
     * BaseQuickAdapter_databinding_support. Length alone therefore does not identify an entry, and
     * equal lengths say nothing about equal names.
     */
    public static final java.lang.String item_touch_helper_previous_elevation = "com.belvoro.cssj.finance.R.id.item_touch_helper_previous_elevation";
    public static final java.lang.String iv_dir_cover = "com.belvoro.cssj.finance.R.id.iv_dir_cover";
    public static final java.lang.String iv_pager = "com.belvoro.cssj.finance.R.id.iv_pager";
    public static final java.lang.String iv_photo = "com.belvoro.cssj.finance.R.id.iv_photo";
    public static final java.lang.String keyNumber = "com.belvoro.cssj.finance.R.id.keyNumber";
    /**
     * keyNumberEt and key_number_et are separate entries of 41 and 43 characters. After deleting
     * '_' and folding case, both read "keynumberet", which is the same collision seen with carName
     * and car_name. keyNumber (39) is also a prefix of keyNumberEt, so startsWith on its value
     * matches both.
     */
    public static final java.lang.String keyNumberEt = "com.belvoro.cssj.finance.R.id.keyNumberEt";
    public static final java.lang.String key_number_et = "com.belvoro.cssj.finance.R.id.key_number_et";
    public static final java.lang.String kurong_date = "com.belvoro.cssj.finance.R.id.kurong_date";
    public static final java.lang.String kurong_order = "com.belvoro.cssj.finance.R.id.kurong_order";
    public static final java.lang.String kurong_price = "com.belvoro.cssj.finance.R.id.kurong_price";
    public static final java.lang.String labeled = "com.belvoro.cssj.finance.R.id.labeled";
    public static final java.lang.String largeLabel = "com.belvoro.cssj.finance.R.id.largeLabel";
    public static final java.lang.String launch_product_query = "com.belvoro.cssj.finance.R.id.launch_product_query";
    public static final java.lang.String left = "com.belvoro.cssj.finance.R.id.left";
    public static final java.lang.String leftImg = "com.belvoro.cssj.finance.R.id.leftImg";
    public static final java.lang.String leftTv = "com.belvoro.cssj.finance.R.id.leftTv";
    public static final java.lang.String line1 = "com.belvoro.cssj.finance.R.id.line1";
    public static final java.lang.String line2 = "com.belvoro.cssj.finance.R.id.line2";
    public static final java.lang.String line3 = "com.belvoro.cssj.finance.R.id.line3";
    public static final java.lang.String line4 = "com.belvoro.cssj.finance.R.id.line4";
    public static final java.lang.String line5 = "com.belvoro.cssj.finance.R.id.line5";
    public static final java.lang.String listMode = "com.belvoro.cssj.finance.R.id.listMode";
    public static final java.lang.String list_item = "com.belvoro.cssj.finance.R.id.list_item";
    public static final java.lang.String load_more_load_end_view = "com.belvoro.cssj.finance.R.id.load_more_load_end_view";
    public static final java.lang.String load_more_load_fail_view = "com.belvoro.cssj.finance.R.id.load_more_load_fail_view";
    public static final java.lang.String load_more_loading_view = "com.belvoro.cssj.finance.R.id.load_more_loading_view";
    public static final java.lang.String loading_progress = "com.belvoro.cssj.finance.R.id.loading_progress";
    public static final java.lang.String loading_text = "com.belvoro.cssj.finance.R.id.loading_text";
    /**
     * startsWith on the prefix plus "logistics" matches ten entries: logisticsCompany,
     * logisticsFee and the eight "logistics_" names that follow. Adding the underscore to the test
     * drops the first two, since 'C' and 'F' follow "logistics" directly in those names.
     */
    public static final java.lang.String logisticsCompany = "com.belvoro.cssj.finance.R.id.logisticsCompany";
    public static final java.lang.String logisticsFee = "com.belvoro.cssj.finance.R.id.logisticsFee";
    public static final java.lang.String logistics_car_name = "com.belvoro.cssj.finance.R.id.logistics_car_name";
    public static final java.lang.String logistics_date = "com.belvoro.cssj.finance.R.id.logistics_date";
    public static final java.lang.String logistics_nogo = "com.belvoro.cssj.finance.R.id.logistics_nogo";
    public static final java.lang.String logistics_nogotv = "com.belvoro.cssj.finance.R.id.logistics_nogotv";
    public static final java.lang.String logistics_order = "com.belvoro.cssj.finance.R.id.logistics_order";
    public static final java.lang.String logistics_price = "com.belvoro.cssj.finance.R.id.logistics_price";
    public static final java.lang.String logistics_pricetv = "com.belvoro.cssj.finance.R.id.logistics_pricetv";
    public static final java.lang.String logistics_status = "com.belvoro.cssj.finance.R.id.logistics_status";
    public static final java.lang.String logoImg = "com.belvoro.cssj.finance.R.id.logoImg";
    public static final java.lang.String masked = "com.belvoro.cssj.finance.R.id.masked";
    /**
     * The sixteen entries from here to md_titleFrame are the only names starting "md_". startsWith
     * on the 33-character prefix plus "md_" therefore selects exactly this block. Inside it,
     * md_content is a prefix of md_contentListViewFrame, md_contentRecyclerView and
     * md_contentScrollView, so equals is needed to pick out md_content alone.
     */
    public static final java.lang.String md_buttonDefaultNegative = "com.belvoro.cssj.finance.R.id.md_buttonDefaultNegative";
    public static final java.lang.String md_buttonDefaultNeutral = "com.belvoro.cssj.finance.R.id.md_buttonDefaultNeutral";
    public static final java.lang.String md_buttonDefaultPositive = "com.belvoro.cssj.finance.R.id.md_buttonDefaultPositive";
    public static final java.lang.String md_content = "com.belvoro.cssj.finance.R.id.md_content";
    public static final java.lang.String md_contentListViewFrame = "com.belvoro.cssj.finance.R.id.md_contentListViewFrame";
    public static final java.lang.String md_contentRecyclerView = "com.belvoro.cssj.finance.R.id.md_contentRecyclerView";
    public static final java.lang.String md_contentScrollView = "com.belvoro.cssj.finance.R.id.md_contentScrollView";
    public static final java.lang.String md_control = "com.belvoro.cssj.finance.R.id.md_control";
    public static final java.lang.String md_customViewFrame = "com.belvoro.cssj.finance.R.id.md_customViewFrame";
    public static final java.lang.String md_icon = "com.belvoro.cssj.finance.R.id.md_icon";
    public static final java.lang.String md_label = "com.belvoro.cssj.finance.R.id.md_label";
    public static final java.lang.String md_minMax = "com.belvoro.cssj.finance.R.id.md_minMax";
    public static final java.lang.String md_promptCheckbox = "com.belvoro.cssj.finance.R.id.md_promptCheckbox";
    public static final java.lang.String md_root = "com.belvoro.cssj.finance.R.id.md_root";
    public static final java.lang.String md_title = "com.belvoro.cssj.finance.R.id.md_title";
    public static final java.lang.String md_titleFrame = "com.belvoro.cssj.finance.R.id.md_titleFrame";
    public static final java.lang.String media_actions = "com.belvoro.cssj.finance.R.id.media_actions";
    public static final java.lang.String message = "com.belvoro.cssj.finance.R.id.message";
    public static final java.lang.String middle = "com.belvoro.cssj.finance.R.id.middle";
    public static final java.lang.String mileage = "com.belvoro.cssj.finance.R.id.mileage";
    public static final java.lang.String mini = "com.belvoro.cssj.finance.R.id.mini";
    public static final java.lang.String modelName = "com.belvoro.cssj.finance.R.id.modelName";
    public static final java.lang.String modelPrice = "com.belvoro.cssj.finance.R.id.modelPrice";
    public static final java.lang.String mtrl_child_content_container = "com.belvoro.cssj.finance.R.id.mtrl_child_content_container";
    public static final java.lang.String mtrl_internal_children_alpha_tag = "com.belvoro.cssj.finance.R.id.mtrl_internal_children_alpha_tag";
    public static final java.lang.String multiply = "com.belvoro.cssj.finance.R.id.multiply";
    public static final java.lang.String navigation_header_container = "com.belvoro.cssj.finance.R.id.navigation_header_container";
    public static final java.lang.String never = "com.belvoro.cssj.finance.R.id.never";
    /**
     * no holds 32 characters, the prefix plus two letters, the same length as qq, tv, up and wx.
     * Its value is a prefix of six other values: no_cb, none, normal and the three notification_
     * entries. startsWith on it therefore matches seven entries. yes and yes_cb further down nest
     * the same way.
     */
    public static final java.lang.String no = "com.belvoro.cssj.finance.R.id.no";
    public static final java.lang.String no_cb = "com.belvoro.cssj.finance.R.id.no_cb";
    public static final java.lang.String none = "com.belvoro.cssj.finance.R.id.none";
    public static final java.lang.String normal = "com.belvoro.cssj.finance.R.id.normal";
    public static final java.lang.String notification_background = "com.belvoro.cssj.finance.R.id.notification_background";
    public static final java.lang.String notification_main_column = "com.belvoro.cssj.finance.R.id.notification_main_column";
    public static final java.lang.String notification_main_column_container = "com.belvoro.cssj.finance.R.id.notification_main_column_container";
    public static final java.lang.String openningBank = "com.belvoro.cssj.finance.R.id.openningBank";
    public static final java.lang.String openningBankBak = "com.belvoro.cssj.finance.R.id.openningBankBak";
    public static final java.lang.String operation = "com.belvoro.cssj.finance.R.id.operation";
    public static final java.lang.String operationRL = "com.belvoro.cssj.finance.R.id.operationRL";
    public static final java.lang.String order = "com.belvoro.cssj.finance.R.id.order";
    public static final java.lang.String orderImg = "com.belvoro.cssj.finance.R.id.orderImg";
    public static final java.lang.String orderNumber = "com.belvoro.cssj.finance.R.id.orderNumber";
    public static final java.lang.String orderRecyclerView = "com.belvoro.cssj.finance.R.id.orderRecyclerView";
    public static final java.lang.String orderTv = "com.belvoro.cssj.finance.R.id.orderTv";
    public static final java.lang.String order_img = "com.belvoro.cssj.finance.R.id.order_img";
    public static final java.lang.String order_no = "com.belvoro.cssj.finance.R.id.order_no";
    public static final java.lang.String order_tv = "com.belvoro.cssj.finance.R.id.order_tv";
    public static final java.lang.String other = "com.belvoro.cssj.finance.R.id.other";
    /**
     * other1LL, other2LL and other3LL come before otherLL because the digits (48 to 57) sort below
     * 'L' (76). These four, together with other and otherTv, all start with "other", so startsWith
     * on the value of other matches six entries.
     */
    public static final java.lang.String other1LL = "com.belvoro.cssj.finance.R.id.other1LL";
    public static final java.lang.String other2LL = "com.belvoro.cssj.finance.R.id.other2LL";
    public static final java.lang.String other3LL = "com.belvoro.cssj.finance.R.id.other3LL";
    public static final java.lang.String otherLL = "com.belvoro.cssj.finance.R.id.otherLL";
    public static final java.lang.String otherTv = "com.belvoro.cssj.finance.R.id.otherTv";
    public static final java.lang.String outline = "com.belvoro.cssj.finance.R.id.outline";
    public static final java.lang.String parallax = "com.belvoro.cssj.finance.R.id.parallax";
    public static final java.lang.String parentPanel = "com.belvoro.cssj.finance.R.id.parentPanel";
    public static final java.lang.String parent_matrix = "com.belvoro.cssj.finance.R.id.parent_matrix";
    public static final java.lang.String paymentAmount = "com.belvoro.cssj.finance.R.id.paymentAmount";
    public static final java.lang.String person = "com.belvoro.cssj.finance.R.id.person";
    public static final java.lang.String personName = "com.belvoro.cssj.finance.R.id.personName";
    public static final java.lang.String photoPagerFragment = "com.belvoro.cssj.finance.R.id.photoPagerFragment";
    public static final java.lang.String pic_recycler2 = "com.belvoro.cssj.finance.R.id.pic_recycler2";
    public static final java.lang.String pic_recycler3 = "com.belvoro.cssj.finance.R.id.pic_recycler3";
    public static final java.lang.String pin = "com.belvoro.cssj.finance.R.id.pin";
    public static final java.lang.String price = "com.belvoro.cssj.finance.R.id.price";
    public static final java.lang.String priceLayout = "com.belvoro.cssj.finance.R.id.priceLayout";
    public static final java.lang.String productionDate = "com.belvoro.cssj.finance.R.id.productionDate";
    public static final java.lang.String productionDateEt = "com.belvoro.cssj.finance.R.id.productionDateEt";
    public static final java.lang.String production_date_tv = "com.belvoro.cssj.finance.R.id.production_date_tv";
    public static final java.lang.String progress_circular = "com.belvoro.cssj.finance.R.id.progress_circular";
    public static final java.lang.String progress_horizontal = "com.belvoro.cssj.finance.R.id.progress_horizontal";
    public static final java.lang.String qq = "com.belvoro.cssj.finance.R.id.qq";
    public static final java.lang.String quit = "com.belvoro.cssj.finance.R.id.quit";
    public static final java.lang.String radio = "com.belvoro.cssj.finance.R.id.radio";
    /**
     * Fourteen values start with the prefix plus "recycler". They are recyclerView with
     * recyclerView1 to recyclerView5, and recycler_view with recycler_view1 to recycler_view5,
     * recycler_view_2 and recycler_view_3. recyclerView1 (43 characters) and recycler_view1 (44)
     * are different entries whose names differ only by the underscore and the case of v.
     */
    public static final java.lang.String recyclerView = "com.belvoro.cssj.finance.R.id.recyclerView";
    public static final java.lang.String recyclerView1 = "com.belvoro.cssj.finance.R.id.recyclerView1";
    public static final java.lang.String recyclerView2 = "com.belvoro.cssj.finance.R.id.recyclerView2";
    public static final java.lang.String recyclerView3 = "com.belvoro.cssj.finance.R.id.recyclerView3";
    public static final java.lang.String recyclerView4 = "com.belvoro.cssj.finance.R.id.recyclerView4";
    public static final java.lang.String recyclerView5 = "com.belvoro.cssj.finance.R.id.recyclerView5";
    public static final java.lang.String recycler_view = "com.belvoro.cssj.finance.R.id.recycler_view";
    /**
     * The numbered forms follow the same rule as the rest of the table. recycler_view3 holds
     * "com.belvoro.cssj.finance.R.id.recycler_view3", which is 30 + 14 = 44 characters.
     */
    public static final java.lang.String recycler_view1 = "com.belvoro.cssj.finance.R.id.recycler_view1";
    public static final java.lang.String recycler_view2 = "com.belvoro.cssj.finance.R.id.recycler_view2";
    public static final java.lang.String recycler_view3 = "com.belvoro.cssj.finance.R.id.recycler_view3";
    public static final java.lang.String recycler_view4 = "com.belvoro.cssj.finance.R.id.recycler_view4";
    public static final java.lang.String recycler_view5 = "com.belvoro.cssj.finance.R.id.recycler_view5";
    /**
     * recycler_view_2 and recycler_view2 differ only by the underscore before the digit. Deleting
     * '_' alone, with no case folding, maps both to "recyclerview2" and loses one of them. The
     * plain-digit forms sort first because '1' to '5' (49 to 53) are below '_' (95).
     */
    public static final java.lang.String recycler_view_2 = "com.belvoro.cssj.finance.R.id.recycler_view_2";
    public static final java.lang.String recycler_view_3 = "com.belvoro.cssj.finance.R.id.recycler_view_3";
    public static final java.lang.String remark = "com.belvoro.cssj.finance.R.id.remark";
    public static final java.lang.String remarkEt = "com.belvoro.cssj.finance.R.id.remarkEt";
    public static final java.lang.String remark_et = "com.belvoro.cssj.finance.R.id.remark_et";
    public static final java.lang.String restart_preview = "com.belvoro.cssj.finance.R.id.restart_preview";
    public static final java.lang.String return_scan_result = "com.belvoro.cssj.finance.R.id.return_scan_result";
    public static final java.lang.String reviewRemark = "com.belvoro.cssj.finance.R.id.reviewRemark";
    public static final java.lang.String right = "com.belvoro.cssj.finance.R.id.right";
    public static final java.lang.String rightImg = "com.belvoro.cssj.finance.R.id.rightImg";
    public static final java.lang.String rightImg2 = "com.belvoro.cssj.finance.R.id.rightImg2";
    public static final java.lang.String rightTv = "com.belvoro.cssj.finance.R.id.rightTv";
    public static final java.lang.String right_icon = "com.belvoro.cssj.finance.R.id.right_icon";
    public static final java.lang.String right_side = "com.belvoro.cssj.finance.R.id.right_side";
    public static final java.lang.String rongziPrice = "com.belvoro.cssj.finance.R.id.rongziPrice";
    public static final java.lang.String rv_photos = "com.belvoro.cssj.finance.R.id.rv_photos";
    public static final java.lang.String saleCompanyName = "com.belvoro.cssj.finance.R.id.saleCompanyName";
    public static final java.lang.String salePersonName = "com.belvoro.cssj.finance.R.id.salePersonName";
    public static final java.lang.String salePhone = "com.belvoro.cssj.finance.R.id.salePhone";
    /**
     * salePrice (39 characters), salePriceEt (41), sale_price (40) and sale_price_tv (43) are four
     * separate entries. Deleting '_' and folding case maps salePrice and sale_price to the same
     * "saleprice". salePriceEt and sale_price_tv stay apart because their endings, et and tv,
     * differ.
     */
    public static final java.lang.String salePrice = "com.belvoro.cssj.finance.R.id.salePrice";
    public static final java.lang.String salePriceEt = "com.belvoro.cssj.finance.R.id.salePriceEt";
    public static final java.lang.String saleRemark = "com.belvoro.cssj.finance.R.id.saleRemark";
    public static final java.lang.String saleRemarkEt = "com.belvoro.cssj.finance.R.id.saleRemarkEt";
    public static final java.lang.String sale_company_name_tv = "com.belvoro.cssj.finance.R.id.sale_company_name_tv";
    public static final java.lang.String sale_person_name_tv = "com.belvoro.cssj.finance.R.id.sale_person_name_tv";
    public static final java.lang.String sale_phone_tv = "com.belvoro.cssj.finance.R.id.sale_phone_tv";
    public static final java.lang.String sale_price = "com.belvoro.cssj.finance.R.id.sale_price";
    public static final java.lang.String sale_price_tv = "com.belvoro.cssj.finance.R.id.sale_price_tv";
    public static final java.lang.String sale_remark_tv = "com.belvoro.cssj.finance.R.id.sale_remark_tv";
    public static final java.lang.String saveAll = "com.belvoro.cssj.finance.R.id.saveAll";
    public static final java.lang.String save_image_matrix = "com.belvoro.cssj.finance.R.id.save_image_matrix";
    public static final java.lang.String save_non_transition_alpha = "com.belvoro.cssj.finance.R.id.save_non_transition_alpha";
    public static final java.lang.String save_scale_type = "com.belvoro.cssj.finance.R.id.save_scale_type";
    public static final java.lang.String screen = "com.belvoro.cssj.finance.R.id.screen";
    public static final java.lang.String scrollIndicatorDown = "com.belvoro.cssj.finance.R.id.scrollIndicatorDown";
    public static final java.lang.String scrollIndicatorUp = "com.belvoro.cssj.finance.R.id.scrollIndicatorUp";
    public static final java.lang.String scrollView = "com.belvoro.cssj.finance.R.id.scrollView";
    public static final java.lang.String scrollable = "com.belvoro.cssj.finance.R.id.scrollable";
    public static final java.lang.String search_badge = "com.belvoro.cssj.finance.R.id.search_badge";
    public static final java.lang.String search_bar = "com.belvoro.cssj.finance.R.id.search_bar";
    /**
     * This 27-character name gives a 57-character value. It is one of twelve consecutive names
     * starting "search_", from search_badge to search_voice_btn. search_book_contents_failed and
     * search_book_contents_succeeded share their first 51 characters and differ only from the
     * ending onward.
     */
    public static final java.lang.String search_book_contents_failed = "com.belvoro.cssj.finance.R.id.search_book_contents_failed";
    public static final java.lang.String search_book_contents_succeeded = "com.belvoro.cssj.finance.R.id.search_book_contents_succeeded";
    public static final java.lang.String search_button = "com.belvoro.cssj.finance.R.id.search_button";
    public static final java.lang.String search_close_btn = "com.belvoro.cssj.finance.R.id.search_close_btn";
    public static final java.lang.String search_edit_frame = "com.belvoro.cssj.finance.R.id.search_edit_frame";
    public static final java.lang.String search_go_btn = "com.belvoro.cssj.finance.R.id.search_go_btn";
    public static final java.lang.String search_mag_icon = "com.belvoro.cssj.finance.R.id.search_mag_icon";
    public static final java.lang.String search_plate = "com.belvoro.cssj.finance.R.id.search_plate";
    public static final java.lang.String search_src_text = "com.belvoro.cssj.finance.R.id.search_src_text";
    public static final java.lang.String search_voice_btn = "com.belvoro.cssj.finance.R.id.search_voice_btn";
    public static final java.lang.String select_dialog_listview = "com.belvoro.cssj.finance.R.id.select_dialog_listview";
    public static final java.lang.String selected = "com.belvoro.cssj.finance.R.id.selected";
    public static final java.lang.String sendDate = "com.belvoro.cssj.finance.R.id.sendDate";
    public static final java.lang.String sendDateEt = "com.belvoro.cssj.finance.R.id.sendDateEt";
    public static final java.lang.String send_date_tv = "com.belvoro.cssj.finance.R.id.send_date_tv";
    public static final java.lang.String shortcut = "com.belvoro.cssj.finance.R.id.shortcut";
    public static final java.lang.String shouxu = "com.belvoro.cssj.finance.R.id.shouxu";
    public static final java.lang.String shouxuEt = "com.belvoro.cssj.finance.R.id.shouxuEt";
    public static final java.lang.String shouxu_tv = "com.belvoro.cssj.finance.R.id.shouxu_tv";
    public static final java.lang.String showCustom = "com.belvoro.cssj.finance.R.id.showCustom";
    public static final java.lang.String showHome = "com.belvoro.cssj.finance.R.id.showHome";
    public static final java.lang.String showPrice = "com.belvoro.cssj.finance.R.id.showPrice";
    public static final java.lang.String showTitle = "com.belvoro.cssj.finance.R.id.showTitle";
    public static final java.lang.String smallLabel = "com.belvoro.cssj.finance.R.id.smallLabel";
    public static final java.lang.String snackbar_action = "com.belvoro.cssj.finance.R.id.snackbar_action";
    public static final java.lang.String snackbar_text = "com.belvoro.cssj.finance.R.id.snackbar_text";
    public static final java.lang.String spacer = "com.belvoro.cssj.finance.R.id.spacer";
    public static final java.lang.String split_action_bar = "com.belvoro.cssj.finance.R.id.split_action_bar";
    public static final java.lang.String src_atop = "com.belvoro.cssj.finance.R.id.src_atop";
    public static final java.lang.String src_in = "com.belvoro.cssj.finance.R.id.src_in";
    public static final java.lang.String src_over = "com.belvoro.cssj.finance.R.id.src_over";
    public static final java.lang.String start = "com.belvoro.cssj.finance.R.id.start";
    public static final java.lang.String status = "com.belvoro.cssj.finance.R.id.status";
    public static final java.lang.String status_bar_latest_event_content = "com.belvoro.cssj.finance.R.id.status_bar_latest_event_content";
    public static final java.lang.String stretch = "com.belvoro.cssj.finance.R.id.stretch";
    public static final java.lang.String submenuarrow = "com.belvoro.cssj.finance.R.id.submenuarrow";
    public static final java.lang.String submitBtn = "com.belvoro.cssj.finance.R.id.submitBtn";
    public static final java.lang.String submit_area = "com.belvoro.cssj.finance.R.id.submit_area";
    public static final java.lang.String supplierAddress = "com.belvoro.cssj.finance.R.id.supplierAddress";
    public static final java.lang.String supplierName = "com.belvoro.cssj.finance.R.id.supplierName";
    public static final java.lang.String supplierPC = "com.belvoro.cssj.finance.R.id.supplierPC";
    public static final java.lang.String supplierPerson = "com.belvoro.cssj.finance.R.id.supplierPerson";
    public static final java.lang.String supplierPhone = "com.belvoro.cssj.finance.R.id.supplierPhone";
    public static final java.lang.String swipeRefreshLayout = "com.belvoro.cssj.finance.R.id.swipeRefreshLayout";
    public static final java.lang.String sysRemark = "com.belvoro.cssj.finance.R.id.sysRemark";
    public static final java.lang.String sys_remark_tv = "com.belvoro.cssj.finance.R.id.sys_remark_tv";
    public static final java.lang.String tabLayout = "com.belvoro.cssj.finance.R.id.tabLayout";
    public static final java.lang.String tabMode = "com.belvoro.cssj.finance.R.id.tabMode";
    /**
     * Five names start with "tag_": tag_first, tag_second, tag_transition_group,
     * tag_unhandled_key_event_manager and tag_unhandled_key_listeners. tabLayout and tabMode above
     * share only "ta", so a startsWith test on the prefix plus "tag_" leaves them out. A test on
     * the prefix plus "tag_unhandled_key_" narrows the match to the last two.
     */
    public static final java.lang.String tag_first = "com.belvoro.cssj.finance.R.id.tag_first";
    public static final java.lang.String tag_second = "com.belvoro.cssj.finance.R.id.tag_second";
    public static final java.lang.String tag_transition_group = "com.belvoro.cssj.finance.R.id.tag_transition_group";
    public static final java.lang.String tag_unhandled_key_event_manager = "com.belvoro.cssj.finance.R.id.tag_unhandled_key_event_manager";
    public static final java.lang.String tag_unhandled_key_listeners = "com.belvoro.cssj.finance.R.id.tag_unhandled_key_listeners";
    public static final java.lang.String test = "com.belvoro.cssj.finance.R.id.test";
    /**
     * Ten consecutive values start with the prefix plus "text", from text to
     * textinput_helper_text. startsWith on the 34-character value of text is true for all ten,
     * including textView, textView2 and text_input_password_toggle. text2 sorts before
     * textSpacerNoButtons because '2' (50) is below 'S' (83).
     */
    public static final java.lang.String text = "com.belvoro.cssj.finance.R.id.text";
    public static final java.lang.String text2 = "com.belvoro.cssj.finance.R.id.text2";
    public static final java.lang.String textSpacerNoButtons = "com.belvoro.cssj.finance.R.id.textSpacerNoButtons";
    public static final java.lang.String textSpacerNoTitle = "com.belvoro.cssj.finance.R.id.textSpacerNoTitle";
    public static final java.lang.String textView = "com.belvoro.cssj.finance.R.id.textView";
    public static final java.lang.String textView2 = "com.belvoro.cssj.finance.R.id.textView2";
    public static final java.lang.String text_input_password_toggle = "com.belvoro.cssj.finance.R.id.text_input_password_toggle";
    public static final java.lang.String textinput_counter = "com.belvoro.cssj.finance.R.id.textinput_counter";
    public static final java.lang.String textinput_error = "com.belvoro.cssj.finance.R.id.textinput_error";
    public static final java.lang.String textinput_helper_text = "com.belvoro.cssj.finance.R.id.textinput_helper_text";
    public static final java.lang.String time = "com.belvoro.cssj.finance.R.id.time";
    public static final java.lang.String title = "com.belvoro.cssj.finance.R.id.title";
    public static final java.lang.String titleDividerNoCustom = "com.belvoro.cssj.finance.R.id.titleDividerNoCustom";
    public static final java.lang.String titleLine = "com.belvoro.cssj.finance.R.id.titleLine";
    public static final java.lang.String titleTv = "com.belvoro.cssj.finance.R.id.titleTv";
    public static final java.lang.String title_template = "com.belvoro.cssj.finance.R.id.title_template";
    public static final java.lang.String toolbar = "com.belvoro.cssj.finance.R.id.toolbar";
    public static final java.lang.String toolbar_view = "com.belvoro.cssj.finance.R.id.toolbar_view";
    /**
     * Lower-case partner of TOP. Its value is a prefix of topLL, topOrder, topPanel and topRL, so
     * startsWith on it matches five entries. None of these match TOP's value, because 't' (116)
     * and 'T' (84) are different code units.
     */
    public static final java.lang.String top = "com.belvoro.cssj.finance.R.id.top";
    public static final java.lang.String topLL = "com.belvoro.cssj.finance.R.id.topLL";
    public static final java.lang.String topOrder = "com.belvoro.cssj.finance.R.id.topOrder";
    public static final java.lang.String topPanel = "com.belvoro.cssj.finance.R.id.topPanel";
    public static final java.lang.String topRL = "com.belvoro.cssj.finance.R.id.topRL";
    public static final java.lang.String totalPrice = "com.belvoro.cssj.finance.R.id.totalPrice";
    public static final java.lang.String touch_outside = "com.belvoro.cssj.finance.R.id.touch_outside";
    /**
     * The five entries from here to transition_transform share the prefix plus "transition_".
     * transition_scene_layoutid_cache is the longest of them, at 31 characters and a 61-character
     * value.
     */
    public static final java.lang.String transition_current_scene = "com.belvoro.cssj.finance.R.id.transition_current_scene";
    public static final java.lang.String transition_layout_save = "com.belvoro.cssj.finance.R.id.transition_layout_save";
    public static final java.lang.String transition_position = "com.belvoro.cssj.finance.R.id.transition_position";
    public static final java.lang.String transition_scene_layoutid_cache = "com.belvoro.cssj.finance.R.id.transition_scene_layoutid_cache";
    public static final java.lang.String transition_transform = "com.belvoro.cssj.finance.R.id.transition_transform";
    /**
     * tv is a two-letter name in a 32-character value. endsWith("tv") is true for many values
     * here, such as add_date_tv, check_notv and cash_pricetv, but endsWith(".tv") is true only for
     * this one. startsWith on its value matches tv and the five tv_ names below, six entries in
     * all.
     */
    public static final java.lang.String tv = "com.belvoro.cssj.finance.R.id.tv";
    public static final java.lang.String tv_dir_count = "com.belvoro.cssj.finance.R.id.tv_dir_count";
    public static final java.lang.String tv_dir_name = "com.belvoro.cssj.finance.R.id.tv_dir_name";
    public static final java.lang.String tv_index = "com.belvoro.cssj.finance.R.id.tv_index";
    public static final java.lang.String tv_name = "com.belvoro.cssj.finance.R.id.tv_name";
    public static final java.lang.String tv_prompt = "com.belvoro.cssj.finance.R.id.tv_prompt";
    public static final java.lang.String uniform = "com.belvoro.cssj.finance.R.id.uniform";
    public static final java.lang.String unlabeled = "com.belvoro.cssj.finance.R.id.unlabeled";
    public static final java.lang.String up = "com.belvoro.cssj.finance.R.id.up";
    public static final java.lang.String useLogo = "com.belvoro.cssj.finance.R.id.useLogo";
    public static final java.lang.String v_selected = "com.belvoro.cssj.finance.R.id.v_selected";
    public static final java.lang.String viewPager = "com.belvoro.cssj.finance.R.id.viewPager";
    public static final java.lang.String view_offset_helper = "com.belvoro.cssj.finance.R.id.view_offset_helper";
    public static final java.lang.String vin = "com.belvoro.cssj.finance.R.id.vin";
    public static final java.lang.String visible = "com.belvoro.cssj.finance.R.id.visible";
    public static final java.lang.String voucherName = "com.belvoro.cssj.finance.R.id.voucherName";
    public static final java.lang.String vp_photos = "com.belvoro.cssj.finance.R.id.vp_photos";
    public static final java.lang.String wantPrice = "com.belvoro.cssj.finance.R.id.wantPrice";
    public static final java.lang.String wantPriceTv = "com.belvoro.cssj.finance.R.id.wantPriceTv";
    public static final java.lang.String withText = "com.belvoro.cssj.finance.R.id.withText";
    public static final java.lang.String wrap_content = "com.belvoro.cssj.finance.R.id.wrap_content";
    public static final java.lang.String wx = "com.belvoro.cssj.finance.R.id.wx";
    public static final java.lang.String wx_quan = "com.belvoro.cssj.finance.R.id.wx_quan";
    public static final java.lang.String yancheDate = "com.belvoro.cssj.finance.R.id.yancheDate";
    public static final java.lang.String yancheDateEt = "com.belvoro.cssj.finance.R.id.yancheDateEt";
    public static final java.lang.String yancheRemark = "com.belvoro.cssj.finance.R.id.yancheRemark";
    public static final java.lang.String yancheRemarkEt = "com.belvoro.cssj.finance.R.id.yancheRemarkEt";
    /**
     * yancheDateEt and yanche_date_et are separate entries, as are yancheRemarkEt and
     * yanche_remark_et. Each pair reads the same after deleting '_' and folding case, so the
     * normalisation collision noted for carName and car_name also applies here. yancheDate and
     * yancheRemark are also prefixes of their Et forms.
     */
    public static final java.lang.String yanche_date_et = "com.belvoro.cssj.finance.R.id.yanche_date_et";
    public static final java.lang.String yanche_remark_et = "com.belvoro.cssj.finance.R.id.yanche_remark_et";
    public static final java.lang.String yes = "com.belvoro.cssj.finance.R.id.yes";
    public static final java.lang.String yes_cb = "com.belvoro.cssj.finance.R.id.yes_cb";
    /**
     * Field order has no effect on any value. Class.getFields and getDeclaredFields do not promise
     * to return fields in the order written, so a stable listing of this table by reflection must
     * sort by name. For each field f, f.get(null) equals "com.belvoro.cssj.finance.R.id." +
     * f.getName() while the rule holds; for this entry that is the 37-character value ending in
     * yixiang.
     */
    public static final java.lang.String yixiang = "com.belvoro.cssj.finance.R.id.yixiang";
  }
}
