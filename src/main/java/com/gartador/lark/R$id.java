/*
 * Holds 708 named int constants whose values run without a gap from 0x7f080000 to 0x7f0802c3,
 * rising by exactly one from each field to the next in declaration order. Nothing here runs: other
 * code only reads these fields by name. The names appear in ASCII order, so uppercase letters sort
 * before lowercase, digits and underscores compare by character code, and numbers inside names
 * compare as text rather than as numbers. Each field is a static final int with a constant
 * initializer, so Java copies its number into every class that uses it, and such a class keeps the
 * number it was built with until it is rebuilt.
 */
package com.gartador.lark;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated and acts only
 * as a namespace for its static fields. All 708 values share the upper half 0x7f08 and differ only
 * in the low 16 bits, which run 0x0000 to 0x02c3. That makes every field distinct from every other
 * one here, so any two names can be told apart by comparing their ints.
 */
public final class R$id {
  /**
   * First entry, with a low half of 0x0000. The all-uppercase names come first because capital
   * letters (0x41 to 0x5a) sort before every lowercase letter (0x61 to 0x7a).
   */
  public static final int ALT = 0x7f080000;

  /**
   * BOTTOM_END precedes BOTTOM_START because after the shared prefix 'BOTTOM_' the letter 'E'
   * (0x45) is lower than 'S' (0x53).
   */
  public static final int BOTTOM_END = 0x7f080001;

  public static final int BOTTOM_START = 0x7f080002;

  public static final int CTRL = 0x7f080003;

  public static final int FUNCTION = 0x7f080004;

  public static final int META = 0x7f080005;

  public static final int NO_DEBUG = 0x7f080006;

  public static final int SHIFT = 0x7f080007;

  /**
   * SHOW_ALL sorts before SHOW_PATH and SHOW_PROGRESS. 'A' is lower than 'P', and within the 'P'
   * pair 'A' (0x41) in PATH is lower than 'R' (0x52) in PROGRESS.
   */
  public static final int SHOW_ALL = 0x7f080008;

  public static final int SHOW_PATH = 0x7f080009;

  public static final int SHOW_PROGRESS = 0x7f08000a;

  public static final int SYM = 0x7f08000b;

  public static final int TOP_END = 0x7f08000c;

  /**
   * Last uppercase entry. The fourteen names from ALT to TOP_START occupy low halves 0x0000
   * through 0x000d, which gives 0x0d - 0x00 + 1 = 14 fields.
   */
  public static final int TOP_START = 0x7f08000d;

  /**
   * First lowercase name. Its value 0x7f08000e is exactly one more than TOP_START, so the switch
   * from uppercase to lowercase leaves no gap in the numbering.
   */
  public static final int about_version_code = 0x7f08000e;

  public static final int accelerate = 0x7f08000f;

  public static final int accessibility_action_clickable_span = 0x7f080010;

  /**
   * The numbered series sorts as text, not by number. After _0 and _1 come _10 through _19, and
   * only then _2, followed by _20 to _29, then _3, and so on. Adding an index to _0 therefore does
   * not reach the matching field: 0x7f080011 + 2 gives 0x7f080013, which is _10, not _2. Each one
   * has to be read by name.
   */
  public static final int accessibility_custom_action_0 = 0x7f080011;

  public static final int accessibility_custom_action_1 = 0x7f080012;

  /**
   * Because '0' (0x30) follows the end of the shorter name _1, _10 comes right after _1 at
   * 0x7f080013.
   */
  public static final int accessibility_custom_action_10 = 0x7f080013;

  public static final int accessibility_custom_action_11 = 0x7f080014;

  public static final int accessibility_custom_action_12 = 0x7f080015;

  public static final int accessibility_custom_action_13 = 0x7f080016;

  public static final int accessibility_custom_action_14 = 0x7f080017;

  public static final int accessibility_custom_action_15 = 0x7f080018;

  public static final int accessibility_custom_action_16 = 0x7f080019;

  public static final int accessibility_custom_action_17 = 0x7f08001a;

  public static final int accessibility_custom_action_18 = 0x7f08001b;

  public static final int accessibility_custom_action_19 = 0x7f08001c;

  /**
   * _2 lands at 0x7f08001d, which is 0x1d - 0x11 = 12 places after _0: ten places for _10 to _19
   * plus one each for _0 and _1.
   */
  public static final int accessibility_custom_action_2 = 0x7f08001d;

  public static final int accessibility_custom_action_20 = 0x7f08001e;

  public static final int accessibility_custom_action_21 = 0x7f08001f;

  public static final int accessibility_custom_action_22 = 0x7f080020;

  public static final int accessibility_custom_action_23 = 0x7f080021;

  public static final int accessibility_custom_action_24 = 0x7f080022;

  public static final int accessibility_custom_action_25 = 0x7f080023;

  public static final int accessibility_custom_action_26 = 0x7f080024;

  public static final int accessibility_custom_action_27 = 0x7f080025;

  public static final int accessibility_custom_action_28 = 0x7f080026;

  public static final int accessibility_custom_action_29 = 0x7f080027;

  /**
   * _3 sits at 0x7f080028, after all ten of _20 through _29 have taken 0x1e to 0x27.
   */
  public static final int accessibility_custom_action_3 = 0x7f080028;

  /**
   * Only _30 and _31 exist in the thirties, so _4 follows immediately at 0x7f08002b.
   */
  public static final int accessibility_custom_action_30 = 0x7f080029;

  public static final int accessibility_custom_action_31 = 0x7f08002a;

  public static final int accessibility_custom_action_4 = 0x7f08002b;

  public static final int accessibility_custom_action_5 = 0x7f08002c;

  public static final int accessibility_custom_action_6 = 0x7f08002d;

  public static final int accessibility_custom_action_7 = 0x7f08002e;

  public static final int accessibility_custom_action_8 = 0x7f08002f;

  /**
   * _9 closes the series at 0x7f080030. Counted from 0x11 to 0x30 inclusive, the series holds 0x30
   * - 0x11 + 1 = 32 fields, one for each number from 0 to 31.
   */
  public static final int accessibility_custom_action_9 = 0x7f080030;

