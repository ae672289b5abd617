package com.ixrodex.imiu;

/*
 * Hand copy of the generated resource class, kept for reference and out of the
 * compile: aapt writes the R that the build uses from src/main/res.
 */

public final class R {

	public static final class anim {
		public static final int activity_translate_in = 0x7f040000;
		public static final int activity_translate_out = 0x7f040001;
		public static final int bottom_bar_center = 0x7f040002;
		public static final int fade_in_center = 0x7f040003;
		public static final int fade_out_center = 0x7f040004;
		public static final int push_bottom_in = 0x7f040005;
		public static final int push_bottom_out = 0x7f040006;
		public static final int slide_in_bottom = 0x7f040007;
		public static final int slide_in_from_left = 0x7f040008;
		public static final int slide_in_from_right = 0x7f040009;
		public static final int slide_out_bottom = 0x7f04000a;
		public static final int slide_out_to_left = 0x7f04000b;
		public static final int slide_out_to_right = 0x7f04000c;
		public static final int tip = 0x7f04000d;
		public static final int ytx_anim_not_change = 0x7f04000e;
		public static final int ytx_buttomtip_in = 0x7f04000f;
		public static final int ytx_buttomtip_out = 0x7f040010;
		public static final int ytx_loading = 0x7f040011;
	}

	public static final class array {
		public static final int emoji_code = 0x7f070001;
		public static final int emoji_code_file = 0x7f070000;
		public static final int group_join_model = 0x7f070002;
		public static final int chat_menu = 0x7f070003;
		public static final int chat_call = 0x7f070004;
		public static final int take_chat_arr = 0x7f070005;
		public static final int meeting_control = 0x7f070006;
		public static final int meeting_type = 0x7f070007;
		public static final int meeting_tone_type = 0x7f070008;
		public static final int hobby = 0x7f070009;
	}

	public static final class attr {
		public static final int attrIconCall = 0x7f010000;
		public static final int CCPactionMenuTextAppearance = 0x7f010001;
		public static final int CCPactionMenuTextColor = 0x7f010002;
		public static final int content_margin = 0x7f010004;
		public static final int foreground = 0x7f010003;
		public static final int content_marginLeft = 0x7f010005;
		public static final int content_marginRight = 0x7f010006;
		public static final int content_marginTop = 0x7f010007;
		public static final int content_marginBottom = 0x7f010008;
		public static final int dot_count = 0x7f010009;
		public static final int dot_selected = 0x7f01000a;
		public static final int form_layout = 0x7f01000b;
		public static final int form_title = 0x7f01000c;
		public static final int form_hint = 0x7f01000d;
		public static final int attrBgSelectedLetter = 0x7f01000e;
		public static final int item_titleText = 0x7f01000f;
		public static final int item_detailText = 0x7f010010;
		public static final int item_accessoryType = 0x7f010011;
		public static final int item_showDivider = 0x7f010012;
		public static final int item_avatar = 0x7f010013;
		public static final int ptrRefreshableViewBackground = 0x7f010014;
		public static final int ptrHeaderBackground = 0x7f010015;
		public static final int ptrHeaderTextColor = 0x7f010016;
		public static final int ptrHeaderSubTextColor = 0x7f010017;
		public static final int ptrMode = 0x7f010018;
		public static final int ptrShowIndicator = 0x7f010019;
		public static final int ptrDrawable = 0x7f01001a;
		public static final int ptrDrawableTop = 0x7f01001b;
		public static final int ptrDrawableBottom = 0x7f01001c;
		public static final int ptrOverScroll = 0x7f01001d;
		public static final int ptrHeaderTextAppearance = 0x7f01001e;
		public static final int ptrSubHeaderTextAppearance = 0x7f01001f;
		public static final int ptrAnimationStyle = 0x7f010020;
		public static final int Spinner_item = 0x7f010021;
		public static final int Spinner_DropDownTitle = 0x7f010022;
		public static final int call_direct = 0x7f010023;
		public static final int emojiconSize = 0x7f010024;
		public static final int emojiconTextStart = 0x7f010025;
		public static final int emojiconTextLength = 0x7f010026;
		public static final int border_thickness = 0x7f010027;
		public static final int border_inside_color = 0x7f010028;
		public static final int border_outside_color = 0x7f010029;
		public static final int text = 0x7f01002a;
		public static final int textColor = 0x7f01002b;
		public static final int textSize = 0x7f01002c;
		public static final int barColor = 0x7f01002d;
		public static final int rimColor = 0x7f01002e;
		public static final int rimWidth = 0x7f01002f;
		public static final int spinSpeed = 0x7f010030;
		public static final int delayMillis = 0x7f010031;
		public static final int circleColor = 0x7f010032;
		public static final int radius = 0x7f010033;
		public static final int barWidth = 0x7f010034;
		public static final int barLength = 0x7f010035;
		public static final int contourColor = 0x7f010036;
		public static final int contourSize = 0x7f010037;
	}

	public static final class color {
		public static final int x_default_text_color = 0x7f090000;
		public static final int darkGrey = 0x7f090001;
		public static final int list_view_background_default = 0x7f090002;
		public static final int abc_search_url_text_normal = 0x7f090003;
		public static final int abc_search_url_text_selected = 0x7f090004;
		public static final int abc_search_url_text_pressed = 0x7f090005;
		public static final int green_btn_color_disable = 0x7f090006;
		public static final int list_divider = 0x7f090007;
		public static final int green_btn_color_pressed = 0x7f090008;
		public static final int white = 0x7f090009;
		public static final int gray = 0x7f09000a;
		public static final int black = 0x7f09000b;
		public static final int transparent = 0x7f09000c;
		public static final int normal_text_color = 0x7f09000d;
		public static final int light_text_color = 0x7f09000e;
		public static final int background_dark = 0x7f09000f;
		public static final int bright_foreground_light = 0x7f090010;
		public static final int bright_foreground_light_disabled = 0x7f090011;
		public static final int actionbar_selector_color = 0x7f090012;
		public static final int actionbar_bg_color = 0x7f090013;
		public static final int list_devider_color = 0x7f090014;
		public static final int progress_horizontal_green = 0x7f090015;
		public static final int hint_text_color = 0x7f090016;
		public static final int actionbar_devider_color = 0x7f090017;
		public static final int white_color_disable = 0x7f090018;
		public static final int dialog_transparent = 0x7f090019;
		public static final int ccp_green = 0x7f09001a;
		public static final int launcher_tab_text_color = 0x7f09001b;
		public static final int launcher_tab_text_color_press = 0x7f09001c;
		public static final int ccp_green_alpha = 0x7f09001d;
		public static final int navpage = 0x7f09001e;
		public static final int last_msg_tv_color = 0x7f09001f;
		public static final int lightgrey = 0x7f090020;
		public static final int footer_text_color = 0x7f090021;
		public static final int chatroom_user_displayname_color = 0x7f090022;
		public static final int hint_text_color_dark_bg = 0x7f090023;
		public static final int form_hint_text_color = 0x7f090024;
		public static final int ccp_attentoin_color = 0x7f090025;
		public static final int text_disabled = 0x7f090026;
		public static final int common_popup_menu_list_divider = 0x7f090027;
		public static final int edit_save_btn_color_disable = 0x7f090028;
		public static final int edit_save_btn_color_click = 0x7f090029;
		public static final int small_line_color = 0x7f09002a;
		public static final int action_bar_tittle_color = 0x7f09002b;
		public static final int red_btn_color_normal = 0x7f09002c;
		public static final int green_btn_color_normal = 0x7f09002d;
		public static final int red_btn_color_pressed = 0x7f09002e;
		public static final int red_btn_color_disable = 0x7f09002f;
		public static final int text_content = 0x7f090030;
		public static final int dialog_background = 0x7f090031;
		public static final int dialog_btn_press = 0x7f090032;
		public static final int dialog_divider = 0x7f090033;
		public static final int dialog_btn_normal = 0x7f090034;
		public static final int dialog_item_normal = 0x7f090035;
		public static final int dialog_item_press = 0x7f090036;
		public static final int dialog_backgroud_full = 0x7f090037;
		public static final int text_desc = 0x7f090038;
		public static final int text_title = 0x7f090039;
		public static final int blue = 0x7f09003a;
		public static final int album_ui_bg = 0x7f09003b;
		public static final int bottom_notepad_panel_bg = 0x7f09003c;
		public static final int hint_color_white_bg = 0x7f09003d;
		public static final int devideline_listview = 0x7f09003e;
		public static final int menu_pressed_color = 0x7f09003f;
		public static final int bg_bottom_tip = 0x7f090040;
		public static final int bg_warning = 0x7f090041;
		public static final int text_warning = 0x7f090042;
		public static final int blue01 = 0x7f090043;
		public static final int blue02 = 0x7f090044;
		public static final int blue03 = 0x7f090045;
		public static final int blue04 = 0x7f090046;
		public static final int blue05 = 0x7f090047;
		public static final int blue06 = 0x7f090048;
		public static final int blue07 = 0x7f090049;
		public static final int blue08 = 0x7f09004a;
		public static final int blue09 = 0x7f09004b;
		public static final int blue10 = 0x7f09004c;
		public static final int blue11 = 0x7f09004d;
		public static final int blue12 = 0x7f09004e;
		public static final int blue13 = 0x7f09004f;
		public static final int bule14 = 0x7f090050;
		public static final int bule15 = 0x7f090051;
		public static final int green = 0x7f090052;
		public static final int green01 = 0x7f090053;
		public static final int green02 = 0x7f090054;
		public static final int green03 = 0x7f090055;
		public static final int green04 = 0x7f090056;
		public static final int green05 = 0x7f090057;
		public static final int violet01 = 0x7f090058;
		public static final int violet02 = 0x7f090059;
		public static final int violet03 = 0x7f09005a;
		public static final int violet04 = 0x7f09005b;
		public static final int yellowGreen01 = 0x7f09005c;
		public static final int yellowGreen02 = 0x7f09005d;
		public static final int yellow01 = 0x7f09005e;
		public static final int yellow02 = 0x7f09005f;
		public static final int red01 = 0x7f090060;
		public static final int red02 = 0x7f090061;
		public static final int redViolet01 = 0x7f090062;
		public static final int redViolet02 = 0x7f090063;
		public static final int gray01 = 0x7f090064;
		public static final int gray02 = 0x7f090065;
		public static final int gray03 = 0x7f090066;
		public static final int gray04 = 0x7f090067;
		public static final int gray05 = 0x7f090068;
		public static final int gray06 = 0x7f090069;
		public static final int gray07 = 0x7f09006a;
		public static final int translucent01 = 0x7f09006b;
		public static final int translucent02 = 0x7f09006c;
		public static final int lucen = 0x7f09006d;
		public static final int forgetpwd = 0x7f09006e;
		public static final int pa_item_bg = 0x7f09006f;
		public static final int fav_click_color = 0x7f090070;
		public static final int sign_mood_selected = 0x7f090071;
		public static final int sign_mood_nomal = 0x7f090072;
		public static final int sign_mood_nomal_0 = 0x7f090073;
		public static final int dialog_title_color = 0x7f090074;
		public static final int big_line_color = 0x7f090075;
		public static final int app_bottom_bar_color = 0x7f090076;
		public static final int app_them_color = 0x7f090077;
		public static final int app_tv_c = 0x7f090078;
		public static final int all_bottom_h = 0x7f090079;
		public static final int common_top_bar_blue = 0x7f09007a;
		public static final int btn_login_normal = 0x7f09007b;
		public static final int btn_login_pressed = 0x7f09007c;
		public static final int btn_logout_normal = 0x7f09007d;
		public static final int btn_logout_pressed = 0x7f09007e;
		public static final int btn_register_normal = 0x7f09007f;
		public static final int btn_register_pressed = 0x7f090080;
		public static final int common_bottom_bar_normal_bg = 0x7f090081;
		public static final int common_bottom_bar_selected_bg = 0x7f090082;
		public static final int common_botton_bar_blue = 0x7f090083;
		public static final int common_bg = 0x7f090084;
		public static final int btn_pressed_green_solid = 0x7f090085;
		public static final int divider_list = 0x7f090086;
		public static final int top_bar_normal_bg = 0x7f090087;
		public static final int error_item_color = 0x7f090088;
		public static final int bottom_bar_normal_bg = 0x7f090089;
		public static final int bottom_text_color_normal = 0x7f09008a;
		public static final int btn_white_normal = 0x7f09008b;
		public static final int btn_white_pressed = 0x7f09008c;
		public static final int btn_green_noraml = 0x7f09008d;
		public static final int btn_green_pressed = 0x7f09008e;
		public static final int btn_gray_normal = 0x7f09008f;
		public static final int btn_gray_pressed_status = 0x7f090090;
		public static final int btn_gray_pressed = 0x7f090091;
		public static final int btn_blue_normal = 0x7f090092;
		public static final int btn_blue_pressed = 0x7f090093;
		public static final int orange = 0x7f090094;
		public static final int gray_pressed = 0x7f090095;
		public static final int gray_normal = 0x7f090096;
		public static final int grid_state_pressed = 0x7f090097;
		public static final int grid_state_focused = 0x7f090098;
		public static final int voip_interface_text_color = 0x7f090099;
		public static final int black_deep = 0x7f09009a;
		public static final int albumback = 0x7f09009b;
		public static final int none_color = 0x7f09009c;
		public static final int plugin_camera_black = 0x7f09009d;
		public static final int darkGreen = 0x7f09009e;
		public static final int bule = 0x7f09009f;
		public static final int fens = 0x7f0900a0;
		public static final int hylan = 0x7f0900a1;
		public static final int hybai = 0x7f0900a2;
		public static final int province_line_border = 0x7f0900a3;
		public static final int possible_result_points = 0x7f0900a4;
		public static final int result_text = 0x7f0900a5;
		public static final int viewfinder_laser = 0x7f0900a6;
		public static final int viewfinder_mask = 0x7f0900a7;
		public static final int viewfinder_frame = 0x7f0900a8;
		public static final int backgroud = 0x7f0900a9;
		public static final int title_tv_color = 0x7f0900aa;
		public static final int cred = 0x7f0900ab;
		public static final int all_bottom_bar_white = 0x7f0900ac;
		public static final int all_bottom_bar_black = 0x7f0900ad;
		
		public static final int bgColor_overlay = 0x7f0900ae;
		public static final int bgColor_alertview_alert = 0x7f0900af;
		public static final int textColor_alert_title = 0x7f0900b0;
		
		public static final int textColor_actionsheet_title = 0x7f0900b1;
		public static final int textColor_alert_msg = 0x7f0900b2;
		
		public static final int textColor_actionsheet_msg = 0x7f0900b3;
		public static final int bgColor_divier = 0x7f0900b4;
		public static final int textColor_alert_button_cancel = 0x7f0900b5;
		
		public static final int textColor_alert_button_destructive = 0x7f0900b6;
		
		public static final int textColor_alert_button_others = 0x7f0900b7;
		public static final int bgColor_alert_button_press = 0x7f0900b8;
		public static final int bgColor_actionsheet_cancel_nor = 0x7f0900b9;
		
		public static final int ytx_abc_search_url_text_holo = 0x7f0900ba;
		public static final int ytx_actionbar_text_white_selector = 0x7f0900bb;
		public static final int ytx_btn_dialog = 0x7f0900bc;
		
		public static final int ytx_ccp_list_textcolor_time = 0x7f0900bd;
		public static final int ytx_ccp_pref_summary = 0x7f0900be;
		public static final int ytx_ccp_pref_title = 0x7f0900bf;
		public static final int ytx_ccp_smiley_tab_color = 0x7f0900c0;
		
		public static final int ytx_common_top_bar_right_string_color = 0x7f0900c1;
		public static final int ytx_edit_save_btn_text_color = 0x7f0900c2;
		
		public static final int ytx_launcher_tab_text_selector = 0x7f0900c3;
		
		public static final int ytx_login_btn_text = 0x7f0900c4;
		
		public static final int ytx_operation_btn_color_selector = 0x7f0900c5;
		public static final int ytx_primary_text_light = 0x7f0900c6;
		public static final int ytx_sub_text_dial = 0x7f0900c7;
		public static final int ytx_system_msg_nikename_color = 0x7f0900c8;
		
		public static final int ytx_white_color_selector = 0x7f0900c9;
	}

