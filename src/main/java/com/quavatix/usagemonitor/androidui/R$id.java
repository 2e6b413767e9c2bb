/*
 * Holds a fixed table of named int constants and nothing else: no methods run and no state
 * changes. The fields fall into two blocks: in the first the values rise with every line, and the
 * second adds more names whose values fall in gaps between first-block values. No two fields in
 * either block share a value, so each name compares equal only to itself. Each field is a static
 * final int set to a literal, so Java treats it as a compile-time constant that can be used as a
 * switch case label and is copied into any class that reads it.
 */
package com.quavatix.usagemonitor.androidui;

/**
 * Marked final, so it cannot be subclassed, and its constructor is private, so the fields are only
 * ever read statically as R$id.Name.
 */
public final class R$id {

   /**
    * Start of the first block: from here to the last line of the block each value is larger than
    * the one above, starting at 2131230722 and ending at 2131231239. Values are not contiguous;
    * for example 2131230723 is skipped here and appears later as AboutFragment.
    */
   public static final int AboutBodyText = 2131230722;
   public static final int AboutTitleText = 2131230724;
   public static final int AmPmPicker = 2131230725;
   /**
    * Java names are case-sensitive, so BodyText (2131230728) and the lower-case bodyText further
    * down (2131230920) are separate constants. Passing one where the other is expected gives a
    * different number and matches nothing that was tagged with the other.
    */
   public static final int BodyText = 2131230728;
   public static final int DeleteButton = 2131230734;
   public static final int DiarySetupTitle = 2131230737;
   public static final int EmailAddressInputEditText = 2131230738;
   public static final int EmailAddressInputLayout = 2131230739;
   /**
    * HoursPicker and AmPmPicker live in this block, but MinsPicker is declared only in the second
    * block, at 2131230774. A search limited to this block will not find it.
    */
   public static final int HoursPicker = 2131230743;
   public static final int InAppMessage = 2131230744;
   public static final int InboxListMessageView = 2131230745;
   public static final int InboxListTitleView = 2131230746;
   public static final int InboxMessageListView = 2131230747;
   /**
    * MainButton is 2131230751, while 2131230748 and 2131230749 go to LicenceLayout and
    * LinearLayout1 in the second block. This interleaving holds throughout the class: gap values
    * in this block are taken by second-block names.
    */
   public static final int MainButton = 2131230751;
   public static final int MainHelpCallButton = 2131230752;
   public static final int MainHelpContactSupportInfoLayout = 2131230755;
   public static final int MainHelpContactSupportText = 2131230756;
   public static final int MainHelpContactSupportTitle = 2131230757;
   public static final int MainHelpEmailButton = 2131230758;
   public static final int MainHelpSupportInfoButton = 2131230762;
   public static final int MainHelpSupportInfoText = 2131230763;
   public static final int MainHelpSupportInfoTitle = 2131230764;
   public static final int MainScreenLayout = 2131230766;
   public static final int MarkAsButton = 2131230767;
   public static final int MessageButton = 2131230768;
   public static final int MessageDescriptionText = 2131230770;
   public static final int MessageImageView = 2131230771;
   public static final int MessageText = 2131230772;
   public static final int MessageTitleText = 2131230773;
   public static final int NavTextView = 2131230775;
   public static final int PasswordTextInputEditText = 2131230776;
   public static final int PasswordTextInputLayout = 2131230777;
   public static final int ProvIdInputEditText = 2131230778;
   public static final int ProvIdInputLayout = 2131230779;
   public static final int QuestionContainer = 2131230780;
   public static final int RegHelpSupportEmailButton = 2131230784;
   public static final int RegHelpSupportText = 2131230785;
   public static final int RegHelpSupportTitle = 2131230786;
   public static final int RegisterButton = 2131230787;
   public static final int RegisterHelpButton = 2131230788;
   public static final int RegisterHelpLabel = 2131230789;
   public static final int ReminderIntroTitle = 2131230792;
   /**
    * ScrollView (2131230796) differs from scrollView (2131231120) only by the case of its first
    * letter. It is also separate from the section-specific names such as MainHelpScrollView,
    * RegHelpScrollView and SettingsScrollView in the second block.
    */
   public static final int ScrollView = 2131230796;
   public static final int SettingsDataSendDataButton = 2131230799;
   public static final int SettingsPrivacyModeOffButton = 2131230804;
   public static final int SettingsPrivacyModeOnButton = 2131230806;
   public static final int SettingsPrivacySpinner = 2131230809;
   public static final int SettingsPrivacySpinnerLayout = 2131230810;
   public static final int SettingsPrivacyTitle = 2131230813;
   public static final int SettingsReRegisterLayout = 2131230814;
   public static final int SettingsRegisterTitle = 2131230816;
   public static final int SplashScreenLogo = 2131230818;
   public static final int StatusIcon = 2131230819;
   public static final int Subtitle = 2131230822;
   /**
    * SupportPasscodeEditText is 2131230833 and SupportPasscodeEditText2 is 2131230835. The number
    * between them, 2131230834, belongs to SupportPasscodeEditText1 in the second block. The
    * unsuffixed name and the name ending in 1 are therefore different values, and code that walks
    * the numbered boxes must choose one of them explicitly.
    */
   public static final int SupportPasscodeBodyText = 2131230832;
   public static final int SupportPasscodeEditText = 2131230833;
   public static final int SupportPasscodeEditText2 = 2131230835;
   public static final int SupportPasscodeEditText3 = 2131230836;
   public static final int SupportPasscodeEditText4 = 2131230837;
   public static final int SupportPasscodeErrorText = 2131230838;
   /**
    * Title (2131230842) and title (2131231201) are distinct, as are Subtitle, subtitleTextView and
    * titleTextView. Each name resolves only to its own number.
    */
   public static final int Title = 2131230842;
   public static final int accessibility_action_clickable_span = 2131230849;
   /**
    * The 32 numbered custom-action fields take the 32 consecutive values 2131230850 to 2131230881.
    * They are assigned in text order of their names, not numeric order, so the value for index n
    * cannot be computed as a base plus n.
    */
   public static final int accessibility_custom_action_0 = 2131230850;
   public static final int accessibility_custom_action_1 = 2131230851;
   public static final int accessibility_custom_action_10 = 2131230852;
   public static final int accessibility_custom_action_11 = 2131230853;
   public static final int accessibility_custom_action_12 = 2131230854;
   public static final int accessibility_custom_action_13 = 2131230855;
   public static final int accessibility_custom_action_14 = 2131230856;
   public static final int accessibility_custom_action_15 = 2131230857;
   public static final int accessibility_custom_action_16 = 2131230858;
   public static final int accessibility_custom_action_17 = 2131230859;
   public static final int accessibility_custom_action_18 = 2131230860;
   public static final int accessibility_custom_action_19 = 2131230861;
   /**
    * Worked case of the text-order rule: accessibility_custom_action_10 is 2131230852, but
    * accessibility_custom_action_2 is 2131230862, ten above _0 (2131230850) rather than two. An
    * array or lookup table indexed by action number is needed to map an index to its constant.
    */
   public static final int accessibility_custom_action_2 = 2131230862;
   public static final int accessibility_custom_action_20 = 2131230863;
   public static final int accessibility_custom_action_21 = 2131230864;
   public static final int accessibility_custom_action_22 = 2131230865;
   public static final int accessibility_custom_action_23 = 2131230866;
   public static final int accessibility_custom_action_24 = 2131230867;
   public static final int accessibility_custom_action_25 = 2131230868;
   public static final int accessibility_custom_action_26 = 2131230869;
   public static final int accessibility_custom_action_27 = 2131230870;
   public static final int accessibility_custom_action_28 = 2131230871;
   public static final int accessibility_custom_action_29 = 2131230872;
   public static final int accessibility_custom_action_3 = 2131230873;
   public static final int accessibility_custom_action_30 = 2131230874;
   public static final int accessibility_custom_action_31 = 2131230875;
   public static final int accessibility_custom_action_4 = 2131230876;
   public static final int accessibility_custom_action_5 = 2131230877;
   public static final int accessibility_custom_action_6 = 2131230878;
   public static final int accessibility_custom_action_7 = 2131230879;
   public static final int accessibility_custom_action_8 = 2131230880;
   public static final int accessibility_custom_action_9 = 2131230881;
   /**
    * action0 is a separate constant from the underscore-named action_ fields that follow, and its
    * value 2131230882 comes straight after accessibility_custom_action_9 (2131230881).
    */
   public static final int action0 = 2131230882;
   public static final int action_bar = 2131230883;
   public static final int action_bar_activity_content = 2131230884;
   public static final int action_bar_container = 2131230885;
   public static final int action_bar_root = 2131230886;
   public static final int action_bar_spinner = 2131230887;
   public static final int action_bar_subtitle = 2131230888;
   public static final int action_bar_title = 2131230889;
   public static final int action_container = 2131230890;
   public static final int action_context_bar = 2131230891;
   public static final int action_divider = 2131230892;
   public static final int action_help = 2131230893;
   public static final int action_image = 2131230894;
   public static final int action_menu_divider = 2131230895;
   public static final int action_menu_presenter = 2131230896;
   public static final int action_mode_bar = 2131230897;
   public static final int action_mode_bar_stub = 2131230898;
   public static final int action_mode_close_button = 2131230899;
   public static final int action_search = 2131230900;
   public static final int action_text = 2131230901;
   public static final int actions = 2131230902;
   public static final int activity_chooser_view_content = 2131230903;
   public static final int add = 2131230904;
   public static final int adjust_height = 2131230905;
   public static final int adjust_width = 2131230906;
   public static final int alertTitle = 2131230907;
   public static final int analyzeMeEdit = 2131230910;
   public static final int analyzeMeSpinner = 2131230911;
   public static final int answerCheckBox = 2131230912;
   public static final int answersList = 2131230913;
   public static final int appVersionTextView = 2131230914;
   public static final int async = 2131230915;
   public static final int auto = 2131230916;
   public static final int barButtons = 2131230917;
   public static final int blocking = 2131230919;
   public static final int bodyText = 2131230920;
   public static final int bodyTextView = 2131230921;
   public static final int bottom = 2131230922;
   public static final int browserFragmentProgressBar = 2131230923;
   public static final int browserFragmentWebView = 2131230924;
   public static final int buildDateTextView = 2131230925;
   public static final int buttonPanel = 2131230926;
   public static final int cancel_action = 2131230927;
   public static final int cancel_button = 2131230928;
   public static final int card = 2131230929;
   public static final int center = 2131230930;
   /**
    * checkbox (2131230933) and checked (2131230934) are adjacent but unrelated constants.
    * unchecked sits much later at 2131231217, so the checked/unchecked pair is not numerically
    * close.
    */
   public static final int checkbox = 2131230933;
   public static final int checked = 2131230934;
   public static final int chip = 2131230935;
   /**
    * chip, chip1, chip2 and chip3 are four different values, 2131230935 to 2131230938. The
    * unsuffixed chip is not the same as chip1.
    */
   public static final int chip1 = 2131230936;
   public static final int chip2 = 2131230937;
   public static final int chip3 = 2131230938;
   public static final int chip_group = 2131230939;
   public static final int chronometer = 2131230940;
   public static final int circle = 2131230941;
   public static final int clear_text = 2131230942;
   public static final int closeButton = 2131230945;
   public static final int confirm_button = 2131230947;
   public static final int connector = 2131230948;
   public static final int container = 2131230949;
   public static final int content = 2131230950;
   public static final int contentPanel = 2131230951;
   public static final int coordinator = 2131230952;
   public static final int copyrightText = 2131230953;
   public static final int counter = 2131230954;
   public static final int custom = 2131230955;
   public static final int customPanel = 2131230956;
   public static final int customServerPanel = 2131230957;
   public static final int customServersRadioButton = 2131230958;
   public static final int cut = 2131230959;
   public static final int dark = 2131230960;
   public static final int datePicker = 2131230961;
   public static final int date_picker_actions = 2131230962;
   public static final int debugScrollView = 2131230963;
   public static final int debugTextView = 2131230964;
   public static final int decor_content_parent = 2131230965;
   public static final int default_activity_button = 2131230966;
   public static final int design_bottom_sheet = 2131230967;
   public static final int design_menu_item_action_area = 2131230968;
   public static final int design_menu_item_action_area_stub = 2131230969;
   public static final int design_menu_item_text = 2131230970;
   public static final int design_navigation_view = 2131230971;
   public static final int devServersRadioButton = 2131230972;
   public static final int dialog_button = 2131230973;
   public static final int drawer_layout = 2131230975;
   public static final int dropdown_menu = 2131230976;
   public static final int edit_query = 2131230977;
   public static final int edittext = 2131230978;
   public static final int end = 2131230979;
   public static final int end_padder = 2131230980;
   public static final int expand_activities_button = 2131230984;
   public static final int expanded_menu = 2131230985;
   public static final int fade = 2131230986;
   public static final int fill = 2131230987;
   public static final int filled = 2131230990;
   public static final int fixed = 2131230992;
   public static final int floating = 2131230993;
   public static final int forever = 2131230994;
   public static final int ghost_view = 2131230995;
   public static final int ghost_view_holder = 2131230996;
   public static final int gone = 2131230997;
   public static final int gridTextView = 2131230998;
   public static final int group_divider = 2131230999;
   public static final int header_logo = 2131231000;
   public static final int hintTextView = 2131231002;
   public static final int home = 2131231003;
   public static final int icon = 2131231005;
   public static final int icon_group = 2131231006;
   public static final int icon_only = 2131231007;
   public static final int image = 2131231009;
   public static final int imageView = 2131231010;
   public static final int info = 2131231011;
   public static final int infoTextView = 2131231012;
   public static final int italic = 2131231013;
   public static final int item_touch_helper_previous_elevation = 2131231014;
   public static final int labeled = 2131231015;
   public static final int languageDisplayString = 2131231016;
   public static final int languageList = 2131231017;
   public static final int largeLabel = 2131231018;
   public static final int lastUploadText = 2131231019;
   public static final int left = 2131231020;
   public static final int licenceBodyText = 2131231021;
   public static final int licenceLeftButton = 2131231022;
   public static final int licenceRightButton = 2131231023;
   public static final int licenceTabLayout = 2131231024;
   public static final int licenceTitleText = 2131231025;
   public static final int licenceViewPager = 2131231026;
   public static final int light = 2131231027;
   /**
    * Only line1 (2131231028) and line3 (2131231029) exist, with consecutive values and no line2
    * between them, so a loop over numbered names would find a gap.
    */
   public static final int line1 = 2131231028;
   public static final int line3 = 2131231029;
   public static final int listMode = 2131231030;
   public static final int list_item = 2131231031;
   public static final int listview_background_shape = 2131231032;
   public static final int logo = 2131231033;
   public static final int main_menu_upload_item = 2131231034;
   public static final int masked = 2131231035;
   public static final int maxTextView = 2131231036;
   public static final int media_actions = 2131231037;
   public static final int message = 2131231038;
   public static final int midTextView = 2131231039;
   public static final int minTextView = 2131231041;
   public static final int mini = 2131231042;
   public static final int month_grid = 2131231043;
   public static final int month_navigation_bar = 2131231044;
   public static final int month_navigation_fragment_toggle = 2131231045;
   public static final int month_navigation_next = 2131231046;
   public static final int month_navigation_previous = 2131231047;
   public static final int month_title = 2131231048;
   public static final int mtrl_calendar_day_selector_frame = 2131231049;
   public static final int mtrl_calendar_days_of_week = 2131231050;
   public static final int mtrl_calendar_frame = 2131231051;
   public static final int mtrl_calendar_main_pane = 2131231052;
   public static final int mtrl_calendar_months = 2131231053;
   public static final int mtrl_calendar_selection_frame = 2131231054;
   /**
    * The mtrl_ fields run consecutively from 2131231049 to 2131231069 with no gaps. Adding another
    * value in this range would collide with an existing field.
    */
   public static final int mtrl_calendar_text_input_frame = 2131231055;
   public static final int mtrl_calendar_year_selector_frame = 2131231056;
   public static final int mtrl_card_checked_layer_id = 2131231057;
   public static final int mtrl_child_content_container = 2131231058;
   public static final int mtrl_internal_children_alpha_tag = 2131231059;
   public static final int mtrl_motion_snapshot_view = 2131231060;
   public static final int mtrl_picker_fullscreen = 2131231061;
   public static final int mtrl_picker_header = 2131231062;
   public static final int mtrl_picker_header_selection_text = 2131231063;
   public static final int mtrl_picker_header_title_and_selection = 2131231064;
   public static final int mtrl_picker_header_toggle = 2131231065;
   public static final int mtrl_picker_text_input_date = 2131231066;
   public static final int mtrl_picker_text_input_range_end = 2131231067;
   public static final int mtrl_picker_text_input_range_start = 2131231068;
   public static final int mtrl_picker_title_text = 2131231069;
   public static final int multiply = 2131231070;
   public static final int navigation_drawer = 2131231071;
   public static final int navigation_header_container = 2131231072;
   public static final int nextButton = 2131231074;
   public static final int none = 2131231076;
   public static final int normal = 2131231077;
   public static final int notification_background = 2131231078;
   public static final int notification_main_column = 2131231079;
   public static final int notification_main_column_container = 2131231080;
   public static final int off = 2131231081;
   public static final int okButton = 2131231082;
   public static final int on = 2131231083;
   public static final int outline = 2131231084;
   public static final int panelistIdText = 2131231085;
   public static final int parallax = 2131231086;
   public static final int parentPanel = 2131231087;
   public static final int parent_matrix = 2131231088;
   public static final int password_toggle = 2131231089;
   public static final int phaseTitleText = 2131231091;
   public static final int pin = 2131231092;
   public static final int positiveButton = 2131231093;
   public static final int previousButton = 2131231094;
   public static final int progressBar = 2131231095;
   public static final int progressButtons = 2131231096;
   public static final int progressSpinner = 2131231097;
   public static final int progress_circular = 2131231098;
   public static final int progress_horizontal = 2131231099;
   public static final int questionHeaderItem = 2131231100;
   public static final int questionTextContainer = 2131231101;
   public static final int questionTextView = 2131231102;
   public static final int radio = 2131231103;
   public static final int registeredToText = 2131231104;
   public static final int reminderBlurb = 2131231105;
   public static final int right = 2131231106;
   public static final int right_icon = 2131231107;
   public static final int right_side = 2131231108;
   public static final int rounded = 2131231109;
   public static final int row_index_key = 2131231110;
   public static final int save_non_transition_alpha = 2131231111;
   public static final int save_overlay_view = 2131231112;
   public static final int scale = 2131231113;
   public static final int screen = 2131231114;
   public static final int scrollContainer = 2131231116;
   public static final int scrollImage = 2131231117;
   public static final int scrollIndicatorDown = 2131231118;
   public static final int scrollIndicatorUp = 2131231119;
   /**
    * scrollView is 2131231120, separate from ScrollView at 2131230796 and from the other
    * scroll-prefixed names around it, such as scrollContainer and scrollable.
    */
   public static final int scrollView = 2131231120;
   public static final int scrollable = 2131231121;
   public static final int search_badge = 2131231122;
   public static final int search_bar = 2131231123;
   public static final int search_button = 2131231124;
   public static final int search_close_btn = 2131231125;
   public static final int search_edit_frame = 2131231126;
   public static final int search_go_btn = 2131231127;
   public static final int search_mag_icon = 2131231128;
   public static final int search_plate = 2131231129;
   public static final int search_src_text = 2131231130;
   public static final int search_voice_btn = 2131231131;
   public static final int select_dialog_listview = 2131231132;
   public static final int selected = 2131231133;
   public static final int setupItemTextView = 2131231134;
   public static final int shortcut = 2131231135;
   public static final int sleepBlurb = 2131231140;
   public static final int sleepButton = 2131231141;
   public static final int sleepContainer = 2131231142;
   public static final int sleepHeaderText = 2131231143;
   public static final int sleepLabel = 2131231144;
   public static final int slide = 2131231145;
   public static final int slider = 2131231146;
   public static final int smallLabel = 2131231147;
   public static final int snackbar_action = 2131231148;
   public static final int snackbar_text = 2131231149;
   public static final int spacer = 2131231152;
   public static final int split_action_bar = 2131231153;
   public static final int src_atop = 2131231154;
   public static final int src_in = 2131231155;
   public static final int src_over = 2131231156;
   public static final int standard = 2131231157;
   public static final int start = 2131231158;
   public static final int status_bar_latest_event_content = 2131231159;
   public static final int stretch = 2131231160;
   public static final int submenuarrow = 2131231161;
   public static final int submitButton = 2131231162;
   public static final int submitButtons = 2131231163;
   public static final int submit_area = 2131231164;
   public static final int subsequentPhasesText = 2131231165;
   public static final int subtitleTextView = 2131231166;
   public static final int surveyProgressBar = 2131231167;
   public static final int tabMode = 2131231169;
   public static final int tag_accessibility_actions = 2131231170;
   public static final int tag_accessibility_clickable_spans = 2131231171;
   public static final int tag_accessibility_heading = 2131231172;
   public static final int tag_accessibility_pane_title = 2131231173;
   public static final int tag_screen_reader_focusable = 2131231174;
   public static final int tag_transition_group = 2131231175;
   public static final int tag_unhandled_key_event_manager = 2131231176;
   public static final int tag_unhandled_key_listeners = 2131231177;
   public static final int test_checkbox_android_button_tint = 2131231178;
   public static final int test_checkbox_app_button_tint = 2131231179;
   public static final int test_radiobutton_android_button_tint = 2131231180;
   public static final int test_radiobutton_app_button_tint = 2131231181;
   /**
    * text (2131231182) and text2 (2131231183) are consecutive. There is no text1, so text stands
    * in that position, in the same way chip sits beside chip1.
    */
   public static final int text = 2131231182;
   public static final int text2 = 2131231183;
   public static final int textSpacerNoButtons = 2131231185;
   public static final int textSpacerNoTitle = 2131231186;
   public static final int text_input_end_icon = 2131231188;
   public static final int text_input_start_icon = 2131231189;
   public static final int textinput_counter = 2131231190;
   public static final int textinput_error = 2131231191;
   public static final int textinput_helper_text = 2131231192;
   public static final int textinput_placeholder = 2131231193;
   public static final int textinput_prefix_text = 2131231194;
   public static final int textinput_suffix_text = 2131231195;
   public static final int time = 2131231196;
   public static final int timeButton = 2131231197;
   public static final int timeNote = 2131231198;
   public static final int timePicker = 2131231199;
   public static final int timeText = 2131231200;
   /**
    * The lower-case title, 2131231201, is followed by titleBar, titleText, titleTextView and
    * title_template on consecutive values up to 2131231206. Each is its own constant, not an alias
    * of title.
    */
   public static final int title = 2131231201;
   public static final int titleBar = 2131231202;
   public static final int titleDividerNoCustom = 2131231203;
   public static final int titleText = 2131231204;
   public static final int titleTextView = 2131231205;
   public static final int title_template = 2131231206;
   public static final int top = 2131231207;
   public static final int topPanel = 2131231208;
   public static final int top_app_bar = 2131231209;
   public static final int touch_outside = 2131231210;
   public static final int tramLineContainer = 2131231211;
   public static final int transition_current_scene = 2131231212;
   public static final int transition_layout_save = 2131231213;
   public static final int transition_position = 2131231214;
   public static final int transition_scene_layoutid_cache = 2131231215;
   public static final int transition_transform = 2131231216;
   public static final int unchecked = 2131231217;
   public static final int uniform = 2131231218;
   public static final int unlabeled = 2131231219;
   public static final int up = 2131231220;
   public static final int userListView = 2131231222;
   public static final int user_label = 2131231225;
   public static final int videoView = 2131231226;
   public static final int view_offset_helper = 2131231227;
   public static final int visible = 2131231228;
   public static final int wakeBlurb = 2131231229;
   public static final int wakeButton = 2131231230;
   public static final int wakeContainer = 2131231231;
   public static final int wakeHeaderText = 2131231232;
   public static final int wakeLabel = 2131231233;
   public static final int wakeLateFragmentContainer = 2131231234;
   public static final int wide = 2131231235;
   public static final int withinBounds = 2131231237;
   public static final int wrap_content = 2131231238;
   /**
    * Last field of the first block, and its largest value, 2131231239. It is also the largest
    * value in the whole class, since the highest second-block values, 2131231223 and 2131231224,
    * are below it.
    */
   public static final int zero_corner_chip = 2131231239;
   