  /**
   * action0 follows the whole accessibility series because the third letters differ: 'c' in 'acc'
   * is lower than 't' in 'act'. It also precedes action_bar because '0' (0x30) is lower than '_'
   * (0x5f).
   */
  public static final int action0 = 0x7f080031;

  /**
   * The action_bar names form a run from 0x7f080032 to 0x7f080038. A shorter name always comes
   * before any longer name that starts with it.
   */
  public static final int action_bar = 0x7f080032;

  public static final int action_bar_activity_content = 0x7f080033;

  public static final int action_bar_container = 0x7f080034;

  public static final int action_bar_root = 0x7f080035;

  public static final int action_bar_spinner = 0x7f080036;

  public static final int action_bar_subtitle = 0x7f080037;

  public static final int action_bar_title = 0x7f080038;

  public static final int action_container = 0x7f080039;

  public static final int action_context_bar = 0x7f08003a;

  public static final int action_copy = 0x7f08003b;

  public static final int action_dict = 0x7f08003c;

  public static final int action_divider = 0x7f08003d;

  public static final int action_image = 0x7f08003e;

  public static final int action_menu_divider = 0x7f08003f;

  public static final int action_menu_presenter = 0x7f080040;

  public static final int action_mode_bar = 0x7f080041;

  public static final int action_mode_bar_stub = 0x7f080042;

  public static final int action_mode_close_button = 0x7f080043;

  public static final int action_paste = 0x7f080044;

  public static final int action_search = 0x7f080045;

  public static final int action_select_all = 0x7f080046;

  public static final int action_share = 0x7f080047;

  public static final int action_text = 0x7f080048;

  public static final int actions = 0x7f080049;

  public static final int activity_chooser_view_content = 0x7f08004a;

  /**
   * add follows the 'act' names because 'd' is lower than 'c' only in no case here: 'ad' beats
   * 'ac' on the second letter, 'd' (0x64) after 'c' (0x63).
   */
  public static final int add = 0x7f08004b;

  public static final int albumIv = 0x7f08004c;

  public static final int albumLayout = 0x7f08004d;

  public static final int album_button = 0x7f08004e;

  public static final int alertTitle = 0x7f08004f;

  /**
   * aligned comes before all because 'i' is lower than 'l'. all then precedes always because it is
   * a prefix of it.
   */
  public static final int aligned = 0x7f080050;

  public static final int all = 0x7f080051;

  public static final int always = 0x7f080052;

  public static final int animateToEnd = 0x7f080053;

  public static final int animateToStart = 0x7f080054;

  /**
   * appLauncherView precedes app_image because the capital 'L' (0x4c) is lower than '_' (0x5f).
   * Mixed-case names therefore sit before their underscore siblings.
   */
  public static final int appLauncherView = 0x7f080055;

  public static final int app_image = 0x7f080056;

  public static final int app_name = 0x7f080057;

  public static final int asConfigured = 0x7f080058;

  public static final int async = 0x7f080059;

  public static final int auto = 0x7f08005a;

  /**
   * autoComplete follows auto and precedes auto_focus. 'C' (0x43) is lower than '_' (0x5f), which
   * places the two autoCompleteTo names in between as well.
   */
  public static final int autoComplete = 0x7f08005b;

  public static final int autoCompleteToEnd = 0x7f08005c;

  public static final int autoCompleteToStart = 0x7f08005d;

  public static final int auto_focus = 0x7f08005e;

  public static final int backIv = 0x7f08005f;

  public static final int barrier = 0x7f080060;

  public static final int baseline = 0x7f080061;

  public static final int beginOnFirstDraw = 0x7f080062;

  public static final int beginning = 0x7f080063;

  public static final int blocking = 0x7f080064;

  public static final int bottom = 0x7f080065;

  public static final int bottomLayout = 0x7f080066;

  public static final int bounce = 0x7f080067;

  /**
   * btn_OK and btn_ok differ only in case but are separate fields with separate values: 0x7f080068
   * here and 0x7f080077 below. btn_OK sorts first because 'O' (0x4f) is lower than every lowercase
   * letter.
   */
  public static final int btn_OK = 0x7f080068;

  public static final int btn_add = 0x7f080069;

  public static final int btn_cancel = 0x7f08006a;

  public static final int btn_change_password = 0x7f08006b;

  public static final int btn_commit = 0x7f08006c;

  public static final int btn_copy = 0x7f08006d;

  public static final int btn_find_down = 0x7f08006e;

  public static final int btn_find_up = 0x7f08006f;

  public static final int btn_forward = 0x7f080070;

  public static final int btn_go = 0x7f080071;

  public static final int btn_go_back = 0x7f080072;

  public static final int btn_go_home = 0x7f080073;

  public static final int btn_ignore = 0x7f080074;

  public static final int btn_login = 0x7f080075;

  public static final int btn_logout = 0x7f080076;

  /**
   * This field is distinct from btn_OK above. Comparing against one of them does not match the
   * other, since the values differ by 0x77 - 0x68 = 15.
   */
  public static final int btn_ok = 0x7f080077;

  public static final int btn_pause = 0x7f080078;

  public static final int btn_play = 0x7f080079;

  public static final int btn_register = 0x7f08007a;

  public static final int btn_setting = 0x7f08007b;

  public static final int btn_share = 0x7f08007c;

  public static final int btn_stop = 0x7f08007d;

  public static final int btn_stop_loading = 0x7f08007e;

  public static final int buttonPanel = 0x7f08007f;

  public static final int camera = 0x7f080080;

  public static final int camera_view = 0x7f080081;

  public static final int cancel_action = 0x7f080082;

  public static final int cancel_button = 0x7f080083;

  public static final int center = 0x7f080084;

  public static final int center_horizontal = 0x7f080085;

  public static final int center_vertical = 0x7f080086;

  public static final int cet_url = 0x7f080087;