	public static final class dimen {
		public static final int ActionBarTextSize = 0x7f0a0057;
		public static final int AddressScrollBarWidth = 0x7f0a0044;
		public static final int BasicPaddingSize = 0x7f0a0015;
		public static final int BasicTextSize = 0x7f0a006e;
		public static final int BigTextSize = 0x7f0a001d;
		public static final int BiggestTextSize = 0x7f0a0072;
		public static final int ButtonCornerSize = 0x7f0a0029;
		public static final int ChattingContentMinHeight = 0x7f0a0033;
		public static final int ChattingFootEditMaxHeigh = 0x7f0a0039;
		public static final int ChattingFootEditMinHeigh = 0x7f0a003a;
		public static final int ChattingFootPaddingBottom = 0x7f0a0037;
		public static final int ChattingFootSendHeight = 0x7f0a003b;
		public static final int ChattingFootSendMargin = 0x7f0a0038;
		public static final int ChattingFootSendMinWidth = 0x7f0a003e;
		public static final int ChattingFootSmallerPadding = 0x7f0a003d;
		public static final int ChattingFootSwitcherWidth = 0x7f0a0036;
		public static final int ChattingFootVoiceHeight = 0x7f0a003c;
		public static final int CheckBoxHeight = 0x7f0a0035;
		public static final int CheckBoxWidth = 0x7f0a0034;
		public static final int ContactAvatarSize = 0x7f0a0054;
		public static final int ContactAvatarWrapSize = 0x7f0a006a;
		public static final int ContactListHeight = 0x7f0a0055;
		public static final int DefaultActionbarHeightLand = 0x7f0a002b;
		public static final int DefaultActionbarHeightPort = 0x7f0a002a;
		public static final int DefaultTabbarHeight = 0x7f0a0020;
		public static final int DefaultTabbarWidth = 0x7f0a006b;
		public static final int DialogTitleTextSize = 0x7f0a0000;
		public static final int DividerHeight = 0x7f0a0024;
		public static final int DividerSmallHeight = 0x7f0a0069;
		public static final int FixedTitleWidth = 0x7f0a0043;
		public static final int HintTextSize = 0x7f0a0017;
		public static final int InputEditTextMinHeight = 0x7f0a0014;
		public static final int LargeButtonHeight = 0x7f0a0075;
		public static final int LargeButtonWidth = 0x7f0a0073;
		public static final int LargePadding = 0x7f0a0026;
		public static final int LargerPadding = 0x7f0a0025;
		public static final int LargerrButtonWidth = 0x7f0a0074;
		public static final int LargestListHeight = 0x7f0a002e;
		public static final int LargestPadding = 0x7f0a001a;
		public static final int LittlePadding = 0x7f0a0042;
		public static final int MediumListHeight = 0x7f0a0056;
		public static final int MinDialogHeight = 0x7f0a0068;
		public static final int MinDialogTitleHeight = 0x7f0a0067;
		public static final int MinDialogWidth = 0x7f0a0062;
		public static final int MiniAvatarSize = 0x7f0a0070;
		public static final int NormalAvatarSize = 0x7f0a0030;
		public static final int NormalAvatarWrapSize = 0x7f0a002c;
		public static final int NormalButtonHeight = 0x7f0a0023;
		public static final int NormalButtonWidth = 0x7f0a0061;
		public static final int NormalIconSize = 0x7f0a005d;
		public static final int NormalListHeight = 0x7f0a002d;
		public static final int NormalPadding = 0x7f0a0016;
		public static final int NormalTextSize = 0x7f0a0013;
		public static final int OneDPPadding = 0x7f0a0031;
		public static final int SearchIconSize = 0x7f0a006f;
		public static final int SmallButtonHeight = 0x7f0a0028;
		public static final int SmallButtonWidth = 0x7f0a0027;
		public static final int SmallListHeight = 0x7f0a0019;
		public static final int SmallPadding = 0x7f0a0018;
		public static final int SmallTextSize = 0x7f0a001b;
		public static final int SmallerPadding = 0x7f0a002f;
		public static final int SmallerTextSize = 0x7f0a0032;
		public static final int SmallerrrPadding = 0x7f0a0076;
		public static final int SmallestPadding = 0x7f0a001e;
		public static final int SmallestTextSize = 0x7f0a001f;
		public static final int TitleTextSize = 0x7f0a0052;
		public static final int abc_action_bar_default_height = 0x7f0a0005;
		public static final int abc_action_bar_icon_vertical_padding = 0x7f0a0006;
		public static final int abc_action_bar_stacked_max_height = 0x7f0a000c;
		public static final int abc_action_bar_stacked_tab_max_width = 0x7f0a0004;
		public static final int abc_action_bar_subtitle_bottom_margin = 0x7f0a000a;
		public static final int abc_action_bar_subtitle_text_size = 0x7f0a0008;
		public static final int abc_action_bar_subtitle_top_margin = 0x7f0a0009;
		public static final int abc_action_bar_title_text_size = 0x7f0a0007;
		public static final int abc_action_button_min_width = 0x7f0a000b;
		public static final int abc_config_prefDialogWidth = 0x7f0a0003;
		public static final int abc_dropdownitem_icon_width = 0x7f0a0012;
		public static final int abc_dropdownitem_text_padding_left = 0x7f0a0010;
		public static final int abc_dropdownitem_text_padding_right = 0x7f0a0011;
		public static final int abc_panel_menu_list_width = 0x7f0a000d;
		public static final int abc_search_view_preferred_width = 0x7f0a000f;
		public static final int abc_search_view_text_min_width = 0x7f0a000e;
		public static final int activity_horizontal_margin = 0x7f0a0001;
		public static final int activity_vertical_margin = 0x7f0a0002;
		public static final int app_bottom_bar_center_btn = 0x7f0a0087;
		public static final int app_bottom_bar_height = 0x7f0a0086;
		public static final int app_bottom_line = 0x7f0a0088;
		public static final int app_bottom_textview = 0x7f0a0089;
		public static final int big_horizontal_progress_height = 0x7f0a001c;
		public static final int big_horizontal_progress_top = 0x7f0a0071;
		public static final int bladeview_fontsize = 0x7f0a005e;
		public static final int bladeview_popup_fontsize = 0x7f0a005f;
		public static final int bladeview_popup_height = 0x7f0a0060;
		public static final int btn_topbar_layout_minwidth = 0x7f0a004d;
		public static final int btn_topbar_marginHorizontal = 0x7f0a004e;
		public static final int btn_topbar_minwidth = 0x7f0a004f;
		public static final int btn_topbar_paddingHorizontal = 0x7f0a0050;
		public static final int ccp_button_text_size = 0x7f0a0021;
		public static final int dialog_edittext_height = 0x7f0a005a;
		public static final int dialog_menu_height = 0x7f0a005b;
		public static final int dialog_padding = 0x7f0a0059;
		public static final int dialog_round_radius = 0x7f0a0058;
		public static final int diviver_line_padding = 0x7f0a0077;
		public static final int dp_10 = 0x7f0a0099;
		public static final int emoji_largh_item_height = 0x7f0a0040;
		public static final int emoji_panel_tab_height = 0x7f0a003f;
		public static final int emoji_panel_tab_image_size = 0x7f0a0041;
		public static final int height_actionsheet_title = 0x7f0a0090;
		public static final int height_alert_button = 0x7f0a008c;
		public static final int height_alert_title = 0x7f0a008f;
		public static final int height_top_bar = 0x7f0a008a;
		public static final int image_thumbnail_size = 0x7f0a009a;
		public static final int image_thumbnail_spacing = 0x7f0a009b;
		public static final int list_divider_height = 0x7f0a007f;
		public static final int marginBottom_actionsheet_msg = 0x7f0a0094;
		public static final int marginBottom_alert_msg = 0x7f0a0093;
		public static final int margin_actionsheet_left_right = 0x7f0a0096;
		public static final int margin_alert_left_right = 0x7f0a0095;
		public static final int message_editor_hight = 0x7f0a0066;
		public static final int popup_menu_image_margin_bottom = 0x7f0a004b;
		public static final int popup_menu_image_margin_left = 0x7f0a0048;
		public static final int popup_menu_image_margin_right = 0x7f0a004a;
		public static final int popup_menu_image_margin_top = 0x7f0a0049;
		public static final int popup_menu_item_height = 0x7f0a0046;
		public static final int popup_menu_item_minHeight = 0x7f0a0047;
		public static final int popup_menu_item_width = 0x7f0a0045;
		public static final int primary_text_size = 0x7f0a0022;
		public static final int radius_alertview = 0x7f0a008e;
		public static final int recommend_friend_erhe = 0x7f0a0079;
		public static final int recommend_friend_ertop = 0x7f0a007a;
		public static final int recommend_friend_erwid = 0x7f0a0078;
		public static final int recommend_friend_sharehe = 0x7f0a007d;
		public static final int recommend_friend_sharetop = 0x7f0a007e;
		public static final int recommend_friend_sharewid = 0x7f0a007c;
		public static final int recommend_friend_texttop = 0x7f0a007b;
		public static final int shape_corners = 0x7f0a0065;
		public static final int size_big = 0x7f0a0081;
		public static final int size_divier = 0x7f0a008b;
		public static final int size_large = 0x7f0a0080;
		public static final int size_medium = 0x7f0a0082;
		public static final int size_small = 0x7f0a0084;
		public static final int size_tiny = 0x7f0a0085;
		public static final int size_top_title_size = 0x7f0a0083;
		public static final int textSizeListPrimary = 0x7f0a006c;
		public static final int textSizeListSecondary = 0x7f0a006d;
		public static final int textSize_actionsheet_msg = 0x7f0a0092;
		public static final int textSize_actionsheet_title = 0x7f0a0098;
		public static final int textSize_alert_button = 0x7f0a008d;
		public static final int textSize_alert_msg = 0x7f0a0091;
		public static final int textSize_alert_title = 0x7f0a0097;
		public static final int text_list_desc = 0x7f0a0064;
		public static final int text_list_title = 0x7f0a0063;
		public static final int text_view_content = 0x7f0a005c;
		public static final int topbar_content_height = 0x7f0a004c;
		public static final int topbar_height = 0x7f0a0051;
		public static final int view_space = 0x7f0a0053;
	}

	public static final class drawable {
		public static final int accessory_left = 0x7f020000;
		public static final int accessory_right = 0x7f020001;
		public static final int actionbar_background = 0x7f020002;
		public static final int actionbar_deletetext_icon = 0x7f020003;
		public static final int actionbar_deletetext_icon_pressed = 0x7f020004;
		public static final int actionbar_facefriend_icon = 0x7f020005;
		public static final int actionbar_particular_icon = 0x7f020006;
		public static final int adapter_world_focus_line = 0x7f020007;
		public static final int adapter_world_focus_pl = 0x7f020008;
		public static final int adapter_world_focus_rose = 0x7f020009;
		public static final int adapter_world_focus_rose_grey = 0x7f02000a;
		public static final int adapter_world_focus_shit = 0x7f02000b;
		public static final int adapter_world_focus_shit_grey = 0x7f02000c;
		public static final int add = 0x7f02000d;
		public static final int addbiaoqian = 0x7f02000e;
		public static final int amp1 = 0x7f02000f;
		public static final int amp2 = 0x7f020010;
		public static final int amp3 = 0x7f020011;
		public static final int amp4 = 0x7f020012;
		public static final int amp5 = 0x7f020013;
		public static final int amp6 = 0x7f020014;
		public static final int amp7 = 0x7f020015;
		public static final int anim_date_btn_select = 0x7f020016;
		public static final int anim_fabu_select = 0x7f020017;
		public static final int anim_game1 = 0x7f020018;
		public static final int anim_game2 = 0x7f020019;
		public static final int anim_gerenzl_select = 0x7f02001a;
		public static final int anim_gongjuxiang_select = 0x7f02001b;
		public static final int anim_title_tomemu = 0x7f02001c;
		public static final int anim_worldt_select = 0x7f02001d;
		public static final int anim_ying_tomemu = 0x7f02001e;
		public static final int anniu = 0x7f02001f;
		public static final int answer_selector = 0x7f020020;
		public static final int answering_icon = 0x7f020021;
		public static final int answering_icon_on = 0x7f020022;
		public static final int app_panel_pic_icon_shade_normal = 0x7f020023;
		public static final int app_panel_pic_icon_shade_pressed = 0x7f020024;
		public static final int appitem_del_btn = 0x7f020025;
		public static final int appitem_del_btn_normal = 0x7f020026;
		public static final int appitem_del_btn_pressed = 0x7f020027;
		public static final int assistor_f = 0x7f020028;
		public static final int baihang_bange = 0x7f020029;
		public static final int baihang_left = 0x7f02002a;
		public static final int baise = 0x7f02002b;
		public static final int bg_actionsheet_cancel = 0x7f02002c;
		public static final int bg_actionsheet_header = 0x7f02002d;
		public static final int bg_alertbutton_bottom = 0x7f02002e;
		public static final int bg_alertbutton_left = 0x7f02002f;
		public static final int bg_alertbutton_none = 0x7f020030;
		public static final int bg_alertbutton_right = 0x7f020031;
		public static final int bg_alertview_alert = 0x7f020032;
		public static final int bg_common_toast = 0x7f020033;
		public static final int bg_home_page = 0x7f020034;
		public static final int bg_round = 0x7f020035;
		public static final int bg_setting = 0x7f020036;
		public static final int biaoqianed = 0x7f020037;
		public static final int biaoqing = 0x7f020038;
		public static final int biaoqing_down = 0x7f020039;
		public static final int big_selecter_disable_selected_icon = 0x7f02003a;
		public static final int big_selecter_disable_unselected_icon = 0x7f02003b;
		public static final int big_selecter_selected_icon = 0x7f02003c;
		public static final int big_selecter_unselected_icon = 0x7f02003d;
		public static final int bofang = 0x7f02003e;
		public static final int bomb_box_bg_01 = 0x7f02003f;
		public static final int bomb_box_bg_01_on = 0x7f020040;
		public static final int bomb_box_bg_03 = 0x7f020041;
		public static final int bomb_box_bg_03_on = 0x7f020042;
		public static final int bomb_box_icon_04 = 0x7f020043;
		public static final int bomb_box_icon_05 = 0x7f020044;
		public static final int btn_center_bg_round = 0x7f020045;
		public static final int btn_goback = 0x7f020046;
		public static final int btn_left_bg_round = 0x7f020047;
		public static final int btn_logout_normal_shape = 0x7f020048;
		public static final int btn_logout_pressed_shape = 0x7f020049;
		public static final int btn_null_bg_round = 0x7f02004a;
		public static final int btn_right_bg_round = 0x7f02004b;
		public static final int btn_shape = 0x7f02004c;
		public static final int btn_style_alert_dialog_background = 0x7f02004d;
		public static final int btn_style_alert_dialog_button_normal = 0x7f02004e;
		public static final int btn_style_alert_dialog_cancel_normal = 0x7f02004f;
		public static final int btn_style_alert_dialog_special = 0x7f020050;
		public static final int btn_style_green = 0x7f020051;
		public static final int btn_style_red = 0x7f020052;
		public static final int btn_white = 0x7f020053;
		public static final int button_bg = 0x7f020054;
		public static final int button_normal_shape = 0x7f020055;
		public static final int button_selector = 0x7f020056;
		public static final int call_head_portrait = 0x7f020057;
		public static final int camera_switch = 0x7f020058;
		public static final int ccc = 0x7f020059;
		public static final int ccp_checkbox_big_btn = 0x7f02005a;
		public static final int ccp_trans = 0x7f02005b;
		public static final int chat_input_text_notify_normal = 0x7f02005c;
		public static final int chat_tips_bg = 0x7f02005d;
		public static final int chat_video_call_normal = 0x7f02005e;
		public static final int chat_video_call_pressed = 0x7f02005f;
		public static final int chatfrom_bg = 0x7f020060;
		public static final int chatfrom_bg_focused = 0x7f020061;
		public static final int chatfrom_bg_normal = 0x7f020062;
		public static final int chatfrom_bg_voice_downloading = 0x7f020063;
		public static final int chating_left_01 = 0x7f020064;
		public static final int chating_left_01_on = 0x7f020065;
		public static final int chating_right_02 = 0x7f020066;
		public static final int chating_right_02_on = 0x7f020067;
		public static final int chatting_biaoqing_btn_enable = 0x7f020068;
		public static final int chatting_biaoqing_btn_normal = 0x7f020069;
		public static final int chatting_biaoqing_operation_enabled = 0x7f02006a;
		public static final int chatting_biaoqing_operation_normal = 0x7f02006b;
		public static final int chatting_setmode_keyboard_btn_normal = 0x7f02006c;
		public static final int chatting_setmode_keyboard_btn_pressed = 0x7f02006d;
		public static final int chatting_setmode_voice_btn_normal = 0x7f02006e;
		public static final int chatting_setmode_voice_btn_pressed = 0x7f02006f;
		public static final int chatto_bg = 0x7f020070;
		public static final int chatto_bg_focused = 0x7f020071;
		public static final int chatto_bg_normal = 0x7f020072;
		public static final int chatto_bg_voice_downloading = 0x7f020073;
		public static final int checkbox_bg_gray_selector = 0x7f020074;
		public static final int checkbox_bg_selector = 0x7f020075;
		public static final int choose_icon = 0x7f020076;
		public static final int choose_icon_on = 0x7f020077;
		public static final int choose_style = 0x7f020078;
		public static final int chuangjian = 0x7f020079;
		public static final int chuangjianqun = 0x7f02007a;
		public static final int close_icon = 0x7f02007b;
		public static final int comm_list_item_selector = 0x7f02007c;
		public static final int comm_lo = 0x7f02007d;
		public static final int comm_settting_item_selector = 0x7f02007e;
		public static final int common_contacts_one = 0x7f02007f;
		public static final int common_contacts_two = 0x7f020080;
		public static final int common_history_one = 0x7f020081;
		public static final int common_history_two = 0x7f020082;
		public static final int common_home_one = 0x7f020083;
		public static final int common_home_two = 0x7f020084;
		public static final int common_myself_one = 0x7f020085;
		public static final int common_myself_two = 0x7f020086;
		public static final int common_popup_menu_item = 0x7f020087;
		public static final int common_tab_bg = 0x7f020088;
		public static final int common_top_bar_arrow_down = 0x7f020089;
		public static final int common_top_bar_arrow_up = 0x7f02008a;
		public static final int confirm_button = 0x7f02008b;
		public static final int confirm_button_on = 0x7f02008c;
		public static final int contacts_bg = 0x7f02008d;
		public static final int contacts_bg_on = 0x7f02008e;
		public static final int contacts_change_btn = 0x7f02008f;
		public static final int custom_chattingfooter_file_selector = 0x7f020090;
		public static final int custom_chattingfooter_image_selector = 0x7f020091;
		public static final int custom_chattingfooter_takephoto_selector = 0x7f020092;
		public static final int dayuan = 0x7f020093;
		public static final int default_avatar = 0x7f020094;
		public static final int default_man_headimage = 0x7f020095;
		public static final int default_women_headimage = 0x7f020096;
		public static final int delete = 0x7f020097;
		public static final int denglu1 = 0x7f020098;
		public static final int dengluzhaopian = 0x7f020099;
		public static final int dialog_load = 0x7f02009a;
		public static final int dianzan_xiao = 0x7f02009b;
		public static final int ditu_nan = 0x7f02009c;
		public static final int ditu_nv = 0x7f02009d;
		public static final int dowm = 0x7f02009e;
		public static final int dx_checkbox_gray_on = 0x7f02009f;
		public static final int dx_checkbox_off = 0x7f0200a0;
		public static final int dx_checkbox_on = 0x7f0200a1;
		public static final int edit_more_bg = 0x7f0200a2;
		public static final int edit_more_bg2 = 0x7f0200a3;
		public static final int edittext_bg_round = 0x7f0200a4;
		public static final int edittext_bg_selector = 0x7f0200a5;
		public static final int edittextbg = 0x7f0200a6;
		public static final int emoji_0 = 0x7f0200a7;
		public static final int emoji_1 = 0x7f0200a8;
		public static final int emoji_10 = 0x7f0200a9;
		public static final int emoji_100 = 0x7f0200aa;
		public static final int emoji_101 = 0x7f0200ab;
		public static final int emoji_102 = 0x7f0200ac;
		public static final int emoji_103 = 0x7f0200ad;
		public static final int emoji_104 = 0x7f0200ae;
		public static final int emoji_105 = 0x7f0200af;
		public static final int emoji_106 = 0x7f0200b0;
		public static final int emoji_107 = 0x7f0200b1;
		public static final int emoji_108 = 0x7f0200b2;
		public static final int emoji_109 = 0x7f0200b3;
		public static final int emoji_11 = 0x7f0200b4;
		public static final int emoji_110 = 0x7f0200b5;
		public static final int emoji_111 = 0x7f0200b6;
		public static final int emoji_112 = 0x7f0200b7;
		public static final int emoji_113 = 0x7f0200b8;
		public static final int emoji_114 = 0x7f0200b9;
		public static final int emoji_115 = 0x7f0200ba;
		public static final int emoji_116 = 0x7f0200bb;
		public static final int emoji_117 = 0x7f0200bc;
		public static final int emoji_118 = 0x7f0200bd;
		public static final int emoji_119 = 0x7f0200be;
		public static final int emoji_12 = 0x7f0200bf;
		public static final int emoji_120 = 0x7f0200c0;
		public static final int emoji_121 = 0x7f0200c1;
		public static final int emoji_122 = 0x7f0200c2;
		public static final int emoji_123 = 0x7f0200c3;
		public static final int emoji_124 = 0x7f0200c4;
		public static final int emoji_125 = 0x7f0200c5;
		public static final int emoji_126 = 0x7f0200c6;
		public static final int emoji_127 = 0x7f0200c7;
		public static final int emoji_128 = 0x7f0200c8;
		public static final int emoji_129 = 0x7f0200c9;
		public static final int emoji_13 = 0x7f0200ca;
		public static final int emoji_130 = 0x7f0200cb;
		public static final int emoji_131 = 0x7f0200cc;
		public static final int emoji_132 = 0x7f0200cd;
		public static final int emoji_133 = 0x7f0200ce;
		public static final int emoji_134 = 0x7f0200cf;
		public static final int emoji_135 = 0x7f0200d0;
		public static final int emoji_136 = 0x7f0200d1;
		public static final int emoji_137 = 0x7f0200d2;
		public static final int emoji_138 = 0x7f0200d3;
		public static final int emoji_139 = 0x7f0200d4;
		public static final int emoji_14 = 0x7f0200d5;
		public static final int emoji_140 = 0x7f0200d6;
		public static final int emoji_141 = 0x7f0200d7;
		public static final int emoji_142 = 0x7f0200d8;
		public static final int emoji_143 = 0x7f0200d9;
		public static final int emoji_144 = 0x7f0200da;
		public static final int emoji_145 = 0x7f0200db;
		public static final int emoji_146 = 0x7f0200dc;
		public static final int emoji_147 = 0x7f0200dd;
		public static final int emoji_148 = 0x7f0200de;
		public static final int emoji_149 = 0x7f0200df;
		public static final int emoji_15 = 0x7f0200e0;
		public static final int emoji_150 = 0x7f0200e1;
		public static final int emoji_151 = 0x7f0200e2;
		public static final int emoji_152 = 0x7f0200e3;
		public static final int emoji_153 = 0x7f0200e4;
		public static final int emoji_154 = 0x7f0200e5;
		public static final int emoji_155 = 0x7f0200e6;
		public static final int emoji_156 = 0x7f0200e7;
		public static final int emoji_157 = 0x7f0200e8;
		public static final int emoji_158 = 0x7f0200e9;
		public static final int emoji_159 = 0x7f0200ea;
		public static final int emoji_16 = 0x7f0200eb;
		public static final int emoji_160 = 0x7f0200ec;
		public static final int emoji_161 = 0x7f0200ed;
		public static final int emoji_162 = 0x7f0200ee;
		public static final int emoji_163 = 0x7f0200ef;
		public static final int emoji_164 = 0x7f0200f0;
		public static final int emoji_165 = 0x7f0200f1;
		public static final int emoji_166 = 0x7f0200f2;
		public static final int emoji_167 = 0x7f0200f3;
		public static final int emoji_168 = 0x7f0200f4;
		public static final int emoji_169 = 0x7f0200f5;
		public static final int emoji_17 = 0x7f0200f6;
		public static final int emoji_170 = 0x7f0200f7;
		public static final int emoji_171 = 0x7f0200f8;
		public static final int emoji_172 = 0x7f0200f9;
		public static final int emoji_173 = 0x7f0200fa;
		public static final int emoji_174 = 0x7f0200fb;
		public static final int emoji_175 = 0x7f0200fc;
		public static final int emoji_176 = 0x7f0200fd;
		public static final int emoji_177 = 0x7f0200fe;
		public static final int emoji_178 = 0x7f0200ff;
		public static final int emoji_179 = 0x7f020100;
		public static final int emoji_18 = 0x7f020101;
		
