package com.ralsanex.xfj;

public final class R {

    public static final class anim {
        public static final int anim_refresh_rotation=0x7f040000;
        public static final int push_up_in=0x7f040001;
        public static final int push_up_out=0x7f040002;
        public static final int slide_in_from_bottom=0x7f040003;
        public static final int slide_in_from_top=0x7f040004;
        public static final int slide_out_to_bottom=0x7f040005;
        public static final int slide_out_to_top=0x7f040006;
        public static final int translate_up_in=0x7f040007;
        public static final int wallet_anim_invisible=0x7f040008;
        public static final int wallet_anim_visible=0x7f040009;
        public static final int wm_group_noti_hide=0x7f04000a;
        public static final int wm_pop_view_hide=0x7f04000b;
        public static final int wm_pop_view_show=0x7f04000c;
    }

    public static final class array {
        /** 自定义状态
         */
        public static final int custom_state=0x7f090007;
        public static final int selector_custom_state=0x7f090008;
        /** 时间选取
         */
        public static final int selecter_time=0x7f090009;
        /** 户型
         */
        public static final int model_room=0x7f09000a;
        public static final int model_intention=0x7f09000b;
        public static final int fnj_identity_type=0x7f09000c;
        public static final int wm_dalmelia_exp=0x7f090000;
        public static final int wm_dalmelia_exp_res=0x7f090001;
        public static final int wm_emoji_exp_1_res=0x7f090002;
        public static final int wm_emoji_exp_2_res=0x7f090003;
        public static final int wm_avatar_click_array1=0x7f090004;
        public static final int wm_avatar_click_array2=0x7f090005;
        public static final int wm_exps_errenzhuan=0x7f090006;
    }

    public static final class attr {
        public static final int badge=0x7f010028;
        public static final int barColor=0x7f010003;
        public static final int barLength=0x7f01000b;
        public static final int barWidth=0x7f01000a;
        public static final int button=0x7f010034;
        public static final int circleColor=0x7f010008;
        public static final int delayMillis=0x7f010007;
        public static final int drawable=0x7f010029;
        public static final int hint_max=0x7f010021;
        public static final int hint_min=0x7f010022;
        public static final int icon=0x7f010033;
        public static final int interceptMove=0x7f01000c;
        public static final int lable=0x7f010027;
        public static final int max=0x7f010030;
        public static final int numberColor=0x7f01002e;
        public static final int numberSize=0x7f01002f;
        /**
         * 背景色
         */
        public static final int ptrAdapterViewBackground=0x7f01001d;
        /**
         * 动画风格
         */
        public static final int ptrAnimationStyle=0x7f010019;
        public static final int ptrDrawable=0x7f010013;
        public static final int ptrDrawableBottom=0x7f01001f;
        /**
         * 结束图
         */
        public static final int ptrDrawableEnd=0x7f010015;
        /**
         * 开始图
         */
        public static final int ptrDrawableStart=0x7f010014;
        public static final int ptrDrawableTop=0x7f01001e;
        /**
         * 头部背景
         */
        public static final int ptrHeaderBackground=0x7f01000e;
        public static final int ptrHeaderSubTextColor=0x7f010010;
        /**
         * 头部字体外观
         */
        public static final int ptrHeaderTextAppearance=0x7f010017;
        /**
         * 头部字体颜色
         */
        public static final int ptrHeaderTextColor=0x7f01000f;
        public static final int ptrListViewExtrasEnabled=0x7f01001b;
        /**
         * 模式
         */
        public static final int ptrMode=0x7f010011;
        public static final int ptrOverScroll=0x7f010016;
        public static final int ptrRefreshableViewBackground=0x7f01000d;
        public static final int ptrRotateDrawableWhilePulling=0x7f01001c;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01001a;
        public static final int ptrShowIndicator=0x7f010012;
        public static final int ptrSubHeaderTextAppearance=0x7f010018;
        public static final int radius2=0x7f010009;
        public static final int rimColor=0x7f010004;
        public static final int rimWidth=0x7f010005;
        public static final int roundColor=0x7f01002b;
        public static final int roundProgressColor=0x7f01002c;
        public static final int roundWidth=0x7f01002d;
        public static final int search_hint=0x7f01002a;
        public static final int separator=0x7f010026;
        public static final int spinSpeed=0x7f010006;
        public static final int stateArray=0x7f010020;
        public static final int style=0x7f010032;
        public static final int text=0x7f010000;
        public static final int textColor=0x7f010001;
        public static final int textIsDisplayable=0x7f010031;
        public static final int textSize=0x7f010002;
        public static final int unit=0x7f010025;
        public static final int widthMax=0x7f010024;
        public static final int widthMin=0x7f010023;
    }