  public static final int chain = 0x7f080088;

  public static final int chains = 0x7f080089;

  public static final int check = 0x7f08008a;

  public static final int checkbox = 0x7f08008b;

  public static final int checked = 0x7f08008c;

  /**
   * chip precedes chip1, chip2 and chip3 because it is a prefix of each. Those three follow in
   * digit order and are then followed by chip_group, since '_' is higher than any digit.
   */
  public static final int chip = 0x7f08008d;

  public static final int chip1 = 0x7f08008e;

  public static final int chip2 = 0x7f08008f;

  public static final int chip3 = 0x7f080090;

  public static final int chip_group = 0x7f080091;

  public static final int chronometer = 0x7f080092;

  public static final int clamp = 0x7f080093;

  public static final int clear_text = 0x7f080094;

  public static final int clip_horizontal = 0x7f080095;

  public static final int clip_vertical = 0x7f080096;

  public static final int collapseActionView = 0x7f080097;

  public static final int confirm_button = 0x7f080098;

  public static final int confirm_result_container = 0x7f080099;

  /**
   * container, content and contentPanel follow each other in order. 'a' is lower than 'e' at the
   * fifth letter, and content is a prefix of contentPanel.
   */
  public static final int container = 0x7f08009a;

  public static final int content = 0x7f08009b;

  public static final int contentPanel = 0x7f08009c;

  public static final int coordinator = 0x7f08009d;

  public static final int cos = 0x7f08009e;

  public static final int crop_container = 0x7f08009f;

  public static final int crop_mask_view = 0x7f0800a0;

  public static final int crop_view = 0x7f0800a1;

  public static final int crop_view_container = 0x7f0800a2;

  public static final int custom = 0x7f0800a3;

  public static final int customPanel = 0x7f0800a4;

  public static final int cut = 0x7f0800a5;

  public static final int cv_card_view = 0x7f0800a6;

  public static final int date_picker_actions = 0x7f0800a7;

  public static final int decelerate = 0x7f0800a8;

  public static final int decelerateAndComplete = 0x7f0800a9;

  public static final int decode = 0x7f0800aa;

  public static final int decode_failed = 0x7f0800ab;

  public static final int decode_succeeded = 0x7f0800ac;

  public static final int decor_content_parent = 0x7f0800ad;

  public static final int default_activity_button = 0x7f0800ae;

  public static final int deltaRelative = 0x7f0800af;

  public static final int design_bottom_sheet = 0x7f0800b0;

  public static final int design_menu_item_action_area = 0x7f0800b1;

  public static final int design_menu_item_action_area_stub = 0x7f0800b2;

  public static final int design_menu_item_text = 0x7f0800b3;

  public static final int design_navigation_view = 0x7f0800b4;

  public static final int dialog_button = 0x7f0800b5;

  public static final int dimensions = 0x7f0800b6;

  public static final int direct = 0x7f0800b7;

  public static final int disableHome = 0x7f0800b8;

  public static final int disablePostScroll = 0x7f0800b9;

  public static final int disableScroll = 0x7f0800ba;

  public static final int display_image_view = 0x7f0800bb;

  public static final int display_model = 0x7f0800bc;

  public static final int dotView = 0x7f0800bd;

  public static final int dragDown = 0x7f0800be;

  public static final int dragEnd = 0x7f0800bf;

  public static final int dragLeft = 0x7f0800c0;

  public static final int dragRight = 0x7f0800c1;

  public static final int dragStart = 0x7f0800c2;

  public static final int dragUp = 0x7f0800c3;

  public static final int dropdown_menu = 0x7f0800c4;

  public static final int easeIn = 0x7f0800c5;

  public static final int easeInOut = 0x7f0800c6;

  public static final int easeOut = 0x7f0800c7;

  public static final int edit_query = 0x7f0800c8;

  public static final int encode_failed = 0x7f0800c9;

  public static final int encode_succeeded = 0x7f0800ca;

  /**
   * end precedes end_padder as a prefix of it. The next name, enterAlways, sorts after both
   * because 'n' then 't' beats 'n' then 'd' at the third letter.
   */
  public static final int end = 0x7f0800cb;

  public static final int end_padder = 0x7f0800cc;

  public static final int enterAlways = 0x7f0800cd;

  public static final int enterAlwaysCollapsed = 0x7f0800ce;

  public static final int et_mobile = 0x7f0800cf;

  public static final int et_nickname = 0x7f0800d0;

  public static final int et_password = 0x7f0800d1;

  public static final int et_repassword = 0x7f0800d2;

  public static final int et_signature = 0x7f0800d3;

  public static final int et_url = 0x7f0800d4;

  public static final int exitUntilCollapsed = 0x7f0800d5;

  public static final int expand_activities_button = 0x7f0800d6;

  public static final int expanded_menu = 0x7f0800d7;

  public static final int f_toolbar = 0x7f0800d8;

  public static final int fade = 0x7f0800d9;

  public static final int fill = 0x7f0800da;

  public static final int fill_horizontal = 0x7f0800db;

  public static final int fill_vertical = 0x7f0800dc;

  public static final int filled = 0x7f0800dd;

  /**
   * first_image comes before fitToContents because 'r' (0x72) is lower than 't' (0x74) at the
   * third letter.
   */
  public static final int first_image = 0x7f0800de;

  public static final int fitToContents = 0x7f0800df;

  public static final int fixed = 0x7f0800e0;

  public static final int fl_container = 0x7f0800e1;

  public static final int fl_content = 0x7f0800e2;

  public static final int flashLightIv = 0x7f0800e3;

  public static final int flashLightLayout = 0x7f0800e4;

  public static final int flashLightTv = 0x7f0800e5;

  public static final int flip = 0x7f0800e6;

  public static final int floating = 0x7f0800e7;

  public static final int folder_container = 0x7f0800e8;

  public static final int folder_list = 0x7f0800e9;

  public static final int folder_name = 0x7f0800ea;

  public static final int folder_scrollview = 0x7f0800eb;

  public static final int forever = 0x7f0800ec;