		public static final int emoji_180=0x7f020102;
		
		public static final int emoji_181=0x7f020103;
		
		public static final int emoji_182=0x7f020104;
		
		public static final int emoji_183=0x7f020105;
		
		public static final int emoji_184=0x7f020106;
		
		public static final int emoji_185=0x7f020107;
		
		public static final int emoji_186=0x7f020108;
		
		public static final int emoji_187=0x7f020109;
		
		public static final int emoji_188=0x7f02010a;
		
		public static final int emoji_189=0x7f02010b;
		
		public static final int emoji_19=0x7f02010c;
		
		public static final int emoji_190=0x7f02010d;
		
		public static final int emoji_191=0x7f02010e;
		
		public static final int emoji_192=0x7f02010f;
		
		public static final int emoji_193=0x7f020110;
		
		public static final int emoji_194=0x7f020111;
		
		public static final int emoji_195=0x7f020112;
		
		public static final int emoji_196=0x7f020113;
		
		public static final int emoji_197=0x7f020114;
		
		public static final int emoji_198=0x7f020115;
		
		public static final int emoji_199=0x7f020116;
		
		public static final int emoji_1f1e8_1f1f3=0x7f020117;
		
		public static final int emoji_2=0x7f020118;
		
		public static final int emoji_20=0x7f020119;
		
		public static final int emoji_200=0x7f02011a;
		
		public static final int emoji_201=0x7f02011b;
		
		public static final int emoji_202=0x7f02011c;
		
		public static final int emoji_203=0x7f02011d;
		
		public static final int emoji_204=0x7f02011e;
		
		public static final int emoji_205=0x7f02011f;
		
		public static final int emoji_206=0x7f020120;
		
		public static final int emoji_207=0x7f020121;
		
		public static final int emoji_208=0x7f020122;
		
		public static final int emoji_209=0x7f020123;
		
		public static final int emoji_21=0x7f020124;
		
		public static final int emoji_210=0x7f020125;
		
		public static final int emoji_211=0x7f020126;
		
		public static final int emoji_212=0x7f020127;
		
		public static final int emoji_213=0x7f020128;
		
		public static final int emoji_214=0x7f020129;
		
		public static final int emoji_215=0x7f02012a;
		
		public static final int emoji_216=0x7f02012b;
		
		public static final int emoji_217=0x7f02012c;
		
		public static final int emoji_218=0x7f02012d;
		
		public static final int emoji_219=0x7f02012e;
		
		public static final int emoji_22=0x7f02012f;
		
		public static final int emoji_220=0x7f020130;
		
		public static final int emoji_221=0x7f020131;
		
		public static final int emoji_222=0x7f020132;
		
		public static final int emoji_223=0x7f020133;
		
		public static final int emoji_224=0x7f020134;
		
		public static final int emoji_225=0x7f020135;
		
		public static final int emoji_226=0x7f020136;
		
		public static final int emoji_227=0x7f020137;
		
		public static final int emoji_228=0x7f020138;
		
		public static final int emoji_229=0x7f020139;
		
		public static final int emoji_23=0x7f02013a;
		
		public static final int emoji_230=0x7f02013b;
		
		public static final int emoji_231=0x7f02013c;
		
		public static final int emoji_232=0x7f02013d;
		
		public static final int emoji_233=0x7f02013e;
		
		public static final int emoji_234=0x7f02013f;
		
		public static final int emoji_235=0x7f020140;
		
		public static final int emoji_236=0x7f020141;
		
		public static final int emoji_237=0x7f020142;
		
		public static final int emoji_238=0x7f020143;
		
		public static final int emoji_239=0x7f020144;
		
		public static final int emoji_24=0x7f020145;
		
		public static final int emoji_240=0x7f020146;
		
		public static final int emoji_241=0x7f020147;
		
		public static final int emoji_242=0x7f020148;
		
		public static final int emoji_243=0x7f020149;
		
		public static final int emoji_244=0x7f02014a;
		
		public static final int emoji_245=0x7f02014b;
		
		public static final int emoji_246=0x7f02014c;
		
		public static final int emoji_247=0x7f02014d;
		
		public static final int emoji_248=0x7f02014e;
		
		public static final int emoji_249=0x7f02014f;
		
		public static final int emoji_25=0x7f020150;
		
		public static final int emoji_250=0x7f020151;
		
		public static final int emoji_251=0x7f020152;
		
		public static final int emoji_252=0x7f020153;
		
		public static final int emoji_253=0x7f020154;
		
		public static final int emoji_254=0x7f020155;
		
		public static final int emoji_255=0x7f020156;
		
		public static final int emoji_256=0x7f020157;
		
		public static final int emoji_257=0x7f020158;
		
		public static final int emoji_258=0x7f020159;
		
		public static final int emoji_259=0x7f02015a;
		
		public static final int emoji_26=0x7f02015b;
		
		public static final int emoji_260=0x7f02015c;
		
		public static final int emoji_261=0x7f02015d;
		
		public static final int emoji_262=0x7f02015e;
		
		public static final int emoji_263=0x7f02015f;
		
		public static final int emoji_264=0x7f020160;
		
		public static final int emoji_265=0x7f020161;
		
		public static final int emoji_266=0x7f020162;
		
		public static final int emoji_267=0x7f020163;
		
		public static final int emoji_268=0x7f020164;
		
		public static final int emoji_269=0x7f020165;
		
		public static final int emoji_27=0x7f020166;
		
		public static final int emoji_270=0x7f020167;
		
		public static final int emoji_271=0x7f020168;
		
		public static final int emoji_272=0x7f020169;
		
		public static final int emoji_273=0x7f02016a;
		
		public static final int emoji_274=0x7f02016b;
		
		public static final int emoji_275=0x7f02016c;
		
		public static final int emoji_276=0x7f02016d;
		
		public static final int emoji_277=0x7f02016e;
		
		public static final int emoji_278=0x7f02016f;
		
		public static final int emoji_279=0x7f020170;
		
		public static final int emoji_28=0x7f020171;
		
		public static final int emoji_280=0x7f020172;
		
		public static final int emoji_281=0x7f020173;
		
		public static final int emoji_282=0x7f020174;
		
		public static final int emoji_283=0x7f020175;
		
		public static final int emoji_284=0x7f020176;
		
		public static final int emoji_285=0x7f020177;
		
		public static final int emoji_286=0x7f020178;
		
		public static final int emoji_287=0x7f020179;
		
		public static final int emoji_288=0x7f02017a;
		
		public static final int emoji_289=0x7f02017b;
		
		public static final int emoji_29=0x7f02017c;
		
		public static final int emoji_290=0x7f02017d;
		
		public static final int emoji_291=0x7f02017e;
		
		public static final int emoji_292=0x7f02017f;
		
		public static final int emoji_293=0x7f020180;
		
		public static final int emoji_294=0x7f020181;
		
		public static final int emoji_295=0x7f020182;
		
		public static final int emoji_296=0x7f020183;
		
		public static final int emoji_297=0x7f020184;
		
		public static final int emoji_298=0x7f020185;
		
		public static final int emoji_299=0x7f020186;
		
		public static final int emoji_3=0x7f020187;
		
		public static final int emoji_30=0x7f020188;
		
		public static final int emoji_300=0x7f020189;
		
		public static final int emoji_301=0x7f02018a;
		
		public static final int emoji_302=0x7f02018b;
		
		public static final int emoji_303=0x7f02018c;
		
		public static final int emoji_304=0x7f02018d;
		
		public static final int emoji_305=0x7f02018e;
		
		public static final int emoji_306=0x7f02018f;
		
		public static final int emoji_307=0x7f020190;
		
		public static final int emoji_308=0x7f020191;
		
		public static final int emoji_309=0x7f020192;
		
		public static final int emoji_31=0x7f020193;
		
		public static final int emoji_310=0x7f020194;
		
		public static final int emoji_311=0x7f020195;
		
		public static final int emoji_312=0x7f020196;
		
		public static final int emoji_313=0x7f020197;
		
		public static final int emoji_314=0x7f020198;
		
		public static final int emoji_315=0x7f020199;
		
		public static final int emoji_316=0x7f02019a;
		
		public static final int emoji_317=0x7f02019b;
		
		public static final int emoji_318=0x7f02019c;
		
		public static final int emoji_319=0x7f02019d;
		
		public static final int emoji_32=0x7f02019e;
		
		public static final int emoji_320=0x7f02019f;
		
		public static final int emoji_321=0x7f0201a0;
		
		public static final int emoji_322=0x7f0201a1;
		
		public static final int emoji_323=0x7f0201a2;
		
		public static final int emoji_324=0x7f0201a3;
		
		public static final int emoji_325=0x7f0201a4;
		
		public static final int emoji_326=0x7f0201a5;
		
		public static final int emoji_327=0x7f0201a6;
		
		public static final int emoji_328=0x7f0201a7;
		
		public static final int emoji_329=0x7f0201a8;
		
		public static final int emoji_33=0x7f0201a9;
		
		public static final int emoji_330=0x7f0201aa;
		
		public static final int emoji_331=0x7f0201ab;
		
		public static final int emoji_332=0x7f0201ac;
		
		public static final int emoji_333=0x7f0201ad;
		
		public static final int emoji_334=0x7f0201ae;
		
		public static final int emoji_335=0x7f0201af;
		
		public static final int emoji_336=0x7f0201b0;
		
		public static final int emoji_337=0x7f0201b1;
		
		public static final int emoji_338=0x7f0201b2;
		
		public static final int emoji_339=0x7f0201b3;
		
		public static final int emoji_34=0x7f0201b4;
		
		public static final int emoji_340=0x7f0201b5;
		
		public static final int emoji_341=0x7f0201b6;
		
		public static final int emoji_342=0x7f0201b7;
		
		public static final int emoji_343=0x7f0201b8;
		
		public static final int emoji_344=0x7f0201b9;
		
		public static final int emoji_345=0x7f0201ba;
		
		public static final int emoji_346=0x7f0201bb;
		
		public static final int emoji_347=0x7f0201bc;
		
		public static final int emoji_348=0x7f0201bd;
		
		public static final int emoji_349=0x7f0201be;
		
		public static final int emoji_35=0x7f0201bf;
		
		public static final int emoji_350=0x7f0201c0;
		
		public static final int emoji_351=0x7f0201c1;
		
		public static final int emoji_352=0x7f0201c2;
		
		public static final int emoji_353=0x7f0201c3;
		
		public static final int emoji_354=0x7f0201c4;
		
		public static final int emoji_355=0x7f0201c5;
		
		public static final int emoji_356=0x7f0201c6;
		
		public static final int emoji_357=0x7f0201c7;
		
		public static final int emoji_358=0x7f0201c8;
		
		public static final int emoji_359=0x7f0201c9;
		
		public static final int emoji_36=0x7f0201ca;
		
		public static final int emoji_360=0x7f0201cb;
		
		public static final int emoji_361=0x7f0201cc;
		
		public static final int emoji_362=0x7f0201cd;
		
		public static final int emoji_363=0x7f0201ce;
		
		public static final int emoji_364=0x7f0201cf;
		
		public static final int emoji_365=0x7f0201d0;
		
		public static final int emoji_366=0x7f0201d1;
		
		public static final int emoji_367=0x7f0201d2;
		
		public static final int emoji_368=0x7f0201d3;
		
		public static final int emoji_369=0x7f0201d4;
		
		public static final int emoji_37=0x7f0201d5;
		
		public static final int emoji_370=0x7f0201d6;
		
		public static final int emoji_371=0x7f0201d7;
		
		public static final int emoji_372=0x7f0201d8;
		
		public static final int emoji_373=0x7f0201d9;
		
		public static final int emoji_374=0x7f0201da;
		
		public static final int emoji_375=0x7f0201db;
		
		public static final int emoji_376=0x7f0201dc;
		
		public static final int emoji_377=0x7f0201dd;
		
		public static final int emoji_378=0x7f0201de;
		
		public static final int emoji_379=0x7f0201df;
		
		public static final int emoji_38=0x7f0201e0;
		
		public static final int emoji_380=0x7f0201e1;
		
		public static final int emoji_381=0x7f0201e2;
		
		public static final int emoji_382=0x7f0201e3;
		
		public static final int emoji_383=0x7f0201e4;
		
		public static final int emoji_384=0x7f0201e5;
		
		public static final int emoji_385=0x7f0201e6;
		
		public static final int emoji_386=0x7f0201e7;
		
		public static final int emoji_387=0x7f0201e8;
		
		public static final int emoji_388=0x7f0201e9;
		
		public static final int emoji_389=0x7f0201ea;
		
		public static final int emoji_39=0x7f0201eb;
		
		public static final int emoji_390=0x7f0201ec;
		
		public static final int emoji_391=0x7f0201ed;
		
		public static final int emoji_392=0x7f0201ee;
		
		public static final int emoji_393=0x7f0201ef;
		
		public static final int emoji_394=0x7f0201f0;
		
		public static final int emoji_395=0x7f0201f1;
		
		public static final int emoji_396=0x7f0201f2;
		
		public static final int emoji_397=0x7f0201f3;
		
		public static final int emoji_398=0x7f0201f4;
		
		public static final int emoji_399=0x7f0201f5;
		
		public static final int emoji_4=0x7f0201f6;
		
		public static final int emoji_40=0x7f0201f7;
		
		public static final int emoji_400=0x7f0201f8;
		
		public static final int emoji_401=0x7f0201f9;
		
		public static final int emoji_402=0x7f0201fa;
		
		public static final int emoji_403=0x7f0201fb;
		
		public static final int emoji_404=0x7f0201fc;
		
		public static final int emoji_405=0x7f0201fd;
		
		public static final int emoji_406=0x7f0201fe;
		
		public static final int emoji_407=0x7f0201ff;
		
		public static final int emoji_408=0x7f020200;
		
		public static final int emoji_409=0x7f020201;
		
		public static final int emoji_41=0x7f020202;
		
		public static final int emoji_410=0x7f020203;
		
		public static final int emoji_411=0x7f020204;
		
		public static final int emoji_412=0x7f020205;
		
		public static final int emoji_413=0x7f020206;
		
		public static final int emoji_414=0x7f020207;
		
		public static final int emoji_415=0x7f020208;
		
		public static final int emoji_416=0x7f020209;
		
		public static final int emoji_417=0x7f02020a;
		
		public static final int emoji_418=0x7f02020b;
		
		public static final int emoji_419=0x7f02020c;
		
		public static final int emoji_42=0x7f02020d;
		
		public static final int emoji_420=0x7f02020e;
		
		public static final int emoji_421=0x7f02020f;
		
		public static final int emoji_422=0x7f020210;
		
		public static final int emoji_423=0x7f020211;
		
		public static final int emoji_424=0x7f020212;
		
		public static final int emoji_425=0x7f020213;
		
		public static final int emoji_426=0x7f020214;
		
		public static final int emoji_427=0x7f020215;
		
		public static final int emoji_428=0x7f020216;
		
		public static final int emoji_429=0x7f020217;
		
		public static final int emoji_43=0x7f020218;
		
		public static final int emoji_430=0x7f020219;
		
		public static final int emoji_431=0x7f02021a;
		
		public static final int emoji_432=0x7f02021b;
		
		public static final int emoji_433=0x7f02021c;
		
		public static final int emoji_434=0x7f02021d;
		
		public static final int emoji_435=0x7f02021e;
		
		public static final int emoji_436=0x7f02021f;
		
		public static final int emoji_437=0x7f020220;
		
		public static final int emoji_438=0x7f020221;
		
		public static final int emoji_439=0x7f020222;
		
		public static final int emoji_44=0x7f020223;
		
		public static final int emoji_440=0x7f020224;
		
		public static final int emoji_441=0x7f020225;
		
		public static final int emoji_442=0x7f020226;
		
		public static final int emoji_443=0x7f020227;
		
		public static final int emoji_444=0x7f020228;
		
		public static final int emoji_445=0x7f020229;
		
		public static final int emoji_446=0x7f02022a;
		
		public static final int emoji_447=0x7f02022b;
		
		public static final int emoji_448=0x7f02022c;
		
		public static final int emoji_449=0x7f02022d;
		
		public static final int emoji_45=0x7f02022e;
		
		public static final int emoji_450=0x7f02022f;
		
		public static final int emoji_451=0x7f020230;
		
		public static final int emoji_452=0x7f020231;
		
		public static final int emoji_453=0x7f020232;
		
		public static final int emoji_454=0x7f020233;
		
		public static final int emoji_455=0x7f020234;
		
		public static final int emoji_456=0x7f020235;
		
		public static final int emoji_457=0x7f020236;
		
		public static final int emoji_458=0x7f020237;
		
		public static final int emoji_459=0x7f020238;
		
		public static final int emoji_46=0x7f020239;
		
		public static final int emoji_460=0x7f02023a;
		
		public static final int emoji_461=0x7f02023b;
		
		public static final int emoji_462=0x7f02023c;
		
		public static final int emoji_463=0x7f02023d;
		
		public static final int emoji_464=0x7f02023e;
		
		public static final int emoji_465=0x7f02023f;
		
		public static final int emoji_466=0x7f020240;
		
		public static final int emoji_467=0x7f020241;
		
		public static final int emoji_468=0x7f020242;
		
		public static final int emoji_469=0x7f020243;
		
		public static final int emoji_47=0x7f020244;
		
		public static final int emoji_470=0x7f020245;
		