    public static final class color {
        /**
         * 背景色
         */
        public static final int app_backgroud=0x7f0b0017;
        public static final int bg_color=0x7f0b0035;
        public static final int bg_grey_wight=0x7f0b002e;
        public static final int bg_wight=0x7f0b002d;
        public static final int black=0x7f0b0032;
        public static final int borders_grey_white=0x7f0b002b;
        /**
         * 黄色边框
         */
        public static final int borders_yellow=0x7f0b002c;
        public static final int col_charge_award_blue=0x7f0b001a;
        public static final int col_charge_award_green=0x7f0b003d;
        public static final int col_tran_green=0x7f0b001b;
        public static final int community_green=0x7f0b0038;
        /**
         * 分隔线
         */
        public static final int divider=0x7f0b0016;
        public static final int enable_textview_color=0x7f0b0040;
        public static final int follow_number=0x7f0b0030;
        public static final int font_black=0x7f0b003b;
        public static final int grey=0x7f0b0033;
        public static final int light_black=0x7f0b0036;
        public static final int line_divider=0x7f0b002a;
        public static final int link_menu_text_selector=0x7f0b0041;
        public static final int list_item_press=0x7f0b0037;
        public static final int menubg_checked=0x7f0b0019;
        public static final int message_number=0x7f0b0031;
        public static final int orange=0x7f0b0034;
        public static final int selector_ach_auth_btn=0x7f0b0042;
        public static final int selector_award_title=0x7f0b0043;
        public static final int selector_green_text=0x7f0b0044;
        /**
         * TabTitle Text
         */
        public static final int selector_tab_textcolor_lable=0x7f0b0045;
        public static final int selector_tab_textcolor_num=0x7f0b0046;
        public static final int selector_text_icon=0x7f0b0047;
        public static final int text_black=0x7f0b001e;
        public static final int text_blue=0x7f0b0026;
        public static final int text_cyan_green=0x7f0b0023;
        public static final int text_dark_blue=0x7f0b003a;
        /**
         * 深灰色
         */
        public static final int text_dark_grey=0x7f0b0021;
        public static final int text_gray=0x7f0b003c;
        public static final int text_green=0x7f0b0029;
        public static final int text_grey=0x7f0b0020;
        /**
         * 淡黑色
         */
        public static final int text_light_black=0x7f0b001f;
        public static final int text_light_green=0x7f0b0028;
        /**
         * 浅灰色
         */
        public static final int text_light_grey=0x7f0b0022;
        public static final int text_limegreen=0x7f0b003e;
        public static final int text_orange=0x7f0b0024;
        public static final int text_red=0x7f0b0027;
        public static final int text_salmon=0x7f0b003f;
        public static final int text_white=0x7f0b001d;
        /**
         * 黄色
         */
        public static final int text_yellow=0x7f0b0025;
        public static final int titlebar_text_color=0x7f0b0018;
        public static final int transparent=0x7f0b001c;
        public static final int unfollow_number=0x7f0b002f;
        public static final int white=0x7f0b0039;
        /**
         * 返回文字
         */
        public static final int wm_back_txt_hover=0x7f0b0001;
        public static final int wm_back_txt_nor=0x7f0b0002;
        public static final int wm_bg_color=0x7f0b000e;
        public static final int wm_black=0x7f0b000c;
        public static final int wm_bottom_bg_1_6=0x7f0b0006;
        /**
         * 表情面板背景色
         */
        public static final int wm_expression_bg_1_7=0x7f0b0007;
        /**
         * 按钮背景色，按住
         */
        public static final int wm_press_talk_bg_hover=0x7f0b0015;
        /**
         * 按钮背景色
         */
        public static final int wm_press_talk_bg_nor=0x7f0b000f;
        public static final int wm_red=0x7f0b0003;
        public static final int wm_s_bg_color=0x7f0b0010;
        public static final int wm_s_text_color1=0x7f0b000b;
        public static final int wm_s_text_color2=0x7f0b0009;
        public static final int wm_text_color1=0x7f0b000a;
        public static final int wm_text_color2=0x7f0b0008;
        public static final int wm_text_color5=0x7f0b0011;
        public static final int wm_text_color6=0x7f0b000d;
        public static final int wm_title_color=0x7f0b0000;
        public static final int wm_transparent=0x7f0b0014;
        /**
         * 按钮文字颜色，按住
         */
        public static final int wm_v1_7_blue_hover=0x7f0b0013;
        /**
         * 按钮文字颜色，常态
         */
        public static final int wm_v1_7_blue_nor=0x7f0b0012;
        public static final int wm_vice_title=0x7f0b0004;
        public static final int wm_white=0x7f0b0005;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int border_padding=0x7f06000a;
        public static final int group_margin=0x7f06000b;
        public static final int statistics_content_padding=0x7f06000c;
        /**
         * statistics 间隔
         */
        public static final int statistics_item_margin=0x7f06000d;
        public static final int text_line_margin=0x7f06000f;
        /**
         * View Padding
         */
        public static final int view_padding=0x7f060010;
        /**
         * 通用单位
         */
        public static final int unit=0x7f060012;
        /**
         * 通用分隔符
         */
        public static final int view_divider=0x7f060013;
        public static final int level_bar_height=0x7f060015;
        public static final int page_padding=0x7f060017;
        public static final int wm_vice_title=0x7f060002;
        public static final int indicator_right_padding=0x7f060003;
        public static final int indicator_corner_radius=0x7f060004;
        public static final int indicator_internal_padding=0x7f060005;
        /**
         * 菜单尺寸
         */
        public static final int menu_height=0x7f060008;
        /**
         * 标题栏
         */
        public static final int titlebar_height=0x7f060009;
        /**
         * 内容尺寸
         */
        public static final int content_margin=0x7f06001a;
        public static final int item_padding=0x7f060019;
        /**
         * Page Header Footer
         */
        public static final int header_footer_left_right_padding=0x7f060006;
        public static final int header_footer_top_bottom_padding=0x7f060007;
        public static final int item_text_vertical_margin=0x7f060011;
        public static final int divider_height=0x7f06001c;
        public static final int fnl_text_padding=0x7f06001d;
        public static final int fnl_line_width=0x7f06001e;
        /**
         * 单位1
         */
        public static final int wallet_one_px=0x7f060016;
        public static final int line_margin=0x7f06001b;
        public static final int level_bar_width=0x7f060014;
        public static final int custom_item_content_padding=0x7f06000e;
        public static final int custom_button_padding=0x7f060018;
        public static final int loadingview_padding=0x7f060020;
        public static final int phoneview_height=0x7f06001f;
    }