  public static final int form_col_line = 0x7f0800ed;

  public static final int frame = 0x7f0800ee;

  public static final int ghost_view = 0x7f0800ef;

  public static final int ghost_view_holder = 0x7f0800f0;

  public static final int glide_custom_view_target_tag = 0x7f0800f1;

  public static final int gone = 0x7f0800f2;

  public static final int graph = 0x7f0800f3;

  public static final int graph_wrap = 0x7f0800f4;

  public static final int gridLayout = 0x7f0800f5;

  public static final int gridview = 0x7f0800f6;

  public static final int group_divider = 0x7f0800f7;

  public static final int groups = 0x7f0800f8;

  public static final int guideline = 0x7f0800f9;

  public static final int guideline_form = 0x7f0800fa;

  public static final int gv_background = 0x7f0800fb;

  public static final int gv_tool = 0x7f0800fc;

  public static final int headerLayout = 0x7f0800fd;

  public static final int hideable = 0x7f0800fe;

  public static final int home = 0x7f0800ff;

  public static final int homeAsUp = 0x7f080100;

  public static final int honorRequest = 0x7f080101;

  /**
   * The i_ names sort before icon because '_' (0x5f) is lower than 'c' (0x63). The five i_ fields
   * therefore take 0x7f080102 to 0x7f080106, ahead of icon at 0x7f080107.
   */
  public static final int i_action_bar = 0x7f080102;

  public static final int i_btn_cancel = 0x7f080103;

  public static final int i_login_options = 0x7f080104;

  public static final int i_search = 0x7f080105;

  public static final int i_toolbar = 0x7f080106;

  public static final int icon = 0x7f080107;

  public static final int icon_group = 0x7f080108;

  /**
   * The id_ names sit after icon_group and before ifRoom, since 'd' is lower than 'f' at the
   * second letter.
   */
  public static final int id_item_btn = 0x7f080109;

  public static final int id_ll_ok = 0x7f08010a;

  public static final int id_ll_root = 0x7f08010b;

  public static final int id_titleBar = 0x7f08010c;

  public static final int ifRoom = 0x7f08010d;

  public static final int ifly_mnotice_image_container = 0x7f08010e;

  public static final int ignore = 0x7f08010f;

  public static final int ignoreRequest = 0x7f080110;

  public static final int image = 0x7f080111;

  public static final int image_num = 0x7f080112;

  public static final int image_view_crop = 0x7f080113;

  public static final int image_view_state_aspect_ratio = 0x7f080114;

  public static final int image_view_state_rotate = 0x7f080115;

  public static final int image_view_state_scale = 0x7f080116;

  public static final int img_arrow_right = 0x7f080117;

  public static final int img_logo = 0x7f080118;

  public static final int info = 0x7f080119;

  public static final int invisible = 0x7f08011a;

  public static final int italic = 0x7f08011b;

  public static final int item_touch_helper_previous_elevation = 0x7f08011c;

  /**
   * ivTriangle precedes every iv_ name because 'T' (0x54) is lower than '_' (0x5f).
   */
  public static final int ivTriangle = 0x7f08011d;

  public static final int iv_cover = 0x7f08011e;

  public static final int iv_delete = 0x7f08011f;

  public static final int iv_dot = 0x7f080120;

  public static final int iv_head = 0x7f080121;

  public static final int iv_icon = 0x7f080122;

  public static final int iv_image = 0x7f080123;

  public static final int iv_line = 0x7f080124;

  public static final int iv_photo = 0x7f080125;

  public static final int iv_picture = 0x7f080126;

  public static final int iv_play = 0x7f080127;

  public static final int iv_progress_image = 0x7f080128;

  public static final int iv_sun_moon = 0x7f080129;

  public static final int iv_yes = 0x7f08012a;

  public static final int jumpToEnd = 0x7f08012b;

  public static final int jumpToStart = 0x7f08012c;

  public static final int labeled = 0x7f08012d;

  public static final int largeLabel = 0x7f08012e;

  public static final int launch_product_query = 0x7f08012f;

  public static final int layout = 0x7f080130;

  public static final int layout_aspect_ratio = 0x7f080131;

  public static final int layout_background = 0x7f080132;

  public static final int layout_cancel = 0x7f080133;

  public static final int layout_content = 0x7f080134;

  public static final int layout_indicator = 0x7f080135;

  public static final int layout_login = 0x7f080136;

  public static final int layout_logo = 0x7f080137;

  public static final int layout_main = 0x7f080138;

  public static final int layout_rotate_wheel = 0x7f080139;

  public static final int layout_scale_wheel = 0x7f08013a;

  public static final int layout_toolbar_container = 0x7f08013b;

  public static final int layout_web_toolbar = 0x7f08013c;

  public static final int left = 0x7f08013d;

  public static final int left_back = 0x7f08013e;

  public static final int light_button = 0x7f08013f;

  /**
   * line1 and line3 hold the consecutive values 0x7f080140 and 0x7f080141. The numbering follows
   * the position in the list, not the number inside the name, so the absent middle name leaves no
   * hole.
   */
  public static final int line1 = 0x7f080140;

  public static final int line3 = 0x7f080141;

  public static final int linear = 0x7f080142;

  public static final int listMode = 0x7f080143;

  public static final int list_item = 0x7f080144;

  /**
   * llContent sorts ahead of the ll_ names because 'C' (0x43) is lower than '_' (0x5f), so it
   * takes 0x7f080145 and ll_check takes 0x7f080146.
   */
  public static final int llContent = 0x7f080145;

  public static final int ll_check = 0x7f080146;

  public static final int ll_container_layout = 0x7f080147;

  public static final int ll_head = 0x7f080148;

  public static final int ll_image = 0x7f080149;

  public static final int ll_root = 0x7f08014a;

  public static final int ll_soft = 0x7f08014b;

  public static final int loading = 0x7f08014c;

  public static final int longImg = 0x7f08014d;

  public static final int lv_magazine = 0x7f08014e;