		public static final int emoji_48=0x7f020246;
		
		public static final int emoji_49=0x7f020247;
		
		public static final int emoji_5=0x7f020248;
		
		public static final int emoji_50=0x7f020249;
		
		public static final int emoji_51=0x7f02024a;
		
		public static final int emoji_52=0x7f02024b;
		
		public static final int emoji_53=0x7f02024c;
		
		public static final int emoji_54=0x7f02024d;
		
		public static final int emoji_55=0x7f02024e;
		
		public static final int emoji_56=0x7f02024f;
		
		public static final int emoji_57=0x7f020250;
		
		public static final int emoji_58=0x7f020251;
		
		public static final int emoji_59=0x7f020252;
		
		public static final int emoji_6=0x7f020253;
		
		public static final int emoji_60=0x7f020254;
		
		public static final int emoji_61=0x7f020255;
		
		public static final int emoji_62=0x7f020256;
		
		public static final int emoji_63=0x7f020257;
		
		public static final int emoji_64=0x7f020258;
		
		public static final int emoji_65=0x7f020259;
		
		public static final int emoji_66=0x7f02025a;
		
		public static final int emoji_67=0x7f02025b;
		
		public static final int emoji_68=0x7f02025c;
		
		public static final int emoji_69=0x7f02025d;
		
		public static final int emoji_7=0x7f02025e;
		
		public static final int emoji_70=0x7f02025f;
		
		public static final int emoji_71=0x7f020260;
		
		public static final int emoji_72=0x7f020261;
		
		public static final int emoji_73=0x7f020262;
		
		public static final int emoji_74=0x7f020263;
		
		public static final int emoji_75=0x7f020264;
		
		public static final int emoji_76=0x7f020265;
		
		public static final int emoji_77=0x7f020266;
		
		public static final int emoji_78=0x7f020267;
		
		public static final int emoji_79=0x7f020268;
		
		public static final int emoji_8=0x7f020269;
		
		public static final int emoji_80=0x7f02026a;
		
		public static final int emoji_81=0x7f02026b;
		
		public static final int emoji_82=0x7f02026c;
		
		public static final int emoji_83=0x7f02026d;
		
		public static final int emoji_84=0x7f02026e;
		
		public static final int emoji_85=0x7f02026f;
		
		public static final int emoji_86=0x7f020270;
		
		public static final int emoji_87=0x7f020271;
		
		public static final int emoji_88=0x7f020272;
		
		public static final int emoji_89=0x7f020273;
		
		public static final int emoji_9=0x7f020274;
		
		public static final int emoji_90=0x7f020275;
		
		public static final int emoji_91=0x7f020276;
		
		public static final int emoji_92=0x7f020277;
		
		public static final int emoji_93=0x7f020278;
		
		public static final int emoji_94=0x7f020279;
		
		public static final int emoji_95=0x7f02027a;
		
		public static final int emoji_96=0x7f02027b;
		
		public static final int emoji_97=0x7f02027c;
		
		public static final int emoji_98=0x7f02027d;
		
		public static final int emoji_99=0x7f02027e;
		
		public static final int emotion_del_down=0x7f02027f;
		
		public static final int emotion_del_normal=0x7f020280;
		
		public static final int enter=0x7f020281;
		
		public static final int entertainment_bg=0x7f020282;
		
		public static final int entertainment_bg_popup_black=0x7f020283;
		
		public static final int entertainment_bg_world=0x7f020284;
		
		public static final int entertainment_btn_answer=0x7f020285;
		
		public static final int entertainment_btn_answer_noclick=0x7f020286;
		
		public static final int entertainment_btn_hangup=0x7f020287;
		
		public static final int entertainment_btn_hangup_noclick=0x7f020288;
		
		public static final int entertainment_btn_topright=0x7f020289;
		
		public static final int entertainment_btn_voice=0x7f02028a;
		
		public static final int entertainment_btn_voice_noclick=0x7f02028b;
		
		public static final int eqweima=0x7f02028c;
		
		public static final int erwei=0x7f02028d;
		
		public static final int erweim=0x7f02028e;
		
		public static final int erweima=0x7f02028f;
		
		public static final int exit_btn=0x7f020290;
		
		public static final int f1=0x7f020291;
		
		public static final int f2=0x7f020292;
		
		public static final int f3=0x7f020293;
		
		public static final int f4=0x7f020294;
		
		public static final int fabu=0x7f020295;
		
		public static final int fabu_down=0x7f020296;
		
		public static final int fabuaaa=0x7f020297;
		
		public static final int fabulianjie=0x7f020298;
		
		public static final int fabulianjiex=0x7f020299;
		
		public static final int fabuyy1=0x7f02029a;
		
		public static final int fabuyy2=0x7f02029b;
		
		public static final int fabuyy3=0x7f02029c;
		
		public static final int fanhui=0x7f02029d;
		
		public static final int fanhuijian=0x7f02029e;
		
		public static final int fanhuixiao=0x7f02029f;
		
		public static final int fanktb=0x7f0202a0;
		
		public static final int fankui=0x7f0202a1;
		
		public static final int fbeijing=0x7f0202a2;
		
		public static final int file_attach_folder=0x7f0202a3;
		
		public static final int fly_suiji=0x7f0202a4;
		
		public static final int fnan=0x7f0202a5;
		
		public static final int fnanl=0x7f0202a6;
		
		public static final int fnv=0x7f0202a7;
		
		public static final int fnvf=0x7f0202a8;
		
		public static final int fshuruku=0x7f0202a9;
		
		public static final int fujin=0x7f0202aa;
		
		public static final int fujin_shaixuan=0x7f0202ab;
		
		public static final int fys=0x7f0202ac;
		
		public static final int fys1=0x7f0202ad;
		
		public static final int fzanh=0x7f0202ae;
		
		public static final int fzhuanfah=0x7f0202af;
		
		public static final int game_background=0x7f0202b0;
		
		public static final int game_bg_round=0x7f0202b1;
		
		public static final int game_create_top=0x7f0202b2;
		
		public static final int game_create_xiao=0x7f0202b3;
		
		public static final int game_goback=0x7f0202b4;
		
		public static final int game_home_logo_01=0x7f0202b5;
		
		public static final int game_home_logo_02=0x7f0202b6;
		
		public static final int game_logo_hui=0x7f0202b7;
		
		public static final int game_p=0x7f0202b8;
		
		public static final int game_search=0x7f0202b9;
		
		public static final int game_start_btn_select=0x7f0202ba;
		
		public static final int gefabu=0x7f0202bb;
		
		public static final int gejsx=0x7f0202bc;
		
		public static final int gengduo=0x7f0202bd;
		
		public static final int gerenziliao=0x7f0202be;
		
		public static final int gerenziliao_down=0x7f0202bf;
		
		public static final int gif_tip=0x7f0202c0;
		
		public static final int gongjuxiang=0x7f0202c1;
		
		public static final int gongjuxiang_down=0x7f0202c2;
		
		public static final int green_btn_style=0x7f0202c3;
		
		public static final int group_chat_pop_menu_selector=0x7f0202c4;
		
		public static final int group_head=0x7f0202c5;
		
		public static final int group_icon=0x7f0202c6;
		
		public static final int groups_icon=0x7f0202c7;
		
		public static final int guanbijiantou=0x7f0202c8;
		
		public static final int guoqi0=0x7f0202c9;
		
		public static final int guoqi1=0x7f0202ca;
		
		public static final int guoqi10=0x7f0202cb;
		
		public static final int guoqi100=0x7f0202cc;
		
		public static final int guoqi101=0x7f0202cd;
		
		public static final int guoqi102=0x7f0202ce;
		
		public static final int guoqi103=0x7f0202cf;
		
		public static final int guoqi104=0x7f0202d0;
		
		public static final int guoqi105=0x7f0202d1;
		
		public static final int guoqi106=0x7f0202d2;
		
		public static final int guoqi107=0x7f0202d3;
		public static final int guoqi108=0x7f0202d4;
		public static final int guoqi109=0x7f0202d5;
		public static final int guoqi11=0x7f0202d6;
		public static final int guoqi110=0x7f0202d7;
		public static final int guoqi111=0x7f0202d8;
		public static final int guoqi112=0x7f0202d9;
		public static final int guoqi113=0x7f0202da;
		public static final int guoqi114=0x7f0202db;
		public static final int guoqi115=0x7f0202dc;
		public static final int guoqi116=0x7f0202dd;
		public static final int guoqi117=0x7f0202de;
		public static final int guoqi118=0x7f0202df;
		public static final int guoqi119=0x7f0202e0;
		public static final int guoqi12=0x7f0202e1;
		public static final int guoqi120=0x7f0202e2;
		public static final int guoqi121=0x7f0202e3;
		public static final int guoqi122=0x7f0202e4;
		public static final int guoqi123=0x7f0202e5;
		public static final int guoqi124=0x7f0202e6;
		public static final int guoqi125=0x7f0202e7;
		public static final int guoqi126=0x7f0202e8;
		public static final int guoqi127=0x7f0202e9;
		public static final int guoqi128=0x7f0202ea;
		public static final int guoqi129=0x7f0202eb;
		public static final int guoqi13=0x7f0202ec;
		public static final int guoqi130=0x7f0202ed;
		public static final int guoqi131=0x7f0202ee;
		public static final int guoqi132=0x7f0202ef;
		public static final int guoqi133=0x7f0202f0;
		public static final int guoqi134=0x7f0202f1;
		public static final int guoqi135=0x7f0202f2;
		public static final int guoqi136=0x7f0202f3;
		public static final int guoqi137=0x7f0202f4;
		public static final int guoqi138=0x7f0202f5;
		public static final int guoqi139=0x7f0202f6;
		public static final int guoqi14=0x7f0202f7;
		public static final int guoqi140=0x7f0202f8;
		public static final int guoqi141=0x7f0202f9;
		public static final int guoqi142=0x7f0202fa;
		public static final int guoqi143=0x7f0202fb;
		public static final int guoqi144=0x7f0202fc;
		public static final int guoqi145=0x7f0202fd;
		public static final int guoqi146=0x7f0202fe;
		public static final int guoqi147=0x7f0202ff;
		public static final int guoqi148=0x7f020300;
		public static final int guoqi149=0x7f020301;
		public static final int guoqi15=0x7f020302;
		public static final int guoqi150=0x7f020303;
		public static final int guoqi151=0x7f020304;
		public static final int guoqi152=0x7f020305;
		public static final int guoqi153=0x7f020306;
		public static final int guoqi154=0x7f020307;
		public static final int guoqi155=0x7f020308;
		public static final int guoqi156=0x7f020309;
		public static final int guoqi157=0x7f02030a;
		public static final int guoqi158=0x7f02030b;
		public static final int guoqi159=0x7f02030c;
		public static final int guoqi16=0x7f02030d;
		public static final int guoqi160=0x7f02030e;
		public static final int guoqi161=0x7f02030f;
		public static final int guoqi162=0x7f020310;
		public static final int guoqi163=0x7f020311;
		public static final int guoqi164=0x7f020312;
		public static final int guoqi165=0x7f020313;
		public static final int guoqi166=0x7f020314;
		public static final int guoqi167=0x7f020315;
		public static final int guoqi168=0x7f020316;
		public static final int guoqi169=0x7f020317;
		public static final int guoqi17=0x7f020318;
		public static final int guoqi170=0x7f020319;
		public static final int guoqi171=0x7f02031a;
		public static final int guoqi172=0x7f02031b;
		public static final int guoqi173=0x7f02031c;
		public static final int guoqi174=0x7f02031d;
		public static final int guoqi175=0x7f02031e;
		public static final int guoqi176=0x7f02031f;
		public static final int guoqi177=0x7f020320;
		public static final int guoqi178=0x7f020321;
		public static final int guoqi179=0x7f020322;
		public static final int guoqi18=0x7f020323;
		public static final int guoqi180=0x7f020324;
		public static final int guoqi181=0x7f020325;
		public static final int guoqi182=0x7f020326;
		public static final int guoqi183=0x7f020327;
		public static final int guoqi184=0x7f020328;
		public static final int guoqi185=0x7f020329;
		public static final int guoqi186=0x7f02032a;
		public static final int guoqi187=0x7f02032b;
		public static final int guoqi188=0x7f02032c;
		public static final int guoqi189=0x7f02032d;
		public static final int guoqi19=0x7f02032e;
		public static final int guoqi190=0x7f02032f;
		public static final int guoqi191=0x7f020330;
		public static final int guoqi192=0x7f020331;
		public static final int guoqi193=0x7f020332;
		public static final int guoqi194=0x7f020333;
		public static final int guoqi195=0x7f020334;
		public static final int guoqi196=0x7f020335;
		public static final int guoqi197=0x7f020336;
		public static final int guoqi198=0x7f020337;
		public static final int guoqi199=0x7f020338;
		public static final int guoqi2=0x7f020339;
		public static final int guoqi20=0x7f02033a;
		public static final int guoqi200=0x7f02033b;
		public static final int guoqi201=0x7f02033c;
		public static final int guoqi202=0x7f02033d;
		public static final int guoqi203=0x7f02033e;
		public static final int guoqi204=0x7f02033f;
		public static final int guoqi205=0x7f020340;
		public static final int guoqi21=0x7f020341;
		public static final int guoqi22=0x7f020342;
		public static final int guoqi23=0x7f020343;
		public static final int guoqi24=0x7f020344;
		public static final int guoqi25=0x7f020345;
		public static final int guoqi26=0x7f020346;
		public static final int guoqi27=0x7f020347;
		public static final int guoqi28=0x7f020348;
		public static final int guoqi29=0x7f020349;
		public static final int guoqi3=0x7f02034a;
		public static final int guoqi30=0x7f02034b;
		public static final int guoqi31=0x7f02034c;
		public static final int guoqi32=0x7f02034d;
		public static final int guoqi33=0x7f02034e;
		public static final int guoqi34=0x7f02034f;
		public static final int guoqi35=0x7f020350;
		public static final int guoqi36=0x7f020351;
		public static final int guoqi37=0x7f020352;
		public static final int guoqi38=0x7f020353;
		public static final int guoqi39=0x7f020354;
		public static final int guoqi4=0x7f020355;
		public static final int guoqi40=0x7f020356;
		public static final int guoqi41=0x7f020357;
		public static final int guoqi42=0x7f020358;
		public static final int guoqi43=0x7f020359;
		public static final int guoqi44=0x7f02035a;
		public static final int guoqi45=0x7f02035b;
		public static final int guoqi46=0x7f02035c;
		public static final int guoqi47=0x7f02035d;
		public static final int guoqi48=0x7f02035e;
		public static final int guoqi49=0x7f02035f;
		public static final int guoqi5=0x7f020360;
		public static final int guoqi50=0x7f020361;
		public static final int guoqi51=0x7f020362;
		public static final int guoqi52=0x7f020363;
		public static final int guoqi53=0x7f020364;
		public static final int guoqi54=0x7f020365;
		public static final int guoqi55=0x7f020366;
		public static final int guoqi56=0x7f020367;
		public static final int guoqi57=0x7f020368;
		public static final int guoqi58=0x7f020369;
		public static final int guoqi59=0x7f02036a;
		public static final int guoqi6=0x7f02036b;
		public static final int guoqi60=0x7f02036c;
		public static final int guoqi61=0x7f02036d;
		public static final int guoqi62=0x7f02036e;
		public static final int guoqi63=0x7f02036f;
		public static final int guoqi64=0x7f020370;
		public static final int guoqi65=0x7f020371;
		public static final int guoqi66=0x7f020372;
		public static final int guoqi67=0x7f020373;
		public static final int guoqi68=0x7f020374;
		public static final int guoqi69=0x7f020375;
		public static final int guoqi7=0x7f020376;
		public static final int guoqi70=0x7f020377;
		public static final int guoqi71=0x7f020378;
		public static final int guoqi72=0x7f020379;
		public static final int guoqi73=0x7f02037a;
		public static final int guoqi74=0x7f02037b;
		public static final int guoqi75=0x7f02037c;
		public static final int guoqi76=0x7f02037d;
		public static final int guoqi77=0x7f02037e;
		public static final int guoqi78=0x7f02037f;
		public static final int guoqi79=0x7f020380;
		public static final int guoqi8=0x7f020381;
		public static final int guoqi80=0x7f020382;
		public static final int guoqi81=0x7f020383;
		public static final int guoqi82=0x7f020384;
		public static final int guoqi83=0x7f020385;
		public static final int guoqi84=0x7f020386;
		public static final int guoqi85=0x7f020387;
		public static final int guoqi86=0x7f020388;
		public static final int guoqi87=0x7f020389;
		public static final int guoqi88=0x7f02038a;
		public static final int guoqi89=0x7f02038b;
		public static final int guoqi9=0x7f02038c;
		public static final int guoqi90=0x7f02038d;
		public static final int guoqi91=0x7f02038e;
		public static final int guoqi92=0x7f02038f;
		public static final int guoqi93=0x7f020390;
		public static final int guoqi94=0x7f020391;
		public static final int guoqi95=0x7f020392;
		public static final int guoqi96=0x7f020393;
		public static final int guoqi97=0x7f020394;
		public static final int guoqi98=0x7f020395;
		public static final int guoqi99=0x7f020396;
		public static final int guoqiimiu=0x7f020397;
		public static final int gyi=0x7f020398;
		public static final int handfree_selector=0x7f020399;
		public static final int handsfree_icon=0x7f02039a;
		public static final int handsfree_icon_not_point=0x7f02039b;
		public static final int handsfree_icon_on=0x7f02039c;
		public static final int haoyoufenzu=0x7f02039d;
		public static final int haoyoujia=0x7f02039e;
		public static final int header=0x7f02039f;
		public static final int help_icon=0x7f0203a0;
		public static final int hgengduo=0x7f0203a1;
		public static final int home_def_bg=0x7f0203a2;
		public static final int home_right=0x7f0203a3;
		public static final int homeb=0x7f0203a4;
		public static final int hongdian=0x7f0203a5;
		public static final int hook_icon=0x7f0203a6;
		public static final int hook_icon_01=0x7f0203a7;
		public static final int hook_icon_01_on=0x7f0203a8;
		public static final int hook_icon_on=0x7f0203a9;
		public static final int hook_selector=0x7f0203aa;
		public static final int hot=0x7f0203ab;
		public static final int hy_gengduo=0x7f0203ac;
		public static final int ic_chat_newmsg_alram=0x7f0203ad;
		public static final int ic_common_check=0x7f0203ae;
		public static final int ic_launcher=0x7f0203af;
		public static final int ic_loading=0x7f0203b0;
		public static final int ic_topbar_save=0x7f0203b1;
		public static final int icon_addpic_unfocused=0x7f0203b2;
		public static final int icon_switch=0x7f0203b3;
		public static final int icon_topbar_add=0x7f0203b4;
		public static final int icon_topbar_add_pressed=0x7f0203b5;
		public static final int icon_topbar_back=0x7f0203b6;
		public static final int icon_topbar_back_pressed=0x7f0203b7;
		public static final int icon_touxiang_persion_gray=0x7f0203b8;
		public static final int icon_update_point=0x7f0203b9;
		public static final int im_attach_back=0x7f0203ba;
		public static final int im_attach_folder=0x7f0203bb;
		public static final int im_icon_camera=0x7f0203bc;
		public static final int im_icon_camera_on=0x7f0203bd;
		public static final int im_icon_file=0x7f0203be;
		public static final int im_icon_file_on=0x7f0203bf;
		public static final int im_icon_images=0x7f0203c0;
		public static final int im_icon_images_on=0x7f0203c1;
		public static final int image_bord_bg=0x7f0203c2;
		public static final int imaginary_line=0x7f0203c3;
		public static final int imiu_def=0x7f0203c4;
		public static final int init_page=0x7f0203c5;
		public static final int input_accessory_icon=0x7f0203c6;
		public static final int input_accessory_icon_on=0x7f0203c7;
		public static final int input_bar_bg_active=0x7f0203c8;
		public static final int input_bar_bg_normal=0x7f0203c9;
		public static final int into_icon=0x7f0203ca;
		public static final int jiaguanzhu=0x7f0203cb;
		public static final int jiahaoyou=0x7f0203cc;
		public static final int jiantou=0x7f0203cd;
		public static final int jiav=0x7f0203ce;
		public static final int jietouanhaoxr=0x7f0203cf;
		public static final int jieyouwanfa=0x7f0203d0;
		public static final int jifen=0x7f0203d1;
		public static final int jifen_game=0x7f0203d2;
		public static final int kaiguang1=0x7f0203d3;
		public static final int kaiguang2=0x7f0203d4;
		public static final int kaishijietou=0x7f0203d5;
		public static final int kenengrenshi=0x7f0203d6;
		public static final int kuang=0x7f0203d7;
		public static final int kxf_blue_top=0x7f0203d8;
		public static final int kyi=0x7f0203d9;
		public static final int l_fanyi=0x7f0203da;
		public static final int layout_round=0x7f0203db;
		public static final int lianjie=0x7f0203dc;
		public static final int lingdang=0x7f0203dd;
		public static final int list_item_normal=0x7f0203de;
		public static final int list_item_selector=0x7f0203df;
		public static final int location_marker=0x7f0203e0;
		public static final int lock_closed=0x7f0203e1;
		public static final int login2=0x7f0203e2;
		public static final int login_bg=0x7f0203e3;
		public static final int login_input_box=0x7f0203e4;
		public static final int mcweixuan=0x7f0203e5;
		public static final int mcxuanzhong=0x7f0203e6;
		public static final int message=0x7f0203e7;
		public static final int message_logo=0x7f0203e8;
		public static final int mm_listitem=0x7f0203e9;
		public static final int mm_listitem_disable=0x7f0203ea;
		public static final int mm_listitem_pressed=0x7f0203eb;
		public static final int mm_listitem_simple=0x7f0203ec;
		public static final int mm_title_act_btn=0x7f0203ed;
		public static final int mm_title_act_btn_normal=0x7f0203ee;
		public static final int mm_title_act_btn_pressed=0x7f0203ef;
		public static final int mm_title_back=0x7f0203f0;
		public static final int moren=0x7f0203f1;
		public static final int morentouxiang=0x7f0203f2;
		public static final int msg_state_fail_resend=0x7f0203f3;
		public static final int msg_state_fail_resend_pressed=0x7f0203f4;
		public static final int msg_state_failed=0x7f0203f5;
		public static final int msg_state_sending=0x7f0203f6;
		public static final int mute_icon=0x7f0203f7;
		public static final int mute_icon_not_point=0x7f0203f8;
		public static final int mute_icon_on=0x7f0203f9;
		public static final int mute_selector=0x7f0203fa;
		public static final int nan1=0x7f0203fb;
		public static final int nanb=0x7f0203fc;
		public static final int nearby_personal_addfriend=0x7f0203fd;
		public static final int nearby_personal_boy=0x7f0203fe;
		public static final int nearby_personal_chat=0x7f0203ff;
		public static final int nearby_personal_chat1=0x7f020400;
		public static final int nearby_personal_girl=0x7f020401;
		public static final int nearby_personal_intimacy=0x7f020402;
		public static final int nearby_personal_isfriend=0x7f020403;
		public static final int nearby_personal_top_btnbg=0x7f020404;
		public static final int nearby_personal_top_btnselectedbg=0x7f020405;
		public static final int net_warn_icon=0x7f020406;
		public static final int new_friends_icon=0x7f020407;
		public static final int nv1=0x7f020408;
		public static final int o2o_title_bg=0x7f020409;
		public static final int open_icon=0x7f02040a;
		public static final int pengyouquan_bj=0x7f02040b;
		public static final int personal_center_head_portrait=0x7f02040c;
		public static final int pgengduo=0x7f02040d;
		public static final int pic_thumb_bg=0x7f02040e;
		public static final int pinglun=0x7f02040f;
		public static final int pinglunl=0x7f020410;
		public static final int plubin_camera_del_focused=0x7f020411;
		public static final int plugin_camera_album_back=0x7f020412;
		public static final int plugin_camera_albumbackground=0x7f020413;
		public static final int plugin_camera_back_btn=0x7f020414;
		public static final int plugin_camera_back_btn_pressed=0x7f020415;
		public static final int plugin_camera_bottom_bar=0x7f020416;
		public static final int plugin_camera_cancel=0x7f020417;
		public static final int plugin_camera_cancel_pressed=0x7f020418;
		public static final int plugin_camera_choose_back=0x7f020419;
		public static final int plugin_camera_choosed=0x7f02041a;
		public static final int plugin_camera_del_state=0x7f02041b;
		public static final int plugin_camera_del_unfocused=0x7f02041c;
		public static final int plugin_camera_filenum=0x7f02041d;
		public static final int plugin_camera_no_pictures=0x7f02041e;
		public static final int plugin_camera_ok_btn_state=0x7f02041f;
		public static final int plugin_camera_pic_choose_selector=0x7f020420;
		public static final int plugin_camera_preview_focused=0x7f020421;
		public static final int plugin_camera_preview_pressed=0x7f020422;
		public static final int plugin_camera_preview_unselected=0x7f020423;
		public static final int plugin_camera_send_focused=0x7f020424;
		public static final int plugin_camera_send_pressed=0x7f020425;
		public static final int plugin_camera_send_unselected=0x7f020426;
		public static final int plugin_camera_title_bar=0x7f020427;
		public static final int plugin_camera_title_btn_back=0x7f020428;
		public static final int plugin_camera_title_btn_cancel=0x7f020429;
		public static final int plugin_camera_title_btn_preview=0x7f02042a;
		public static final int qingkong=0x7f02042b;
		public static final int qshuxian=0x7f02042c;
		public static final int quan_tab_select=0x7f02042d;
		public static final int quanbu=0x7f02042e;
		public static final int quanzujt=0x7f02042f;
		public static final int qudfj=0x7f020430;
		public static final int qunxr=0x7f020431;
		public static final int qunzu=0x7f020432;
		public static final int qunzut=0x7f020433;
		public static final int qxiaxian=0x7f020434;
		public static final int qxiexian=0x7f020435;
		public static final int qxiexianright=0x7f020436;
		public static final int qyuxian=0x7f020437;
		public static final int rcd_cancel_bg=0x7f020438;
		public static final int rcd_cancel_icon=0x7f020439;
		public static final int register1=0x7f02043a;
		public static final int register_bg=0x7f02043b;
		public static final int saoyisao=0x7f02043c;
		public static final int search_bg_add=0x7f02043d;
		public static final int search_clear=0x7f02043e;
		public static final int self_bg_round=0x7f02043f;
		public static final int sfabu=0x7f020440;
		public static final int sfabu_down=0x7f020441;
		public static final int sh=0x7f020442;
		public static final int shanchu=0x7f020443;
		public static final int shangchu=0x7f020444;
		public static final int shantu=0x7f020445;
		public static final int shijie_two=0x7f020446;
		public static final int shipin=0x7f020447;
		public static final int shousuo=0x7f020448;
		public static final int show_head_toast_bg=0x7f020449;
		public static final int shutukbj=0x7f02044a;
		public static final int sidebar_background_pressed=0x7f02044b;
		public static final int simiquan=0x7f02044c;
		public static final int slide_in_from_left=0x7f02044d;
		public static final int slidetab_bg_press=0x7f02044e;
		public static final int smiley_add_btn=0x7f02044f;
		public static final int smiley_add_btn_nor=0x7f020450;
		public static final int smiley_add_btn_pressed=0x7f020451;
		public static final int sousuo=0x7f020452;
		public static final int sousuoonclick=0x7f020453;
		public static final int sousuop=0x7f020454;
		public static final int spinner_16_inner_holo=0x7f020455;
		public static final int spinner_16_outer_holo=0x7f020456;
		public static final int spinner_48_inner_holo=0x7f020457;
		public static final int spinner_48_outer_holo=0x7f020458;
		public static final int start_down=0x7f020459;
		public static final int suiji=0x7f02045a;
		public static final int switch_icon=0x7f02045b;
		public static final int switch_icon_on=0x7f02045c;
		public static final int switch_style=0x7f02045d;
		public static final int switch_vedio_selector=0x7f02045e;
		public static final int sysmsg_item_top=0x7f02045f;
		public static final int system_button_normal=0x7f020460;
		public static final int system_button_press=0x7f020461;
		public static final int system_msgbox_bg_normal=0x7f020462;
		public static final int system_msgbox_bg_pressed=0x7f020463;
		public static final int syuyinbofang=0x7f020464;
		public static final int t1=0x7f020465;
		public static final int t2=0x7f020466;
		public static final int t3=0x7f020467;
		public static final int t4=0x7f020468;
		public static final int t5=0x7f020469;
		public static final int tab_contacts=0x7f02046a;
		public static final int tab_history=0x7f02046b;
		public static final int tab_home=0x7f02046c;
		public static final int tab_item_bg=0x7f02046d;
		public static final int tab_myself=0x7f02046e;
		public static final int tag_view=0x7f02046f;
		public static final int tag_view_1=0x7f020470;
		public static final int tag_view_2=0x7f020471;
		public static final int tag_view_3=0x7f020472;
		public static final int tag_view_4=0x7f020473;
		public static final int test_abc=0x7f020474;
		public static final int test_pic=0x7f020475;
		public static final int testa=0x7f020476;
		public static final int testbg=0x7f020477;
		public static final int tijiaoa=0x7f020478;
		public static final int time_bg=0x7f020479;
		public static final int tipbar_bg_red_normal=0x7f02047a;
		public static final int tipbar_bg_red_pressed=0x7f02047b;
		public static final int title_bar=0x7f02047c;
		public static final int title_bar_back=0x7f02047d;
		public static final int title_bar_button=0x7f02047e;
		public static final int title_bar_button_on=0x7f02047f;
		public static final int title_bar_detail=0x7f020480;
		public static final int title_bar_group_details_01=0x7f020481;
		public static final int title_bar_logo=0x7f020482;
		public static final int title_bg_round=0x7f020483;
		public static final int title_bg_round2=0x7f020484;
		public static final int title_bg_round3=0x7f020485;
		public static final int title_bg_search=0x7f020486;
		public static final int title_bg_search1=0x7f020487;
		public static final int title_bg_search2=0x7f020488;
		public static final int tongbu=0x7f020489;
		public static final int tongbu_down=0x7f02048a;
		public static final int tongxunlu=0x7f02048b;
		public static final int topbar_back_bt=0x7f02048c;
		public static final int touxiang=0x7f02048d;
		public static final int transparent=0x7f02048e;
		public static final int tubiao=0x7f02048f;
		public static final int type_select_btn=0x7f020490;
		public static final int unread_count_bg=0x7f020491;
		public static final int unread_dot=0x7f020492;
		public static final int vedio_meeting_pop_menu_selector=0x7f020493;
		public static final int video_to_speech_icon=0x7f020494;
		public static final int video_to_speech_icon_not_point=0x7f020495;
		public static final int video_to_speech_icon_on=0x7f020496;
		