    public static final class drawable {
        public static final int ach_btn_auth_left_normal=0x7f020000;
        public static final int ach_btn_auth_left_pressed=0x7f020001;
        public static final int ach_btn_auth_right_normal=0x7f020002;
        public static final int ach_btn_auth_right_pressed=0x7f020003;
        public static final int ach_icon_fans_down=0x7f020004;
        public static final int ach_icon_fans_up=0x7f020005;
        public static final int ach_index_title_bg=0x7f020006;
        public static final int add_default_text=0x7f020007;
        public static final int add_idcard=0x7f020008;
        public static final int add_mp=0x7f020009;
        public static final int app_backgroud=0x7f02074b;
        public static final int arrow_right=0x7f02000a;
        public static final int arrow_right_blue=0x7f02000b;
        public static final int arrow_right_normal=0x7f02000c;
        public static final int arrow_right_orange=0x7f02000d;
        public static final int arrow_right_pressed=0x7f02000e;
        public static final int arrow_right_white=0x7f02000f;
        public static final int arrow_right_white2=0x7f020010;
        public static final int assessment_activity_list_condition_down_icon=0x7f020011;
        public static final int back_add=0x7f020012;
        public static final int badge_recommond=0x7f020013;
        public static final int bg_border_bottom_right_normal=0x7f020014;
        public static final int bg_border_bottom_right_pressed=0x7f020015;
        public static final int bg_border_bottom_top=0x7f020016;
        public static final int bg_borders_right_normal=0x7f020017;
        public static final int bg_borders_right_pressed=0x7f020018;
        public static final int bg_borders_round_yellow_normal=0x7f020019;
        public static final int bg_borders_round_yellow_pressed=0x7f02001a;
        public static final int bg_circle_grey=0x7f02001b;
        public static final int bg_corner=0x7f02001c;
        public static final int bg_point_done=0x7f02001d;
        public static final int bg_point_undone=0x7f02001e;
        public static final int bg_tip=0x7f02001f;
        public static final int bg_tip_icon=0x7f020020;
        public static final int bind_bg=0x7f020021;
        public static final int bind_btn=0x7f020022;
        public static final int btn_back_normal=0x7f020023;
        public static final int btn_back_pressed=0x7f020024;
        public static final int btn_check_buttonless_off=0x7f020025;
        public static final int btn_check_buttonless_on=0x7f020026;
        public static final int btn_im_disable=0x7f020027;
        public static final int btn_im_disable_press=0x7f020028;
        public static final int btn_im_normal=0x7f020029;
        public static final int btn_im_pressed=0x7f02002a;
        public static final int btn_message_normal=0x7f02002b;
        public static final int btn_message_pressed=0x7f02002c;
        public static final int btn_phone_preview=0x7f02002d;
        public static final int btn_phone_rule=0x7f02002e;
        public static final int btn_phone_rule_pressed=0x7f02002f;
        public static final int btn_refresh_normal=0x7f020030;
        public static final int btn_refresh_pressed=0x7f020031;
        public static final int btn_service_normal=0x7f020032;
        public static final int btn_service_pressed=0x7f020033;
        public static final int btn_share_normal=0x7f020034;
        public static final int btn_share_pressed=0x7f020035;
        public static final int btn_sms_small_normal=0x7f020036;
        public static final int btn_sms_small_pressed=0x7f020037;
        public static final int btn_tools_address_disable=0x7f020038;
        public static final int btn_tools_address_normal=0x7f020039;
        public static final int btn_tools_briefing_disable=0x7f02003a;
        public static final int btn_tools_briefing_normal=0x7f02003b;
        public static final int btn_tools_call_disable=0x7f02003c;
        public static final int btn_tools_call_normal=0x7f02003d;
        public static final int btn_tools_im_disable=0x7f02003e;
        public static final int btn_tools_im_normal=0x7f02003f;
        public static final int btn_tools_sms_disable=0x7f020040;
        public static final int btn_tools_sms_normal=0x7f020041;
        public static final int btn_tools_text_disable=0x7f020042;
        public static final int btn_tools_text_normal=0x7f020043;
        public static final int btn_tools_weibo_disable=0x7f020044;
        public static final int btn_tools_weibo_normal=0x7f020045;
        public static final int btn_tools_weixin_disable=0x7f020046;
        public static final int btn_tools_weixin_normal=0x7f020047;
        public static final int btn_wallet_normal=0x7f020048;
        public static final int btn_wallet_pressed=0x7f020049;
        public static final int btn_wechat_bind=0x7f02004a;
        public static final int btn_wechat_unbind=0x7f02004b;
        public static final int btn_weibo_bind=0x7f02004c;
        public static final int btn_weibo_unbind=0x7f02004d;
        public static final int btn_white_normal=0x7f02004e;
        public static final int btn_white_pressed=0x7f02004f;
        public static final int btn_zuorenwu=0x7f020050;
        public static final int button_check=0x7f020051;
        public static final int button_normal=0x7f020052;
        public static final int button_normal_1=0x7f020053;
        public static final int button_normal_2=0x7f020054;
        public static final int cat_expression=0x7f020055;
        public static final int charge_succ_bottom=0x7f020056;
        public static final int charge_succ_top=0x7f020057;
        public static final int chat_add_fri_icon=0x7f020058;
        public static final int check_agreement_checked_icon=0x7f020059;
        public static final int check_agreement_unchecked_icon=0x7f02005a;
        public static final int checkbox_agreement_selector=0x7f02005b;
        public static final int checkbox_closed=0x7f02005c;
        public static final int checkbox_first_checked=0x7f02005d;
        public static final int checkbox_first_normal=0x7f02005e;
        public static final int checkbox_open=0x7f02005f;
        public static final int checkbox_sex_female=0x7f020060;
        public static final int checkbox_sex_male=0x7f020061;
        public static final int checkbox_style_first=0x7f020062;
        public static final int checkbox_style_sex=0x7f020063;
        public static final int commission_new=0x7f020064;
        public static final int cos_expression=0x7f020065;
        public static final int d_font_green=0x7f02074d;
        public static final int d_font_white=0x7f02074c;
        public static final int default_progress_horizontal=0x7f020066;
        public static final int default_ptr_flip=0x7f020067;
        public static final int default_ptr_rotate=0x7f020068;
        public static final int dialog2_background=0x7f020069;
        public static final int dialog_bg_icon=0x7f02006a;
        public static final int dialog_cancel=0x7f02006b;
        public static final int dialogtop_background=0x7f02006c;
        public static final int divider_customlog_listview=0x7f02006d;
        public static final int draw_award_invite=0x7f02006e;
        public static final int draw_award_invite_right=0x7f02006f;
        public static final int draw_award_new=0x7f020070;
        public static final int draw_award_new_right=0x7f020071;
        public static final int draw_card_have=0x7f020072;
        public static final int draw_card_not=0x7f020073;
        public static final int draw_cer_normal=0x7f020074;
        public static final int draw_charge_focus=0x7f020075;
        public static final int draw_charge_normal=0x7f020076;
        public static final int draw_photo_have=0x7f020077;
        public static final int draw_photo_not=0x7f020078;
        public static final int draw_port_normal=0x7f020079;
        public static final int draw_refresh=0x7f02007a;
        public static final int draw_rg_center=0x7f02007b;
        public static final int draw_rg_center_press=0x7f02007c;
        public static final int draw_rg_left=0x7f02007d;
        public static final int draw_rg_left_press=0x7f02007e;
        public static final int draw_rg_right=0x7f02007f;
        public static final int draw_rg_right_press=0x7f020080;
        public static final int draw_transfer_focus=0x7f020081;
        public static final int draw_transfer_normal=0x7f020082;
        public static final int draw_wallet_top=0x7f020083;
        public static final int draw_wallet_tran=0x7f020084;
        public static final int e001_27=0x7f020085;
        public static final int e001_45=0x7f020086;
        public static final int e002_27=0x7f020087;
        public static final int e002_45=0x7f020088;
        public static final int e003_27=0x7f020089;
        public static final int e003_45=0x7f02008a;
        public static final int e004_27=0x7f02008b;
        public static final int e004_45=0x7f02008c;
        public static final int e005_27=0x7f02008d;
        public static final int e005_45=0x7f02008e;
        public static final int e006_27=0x7f02008f;
        public static final int e006_45=0x7f020090;
        public static final int e007_27=0x7f020091;
        public static final int e007_45=0x7f020092;
        public static final int e008_27=0x7f020093;
        public static final int e008_45=0x7f020094;
        public static final int e009_27=0x7f020095;
        public static final int e009_45=0x7f020096;
        public static final int e00a_27=0x7f020097;
        public static final int e00a_45=0x7f020098;
        public static final int e00b_27=0x7f020099;
        public static final int e00b_45=0x7f02009a;
        public static final int e00c_27=0x7f02009b;
        public static final int e00c_45=0x7f02009c;
        public static final int e00d_27=0x7f02009d;
        public static final int e00d_45=0x7f02009e;
        public static final int e00e_27=0x7f02009f;
        public static final int e00e_45=0x7f0200a0;
        public static final int e00f_27=0x7f0200a1;
        public static final int e00f_45=0x7f0200a2;
        public static final int e010_27=0x7f0200a3;
        public static final int e010_45=0x7f0200a4;
        public static final int e011_27=0x7f0200a5;
        public static final int e011_45=0x7f0200a6;
        public static final int e012_27=0x7f0200a7;
        public static final int e012_45=0x7f0200a8;
        public static final int e013_27=0x7f0200a9;
        public static final int e013_45=0x7f0200aa;
        public static final int e014_27=0x7f0200ab;
        public static final int e014_45=0x7f0200ac;
        public static final int e015_27=0x7f0200ad;
        public static final int e015_45=0x7f0200ae;
        public static final int e016_27=0x7f0200af;
        public static final int e016_45=0x7f0200b0;
        public static final int e017_27=0x7f0200b1;
        public static final int e017_45=0x7f0200b2;
        public static final int e018_27=0x7f0200b3;
        public static final int e018_45=0x7f0200b4;
        public static final int e019_27=0x7f0200b5;
        public static final int e019_45=0x7f0200b6;
        public static final int e01a_27=0x7f0200b7;
        public static final int e01a_45=0x7f0200b8;
        public static final int e01b_27=0x7f0200b9;
        public static final int e01b_45=0x7f0200ba;
        public static final int e01c_27=0x7f0200bb;
        public static final int e01c_45=0x7f0200bc;
        public static final int e01d_27=0x7f0200bd;
        public static final int e01d_45=0x7f0200be;
        public static final int e01e_27=0x7f0200bf;
        public static final int e01e_45=0x7f0200c0;
        public static final int e01f_27=0x7f0200c1;
        public static final int e01f_45=0x7f0200c2;
        public static final int e022_27=0x7f0200c3;
        public static final int e022_45=0x7f0200c4;
        public static final int e023_27=0x7f0200c5;
        public static final int e023_45=0x7f0200c6;
        public static final int e024_27=0x7f0200c7;
        public static final int e024_45=0x7f0200c8;
        public static final int e025_27=0x7f0200c9;
        public static final int e025_45=0x7f0200ca;
        public static final int e026_27=0x7f0200cb;
        public static final int e026_45=0x7f0200cc;
        public static final int e027_27=0x7f0200cd;
        public static final int e027_45=0x7f0200ce;
        public static final int e028_27=0x7f0200cf;
        public static final int e028_45=0x7f0200d0;
        public static final int e029_27=0x7f0200d1;
        public static final int e029_45=0x7f0200d2;
        public static final int e02a_27=0x7f0200d3;
        public static final int e02a_45=0x7f0200d4;
        public static final int e02b_27=0x7f0200d5;
        public static final int e02b_45=0x7f0200d6;
        public static final int e02c_27=0x7f0200d7;
        public static final int e02c_45=0x7f0200d8;
        public static final int e02d_27=0x7f0200d9;
        public static final int e02d_45=0x7f0200da;
        public static final int e02e_27=0x7f0200db;
        public static final int e02e_45=0x7f0200dc;
        public static final int e02f_27=0x7f0200dd;
        public static final int e02f_45=0x7f0200de;
        public static final int e030_27=0x7f0200df;
        public static final int e030_45=0x7f0200e0;
        public static final int e031_27=0x7f0200e1;
        public static final int e031_45=0x7f0200e2;
        public static final int e032_27=0x7f0200e3;
        public static final int e032_45=0x7f0200e4;
        public static final int e033_27=0x7f0200e5;
        public static final int e033_45=0x7f0200e6;
        public static final int e034_27=0x7f0200e7;
        public static final int e034_45=0x7f0200e8;
        public static final int e035_27=0x7f0200e9;
        public static final int e035_45=0x7f0200ea;
        public static final int e036_27=0x7f0200eb;
        public static final int e036_45=0x7f0200ec;
        public static final int e037_27=0x7f0200ed;
        public static final int e037_45=0x7f0200ee;
        public static final int e038_27=0x7f0200ef;
        public static final int e038_45=0x7f0200f0;
        public static final int e039_27=0x7f0200f1;
        public static final int e039_45=0x7f0200f2;
        public static final int e03a_27=0x7f0200f3;
        public static final int e03a_45=0x7f0200f4;
        public static final int e03b_27=0x7f0200f5;
        public static final int e03b_45=0x7f0200f6;
        public static final int e03c_27=0x7f0200f7;
        public static final int e03c_45=0x7f0200f8;
        public static final int e03d_27=0x7f0200f9;
        public static final int e03d_45=0x7f0200fa;
        public static final int e03e_27=0x7f0200fb;
        public static final int e03e_45=0x7f0200fc;
        public static final int e03f_27=0x7f0200fd;
        public static final int e03f_45=0x7f0200fe;
        public static final int e040_27=0x7f0200ff;
        public static final int e040_45=0x7f020100;
        public static final int e041_27=0x7f020101;
        public static final int e041_45=0x7f020102;
        public static final int e042_27=0x7f020103;
        public static final int e042_45=0x7f020104;
        public static final int e043_27=0x7f020105;
        public static final int e043_45=0x7f020106;
        public static final int e044_27=0x7f020107;
        public static final int e044_45=0x7f020108;
    }

}