  public static final int lv_notebooks = 0x7f08014f;

  public static final int mainViewPager = 0x7f080150;

  public static final int masked = 0x7f080151;

  public static final int media_actions = 0x7f080152;

  public static final int menu_crop = 0x7f080153;

  public static final int menu_grid_view = 0x7f080154;

  public static final int menu_loader = 0x7f080155;

  public static final int message = 0x7f080156;

  public static final int middle = 0x7f080157;

  public static final int middle_col_line = 0x7f080158;

  public static final int mini = 0x7f080159;

  public static final int mirror = 0x7f08015a;

  public static final int month_grid = 0x7f08015b;

  public static final int month_navigation_bar = 0x7f08015c;

  public static final int month_navigation_fragment_toggle = 0x7f08015d;

  public static final int month_navigation_next = 0x7f08015e;

  public static final int month_navigation_previous = 0x7f08015f;

  public static final int month_title = 0x7f080160;

  /**
   * motion_base comes before the mtrl_ run because 'o' is lower than 't' at the second letter. The
   * mtrl_ fields then fill 0x7f080162 through 0x7f080176.
   */
  public static final int motion_base = 0x7f080161;

  public static final int mtrl_calendar_day_selector_frame = 0x7f080162;

  public static final int mtrl_calendar_days_of_week = 0x7f080163;

  public static final int mtrl_calendar_frame = 0x7f080164;

  public static final int mtrl_calendar_main_pane = 0x7f080165;

  public static final int mtrl_calendar_months = 0x7f080166;

  public static final int mtrl_calendar_selection_frame = 0x7f080167;

  public static final int mtrl_calendar_text_input_frame = 0x7f080168;

  public static final int mtrl_calendar_year_selector_frame = 0x7f080169;

  public static final int mtrl_card_checked_layer_id = 0x7f08016a;

  public static final int mtrl_child_content_container = 0x7f08016b;

  public static final int mtrl_internal_children_alpha_tag = 0x7f08016c;

  public static final int mtrl_motion_snapshot_view = 0x7f08016d;

  public static final int mtrl_picker_fullscreen = 0x7f08016e;

  public static final int mtrl_picker_header = 0x7f08016f;

  public static final int mtrl_picker_header_selection_text = 0x7f080170;

  public static final int mtrl_picker_header_title_and_selection = 0x7f080171;

  public static final int mtrl_picker_header_toggle = 0x7f080172;

  public static final int mtrl_picker_text_input_date = 0x7f080173;

  public static final int mtrl_picker_text_input_range_end = 0x7f080174;

  public static final int mtrl_picker_text_input_range_start = 0x7f080175;

  public static final int mtrl_picker_title_text = 0x7f080176;

  public static final int multiply = 0x7f080177;

  /**
   * musicSeekBar follows multiply because 's' is higher than 'l' at the third letter.
   */
  public static final int musicSeekBar = 0x7f080178;

  public static final int navigation = 0x7f080179;

  public static final int navigation_apps = 0x7f08017a;

  public static final int navigation_header_container = 0x7f08017b;

  public static final int navigation_mine = 0x7f08017c;

  public static final int navigation_search = 0x7f08017d;

  public static final int never = 0x7f08017e;

  public static final int noScroll = 0x7f08017f;

  public static final int none = 0x7f080180;

  public static final int normal = 0x7f080181;

  public static final int notification_background = 0x7f080182;

  public static final int notification_main_column = 0x7f080183;

  public static final int notification_main_column_container = 0x7f080184;

  public static final int off = 0x7f080185;

  public static final int on = 0x7f080186;

  public static final int onTouch = 0x7f080187;

  public static final int outline = 0x7f080188;

  public static final int overlay_view = 0x7f080189;

  public static final int packed = 0x7f08018a;

  public static final int pageView = 0x7f08018b;

  public static final int panelMoving = 0x7f08018c;

  /**
   * parallax, parent, parentPanel and parentRelative run in order. 'a' is lower than 'e' at the
   * fourth letter, a prefix comes first, and 'P' is lower than 'R'.
   */
  public static final int parallax = 0x7f08018d;

  public static final int parent = 0x7f08018e;

  public static final int parentPanel = 0x7f08018f;

  public static final int parentRelative = 0x7f080190;

  public static final int parent_matrix = 0x7f080191;

  public static final int password_toggle = 0x7f080192;

  public static final int path = 0x7f080193;

  public static final int pathRelative = 0x7f080194;

  /**
   * pbDownloadStatusProgress comes before pb_download_progress because 'D' (0x44) is lower than
   * '_' (0x5f), even though the words match apart from case and separators.
   */
  public static final int pbDownloadStatusProgress = 0x7f080195;

  public static final int pb_download_progress = 0x7f080196;

  public static final int pb_loading_end = 0x7f080197;

  public static final int pb_progress = 0x7f080198;

  public static final int peekHeight = 0x7f080199;

  public static final int percent = 0x7f08019a;

  public static final int picture_id_preview = 0x7f08019b;

  public static final int picture_left_back = 0x7f08019c;

  public static final int picture_recycler = 0x7f08019d;

  public static final int picture_right = 0x7f08019e;

  public static final int picture_title = 0x7f08019f;

  public static final int picture_tv_cancel = 0x7f0801a0;

  public static final int picture_tv_img_num = 0x7f0801a1;

  public static final int picture_tv_ok = 0x7f0801a2;

  public static final int picture_tv_photo = 0x7f0801a3;

  public static final int picture_tv_video = 0x7f0801a4;

  public static final int pin = 0x7f0801a5;

  public static final int position = 0x7f0801a6;

  public static final int postLayout = 0x7f0801a7;

  public static final int preview_image = 0x7f0801a8;

  public static final int preview_pager = 0x7f0801a9;

  public static final int preview_view = 0x7f0801aa;

  public static final int progress_bar = 0x7f0801ab;

  public static final int progress_circular = 0x7f0801ac;

  public static final int progress_horizontal = 0x7f0801ad;

  public static final int quit = 0x7f0801ae;