		public static final int voice_left_01=0x7f020497;
		public static final int voice_left_02=0x7f020498;
		public static final int voice_left_03=0x7f020499;
		public static final int voice_push_button=0x7f02049a;
		public static final int voice_push_button_on=0x7f02049b;
		public static final int voice_push_button_on_02=0x7f02049c;
		public static final int voice_push_button_on_03=0x7f02049d;
		public static final int voice_rcd_btn_nor=0x7f02049e;
		public static final int voice_rcd_btn_pressed=0x7f02049f;
		public static final int voice_rcd_btn_talk_nor=0x7f0204a0;
		public static final int voice_rcd_btn_talk_press=0x7f0204a1;
		public static final int voice_rcd_cancel_bg=0x7f0204a2;
		public static final int voice_rcd_hint=0x7f0204a3;
		public static final int voice_rcd_hint_bg=0x7f0204a4;
		public static final int voice_right_01=0x7f0204a5;
		public static final int voice_right_02=0x7f0204a6;
		public static final int voice_right_03=0x7f0204a7;
		public static final int voice_to_short=0x7f0204a8;
		public static final int voip_bg=0x7f0204a9;
		public static final int w_delete=0x7f0204aa;
		public static final int weizhi=0x7f0204ab;
		public static final int weizhi_down=0x7f0204ac;
		public static final int wheel_bg=0x7f0204ad;
		public static final int wheel_val=0x7f0204ae;
		public static final int wlianjie=0x7f0204af;
		public static final int wojiantou=0x7f0204b0;
		public static final int world_search=0x7f0204b1;
		public static final int world_t=0x7f0204b2;
		public static final int world_translation=0x7f0204b3;
		public static final int world_translationa=0x7f0204b4;
		public static final int world_translationb=0x7f0204b5;
		public static final int worldfs=0x7f0204b6;
		public static final int worldhua=0x7f0204b7;
		public static final int worldhuax=0x7f0204b8;
		public static final int worldpl=0x7f0204b9;
		public static final int worldplx=0x7f0204ba;
		public static final int worldshi=0x7f0204bb;
		public static final int worldshix=0x7f0204bc;
		public static final int wquanbu=0x7f0204bd;
		public static final int wsj=0x7f0204be;
		public static final int wtfanhui=0x7f0204bf;
		public static final int wtpl=0x7f0204c0;
		public static final int wtplx=0x7f0204c1;
		public static final int wxiangji=0x7f0204c2;
		public static final int wzafw=0x7f0204c3;
		public static final int xiajian=0x7f0204c4;
		public static final int xinjian=0x7f0204c5;
		public static final int xjianjie=0x7f0204c6;
		public static final int xlistview_arrow=0x7f0204c7;
		public static final int yiguanzhu=0x7f0204c8;
		public static final int yingwen=0x7f0204c9;
		public static final int yingwend=0x7f0204ca;
		public static final int yishihaoyou=0x7f0204cb;
		public static final int yizan=0x7f0204cc;
		public static final int youmoren=0x7f0204cd;
		public static final int ytx_app_panel_shade=0x7f0204ce;
		public static final int ytx_bg_dialog_btnbar=0x7f0204cf;
		public static final int ytx_bg_dialog_listitem_selector=0x7f0204d0;
		public static final int ytx_bg_dialog_window=0x7f0204d1;
		public static final int ytx_btn_dialog_center=0x7f0204d2;
		public static final int ytx_btn_dialog_center_normal=0x7f0204d3;
		public static final int ytx_btn_dialog_center_press=0x7f0204d4;
		public static final int ytx_btn_dialog_left=0x7f0204d5;
		public static final int ytx_btn_dialog_left_normal=0x7f0204d6;
		public static final int ytx_btn_dialog_left_press=0x7f0204d7;
		public static final int ytx_btn_dialog_right=0x7f0204d8;
		public static final int ytx_btn_dialog_right_normal=0x7f0204d9;
		public static final int ytx_btn_dialog_right_press=0x7f0204da;
		public static final int ytx_btn_dialog_single=0x7f0204db;
		public static final int ytx_btn_dialog_single_normal=0x7f0204dc;
		public static final int ytx_btn_dialog_single_press=0x7f0204dd;
		public static final int ytx_btn_style_green=0x7f0204de;
		public static final int ytx_chat_listitem=0x7f0204df;
		public static final int ytx_chat_send_btn=0x7f0204e0;
		public static final int ytx_chatfrom_bg=0x7f0204e1;
		public static final int ytx_chatfrom_img_bg=0x7f0204e2;
		public static final int ytx_chatting_setmode_biaoqing_btn=0x7f0204e3;
		public static final int ytx_chatting_setmode_keyboard_btn=0x7f0204e4;
		public static final int ytx_chatting_setmode_voice_btn=0x7f0204e5;
		public static final int ytx_chatting_voice_btn=0x7f0204e6;
		public static final int ytx_chattingfooter_file_selector=0x7f0204e7;
		public static final int ytx_chattingfooter_image_selector=0x7f0204e8;
		public static final int ytx_chattingfooter_takephoto_selector=0x7f0204e9;
		public static final int ytx_chatto_bg=0x7f0204ea;
		public static final int ytx_chatto_img_bg=0x7f0204eb;
		public static final int ytx_comm_list_item_selector=0x7f0204ec;
		public static final int ytx_contact_list_item_selector=0x7f0204ed;
		public static final int ytx_edittext_bg_selector=0x7f0204ee;
		public static final int ytx_edittext_group_bg_selector=0x7f0204ef;
		public static final int ytx_emoji_del_selector=0x7f0204f0;
		public static final int ytx_file_attach_doc=0x7f0204f1;
		public static final int ytx_file_attach_img=0x7f0204f2;
		public static final int ytx_file_attach_ohter=0x7f0204f3;
		public static final int ytx_file_attach_pdf=0x7f0204f4;
		public static final int ytx_file_attach_ppt=0x7f0204f5;
		public static final int ytx_file_attach_rar=0x7f0204f6;
		public static final int ytx_file_attach_txt=0x7f0204f7;
		public static final int ytx_file_attach_xls=0x7f0204f8;
		public static final int ytx_list_item_selector=0x7f0204f9;
		public static final int ytx_list_selector_transition=0x7f0204fa;
		public static final int ytx_listitem=0x7f0204fb;
		public static final int ytx_message_box_brackground=0x7f0204fc;
		public static final int ytx_msg_state_failed_resend=0x7f0204fd;
		public static final int ytx_notification_icon=0x7f0204fe;
		public static final int ytx_page_active=0x7f0204ff;
		public static final int ytx_page_active_dark=0x7f020500;
		public static final int ytx_page_normal=0x7f020501;
		public static final int ytx_page_normal_dark=0x7f020502;
		public static final int ytx_progress_horizontal=0x7f020503;
		public static final int ytx_progress_medium_holo=0x7f020504;
		public static final int ytx_progress_small_holo=0x7f020505;
		public static final int ytx_progressbar=0x7f020506;
		public static final int ytx_smiley_item_bg2=0x7f020507;
		public static final int ytx_smiley_item_bg_press=0x7f020508;
		public static final int ytx_system_button_selector=0x7f020509;
		public static final int ytx_tabbar_icon_add=0x7f02050a;
		public static final int ytx_tips_bar_red_selector=0x7f02050b;
		public static final int ytx_topbar_back_bt=0x7f02050c;
		public static final int ytx_unread_dot_shape=0x7f02050d;
		public static final int ytx_voicebtn_animation_list=0x7f02050e;
		public static final int yuanbg=0x7f02050f;
		public static final int yulejietou=0x7f020510;
		public static final int yuyanx=0x7f020511;
		public static final int yuyanzh=0x7f020512;
		public static final int yuyin=0x7f020513;
		public static final int yuyin_down=0x7f020514;
		public static final int yuyin_hi=0x7f020515;
		public static final int yuyinanniu=0x7f020516;
		public static final int yuyinanniuhui=0x7f020517;
		public static final int yuyinbofang=0x7f020518;
		public static final int zan=0x7f020519;
		public static final int zanl=0x7f02051a;
		public static final int zanll=0x7f02051b;
		public static final int zctx=0x7f02051c;
		public static final int zhandui=0x7f02051d;
		public static final int zhanfa=0x7f02051e;
		public static final int zhankai=0x7f02051f;
		public static final int zhiyeshijie=0x7f020520;
		public static final int zhiyeshijie_click=0x7f020521;
		public static final int zhongwen=0x7f020522;
		public static final int zhongwend=0x7f020523;
		public static final int zhuanfa=0x7f020524;
		public static final int zhuce1=0x7f020525;
		public static final int zhuce_checkbox=0x7f020526;
		public static final int zhucefanhui=0x7f020527;
		public static final int zhuye_line=0x7f020528;
		public static final int zhuyexuxian=0x7f020529;
		public static final int ziliaoxuxian=0x7f02052a;
		public static final int zoumoren=0x7f02052b;
		public static final int zuijinlab=0x7f02052c;
		public static final int zuixinback=0x7f02052d;
		public static final int zxxiangji=0x7f02052e;
	}