   /**
    * Start of the second block, where values no longer rise line by line. AboutActivityLayout, at
    * 2131230721, is the smallest value in the class. Every value here fills a gap left by the
    * first block; for example, AboutFragment's 2131230723 lies between AboutBodyText (2131230722)
    * and AboutTitleText (2131230724).
    */
   public static final int AboutActivityLayout = 2131230721;
   public static final int AboutFragment = 2131230723;
   /**
    * BOTTOM_END and BOTTOM_START take 2131230726 and 2131230727, between AmPmPicker (2131230725)
    * and BodyText (2131230728). The all-capital style does not change how they behave; they are
    * ordinary int constants like the rest.
    */
   public static final int BOTTOM_END = 2131230726;
   public static final int BOTTOM_START = 2131230727;
   public static final int BrowserActivityFragment = 2131230729;
   public static final int BrowserFragment = 2131230730;
   public static final int BrowserLayout = 2131230731;
   public static final int Container = 2131230733;
   public static final int DiarySetupLayout = 2131230735;
   public static final int DiarySetupSeparator = 2131230736;
   /**
    * aboutTabLayout and aboutViewPager jump to 2131230847 and 2131230848, just below
    * accessibility_action_clickable_span (2131230849). The next line then drops back to
    * 2131230748, so line order here says nothing about value order.
    */
   public static final int aboutTabLayout = 2131230847;
   public static final int aboutViewPager = 2131230848;
   public static final int LicenceLayout = 2131230748;
   public static final int LinearLayout1 = 2131230749;
   public static final int MainHelpContactContactSupportLayout = 2131230753;
   public static final int MainHelpContactCupportButtonLayout = 2131230754;
   public static final int MainHelpLayout = 2131230759;
   public static final int MainHelpScrollView = 2131230760;
   public static final int MainHelpSeparator = 2131230761;
   public static final int MainScreenCardView = 2131230765;
   public static final int MessageCard = 2131230769;
   /**
    * MinsPicker, at 2131230774, lies between MessageTitleText (2131230773) and NavTextView
    * (2131230775) in the first block, not next to HoursPicker.
    */
   public static final int MinsPicker = 2131230774;
   public static final int RegHelpContactSupportLayout = 2131230781;
   public static final int RegHelpLayout = 2131230782;
   public static final int ReminderIntroText = 2131230791;
   /**
    * ReminderIntroText (2131230791) is listed before RelativeLayout1 (2131230790) even though its
    * value is larger, another case where second-block order differs from value order.
    */
   public static final int RelativeLayout1 = 2131230790;
   public static final int ScrollLayout = 2131230795;
   public static final int SelectUserListItem = 2131230797;
   public static final int SettingsDataRestartDiary = 2131230798;
   public static final int SettingsLayout = 2131230800;
   public static final int SettingsPrivacyLayout = 2131230801;
   public static final int SettingsPrivacyLayoutShowTime = 2131230802;
   public static final int SettingsPrivacyModeDescriptionText = 2131230803;
   public static final int SettingsPrivacyModeOffLayout = 2131230805;
   public static final int SettingsPrivacyModeOnLayout = 2131230807;
   public static final int SettingsPrivacyModeSeparator = 2131230808;
   public static final int SettingsPrivacyTimeRemainingLabel = 2131230811;
   public static final int SettingsPrivacyTimeRemainingText = 2131230812;
   public static final int SettingsReRegisterSeparator = 2131230815;
   public static final int StudyCardsView = 2131230820;
   public static final int StudyPoster = 2131230821;
   public static final int SupportDataAppVersion = 2131230823;
   public static final int SupportDataAppVersionLabel = 2131230824;
   public static final int SupportDataLastUploadLabel = 2131230825;
   /**
    * The SupportData fields take the consecutive values 2131230823 to 2131230831, which is the
    * whole gap between Subtitle (2131230822) and SupportPasscodeBodyText (2131230832) in the first
    * block.
    */
   public static final int SupportDataLastUploadTime = 2131230826;
   public static final int SupportDataPassiveSettingsLabel = 2131230827;
   public static final int SupportDataPassiveSettingsRevision = 2131230828;
   public static final int SupportDataScrollView = 2131230829;
   public static final int SupportDataSurveySettingsLabel = 2131230830;
   public static final int SupportDataSurveySettingsRevision = 2131230831;
   /**
    * SupportPasscodeEditText1 fills 2131230834, between SupportPasscodeEditText (2131230833) and
    * SupportPasscodeEditText2 (2131230835). That completes a run of five consecutive passcode
    * values: the unsuffixed name, then 1 through 4.
    */
   public static final int SupportPasscodeEditText1 = 2131230834;
   public static final int SupportPasscodeScrollView = 2131230839;
   public static final int TOP_END = 2131230840;
   public static final int TOP_START = 2131230841;
   public static final int TutorialsActivityLayout = 2131230843;
   public static final int TutorialsNavList = 2131230844;
   public static final int UserSelectableLanguageTitle = 2131230845;
   /**
    * userSelectableLanguageLayout and userSelectableLanguageSeparator take 2131231223 and
    * 2131231224, between userListView (2131231222) and user_label (2131231225). They differ from
    * UserSelectableLanguageTitle above both in case and in value range.
    */
   public static final int userSelectableLanguageLayout = 2131231223;
   public static final int userSelectableLanguageSeparator = 2131231224;
   public static final int VersionText = 2131230846;
   /**
    * RegHelpScrollView (2131230783) and SettingsScrollView (2131230817) are placed out of value
    * order; each fills a single gap beside the RegHelp and Settings names of the first block.
    */
   public static final int RegHelpScrollView = 2131230783;
   public static final int SettingsScrollView = 2131230817;
   /**
    * tabContent (2131231168) fills the gap between surveyProgressBar (2131231167) and tabMode
    * (2131231169).
    */
   public static final int tabContent = 2131231168;
   /**
    * FaqBrowserFragment and FaqBrowserLayout take 2131230741 and 2131230742, between
    * EmailAddressInputLayout (2131230739) and HoursPicker (2131230743). They stay distinct from
    * BrowserFragment and BrowserLayout, whose values are 2131230730 and 2131230731.
    */
   public static final int FaqBrowserFragment = 2131230741;
   public static final int FaqBrowserLayout = 2131230742;

   /**
    * Private and empty, so no instance of the class can be created. The constant fields are the
    * only members of any use.
    */
   private R$id() {}

}