  public static final int radio = 0x7f0801af;

  public static final int ratio = 0x7f0801b0;

  public static final int rectangles = 0x7f0801b1;

  public static final int recyclerView = 0x7f0801b2;

  public static final int repeat = 0x7f0801b3;

  public static final int restart_preview = 0x7f0801b4;

  public static final int return_scan_result = 0x7f0801b5;

  public static final int reverseSawtooth = 0x7f0801b6;

  public static final int right = 0x7f0801b7;

  public static final int right_icon = 0x7f0801b8;

  public static final int right_side = 0x7f0801b9;

  /**
   * The riv_ names sit between right_side and rlOutsideBackground, since 'i' is lower than 'l' at
   * the second letter.
   */
  public static final int riv_login = 0x7f0801ba;

  public static final int riv_qqlogin = 0x7f0801bb;

  public static final int riv_weibo_login = 0x7f0801bc;

  public static final int riv_wxlogin = 0x7f0801bd;

  /**
   * rlOutsideBackground and rlParentForAnimate precede the rl_ names because capital letters are
   * lower than '_'. Within that pair, 'O' is lower than 'P'.
   */
  public static final int rlOutsideBackground = 0x7f0801be;

  public static final int rlParentForAnimate = 0x7f0801bf;

  public static final int rl_background = 0x7f0801c0;

  public static final int rl_bottom = 0x7f0801c1;

  public static final int rl_content = 0x7f0801c2;

  public static final int rl_first_image = 0x7f0801c3;

  public static final int rl_magazine_select = 0x7f0801c4;

  public static final int rl_picture_title = 0x7f0801c5;

  public static final int rl_right = 0x7f0801c6;

  public static final int rl_title = 0x7f0801c7;

  public static final int rl_user_info = 0x7f0801c8;

  public static final int rotate_button = 0x7f0801c9;

  public static final int rotate_scroll_wheel = 0x7f0801ca;

  public static final int rounded = 0x7f0801cb;

  public static final int row_index_key = 0x7f0801cc;

  public static final int rv_articles = 0x7f0801cd;

  public static final int rv_categories = 0x7f0801ce;

  public static final int rv_data_list = 0x7f0801cf;

  public static final int rv_favorate = 0x7f0801d0;

  public static final int rv_favorite_content = 0x7f0801d1;

  public static final int rv_fileList = 0x7f0801d2;

  public static final int rv_magazine = 0x7f0801d3;

  public static final int rv_note_articles = 0x7f0801d4;

  public static final int rv_notes = 0x7f0801d5;

  public static final int rv_setting_list = 0x7f0801d6;

  public static final int rv_site_category = 0x7f0801d7;

  public static final int rv_site_list = 0x7f0801d8;

  /**
   * s_state is the first 's' name because '_' (0x5f) is lower than 'a' (0x61), which puts it ahead
   * of save.
   */
  public static final int s_state = 0x7f0801d9;

  public static final int save = 0x7f0801da;

  public static final int save_non_transition_alpha = 0x7f0801db;

  public static final int save_overlay_view = 0x7f0801dc;

  public static final int sawtooth = 0x7f0801dd;

  public static final int scale = 0x7f0801de;

  public static final int scale_scroll_wheel = 0x7f0801df;

  public static final int screen = 0x7f0801e0;

  public static final int scroll = 0x7f0801e1;

  public static final int scrollIndicatorDown = 0x7f0801e2;

  public static final int scrollIndicatorUp = 0x7f0801e3;

  /**
   * scrollView and scroll_view are two distinct fields, 0x7f0801e4 and 0x7f0801e5. They differ
   * only by a capital 'V' (0x56) against '_' (0x5f), so using one where the other is meant gives a
   * different number.
   */
  public static final int scrollView = 0x7f0801e4;

  public static final int scroll_view = 0x7f0801e5;

  public static final int scrollable = 0x7f0801e6;

  public static final int search_badge = 0x7f0801e7;

  public static final int search_bar = 0x7f0801e8;

  public static final int search_book_contents_failed = 0x7f0801e9;

  public static final int search_book_contents_succeeded = 0x7f0801ea;

  public static final int search_button = 0x7f0801eb;

  public static final int search_close_btn = 0x7f0801ec;

  public static final int search_edit_frame = 0x7f0801ed;

  public static final int search_go_btn = 0x7f0801ee;

  public static final int search_mag_icon = 0x7f0801ef;

  public static final int search_plate = 0x7f0801f0;

  public static final int search_src_text = 0x7f0801f1;

  public static final int search_voice_btn = 0x7f0801f2;

  public static final int select_bar_layout = 0x7f0801f3;

  public static final int select_dialog_listview = 0x7f0801f4;

  /**
   * selected follows select_dialog_listview because 'e' (0x65) is higher than '_' (0x5f).
   */
  public static final int selected = 0x7f0801f5;

  public static final int shape_id = 0x7f0801f6;

  public static final int shortcut = 0x7f0801f7;

  public static final int showCustom = 0x7f0801f8;

  public static final int showHome = 0x7f0801f9;

  public static final int showTitle = 0x7f0801fa;

  public static final int sin = 0x7f0801fb;

  public static final int skipCollapsed = 0x7f0801fc;

  public static final int slide = 0x7f0801fd;

  public static final int smallLabel = 0x7f0801fe;

  public static final int snackbar_action = 0x7f0801ff;

  public static final int snackbar_text = 0x7f080200;

  public static final int snap = 0x7f080201;

  public static final int snapMargins = 0x7f080202;

  public static final int spacer = 0x7f080203;

  public static final int spline = 0x7f080204;

  public static final int split = 0x7f080205;

  public static final int split_action_bar = 0x7f080206;

  public static final int spread = 0x7f080207;

  public static final int spread_inside = 0x7f080208;

  public static final int springboard_container = 0x7f080209;

  public static final int square = 0x7f08020a;

  public static final int src_atop = 0x7f08020b;

  public static final int src_in = 0x7f08020c;

  public static final int src_over = 0x7f08020d;