	public static final class id {
		public static final int Confirm_password=0x7f080277;
		public static final int FrameLayout01=0x7f0802d1;
		public static final int ImageViewHeader=0x7f08037e;
		public static final int MyWebview=0x7f0800bd;
		public static final int Refuse_btn=0x7f080387;
		public static final int Video_layout=0x7f0801a9;
		public static final int Video_layout_before=0x7f0801c1;
		public static final int Video_layout_late=0x7f0801c4;
		public static final int _id=0x7f080205;
		public static final int accept_btn=0x7f080386;
		public static final int accessory_checked=0x7f080190;
		public static final int actionBar_back_ll=0x7f080394;
		public static final int actionBar_menu_container=0x7f080395;
		public static final int action_bar_activity_content=0x7f080011;
		public static final int action_menu_divider=0x7f080012;
		public static final int action_menu_presenter=0x7f080013;
		public static final int action_settings=0x7f0803ad;
		public static final int adapter_imglistIV=0x7f08011e;
		public static final int adapter_item_content=0x7f08011b;
		public static final int adapter_item_ensign=0x7f08011d;
		public static final int adapter_item_name=0x7f08011c;
		public static final int adapter_item_photo=0x7f08011a;
		public static final int adapter_item_rl=0x7f080119;
		public static final int adapter_name=0x7f080165;
		public static final int adapter_talk_address=0x7f080029;
		public static final int adapter_talk_comment=0x7f080034;
		public static final int adapter_talk_comment_tv=0x7f080035;
		public static final int adapter_talk_content=0x7f08002b;
		public static final int adapter_talk_content_translation=0x7f08002c;
		public static final int adapter_talk_forward=0x7f080032;
		public static final int adapter_talk_forward_tv=0x7f080033;
		public static final int adapter_talk_nickName=0x7f080027;
		public static final int adapter_talk_photo_iv=0x7f080026;
		public static final int adapter_talk_praise_iv=0x7f080036;
		public static final int adapter_talk_praise_tv=0x7f080037;
		public static final int adapter_talk_time=0x7f080028;
		public static final int adapter_talk_voice=0x7f08002f;
		public static final int adapter_talk_voicetime=0x7f080031;
		public static final int adapter_text=0x7f080167;
		public static final int adapter_time=0x7f080166;
		public static final int adapter_world_focus_y_badTV=0x7f080127;
		public static final int adapter_world_focus_y_commentsClick=0x7f080131;
		public static final int adapter_world_focus_y_commentsTV=0x7f080132;
		public static final int adapter_world_focus_y_contentTV=0x7f08012b;
		public static final int adapter_world_focus_y_goodTV=0x7f08012a;
		public static final int adapter_world_focus_y_hotTV=0x7f080130;
		public static final int adapter_world_focus_y_imgListGV=0x7f08012e;
		public static final int adapter_world_focus_y_linkIV=0x7f08012c;
		public static final int adapter_world_focus_y_timeTV=0x7f080124;
		public static final int adapter_world_focus_y_top=0x7f08011f;
		public static final int adapter_world_focus_y_topicGuojiaTV=0x7f08012f;
		public static final int adapter_world_focus_y_userGuojiaTV=0x7f080123;
		public static final int adapter_world_focus_y_userGuoqiIV=0x7f080122;
		public static final int adapter_world_focus_y_userNameTV=0x7f080121;
		public static final int adapter_world_focus_y_userPhotoIV=0x7f080120;
		public static final int adapter_world_focus_z_badTV=0x7f08013b;
		public static final int adapter_world_focus_z_bottom=0x7f080143;
		public static final int adapter_world_focus_z_contentTV=0x7f08013f;
		public static final int adapter_world_focus_z_goodTV=0x7f08013e;
		public static final int adapter_world_focus_z_imgListGV=0x7f080141;
		public static final int adapter_world_focus_z_linkIV=0x7f080140;
		public static final int adapter_world_focus_z_timeTV=0x7f080138;
		public static final int adapter_world_focus_z_top=0x7f080133;
		public static final int adapter_world_focus_z_userGuojiaTV=0x7f080137;
		public static final int adapter_world_focus_z_userGuoqiIV=0x7f080136;
		public static final int adapter_world_focus_z_userNameTV=0x7f080135;
		public static final int adapter_world_focus_z_userPhotoIV=0x7f080134;
		public static final int add_bg=0x7f080052;
		public static final int add_list_friends=0x7f0800c8;
		public static final int add_ll=0x7f080069;
		public static final int add_tag=0x7f08006b;
		public static final int address=0x7f080223;
		public static final int age_id=0x7f080046;
		public static final int alertButtonListView=0x7f080253;
		public static final int alertdialog_search=0x7f080154;
		public static final int anhao=0x7f080213;
		public static final int answer=0x7f0801bc;
		public static final int app_grid_item_icon=0x7f080319;
		public static final int app_grid_item_icon_mask=0x7f08031a;
		public static final int app_grid_item_name=0x7f08031b;
		public static final int app_panel_display_view=0x7f08031c;
		public static final int app_panel_dot=0x7f08031e;
		public static final int app_panel_flipper=0x7f08031d;
		public static final int app_panel_grid=0x7f080318;
		public static final int apply_button=0x7f080153;
		public static final int arrow=0x7f080001;
		public static final int arrowIcon=0x7f080384;
		public static final int auto_close=0x7f080183;
		public static final int auto_del=0x7f080185;
		public static final int auto_focus=0x7f080018;
		public static final int auto_join=0x7f080184;
		public static final int avatar=0x7f080106;
		public static final int avatar_iv=0x7f080364;
		public static final int avatar_prospect_iv=0x7f080366;
		public static final int back=0x7f080067;
		public static final int badge=0x7f08018d;
		public static final int badge_delete=0x7f080209;
		public static final int biaoqian=0x7f0800a1;
		public static final int both=0x7f080005;
		public static final int bottom_layout=0x7f080294;
		public static final int bt_data=0x7f080264;
		public static final int bt_into=0x7f080265;
		public static final int bt_jiahaoyou=0x7f08005b;
		public static final int bt_submit=0x7f080278;
		public static final int bt_yuyin=0x7f0802f9;
		public static final int btnComment=0x7f08010e;
		public static final int btnSave=0x7f0802da;
		public static final int btnSendComment=0x7f080114;
		public static final int btn_Voice=0x7f08035f;
		public static final int btn_cancel=0x7f080151;
		public static final int btn_changeSend=0x7f080240;
		public static final int btn_confirm=0x7f080269;
		public static final int btn_ditumoshi=0x7f08007f;
		public static final int btn_finish=0x7f080180;
		public static final int btn_focus=0x7f080229;
		public static final int btn_found=0x7f08022a;
		public static final int btn_fujinderen=0x7f08007e;
		public static final int btn_fujindongtai=0x7f080273;
		public static final int btn_hot=0x7f08022b;
		public static final int btn_left=0x7f080358;
		public static final int btn_logout=0x7f0802cb;
		public static final int btn_middle=0x7f08035b;
		public static final int btn_middle_sub=0x7f08035c;
		public static final int btn_pick_photo=0x7f08014f;
		public static final int btn_plus=0x7f080397;
		public static final int btn_right=0x7f080360;
		public static final int btn_right1=0x7f080396;
		public static final int btn_store_modify=0x7f0802bd;
		public static final int btn_take_all=0x7f08014d;
		public static final int btn_take_photo=0x7f08014e;
		public static final int but=0x7f0801e2;
		public static final int but_all=0x7f08007b;
		public static final int but_all1=0x7f08007c;
		public static final int but_jieshou=0x7f080279;
		public static final int but_jujue=0x7f08027a;
		public static final int but_probably=0x7f08007d;
		public static final int but_probably1=0x7f080040;
		public static final int but_yanzheng=0x7f080076;
		public static final int button1=0x7f0801d3;
		public static final int button2=0x7f08026e;
		public static final int button_avatar=0x7f080207;
		public static final int call_control_container=0x7f080193;
		public static final int call_control_ll=0x7f0801a7;
		public static final int call_head=0x7f08019f;
		public static final int call_header_ll=0x7f0801a6;
		public static final int call_mute_container=0x7f08019a;
		public static final int call_status=0x7f0801af;
		public static final int calling_bottom_show=0x7f080199;
		public static final int camera_switch=0x7f0801ad;
		public static final int camera_switch_before=0x7f0801c3;
		public static final int cancel=0x7f080293;
		public static final int cb_member_inviter=0x7f0800f2;
		public static final int cb_public=0x7f0800f0;
		public static final int ccp_content_fl=0x7f08031f;
		public static final int ccp_root_view=0x7f080321;
		public static final int ccp_trans_layer=0x7f080320;
		public static final int ccppage_control_img=0x7f080332;
		public static final int chat=0x7f080239;
		public static final int chat_content=0x7f08023d;
		public static final int chat_image=0x7f08023c;
		public static final int chat_num=0x7f08023a;
		public static final int chatroom_name=0x7f0802e3;
		public static final int chatroom_tips=0x7f0802e5;
		public static final int chatting_addcontact_btn=0x7f08034b;
		public static final int chatting_app_panel=0x7f08032b;
		public static final int chatting_attach_btn=0x7f080326;
		public static final int chatting_avatar_iv=0x7f080339;
		public static final int chatting_avatar_mask=0x7f080338;
		public static final int chatting_bg_ll=0x7f080333;
		public static final int chatting_bottom_panel=0x7f08032a;
		public static final int chatting_checkbox=0x7f080014;
		public static final int chatting_click_area=0x7f080340;
		public static final int chatting_content=0x7f080334;
		public static final int chatting_content_area=0x7f080015;
		public static final int chatting_content_et=0x7f080324;
		public static final int chatting_content_itv=0x7f08033c;
		public static final int chatting_content_iv=0x7f080341;
		public static final int chatting_content_mask_iv=0x7f080342;
		public static final int chatting_foot_bar_group=0x7f080322;
		public static final int chatting_history_lv=0x7f080336;
		public static final int chatting_load_progress=0x7f080392;
		public static final int chatting_maskview=0x7f080016;
		public static final int chatting_mode_btn=0x7f080323;
		public static final int chatting_msg_more_btn=0x7f08034c;
		public static final int chatting_pull_down_view=0x7f080335;
		public static final int chatting_send_btn=0x7f080327;
		public static final int chatting_smiley_btn=0x7f080325;
		public static final int chatting_state_iv=0x7f08033d;
		public static final int chatting_time_tv=0x7f08033a;
		public static final int chatting_user_tv=0x7f08033b;
		public static final int chatting_voice_anim=0x7f080347;
		public static final int chatting_voice_loading=0x7f080344;
		public static final int chatting_voice_play_anim_tv=0x7f080346;
		public static final int chatting_voice_play_content=0x7f080345;
		public static final int chatting_voice_sending=0x7f08034a;
		public static final int chatting_voice_sending_bg=0x7f080349;
		public static final int checkbox=0x7f0802b7;
		public static final int child_text=0x7f08026d;
		public static final int childlayout=0x7f08026c;
		public static final int choose_back=0x7f0802a2;
		public static final int choosedbt=0x7f0802a7;
		public static final int chronometer=0x7f0801a5;
		public static final int chuangjianqun=0x7f080062;
		public static final int city=0x7f080108;
		public static final int city_id=0x7f080043;
		public static final int comm_popup_list=0x7f08015f;
		public static final int common_top_wrapper=0x7f080357;
		public static final int contact_item_ll=0x7f080379;
		public static final int contacts_btn_change=0x7f080176;
		public static final int contacts_head_friend=0x7f080174;
		public static final int contacts_head_person=0x7f080178;
		public static final int contacts_items=0x7f080103;
		public static final int contacts_linebottom_person1=0x7f080177;
		public static final int contacts_linecenter_person1=0x7f08016a;
		public static final int contacts_linecenter_person3=0x7f08016d;
		public static final int contacts_tv_friendcount=0x7f080172;
		public static final int contacts_tv_person=0x7f080179;
		public static final int content=0x7f080017;
		public static final int content_001=0x7f080270;
		public static final int content_container=0x7f080252;
		public static final int control_tab=0x7f08036e;
		public static final int conversation_item_line2_ll=0x7f0802e4;
		public static final int conversation_item_ll=0x7f0802e2;
		public static final int country=0x7f080238;
		public static final int country_img=0x7f080237;
		public static final int create=0x7f0800e2;
		public static final int data=0x7f080221;
		public static final int decode=0x7f080019;
		public static final int decode_failed=0x7f08001a;
		public static final int decode_succeeded=0x7f08001b;
		public static final int delete=0x7f080286;
		public static final int dialog_layout_button=0x7f080352;
		public static final int dialog_layout_content=0x7f080350;
		public static final int dialog_layout_root=0x7f08034d;
		public static final int dialog_layout_title=0x7f08034e;
		public static final int dialog_tv_message=0x7f080351;
		public static final int dialog_tv_title=0x7f08034f;
		public static final int dilaog_button1=0x7f080353;
		public static final int dilaog_button2=0x7f080354;
		public static final int dilaog_button3=0x7f080355;
		public static final int diqu=0x7f08009d;
		public static final int disabled=0x7f080004;
		public static final int downloading_pb=0x7f080343;
		public static final int edit=0x7f0800c7;
		public static final int editNumber1=0x7f0800f3;
		public static final int edit_Cipher=0x7f080276;
		public static final int edit_group_introduction=0x7f0800e5;
		public static final int edit_group_name=0x7f0800e3;
		public static final int edit_username=0x7f080073;
		public static final int edit_yanzheng=0x7f080075;
		public static final int editt=0x7f0800b8;
		public static final int edittext=0x7f08006a;
		public static final int edittextId=0x7f080233;
		public static final int eliminate=0x7f080150;
		public static final int emoji_id=0x7f08036d;
		public static final int empty_conversation_tv=0x7f0800c2;
		public static final int empty_meeting_tv=0x7f08026b;
		public static final int empty_search_tv=0x7f0800f9;
		public static final int empty_tip_tv=0x7f0801e5;
		public static final int encode_failed=0x7f08001c;
		public static final int encode_succeeded=0x7f08001d;
		public static final int end=0x7f08027c;
		public static final int entertainment_btn_anhao=0x7f0801d0;
		public static final int entertainment_btn_answer=0x7f0801dd;
		public static final int entertainment_btn_answer_noclick=0x7f0801d9;
		public static final int entertainment_btn_finish=0x7f0801d1;
		public static final int entertainment_btn_hangup=0x7f0801db;
		public static final int entertainment_btn_hangup_noclick=0x7f0801d7;
		public static final int entertainment_btn_voice=0x7f0801d8;
	}

	public static final class string {
		public static final int group_jb = 2131559215;
		
		public static final int group_lttp = 2131559212;
		
		public static final int clear_chat = 2131558451;
		
		public static final int entrance_chat_tips = 2131558655;
		
		public static final int clear_records = 2131559645;
		
		public static final int clear_all_records = 2131559646;
		
		public static final int enterprise_count = 2131558764;
		
		public static final int enterprise_all_contacts_count = 2131558763;
		
		public static final int enterprise_all_contacts = 2131558762;
		
		public static final int enterprise_architecture_count = 2131558761;
		
		public static final int enterprise_architecture = 2131558760;
		
		public static final int chat_jj = 2131559226;
		
		public static final int chat_jt = 2131559227;
		
		public static final int chat_gd = 2131559228;
		
		public static final int chat_mt = 2131559229;
		
		public static final int chat_jy = 2131559230;
		
		public static final int chat_hh = 2131559232;
		
		public static final int group_szltbj = 2131559214;
		
		public static final int group_xxmdr = 2131559213;
		
		public static final int group_qewm = 2131559211;
		
		public static final int group_qzmc = 2131559209;
		
		public static final int group_zbqnc = 2131559210;
		
		public static final int group_qcy = 2131559208;
		
		public static final int home_fs = 2131558982;
		
		public static final int home_zxyh = 2131558967;
		
		public static final int home_fkdhbjh = 2131558972;
		
		public static final int home_qckxx = 2131559218;
		
		public static final int home_gkqnc = 2131558989;
		
		public static final int home_wnss = 2131559596;
		
		public static final int chat_fs = 2131559222;
		
		public static final int chat_qk = 2131559223;
		
		public static final int group_qzxq = 2131559207;
		
		public static final int group_tij = 2131559204;
		
		public static final int group_txqmc = 2131559205;
		
		public static final int group_tianj = 2131559206;
		
		public static final int group_wcjdq = 2131559202;
		
		public static final int group_xjz = 2131559203;
		
		public static final int group_qz = 2131559199;
		
		public static final int group_xj = 2131559200;
		
		public static final int group_wjdq = 2131559201;
		
		public static final int home_yyryh = 2131559217;
		
		public static final int group_scbtc = 2131559216;
		
		public static final int friends_cktxlhy = 2131559723;
		
		public static final int home_xzhsy = 2131558966;
		
		public static final int home_lijr = 2131558968;
		
		public static final int home_world = 2131558974;
		
		public static final int home_zhfw = 2131558971;
		
		public static final int home_jtah = 2131558969;
		
		public static final int home_hwdnmsj = 2131558970;
		
		public static final int home_o2o = 2131558976;
		
		public static final int home_mxtz = 2131558973;
		
		public static final int home_rmdss = 2131558979;
		
		public static final int home_hd = 2131558977;
		
		public static final int home_pm = 2131558980;
		
		public static final int home_wntj = 2131558978;
		
		public static final int home_fxck = 2131559457;
		
		public static final int home_jwhy = 2131558983;
		
		public static final int home_gz = 2131558981;
		
		public static final int home_lt = 2131558985;
		
		public static final int home_qmd = 2131558984;
		
		public static final int home_srxxx = 2131558986;
		
		public static final int home_jht = 2131558965;
		
		public static final int home_hy = 2131558987;
		
		public static final int data_nc = 2131559013;
		
		public static final int home_zy = 2131558990;
		
		public static final int home_hyq = 2131558991;
		
		public static final int home_yqhyyjf = 2131558988;
		
		public static final int home_fj = 2131558975;
		
		public static final int data_iuh = 2131559014;
		
		public static final int friends_sys = 2131559725;
		
		public static final int friends_lxr = 2131559721;
		
		public static final int friends_kers = 2131559720;
		
		public static final int friends_smewm = 2131559726;
		
		public static final int friends_iusjyx = 2131559722;
		
		public static final int friends_wdsfzm = 2131559724;
		
		public static final int home_hyjrIMIU = 2131559248;
		
		public static final int complete_hyxxqqsb = 2131559261;
		
		public static final int complete_systjhy = 2131559333;
		
		public static final int data_tx = 2131559012;
		
		public static final int last_bdtp = 2131559592;
		
		public static final int complete_csqtff = 2131559271;
		
		public static final int complete_qxth = 2131559275;
		
		public static final int complete_fbcg = 2131559326;
		
		public static final int complete_tgtdhy = 2131559351;
		
		public static final int last_bshybnck = 2131559396;
		
		public static final int last_azsh = 2131559394;
		
		public static final int last_ljsb = 2131559403;
		
		public static final int complete_cjqcg = 2131559314;
		
		public static final int complete_zxdt = 2131559353;
		
		public static final int individual_sjq = 2131559088;
		
		public static final int complete_nhmygzgtr = 2131559301;
		
		public static final int complete_xgxxsb = 2131559306;
		
		public static final int individual_jhy = 2131559084;
		
		public static final int complete_txzwjs = 2131559316;
		
		public static final int code_jtjl = 2131559044;
		
		public static final int data_gxqm = 2131559015;
		
		public static final int friend_qnyh = 2131558993;
		
		public static final int individual_qmd = 2131559085;
		
		public static final int complete_kqqqsj = 2131559334;
		
		public static final int complete_ltfy = 2131559337;
		
		public static final int last_nbjjjrq = 2131559371;
		
		public static final int complete_hmfxxdt = 2131559341;
		
		public static final int complete_zdsrzs = 2131559304;
		
		public static final int complete_zlwssb = 2131559315;
		
		public static final int complete_csdt = 2131559355;
		
		public static final int language = 2131559471;
		
		public static final int individual_lt = 2131559087;
		
		public static final int complete_sqfscg = 2131559329;
		
		public static final int complete_jewmtuzy = 2131559362;
		
		public static final int code_ms = 2131559042;
		
		public static final int last_dwsb = 2131559388;
		
		public static final int complete_xtjhy = 2131559336;
		
		public static final int last_kqxjqx = 2131559385;
		
		public static final int complete_nmyjshy = 2131559345;
		
		public static final int individual_schy = 2131559091;
		
		public static final int complete_qxzqcy = 2131559311;
		
		public static final int complete_kythl = 2131559278;
		
		public static final int complete_bncxzj = 2131559286;
		
		public static final int complete_gzgcr = 2131559268;
		
		public static final int last_fkyjbnwk = 2131559381;
		
		public static final int complete_yshy = 2131559250;
		
		public static final int complete_bhz = 2131559359;
		
		public static final int complete_lygddy = 2131559323;
		
		public static final int complete_dzcg = 2131559267;
		
		public static final int individual_yshy = 2131559083;
		
		public static final int complete_srplnr = 2131559295;
		
		public static final int individual_fs = 2131559081;
		
		public static final int individual_dzh = 2131559086;
		
		public static final int complete_hmygxqm = 2131559344;
		
		public static final int complete_lygcxy = 2131559330;
		
		public static final int complete_zdxqtps = 2131559331;
		
		public static final int complete_dzsb = 2131559266;
		
		public static final int individual_gz = 2131559080;
		
		public static final int complete_thygd = 2131559276;
		
		public static final int group_zwjs = 2131559247;
		
		public static final int complete_yqnrq = 2131559255;
		
		public static final int complete_ty = 2131559332;
		
		public static final int last_csjxcxz = 2131559406;
		
		public static final int complete_zdzntj = 2131559318;
		
		public static final int last_pz = 2131559407;
		
		public static final int complete_qsctp = 2131559317;
		
		public static final int complete_cbdrmd = 2131559269;
		
		public static final int complete_qmc = 2131559352;
		
		public static final int complete_jbcg = 2131559285;
		
		public static final int complete_jgz = 2131559339;
		
		public static final int complete_bzbnwk = 2131559282;
		
		public static final int complete_thjs = 2131559277;
		
		public static final int last_qcahsbd = 2131559366;
		
		public static final int individual_xgbz = 2131559090;
		
		public static final int last_jymsndwt = 2131559380;
		
		public static final int complete_tqsb = 2131559294;
		
		public static final int complete_tbsjqkj = 2131559361;
		
		public static final int get_failed_please_check = 2131559840;
		
		public static final int complete_hyqq = 2131559251;
		
		public static final int complete_zzthz = 2131559273;
		
		public static final int individual_pm = 2131559079;
		
		public static final int code_jtah = 2131559036;
		
		public static final int complete_gyhswtj = 2131559343;
		
		public static final int code_sg = 2131559040;
		
		public static final int complete_zzfsjqqq = 2131559327;
		
		public static final int individual_grxx = 2131559082;
		
		public static final int complete_bnhzjlt = 2131559287;
		
		public static final int code_mn = 2131559041;
		
		public static final int complete_tbpyqkj = 2131559363;
		
		public static final int complete_qsrqmc = 2131559309;
		
		public static final int complete_fkcg = 2131559298;
		
		public static final int complete_xzbjtp = 2131559335;
		
		public static final int complete_nhmyfs = 2131559300;
		
		public static final int complete_xgbzsb = 2131559283;
		
		public static final int complete_qxgzsb = 2131559280;
		
		public static final int complete_hqdqwzsb = 2131559307;
		
		public static final int complete_cjqsb = 2131559313;
		
		public static final int code_dzah = 2131559045;
		
		public static final int complete_zzhqqxx = 2131559303;
		
		public static final int individual_qmq = 2131559089;
		
		public static final int complete_kqtjhyb = 2131559289;
		
		public static final int complete_tjcg = 2131559257;
		
		public static final int group_jrql = 2131559240;
		
		public static final int complete_qksb = 2131559272;
		
		public static final int deleting = 2131559835;
		
		public static final int complete_nhbqlwtx = 2131559319;
		
		public static final int complete_bnpbzjq = 2131559290;
		
		public static final int complete_pyqhqsb = 2131559262;
		
		public static final int complete_jssb = 2131559292;
		
		public static final int complete_jscg = 2131559291;
		
		public static final int last_pbqxx = 2131559402;
		
		public static final int complete_bnsczj = 2131559302;
		
		public static final int code_jtz = 2131559106;
		
		public static final int individual_jbcr = 2131559092;
		
		public static final int complete_rmdcxsb = 2131559270;
		
		public static final int last_bc = 2131559370;
		
		public static final int complete_zzcx = 2131559342;
		
		public static final int complete_myscgq = 2131559321;
		
		public static final int group_name = 2131559689;
		
		public static final int complete_zzcl = 2131559249;
		
		public static final int complete_tqcg = 2131559293;
		
		public static final int complete_xdgzhb = 2131559288;
		
		public static final int complete_qsrnr = 2131559325;
		
		public static final int complete_dwsb = 2131559308;
		
		public static final int complete_wsjxx = 2131559281;
		
		public static final int complete_iusrcw = 2131559253;
		
		public static final int complete_plsb = 2131559296;
		
		public static final int group_txl = 2131559220;
		
		public static final int complete_wdhy = 2131559347;
		
		public static final int complete_sssb = 2131559440;
		
		public static final int common_enter_activity = 2131558407;
		
		public static final int chat_footer_switch_mode_voice_btn = 2131558422;
		
		public static final int chatfooter_cancel_rcd = 2131558424;
		
		public static final int chatfooter_cancel_rcd_release = 2131558425;
		
		public static final int chatfooter_presstorcd = 2131558417;
		
		public static final int chatfooter_releasetofinish = 2131558416;
		
		public static final int chatfooter_too_short = 2131558426;
		
		public static final int chatroom_forbid_speak_message = 2131558861;
		
		public static final int chatroom_permission_mute = 2131558873;
		
		public static final int chatroom_permission_mute_revert = 2131558874;
		
		public static final int chatroom_permission_remove = 2131558872;
		
		public static final int chatroom_room_exit_room = 2131558862;
		
		public static final int chatroom_room_exit_room_tip = 2131558863;
		
		public static final int chatset = 2131559674;
		
		public static final int chatting_empty_message_cant_be_sent = 2131558540;
		
		public static final int chatting_is_dissolution = 2131559844;
		
		public static final int chatting_resend_content = 2131558494;
		
		public static final int chatting_resend_title = 2131558493;
		
		public static final int chatting_send = 2131558418;
		
		public static final int clear_msg_success = 2131558533;
		
		public static final int clear_system_notice = 2131558454;
		
		public static final int code_bnwk = 2131559047;
		
		public static final int code_js = 2131559049;
		
		public static final int code_jt = 2131559038;
		
		public static final int code_qcah = 2131559046;
		
		public static final int code_rs = 2131559039;
		
		public static final int code_srah = 2131559037;
		
		public static final int code_ssz = 2131559048;
		
		public static final int code_wfjs = 2131559043;
		
		public static final int common_dial = 2131558797;
		
		public static final int common_progressdialog_title = 2131558932;
		
		public static final int complete_dfbzx = 2131559258;
		
		public static final int complete_djjzgd = 2131559340;
		
		public static final int complete_djqc = 2131559356;
		
		public static final int complete_dzans = 2131559305;
		
		public static final int complete_fbsssb = 2131559320;
		
		public static final int complete_fksb = 2131559299;
		
		public static final int complete_grzp = 2131559358;
		
		public static final int complete_gxjl = 2131559350;
		
		public static final int complete_hmyfhtj = 2131559360;
		
		public static final int complete_hmyhsrm = 2131559346;
		
		public static final int complete_hmyhy = 2131559254;
		
		public static final int complete_jjth = 2131559274;
		
		public static final int complete_kftxl = 2131559252;
		
		public static final int complete_lysjxy = 2131559322;
		
		public static final int complete_nczs = 2131559260;
		
		public static final int complete_nhwyhysyimiu = 2131559348;
		
		public static final int complete_qmczs = 2131559310;
		
		public static final int complete_qqfssb = 2131559328;
		
		public static final int complete_qrs = 2131559349;
		
		public static final int complete_schysb = 2131559284;
		
		public static final int complete_sjhqsb = 2131559279;
		
		public static final int complete_sjjzwc = 2131559263;
		
		public static final int complete_ss = 2131559357;
		
		public static final int complete_tjsb = 2131559256;
		
		public static final int complete_wlbwd = 2131559259;
		
		public static final int complete_xgqnccg = 2131559297;
		
		public static final int complete_ygz = 2131559338;
		
		public static final int complete_yyr = 2131559354;
		
		public static final int complete_zfcg = 2131559265;
		
		public static final int complete_zfsb = 2131559264;
		
		public static final int complete_zzcjq = 2131559312;
		
		public static final int complete_zzfbnr = 2131559324;
		
		public static final int confirm_dialog_edittext_hint = 2131558405;
		
		public static final int confirm_forward_to = 2131559661;
		
		public static final int confirm_resend = 2131559637;
		
		public static final int confirm_the_members = 2131559863;
		
		public static final int confirmpassword = 2131559707;
		
		public static final int connect_conflict = 2131559667;
		
		public static final int connect_failuer_toast = 2131559638;
		
		public static final int connect_server_error = 2131558491;
		
		public static final int connecting_server = 2131558492;
		
		public static final int contact_call_records = 2131558657;
		
		public static final int contact_contactDetail = 2131558656;
		
		public static final int contact_conversation = 2131558658;
		
		public static final int contact_default_type = 2131558773;
		
		public static final int contact_none = 2131558659;
		
		public static final int conv_msg_sending = 2131558550;
		
		public static final int copy = 2131559640;
		
		public static final int copy_message = 2131559632;
		
		public static final int copyright = 2131558691;
		
		public static final int create_chatroom_posting = 2131558680;
		
		public static final int create_group_posting = 2131558603;
		
		public static final int current_meeting_tips = 2131558855;
		
		public static final int current_meeting_voice = 2131558854;
		
		public static final int current_network_unreachable = 2131558635;
		
		public static final int dailog_button_dissmiss_chatroom = 2131558849;
		
		public static final int data_grxx = 2131559011;
		
		public static final int delete = 2131559635;
		
		public static final int delete_contact = 2131558582;
		
		public static final int delete_message = 2131559631;
		
		public static final int delete_video = 2131559634;
		
		public static final int delete_voice = 2131559633;
		
		public static final int demo_current_version = 2131558702;
		
		public static final int diagnose = 2131559684;
		
		public static final int dial_continue_title = 2131558806;
		
		public static final int dial_dialog_deleSingleCall_boday = 2131558552;
		
		public static final int dialog_btn_cancel = 2131558468;
		
		public static final int dialog_btn_confim = 2131558467;
		
		public static final int dialog_message_be_dissmiss_chatroom = 2131558851;
		
		public static final int dialog_message_be_kick_chatroom = 2131558853;
		
		public static final int dialog_message_chatroom_auth_reason = 2131558829;
		
		public static final int dialog_message_dissmiss_chatroom = 2131558848;
		
		public static final int dialog_ok_button = 2131558446;
		
		public static final int dialog_ok_skip = 2131558447;
		
		public static final int dialog_title_alert = 2131558469;
		
		public static final int dialog_title_auth = 2131558828;
		
		public static final int dialog_title_be_dissmiss_chatroom = 2131558850;
		
		public static final int dialog_title_be_kick_chatroom = 2131558852;
		
		public static final int dialog_title_dissmiss_chatroom = 2131558847;
		
		public static final int dialog_title_invite = 2131558877;
		
		public static final int dialog_title_summary = 2131558876;
		
		public static final int did_not_answer = 2131559817;
		
		public static final int direct_dial_dialog_body = 2131558807;
		
		public static final int direct_dial_mode = 2131558795;
		
		public static final int dissolution_group_hint = 2131559665;
		
		public static final int download_failed = 2131558679;
		
		public static final int download_the_update = 2131558678;
		
		public static final int downwaiting = 2131559708;
		
		public static final int ec_app_err_disconnect_server_tip = 2131558896;
		
		public static final int ec_app_title_chatroom = 2131558809;
		
		public static final int ec_app_title_inter_phone = 2131558810;
		
		public static final int ec_call_number_error = 2131558895;
		
		public static final int ec_empty_inter_phone = 2131558811;
		
		public static final int ec_empty_voice_meeting = 2131558812;
		
		public static final int ec_meeting_not_exist = 2131558629;
		
		public static final int ec_meeting_pass_error = 2131558630;
		
		public static final int ec_str_join_speaking = 2131558818;
		
		public static final int ec_str_top_notice_tips_invite = 2131558813;
		
		public static final int ec_str_voice_room_bottom1 = 2131558814;
		
		public static final int ec_str_voice_room_bottom2 = 2131558815;
		
		public static final int ec_str_voice_room_bottom3 = 2131558816;
		
		public static final int ec_str_voice_room_bottom4 = 2131558817;
		
		public static final int ec_voip_call_auth_failed = 2131558628;
		
		public static final int ec_voip_call_back_success = 2131558901;
		
		public static final int ec_voip_call_connect = 2131558898;
		
		public static final int ec_voip_call_connecting_server = 2131558897;
		
		public static final int ec_voip_call_error = 2131558624;
		
		public static final int ec_voip_call_fail = 2131558632;
		
		public static final int ec_voip_call_fail_connection_failed_auth = 2131558625;
		
		public static final int ec_voip_call_fail_no_pay_account = 2131558631;
		
		public static final int ec_voip_call_fail_not_find_appid = 2131558626;
		
		public static final int ec_voip_call_fail_not_online_only_call = 2131558627;
		
		public static final int ec_voip_calling_busy = 2131558623;
		
		public static final int ec_voip_calling_finish = 2131558900;
		
		public static final int ec_voip_calling_no_answer = 2131558622;
		
		public static final int ec_voip_calling_notfound = 2131558620;
		
		public static final int ec_voip_calling_refuse = 2131558619;
		
		public static final int ec_voip_calling_timeout = 2131558621;
		
		public static final int ec_voip_calling_wait = 2131558899;
		
		public static final int edit_add_contact_chat = 2131558551;
		
		public static final int edit_add_contacts = 2131558516;
		
		public static final int edit_appkey = 2131558513;
		
		public static final int edit_contact = 2131558581;
		
		public static final int edit_group_name = 2131558514;
		
		public static final int edit_group_notice = 2131558515;
		
		public static final int edit_group_notice_save = 2131558697;
		
		public static final int edit_serverip = 2131558511;
		
		public static final int edit_token = 2131558512;
		
		public static final int em_user_remove = 2131559668;
		
		public static final int enterprise_at_metting = 2131558766;
		
		public static final int enterprise_audio_conference = 2131558767;
		
		public static final int enterprise_contact_empty = 2131558782;
		
		public static final int enterprise_group_empty = 2131558783;
		
		public static final int enterprise_video_conference = 2131558768;
		
		public static final int errormsg_server = 2131558473;
		
		public static final int exit_group = 2131559666;
		
		public static final int exit_group_hint = 2131559664;
		
		public static final int expression = 2131559809;
		
		public static final int failed_to_move_into = 2131559850;
		
		public static final int file = 2131559652;
		
		public static final int find_friends_by_other = 2131558771;
		
		public static final int find_friends_by_other_way = 2131558577;
		
		public static final int finish = 2131558935;
		
		public static final int fmt_confirm_dismiss_group = 2131558688;
		
		public static final int fmt_confirm_quit_group = 2131558689;
		
		public static final int fmt_delcontact_confirm = 2131558583;
		
		public static final int fmt_delcontactmsg_confirm = 2131558562;
		
		public static final int fmt_delcontactmsg_confirm_group = 2131558532;
		
		public static final int fmt_route_phone = 2131558869;
		
		public static final int fmt_route_speaker = 2131558870;
		
		public static final int fmt_time_length = 2131558434;
		
		public static final int fmt_update = 2131558788;
		
		public static final int fmt_update_info = 2131558789;
		
		public static final int forward = 2131559641;
		
		public static final int free_dial_mode = 2131558794;
		
		public static final int get_update_information_failed = 2131558677;
		
		public static final int gorup_not_found = 2131559934;
		
		public static final int group_apply_btn = 2131558464;
		
		public static final int group_apply_reason = 2131558463;
		
		public static final int group_chat = 2131559799;
		
		public static final int group_count = 2131558453;
		
		public static final int group_exit_posting = 2131558606;
		
		public static final int group_invite_reason = 2131558462;
		
		public static final int group_is_blocked = 2131559856;
		
		public static final int group_list = 2131558610;
		
		public static final int group_of_shielding = 2131559857;
		
		public static final int group_remove_member_posting = 2131558607;
		
		public static final int group_srdf = 2131559246;
		
		public static final int group_title_name = 2131558452;
		
		public static final int group_zw = 2131559219;
		
		public static final int hang_up = 2131559710;
		
		public static final int hat_hh = 2131559605;
		
		public static final int have_connected_with = 2131559909;
		
		public static final int have_you_removed = 2131559880;
		
		public static final int hello_world = 2131558639;
		
		public static final int hint_search_selectcontact = 2131558914;
		
		public static final int huoqu = 2131559897;
		
		public static final int huoquphone = 2131558928;
		
		public static final int iknow = 2131558803;
		
		public static final int imgdownload_fail = 2131558474;
		
		public static final int imgdownload_fail_or_cleaned = 2131558475;
		
		public static final int imgdownload_hdimg_download_tip = 2131558476;
		
		public static final int init_posting = 2131558488;
		
		public static final int input_filter = 2131558792;
		
		public static final int input_mobile_error = 2131558536;
		
		public static final int input_psw_String = 2131558701;
		
		public static final int input_psw_length = 2131558700;
		
		public static final int invalidSD = 2131558936;
		
		public static final int invite_join_group_posting = 2131558605;
		
		public static final int invite_wating_replay = 2131558588;
		
		public static final int is_down_please_wait = 2131559718;
		