  /**
   * srl_swipe_refresh follows the src_ names because 'l' is higher than 'c' at the third letter.
   */
  public static final int srl_swipe_refresh = 0x7f08020e;

  public static final int standard = 0x7f08020f;

  public static final int start = 0x7f080210;

  public static final int startHorizontal = 0x7f080211;

  public static final int startVertical = 0x7f080212;

  public static final int state_aspect_ratio = 0x7f080213;

  public static final int state_rotate = 0x7f080214;

  public static final int state_scale = 0x7f080215;

  public static final int staticLayout = 0x7f080216;

  public static final int staticPostLayout = 0x7f080217;

  public static final int status_bar_latest_event_content = 0x7f080218;

  public static final int statusbarutil_fake_status_bar_view = 0x7f080219;

  public static final int statusbarutil_translucent_view = 0x7f08021a;

  public static final int stop = 0x7f08021b;

  public static final int stretch = 0x7f08021c;

  public static final int submenuarrow = 0x7f08021d;

  public static final int submit_area = 0x7f08021e;

  public static final int sv_content = 0x7f08021f;

  public static final int sv_view = 0x7f080220;

  public static final int swipe_content = 0x7f080221;

  public static final int swipe_left = 0x7f080222;

  public static final int swipe_right = 0x7f080223;

  public static final int tabMode = 0x7f080224;

  public static final int tab_sites = 0x7f080225;

  /**
   * The tag_ fields form a run from 0x7f080226 to 0x7f08022d, with tag_screen_reader_focusable
   * between the accessibility names and tag_transition_group in plain letter order.
   */
  public static final int tag_accessibility_actions = 0x7f080226;

  public static final int tag_accessibility_clickable_spans = 0x7f080227;

  public static final int tag_accessibility_heading = 0x7f080228;

  public static final int tag_accessibility_pane_title = 0x7f080229;

  public static final int tag_screen_reader_focusable = 0x7f08022a;

  public static final int tag_transition_group = 0x7f08022b;

  public static final int tag_unhandled_key_event_manager = 0x7f08022c;

  public static final int tag_unhandled_key_listeners = 0x7f08022d;

  public static final int take_photo_button = 0x7f08022e;

  public static final int take_picture_container = 0x7f08022f;

  public static final int tb_toolbar = 0x7f080230;

  public static final int test_checkbox_android_button_tint = 0x7f080231;

  public static final int test_checkbox_app_button_tint = 0x7f080232;

  public static final int test_radiobutton_android_button_tint = 0x7f080233;

  public static final int test_radiobutton_app_button_tint = 0x7f080234;

  /**
   * text, text2 and textEnd run in order. A prefix comes first, then '2' (0x32), which is lower
   * than 'E' (0x45).
   */
  public static final int text = 0x7f080235;

  public static final int text2 = 0x7f080236;

  public static final int textEnd = 0x7f080237;

  public static final int textSpacerNoButtons = 0x7f080238;

  public static final int textSpacerNoTitle = 0x7f080239;

  public static final int textStart = 0x7f08023a;

  /**
   * text_input_end_icon and text_input_start_icon follow textStart because '_' (0x5f) is higher
   * than the capital 'S' (0x53).
   */
  public static final int text_input_end_icon = 0x7f08023b;

  public static final int text_input_start_icon = 0x7f08023c;

  public static final int text_view_rotate = 0x7f08023d;

  public static final int text_view_scale = 0x7f08023e;

  public static final int textinput_counter = 0x7f08023f;

  public static final int textinput_error = 0x7f080240;

  public static final int textinput_helper_text = 0x7f080241;

  public static final int textinput_placeholder = 0x7f080242;

  public static final int textinput_prefix_text = 0x7f080243;

  public static final int textinput_suffix_text = 0x7f080244;

  public static final int ti_footprint = 0x7f080245;

  public static final int time = 0x7f080246;

  public static final int title = 0x7f080247;

  public static final int titleDividerNoCustom = 0x7f080248;

  public static final int title_template = 0x7f080249;

  public static final int toggle = 0x7f08024a;

  public static final int toolbar = 0x7f08024b;

  public static final int toolbar_title = 0x7f08024c;

  public static final int top = 0x7f08024d;

  public static final int topPanel = 0x7f08024e;

  public static final int touchController = 0x7f08024f;

  public static final int touch_outside = 0x7f080250;

  public static final int transitionToEnd = 0x7f080251;

  public static final int transitionToStart = 0x7f080252;

  public static final int transition_current_scene = 0x7f080253;

  public static final int transition_layout_save = 0x7f080254;

  public static final int transition_position = 0x7f080255;

  public static final int transition_scene_layoutid_cache = 0x7f080256;

  public static final int transition_transform = 0x7f080257;

  public static final int triangle = 0x7f080258;

  /**
   * tv_PlayPause, tv_Quit and tv_Stop open the tv_ run because their capitals sort before
   * tv_app_motto at 0x7f08025c.
   */
  public static final int tv_PlayPause = 0x7f080259;

  public static final int tv_Quit = 0x7f08025a;

  public static final int tv_Stop = 0x7f08025b;

  public static final int tv_app_motto = 0x7f08025c;

  public static final int tv_app_name = 0x7f08025d;

  public static final int tv_baidu_baike = 0x7f08025e;

  public static final int tv_baidu_dict = 0x7f08025f;

  public static final int tv_cancel = 0x7f080260;

  public static final int tv_caption = 0x7f080261;

  public static final int tv_category_name = 0x7f080262;

  public static final int tv_comment = 0x7f080263;

  public static final int tv_content = 0x7f080264;

  public static final int tv_curtitle = 0x7f080265;

  public static final int tv_date = 0x7f080266;

  public static final int tv_description = 0x7f080267;

  public static final int tv_destination_text = 0x7f080268;

  public static final int tv_duration = 0x7f080269;

  public static final int tv_empty = 0x7f08026a;

  public static final int tv_favorite_title_label = 0x7f08026b;

  public static final int tv_folder_name = 0x7f08026c;