		public static final int is_modify_the_group_name = 2131559846;
		
		public static final int is_quit_the_group_chat = 2131559843;
		
		public static final int kick = 2131558913;
		public static final int setup_ysq = 2131559055;
		public static final int setup_zatczh = 2131559069;
		public static final int setup_zd = 2131559057;
		public static final int setup_zdong = 2131559053;
		public static final int setup_zzjc = 2131559060;
		public static final int shake = 2131559673;
		public static final int sharepreference_body = 2131558739;
		public static final int show_nick_name = 2131558586;
		public static final int sl = 2131559798;
		public static final int space_fb = 2131559225;
		public static final int space_gd = 2131559241;
		public static final int space_pl = 2131559231;
		public static final int space_sc = 2131559242;
		public static final int space_xss = 2131559224;
		public static final int space_zf = 2131559243;
		public static final int srlj = 2131559593;
		public static final int str_about_us = 2131558717;
		public static final int str_account = 2131558745;
		public static final int str_account_info = 2131558746;
		public static final int str_audio = 2131558567;
		public static final int str_auto_call_back = 2131558565;
		public static final int str_auto_call_direct = 2131558564;
		public static final int str_auto_receive_callback = 2131558560;
		public static final int str_back = 2131558558;
		public static final int str_back_in = 2131558735;
		public static final int str_back_word = 2131558736;
		public static final int str_base_info = 2131558719;
		public static final int str_btn_launch_chatroom = 2131558824;
		public static final int str_btn_launch_talkback = 2131558823;
		public static final int str_call_status = 2131558904;
		public static final int str_chatroom_exit = 2131558857;
		public static final int str_chatroom_join = 2131558858;
		public static final int str_chatroom_kick = 2131558856;
		public static final int str_chatroom_list_join_full = 2131558826;
		public static final int str_chatroom_list_join_unfull = 2131558825;
		public static final int str_chatroom_mike_disenable = 2131558846;
		public static final int str_chatroom_mike_enable = 2131558845;
		public static final int str_chatroom_name = 2131558830;
		public static final int str_chatroom_name_input_hit = 2131558832;
		public static final int str_chatroom_pwd = 2131558831;
		public static final int str_chatroom_pwd_input_hit = 2131558833;
		public static final int str_choose_call_way = 2131558563;
		public static final int str_clear = 2131558561;
		public static final int str_commit_feedback = 2131558734;
		public static final int str_common_setting = 2131558714;
		public static final int str_contact_backup = 2131558715;
		public static final int str_country_area = 2131558707;
		public static final int str_department = 2131558731;
		public static final int str_email = 2131558723;
		public static final int str_end_time = 2131558752;
		public static final int str_enterprise_contact = 2131558781;
		public static final int str_enterprise_information = 2131558729;
		public static final int str_enterprise_name = 2131558730;
		public static final int str_erweima = 2131558737;
		public static final int str_feed_back_hint = 2131558733;
		public static final int str_feedback = 2131558718;
		public static final int str_female = 2131558755;
		public static final int str_find_pwd = 2131558727;
		public static final int str_forget_psw = 2131558708;
		public static final int str_gender = 2131558724;
		public static final int str_grade = 2131558740;
		public static final int str_group_dissolution = 2131558456;
		public static final int str_group_id_fmt = 2131558529;
		public static final int str_group_info_title = 2131558459;
		public static final int str_group_invite = 2131558457;
		public static final int str_group_member_remove_tips = 2131558458;
		public static final int str_group_member_speak_tips = 2131558460;
		public static final int str_group_member_unspeak_tips = 2131558461;
		public static final int str_group_members_tips = 2131558598;
		public static final int str_group_name_hint = 2131558611;
		public static final int str_group_notice_hint = 2131558612;
		public static final int str_group_notice_tips = 2131558596;
		public static final int str_group_permission_spinner = 2131558522;
		public static final int str_group_profile_tips = 2131558597;
		public static final int str_group_quit = 2131558455;
		public static final int str_group_remove = 2131558599;
		public static final int str_group_speak_disenable = 2131558601;
		public static final int str_group_speak_enable = 2131558600;
		public static final int str_head_portrait = 2131558720;
		public static final int str_help = 2131558742;
		public static final int str_input_confirm_pwd = 2131558758;
		public static final int str_input_new_pwd = 2131558757;
		public static final int str_input_old_pwd = 2131558756;
		public static final int str_input_verify_code = 2131558574;
		public static final int str_introduce_back_call = 2131558884;
		public static final int str_introduce_call = 2131558888;
		public static final int str_introduce_common_call = 2131558887;
		public static final int str_introduce_direct_call = 2131558885;
		public static final int str_introduce_free_call = 2131558886;
		public static final int str_join_chatroom_success = 2131558844;
		public static final int str_join_quit = 2131558822;
		public static final int str_join_speaking = 2131558821;
		public static final int str_join_success = 2131558820;
		public static final int str_join_wait = 2131558819;
		public static final int str_male = 2131558754;
		public static final int str_mobile = 2131558722;
		public static final int str_modify_pwd = 2131558726;
		public static final int str_next_step = 2131558570;
		public static final int str_nick = 2131558721;
		public static final int str_no_choice_account = 2131558436;
		public static final int str_no_disturb = 2131558716;
		public static final int str_no_disturb_mode_des = 2131558750;
		public static final int str_no_receive_verifycode = 2131558572;
		public static final int str_notify_audio = 2131558748;
		public static final int str_notify_period = 2131558749;
		public static final int str_position = 2131558732;
		public static final int str_previous_step = 2131558569;
		public static final int str_recommend_friend = 2131558713;
		public static final int str_register = 2131558705;
		public static final int str_register_des = 2131558709;
		public static final int str_rongxin_use = 2131558711;
		public static final int str_rongxin_useinfo = 2131558710;
		public static final int str_room_tyep_spinner = 2131558834;
		public static final int str_save = 2131558753;
		public static final int str_sear_group_id_hint = 2131558538;
		public static final int str_sear_group_name_hint = 2131558539;
		public static final int str_send_verify_code = 2131558571;
		public static final int str_set_new_pwd = 2131558575;
		public static final int str_sharepreference = 2131558738;
		public static final int str_show_notify = 2131558566;
		public static final int str_signature = 2131558725;
		public static final int str_start_ex = 2131558437;
		public static final int str_start_time = 2131558751;
		public static final int str_system_apply_reason = 2131558528;
		public static final int str_system_come_from = 2131558523;
		public static final int str_system_message_group_notice = 2131558486;
		public static final int str_system_message_operation_result_refuse = 2131558526;
		public static final int str_system_message_operation_result_through = 2131558527;
		public static final int str_system_message_type_apply = 2131558524;
		public static final int str_system_message_type_invite = 2131558525;
		public static final int str_tips_wait_invited = 2131558902;
		public static final int str_tone_tyep_spinner = 2131558835;
		public static final int str_try_audio_verify = 2131558573;
		public static final int str_url_agreement = 2131558712;
		public static final int str_use_headset = 2131558559;
		public static final int str_vedio_call_in = 2131558911;
		public static final int str_version_update = 2131558743;
		public static final int str_vibrate = 2131558568;
		public static final int str_video_bottom_time = 2131558908;
		public static final int str_video_btn_call_end = 2131558907;
		public static final int str_video_call_begin = 2131558906;
		public static final int str_video_call_stop = 2131558905;
		public static final int str_welcome_page = 2131558741;
		public static final int str_write_phonenum = 2131558706;
		public static final int str_write_verify_code = 2131558728;
		public static final int sure_to_empty_this = 2131559858;
		public static final int tab_loading = 2131558439;
		public static final int tab_view_name = 2131558640;
		public static final int take_photo = 2131558609;
		public static final int talk_room_network_failed = 2131558634;
		public static final int temporary_does_not = 2131559870;
		public static final int text_ack_msg = 2131559615;
		public static final int text_delivered_msg = 2131559616;
		public static final int the_current_group = 2131559833;
		public static final int the_current_network = 2131559882;
		public static final int tianjia = 2131558927;
		public static final int time_error = 2131558501;
		public static final int tip_auto_del = 2131558838;
		public static final int tip_autoclose = 2131558836;
		public static final int tip_autojoin = 2131558837;
		public static final int tips_login_accountpwd_null = 2131558654;
		public static final int tips_regist_1 = 2131558648;
		public static final int tips_regist_2 = 2131558649;
		public static final int tips_regist_3 = 2131558650;
		public static final int title_activity_edit_configure = 2131558510;
		public static final int title_activity_login_setting = 2131558517;
		public static final int title_activity_search_group = 2131558509;
		public static final int title_activity_setting_persion_info = 2131558518;
		public static final int toast_call_phone_error = 2131558798;
		public static final int toast_confno_Illegal = 2131558879;
		public static final int toast_not_f = 2131558929;
		public static final int top_chat = 2131558585;
		public static final int top_tips_chatroom_disforbid = 2131558860;
		public static final int top_tips_chatroom_forbid = 2131558859;
		public static final int top_tips_connecting_wait = 2131558843;
		public static final int total_contact_count = 2131558765;
		public static final int try_voice_verify_code = 2131558699;
		public static final int ucomplete_hqdqwzsb = 2131559607;
		public static final int unable_to_connect = 2131559712;
		public static final int unable_to_get_loaction = 2131559819;
		public static final int unfinished = 2131558940;
		public static final int unknown_ewm = 2131559244;
		public static final int unknown_fshyqq = 2131559236;
		public static final int unknown_fx = 2131559234;
		public static final int unknown_gyimiu = 2131559245;
		public static final int unknown_hl = 2131559233;
		public static final int unknown_rm = 2131559235;
		public static final int unread_count_overt_100 = 2131558406;
		public static final int update_contact = 2131558747;
		public static final int update_getting_updatepack = 2131558784;
		public static final int update_next = 2131558546;
		public static final int update_now = 2131558790;
		public static final int update_posting = 2131558674;
		public static final int updated_at = 2131558499;
		public static final int updated_just_now = 2131558500;
		public static final int uperfect_bdsb = 2131559609;
		public static final int url = 2131558917;
		public static final int user_card = 2131559627;
		public static final int user_name = 2131559704;
		public static final int vedio_switch = 2131558903;
		public static final int video = 2131559651;
		public static final int viewpager_indicator = 2131558537;
		public static final int voice = 2131559672;
		public static final int voice_call = 2131559653;
		public static final int voice_cancel_rcd_release = 2131558415;
		public static final int voip_call_nums = 2131558633;
		public static final int voip_net_unavailable = 2131558799;
		public static final int whats_new_title = 2131558775;
		public static final int whats_new_title_1 = 2131558776;
		public static final int whats_new_title_2 = 2131558777;
		public static final int whats_new_title_3 = 2131558778;
		public static final int whats_new_title_4 = 2131558779;
		public static final int whatsnew_start = 2131558780;
		public static final int world_bdrm = 2131559025;
		public static final int world_ckfj = 2131559026;
		public static final int world_fb = 2131559033;
		public static final int world_gz = 2131559032;
		public static final int world_kkdd = 2131559024;
		public static final int world_kkgz = 2131559030;
		public static final int world_sbkk = 2131559029;
		public static final int world_sj = 2131559034;
		public static final int world_sjck = 2131559028;
		public static final int world_sjpm = 2131559021;
		public static final int world_sjrm = 2131559023;
		public static final int world_wdfs = 2131559020;
		public static final int world_wdgz = 2131559019;
		public static final int world_wgzdr = 2131559031;
		public static final int world_zbch = 2131559022;
		public static final int world_zbdt = 2131559027;
		public static final int world_zsjfw = 2131559035;
		public static final int xinxi = 2131558926;
		public static final int xlistview_footer_hint_normal = 2131558922;
		public static final int xlistview_footer_hint_ready = 2131558923;
		public static final int xlistview_header_hint_loading = 2131558920;
		public static final int xlistview_header_hint_normal = 2131558918;
		public static final int xlistview_header_hint_ready = 2131558919;
		public static final int xlistview_header_last_time = 2131558921;
		public static final int yangshengqi = 2131559675;
		public static final int yaoqingma = 2131558924;
		public static final int you_are_group = 2131559832;
	}

	public static final class styleable {
		public static final int AppPanel_dot_count = 0;
		public static final int AppPanel_dot_selected = 1;
		public static final int Emojicon_emojiconSize = 0;
		public static final int Emojicon_emojiconTextLength = 2;
		public static final int Emojicon_emojiconTextStart = 1;
		public static final int MaskLayout_content_margin = 1;
		public static final int MaskLayout_content_marginBottom = 5;
		public static final int MaskLayout_content_marginLeft = 2;
		public static final int MaskLayout_content_marginRight = 3;
		public static final int MaskLayout_content_marginTop = 4;
		public static final int MaskLayout_foreground = 0;
		public static final int ProgressWheel_barColor = 3;
		public static final int ProgressWheel_barLength = 11;
		public static final int ProgressWheel_barWidth = 10;
		public static final int ProgressWheel_circleColor = 8;
		public static final int ProgressWheel_contourColor = 12;
		public static final int ProgressWheel_contourSize = 13;
		public static final int ProgressWheel_delayMillis = 7;
		public static final int ProgressWheel_radius = 9;
		public static final int ProgressWheel_rimColor = 4;
		public static final int ProgressWheel_rimWidth = 5;
		public static final int ProgressWheel_spinSpeed = 6;
		public static final int ProgressWheel_text = 0;
		public static final int ProgressWheel_textColor = 1;
		public static final int ProgressWheel_textSize = 2;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableBottom = 8;
		public static final int PullToRefresh_ptrDrawableTop = 7;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int SpinnerView_Spinner_DropDownTitle = 1;
		public static final int SpinnerView_Spinner_item = 0;
		public static final int call_control_call_direct = 0;
		public static final int form_input_form_hint = 2;
		public static final int form_input_form_layout = 0;
		public static final int form_input_form_title = 1;
		public static final int roundedimageview_border_inside_color = 1;
		public static final int roundedimageview_border_outside_color = 2;
		public static final int roundedimageview_border_thickness = 0;
		public static final int setting_info_item_accessoryType = 2;
		public static final int setting_info_item_avatar = 4;
		public static final int setting_info_item_detailText = 1;
		public static final int setting_info_item_showDivider = 3;
		public static final int setting_info_item_titleText = 0;
		
		public static final int[] AppPanel = {2130771977, 2130771978};
		public static final int[] Emojicon = {2130772004, 2130772005, 2130772006};
		public static final int[] MaskLayout = {2130771971, 2130771972, 2130771973, 2130771974, 2130771975,
		2130771976};
		public static final int[] ProgressWheel = {2130772010, 2130772011, 2130772012, 2130772013, 2130772014,
		2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022,
		2130772023};
		public static final int[] PullToRefresh = {2130771988, 2130771989, 2130771990, 2130771991, 2130771992,
		2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000};
		public static final int[] SpinnerView = {2130772001, 2130772002};
		public static final int[] call_control = {2130772003};
		public static final int[] form_input = {2130771979, 2130771980, 2130771981};
		public static final int[] roundedimageview = {2130772007, 2130772008, 2130772009};
		public static final int[] setting_info = {2130771983, 2130771984, 2130771985, 2130771986, 2130771987};
	}

	public static final class xml {
		public static final int mimetypes = 2131034112;
	}

	public static final class style {
		public static final int AnimBottom = 2131624007;
		public static final int AnimFade2 = 2131624013;
		public static final int AppBaseTheme = 2131623936;
		public static final int AppTheme = 2131623951;
		public static final int BaseAppTheme = 2131623950;
		public static final int BaseAutoCompleteTextViewStyle = 2131623946;
		public static final int BaseButtonStyle = 2131623938;
		public static final int BaseCheckBoxStyle = 2131623940;
		public static final int BaseDialog = 2131623998;
		public static final int BaseEditTextStyle = 2131623939;
		public static final int BaseListViewStyle = 2131623952;
		public static final int BaseRadioButtonStyle = 2131623941;
		public static final int BaseTextViewStyle = 2131623937;
		public static final int BaseToggleButtonStyle = 2131623942;
		public static final int CCPBigButton = 2131623997;
		public static final int CCPBigGreenButton = 2131623987;
		public static final int CCPBody = 2131623994;
		public static final int CCPEditText = 2131623945;
		public static final int CCPFontEmptyMsgLarge = 2131623967;
		public static final int CCPFontPreferenceLarge = 2131623958;
		public static final int CCPFontPreferenceSmall = 2131623961;
		public static final int CCPFontPreferenceSummary = 2131623962;
		public static final int CCPFontTimeInList = 2131623973;
		public static final int CCPFontTipInList = 2131623972;
		public static final int CCPFontTitleInList = 2131623971;
		public static final int CCPFooter = 2131623985;
		public static final int CCPFormInputEditText = 2131624010;
		public static final int CCPFormInputTitleTextView = 2131624011;
		public static final int CCPFormInputView = 2131624008;
		public static final int CCPGroupListItem = 2131623991;
		public static final int CCPGroup_profile = 2131623963;
		public static final int CCPLineEditText = 2131623944;
		public static final int CCPList = 2131623989;
		public static final int CCPListItem = 2131623990;
		public static final int CCPListView = 2131623964;
		public static final int CCPPreferenceTextLarge = 2131623959;
		public static final int CCPPreferenceTextSmall = 2131623960;
		public static final int CCPProgressHorizontal = 2131623965;
		public static final int CCPScroll = 2131623993;
		public static final int CCPSmallButton = 2131623966;
		public static final int CCPStyleTabButton = 2131624005;
		public static final int CCPTheme_Holo_Transparent = 2131624003;
		public static final int ChattingItemSourceTextView = 2131623983;
		public static final int ChattingUIAvatarFrom = 2131623978;
		public static final int ChattingUIAvatarMaskFrom = 2131623977;
		public static final int ChattingUIAvatarMaskTo = 2131623979;
		public static final int ChattingUIAvatarTo = 2131623949;
		public static final int ChattingUIContent = 2131623974;
		public static final int ChattingUISenderText = 2131623975;
		public static final int ChattingUISplit = 2131623984;
		public static final int ChattingUIState = 2131623980;
		public static final int ChattingUIText = 2131623976;
		public static final int ChattingUIVoiceLength = 2131623982;
		public static final int ChattingUIWordCount = 2131623986;
		public static final int CheckboxStyle = 2131624009;
		public static final int DialogButton = 2131623954;
		public static final int DialogButton_Center = 2131623957;
		public static final int DialogButton_Left = 2131623955;
		public static final int DialogButton_Right = 2131623956;
		public static final int DialogTitle = 2131624001;
		public static final int NavPage = 2131623968;
		public static final int ShadowedText = 2131623999;
		public static final int ShadowedText_Light = 2131624000;
		public static final int Style_Scrollable = 2131624002;
		public static final int Theme_IOSched = 2131624006;
		public static final int Theme_Light_CustomDialog_Blue = 2131623947;
		public static final int Theme_Light_FullScreenDialogAct = 2131623948;
		public static final int Title_category = 2131623996;
		public static final int UnreadCountTipsStyle = 2131623969;
		public static final int UnreadDotStyle = 2131623970;
		public static final int app_grid_item_name_font = 2131623988;
		public static final int ccpalertdialog = 2131624004;
		public static final int horizontal_slide = 2131624012;
		public static final int mediumCustomProgressBar = 2131623943;
		public static final int recLargeCustomProgressBar = 2131623953;
		public static final int settings_item_layout_single = 2131623995;
		public static final int smallCustomProgressBar = 2131623981;
		public static final int style_topbar_textview_shadow = 2131623992;
	}
}