  public static final int tv_gender_label = 0x7f08026d;

  public static final int tv_gender_value = 0x7f08026e;

  public static final int tv_img_num = 0x7f08026f;

  /**
   * tv_isGif keeps its mixed case as written. It comes after tv_img_num because 's' is higher than
   * 'm' at the second letter after the prefix.
   */
  public static final int tv_isGif = 0x7f080270;

  public static final int tv_load_more_message = 0x7f080271;

  public static final int tv_long_chart = 0x7f080272;

  public static final int tv_message = 0x7f080273;

  public static final int tv_musicStatus = 0x7f080274;

  public static final int tv_musicTime = 0x7f080275;

  public static final int tv_musicTotal = 0x7f080276;

  public static final int tv_name = 0x7f080277;

  public static final int tv_notebookTitle = 0x7f080278;

  public static final int tv_ok = 0x7f080279;

  public static final int tv_privacy_guide = 0x7f08027a;

  public static final int tv_qr = 0x7f08027b;

  public static final int tv_select_item = 0x7f08027c;

  public static final int tv_service_agreement = 0x7f08027d;

  public static final int tv_sign = 0x7f08027e;

  public static final int tv_sign_up = 0x7f08027f;

  public static final int tv_signature = 0x7f080280;

  public static final int tv_site_name = 0x7f080281;

  public static final int tv_site_url = 0x7f080282;

  public static final int tv_slogan = 0x7f080283;

  public static final int tv_soft_1 = 0x7f080284;

  public static final int tv_source_text = 0x7f080285;

  public static final int tv_speed = 0x7f080286;

  public static final int tv_summary = 0x7f080287;

  public static final int tv_text = 0x7f080288;

  public static final int tv_tip = 0x7f080289;

  public static final int tv_title = 0x7f08028a;

  public static final int tv_title_camera = 0x7f08028b;

  public static final int tv_today = 0x7f08028c;

  public static final int tv_total_size = 0x7f08028d;

  public static final int tv_twoday = 0x7f08028e;

  public static final int tv_url = 0x7f08028f;

  public static final int tv_user_type = 0x7f080290;

  public static final int tv_user_type_label = 0x7f080291;

  public static final int tv_value = 0x7f080292;

  public static final int tv_version_name = 0x7f080293;

  public static final int tv_yestday = 0x7f080294;

  public static final int txt_comment = 0x7f080295;

  public static final int txt_contact = 0x7f080296;

  public static final int txt_content = 0x7f080297;

  public static final int txt_favoriteTitle = 0x7f080298;

  public static final int txt_find_key = 0x7f080299;

  public static final int txt_mobile = 0x7f08029a;

  public static final int txt_more = 0x7f08029b;

  /**
   * txt_new_password precedes txt_new_password2 as a prefix of it, so the two take consecutive
   * values 0x7f08029c and 0x7f08029d.
   */
  public static final int txt_new_password = 0x7f08029c;

  public static final int txt_new_password2 = 0x7f08029d;

  public static final int txt_notebook_title = 0x7f08029e;

  public static final int txt_password = 0x7f08029f;

  public static final int txt_siteTitle = 0x7f0802a0;

  public static final int ucrop = 0x7f0802a1;

  public static final int ucrop_frame = 0x7f0802a2;

  public static final int ucrop_mulit_photobox = 0x7f0802a3;

  public static final int ucrop_photobox = 0x7f0802a4;

  public static final int unchecked = 0x7f0802a5;

  public static final int uniform = 0x7f0802a6;

  public static final int unlabeled = 0x7f0802a7;

  public static final int up = 0x7f0802a8;

  public static final int useLogo = 0x7f0802a9;

  /**
   * v_border is followed by v_border1, v_border2 and v_border3 in digit order, at 0x7f0802aa
   * through 0x7f0802ad, each one higher than the last.
   */
  public static final int v_border = 0x7f0802aa;

  public static final int v_border1 = 0x7f0802ab;

  public static final int v_border2 = 0x7f0802ac;

  public static final int v_border3 = 0x7f0802ad;

  public static final int v_line = 0x7f0802ae;

  public static final int video_view = 0x7f0802af;

  public static final int view_offset_helper = 0x7f0802b0;

  public static final int view_overlay = 0x7f0802b1;

  public static final int viewfinder_view = 0x7f0802b2;

  public static final int visible = 0x7f0802b3;

  /**
   * vp_Images leads the vp_ names because 'I' (0x49) is lower than the lowercase 'f' of
   * vp_footprint.
   */
  public static final int vp_Images = 0x7f0802b4;

  public static final int vp_footprint = 0x7f0802b5;

  public static final int vp_guide = 0x7f0802b6;

  public static final int vp_sites = 0x7f0802b7;

  public static final int vv_view = 0x7f0802b8;

  public static final int webview = 0x7f0802b9;

  public static final int withText = 0x7f0802ba;

  public static final int withinBounds = 0x7f0802bb;

  /**
   * wrap precedes wrap_content as a prefix, and wrapper_controls follows both because 'p' (0x70)
   * is higher than '_' (0x5f).
   */
  public static final int wrap = 0x7f0802bc;

  public static final int wrap_content = 0x7f0802bd;

  public static final int wrapper_controls = 0x7f0802be;

  public static final int wrapper_reset_rotate = 0x7f0802bf;

  public static final int wrapper_rotate_by_angle = 0x7f0802c0;

  public static final int wrapper_states = 0x7f0802c1;

  public static final int wv_content = 0x7f0802c2;

  /**
   * Last entry. Its low half 0x02c3 equals 2*256 + 12*16 + 3 = 707, so counting from 0x0000 the
   * class holds 708 fields. If a name were inserted anywhere while keeping this gap-free sorted
   * numbering, every later value, this one included, would rise by one.
   */
  public static final int zero_corner_chip = 0x7f0802c3;

  /**
   * The only constructor, private and empty, so no code outside the class can create an instance.
   * There is no instance state to build in any case.
   */
  private R$id() {}
}
