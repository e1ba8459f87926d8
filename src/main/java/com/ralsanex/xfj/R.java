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
        public static final int e045_27=0x7f020109;
        public static final int e045_45=0x7f02010a;
        public static final int e046_27=0x7f02010b;
        public static final int e046_45=0x7f02010c;
        public static final int e047_27=0x7f02010d;
        public static final int e047_45=0x7f02010e;
        public static final int e048_27=0x7f02010f;
        public static final int e048_45=0x7f020110;
        public static final int e049_27=0x7f020111;
        public static final int e049_45=0x7f020112;
        public static final int e04a_27=0x7f020113;
        public static final int e04a_45=0x7f020114;
        public static final int e04b_27=0x7f020115;
        public static final int e04b_45=0x7f020116;
        public static final int e04c_27=0x7f020117;
        public static final int e04c_45=0x7f020118;
        public static final int e04d_27=0x7f020119;
        public static final int e04d_45=0x7f02011a;
        public static final int e04e_27=0x7f02011b;
        public static final int e04e_45=0x7f02011c;
        public static final int e04f_27=0x7f02011d;
        public static final int e04f_45=0x7f02011e;
        public static final int e050_27=0x7f02011f;
        public static final int e050_45=0x7f020120;
        public static final int e051_27=0x7f020121;
        public static final int e051_45=0x7f020122;
        public static final int e052_27=0x7f020123;
        public static final int e052_45=0x7f020124;
        public static final int e053_27=0x7f020125;
        public static final int e053_45=0x7f020126;
        public static final int e054_27=0x7f020127;
        public static final int e054_45=0x7f020128;
        public static final int e055_27=0x7f020129;
        public static final int e055_45=0x7f02012a;
        public static final int e056_27=0x7f02012b;
        public static final int e056_45=0x7f02012c;
        public static final int e057_27=0x7f02012d;
        public static final int e057_45=0x7f02012e;
        public static final int e058_27=0x7f02012f;
        public static final int e058_45=0x7f020130;
        public static final int e059_27=0x7f020131;
        public static final int e059_45=0x7f020132;
        public static final int e05a_27=0x7f020133;
        public static final int e05a_45=0x7f020134;
        public static final int e101_27=0x7f020135;
        public static final int e101_45=0x7f020136;
        public static final int e102_27=0x7f020137;
        public static final int e102_45=0x7f020138;
        public static final int e103_27=0x7f020139;
        public static final int e103_45=0x7f02013a;
        public static final int e104_27=0x7f02013b;
        public static final int e104_45=0x7f02013c;
        public static final int e105_27=0x7f02013d;
        public static final int e105_45=0x7f02013e;
        public static final int e106_27=0x7f02013f;
        public static final int e106_45=0x7f020140;
        public static final int e107_27=0x7f020141;
        public static final int e107_45=0x7f020142;
        public static final int e108_27=0x7f020143;
        public static final int e108_45=0x7f020144;
        public static final int e109_27=0x7f020145;
        public static final int e109_45=0x7f020146;
        public static final int e10a_27=0x7f020147;
        public static final int e10a_45=0x7f020148;
        public static final int e10b_27=0x7f020149;
        public static final int e10b_45=0x7f02014a;
        public static final int e10c_27=0x7f02014b;
        public static final int e10c_45=0x7f02014c;
        public static final int e10d_27=0x7f02014d;
        public static final int e10d_45=0x7f02014e;
        public static final int e10e_27=0x7f02014f;
        public static final int e10e_45=0x7f020150;
        public static final int e10f_27=0x7f020151;
        public static final int e10f_45=0x7f020152;
        public static final int e110_27=0x7f020153;
        public static final int e110_45=0x7f020154;
        public static final int e111_27=0x7f020155;
        public static final int e111_45=0x7f020156;
        public static final int e112_27=0x7f020157;
        public static final int e112_45=0x7f020158;
        public static final int e113_27=0x7f020159;
        public static final int e113_45=0x7f02015a;
        public static final int e114_27=0x7f02015b;
        public static final int e114_45=0x7f02015c;
        public static final int e115_27=0x7f02015d;
        public static final int e115_45=0x7f02015e;
        public static final int e116_27=0x7f02015f;
        public static final int e116_45=0x7f020160;
        public static final int e117_27=0x7f020161;
        public static final int e117_45=0x7f020162;
        public static final int e118_27=0x7f020163;
        public static final int e118_45=0x7f020164;
        public static final int e119_27=0x7f020165;
        public static final int e119_45=0x7f020166;
        public static final int e11a_27=0x7f020167;
        public static final int e11a_45=0x7f020168;
        public static final int e11b_27=0x7f020169;
        public static final int e11b_45=0x7f02016a;
        public static final int e11c_27=0x7f02016b;
        public static final int e11c_45=0x7f02016c;
        public static final int e11d_27=0x7f02016d;
        public static final int e11d_45=0x7f02016e;
        public static final int e11e_27=0x7f02016f;
        public static final int e11e_45=0x7f020170;
        public static final int e11f_27=0x7f020171;
        public static final int e11f_45=0x7f020172;
        public static final int e120_27=0x7f020173;
        public static final int e120_45=0x7f020174;
        public static final int e121_27=0x7f020175;
        public static final int e121_45=0x7f020176;
        public static final int e122_27=0x7f020177;
        public static final int e122_45=0x7f020178;
        public static final int e123_27=0x7f020179;
        public static final int e123_45=0x7f02017a;
        public static final int e124_27=0x7f02017b;
        public static final int e124_45=0x7f02017c;
        public static final int e125_27=0x7f02017d;
        public static final int e125_45=0x7f02017e;
        public static final int e126_27=0x7f02017f;
        public static final int e126_45=0x7f020180;
        public static final int e127_27=0x7f020181;
        public static final int e127_45=0x7f020182;
        public static final int e128_27=0x7f020183;
        public static final int e128_45=0x7f020184;
        public static final int e129_27=0x7f020185;
        public static final int e129_45=0x7f020186;
        public static final int e12a_27=0x7f020187;
        public static final int e12a_45=0x7f020188;
        public static final int e12b_27=0x7f020189;
        public static final int e12b_45=0x7f02018a;
        public static final int e12c_27=0x7f02018b;
        public static final int e12c_45=0x7f02018c;
        public static final int e12d_27=0x7f02018d;
        public static final int e12d_45=0x7f02018e;
        public static final int e12e_27=0x7f02018f;
        public static final int e12e_45=0x7f020190;
        public static final int e12f_27=0x7f020191;
        public static final int e12f_45=0x7f020192;
        public static final int e130_27=0x7f020193;
        public static final int e130_45=0x7f020194;
        public static final int e131_27=0x7f020195;
        public static final int e131_45=0x7f020196;
        public static final int e132_27=0x7f020197;
        public static final int e132_45=0x7f020198;
        public static final int e133_27=0x7f020199;
        public static final int e133_45=0x7f02019a;
        public static final int e134_27=0x7f02019b;
        public static final int e134_45=0x7f02019c;
        public static final int e135_27=0x7f02019d;
        public static final int e135_45=0x7f02019e;
        public static final int e136_27=0x7f02019f;
        public static final int e136_45=0x7f0201a0;
        public static final int e137_27=0x7f0201a1;
        public static final int e137_45=0x7f0201a2;
        public static final int e138_27=0x7f0201a3;
        public static final int e138_45=0x7f0201a4;
        public static final int e139_27=0x7f0201a5;
        public static final int e139_45=0x7f0201a6;
        public static final int e13a_27=0x7f0201a7;
        public static final int e13a_45=0x7f0201a8;
        public static final int e13b_27=0x7f0201a9;
        public static final int e13b_45=0x7f0201aa;
        public static final int e13c_27=0x7f0201ab;
        public static final int e13c_45=0x7f0201ac;
        public static final int e13d_27=0x7f0201ad;
        public static final int e13d_45=0x7f0201ae;
        public static final int e13e_27=0x7f0201af;
        public static final int e13e_45=0x7f0201b0;
        public static final int e13f_27=0x7f0201b1;
        public static final int e13f_45=0x7f0201b2;
        public static final int e140_27=0x7f0201b3;
        public static final int e140_45=0x7f0201b4;
        public static final int e141_27=0x7f0201b5;
        public static final int e141_45=0x7f0201b6;
        public static final int e142_27=0x7f0201b7;
        public static final int e142_45=0x7f0201b8;
        public static final int e143_27=0x7f0201b9;
        public static final int e143_45=0x7f0201ba;
        public static final int e144_27=0x7f0201bb;
        public static final int e144_45=0x7f0201bc;
        public static final int e145_27=0x7f0201bd;
        public static final int e145_45=0x7f0201be;
        public static final int e146_27=0x7f0201bf;
        public static final int e146_45=0x7f0201c0;
        public static final int e147_27=0x7f0201c1;
        public static final int e147_45=0x7f0201c2;
        public static final int e148_27=0x7f0201c3;
        public static final int e148_45=0x7f0201c4;
        public static final int e149_27=0x7f0201c5;
        public static final int e149_45=0x7f0201c6;
        public static final int e14a_27=0x7f0201c7;
        public static final int e14a_45=0x7f0201c8;
        public static final int e14b_27=0x7f0201c9;
        public static final int e14b_45=0x7f0201ca;
        public static final int e14c_27=0x7f0201cb;
        public static final int e14c_45=0x7f0201cc;
        public static final int e14d_27=0x7f0201cd;
        public static final int e14d_45=0x7f0201ce;
        public static final int e14e_27=0x7f0201cf;
        public static final int e14e_45=0x7f0201d0;
        public static final int e14f_27=0x7f0201d1;
        public static final int e14f_45=0x7f0201d2;
        public static final int e150_27=0x7f0201d3;
        public static final int e150_45=0x7f0201d4;
        public static final int e151_27=0x7f0201d5;
        public static final int e151_45=0x7f0201d6;
        public static final int e152_27=0x7f0201d7;
        public static final int e152_45=0x7f0201d8;
        public static final int e153_27=0x7f0201d9;
        public static final int e153_45=0x7f0201da;
        public static final int e154_27=0x7f0201db;
        public static final int e154_45=0x7f0201dc;
        public static final int e155_27=0x7f0201dd;
        public static final int e155_45=0x7f0201de;
        public static final int e156_27=0x7f0201df;
        public static final int e156_45=0x7f0201e0;
        public static final int e157_27=0x7f0201e1;
        public static final int e157_45=0x7f0201e2;
        public static final int e158_27=0x7f0201e3;
        public static final int e158_45=0x7f0201e4;
        public static final int e159_27=0x7f0201e5;
        public static final int e159_45=0x7f0201e6;
        public static final int e15a_27=0x7f0201e7;
        public static final int e15a_45=0x7f0201e8;
        public static final int e201_27=0x7f0201e9;
        public static final int e201_45=0x7f0201ea;
        public static final int e202_27=0x7f0201eb;
        public static final int e202_45=0x7f0201ec;
        public static final int e203_27=0x7f0201ed;
        public static final int e203_45=0x7f0201ee;
        public static final int e204_27=0x7f0201ef;
        public static final int e204_45=0x7f0201f0;
        public static final int e205_27=0x7f0201f1;
        public static final int e205_45=0x7f0201f2;
        public static final int e206_27=0x7f0201f3;
        public static final int e206_45=0x7f0201f4;
        public static final int e207_27=0x7f0201f5;
        public static final int e207_45=0x7f0201f6;
        public static final int e208_27=0x7f0201f7;
        public static final int e208_45=0x7f0201f8;
        public static final int e209_27=0x7f0201f9;
        public static final int e209_45=0x7f0201fa;
        public static final int e20a_27=0x7f0201fb;
        public static final int e20a_45=0x7f0201fc;
        public static final int e20b_27=0x7f0201fd;
        public static final int e20b_45=0x7f0201fe;
        public static final int e20c_27=0x7f0201ff;
        public static final int e20c_45=0x7f020200;
        public static final int e20d_27=0x7f020201;
        public static final int e20d_45=0x7f020202;
        public static final int e20e_27=0x7f020203;
        public static final int e20e_45=0x7f020204;
        public static final int e20f_27=0x7f020205;
        public static final int e20f_45=0x7f020206;
        public static final int e210_27=0x7f020207;
        public static final int e210_45=0x7f020208;
        public static final int e211_27=0x7f020209;
        public static final int e211_45=0x7f02020a;
        public static final int e212_27=0x7f02020b;
        public static final int e212_45=0x7f02020c;
        public static final int e213_27=0x7f02020d;
        public static final int e213_45=0x7f02020e;
        public static final int e214_27=0x7f02020f;
        public static final int e214_45=0x7f020210;
        public static final int e215_27=0x7f020211;
        public static final int e215_45=0x7f020212;
        public static final int e216_27=0x7f020213;
        public static final int e216_45=0x7f020214;
        public static final int e217_27=0x7f020215;
        public static final int e217_45=0x7f020216;
        public static final int e218_27=0x7f020217;
        public static final int e218_45=0x7f020218;
        public static final int e219_27=0x7f020219;
        public static final int e219_45=0x7f02021a;
        public static final int e21a_27=0x7f02021b;
        public static final int e21a_45=0x7f02021c;
        public static final int e21b_27=0x7f02021d;
        public static final int e21b_45=0x7f02021e;
        public static final int e21c_27=0x7f02021f;
        public static final int e21c_45=0x7f020220;
        public static final int e21d_27=0x7f020221;
        public static final int e21d_45=0x7f020222;
        public static final int e21e_27=0x7f020223;
        public static final int e21e_45=0x7f020224;
        public static final int e21f_27=0x7f020225;
        public static final int e21f_45=0x7f020226;
        public static final int e220_27=0x7f020227;
        public static final int e220_45=0x7f020228;
        public static final int e221_27=0x7f020229;
        public static final int e221_45=0x7f02022a;
        public static final int e222_27=0x7f02022b;
        public static final int e222_45=0x7f02022c;
        public static final int e223_27=0x7f02022d;
        public static final int e223_45=0x7f02022e;
        public static final int e224_27=0x7f02022f;
        public static final int e224_45=0x7f020230;
        public static final int e225_27=0x7f020231;
        public static final int e225_45=0x7f020232;
        public static final int e226_27=0x7f020233;
        public static final int e226_45=0x7f020234;
        public static final int e227_27=0x7f020235;
        public static final int e227_45=0x7f020236;
        public static final int e228_27=0x7f020237;
        public static final int e228_45=0x7f020238;
        public static final int e229_27=0x7f020239;
        public static final int e229_45=0x7f02023a;
        public static final int e22a_27=0x7f02023b;
        public static final int e22a_45=0x7f02023c;
        public static final int e22b_27=0x7f02023d;
        public static final int e22b_45=0x7f02023e;
        public static final int e22c_27=0x7f02023f;
        public static final int e22c_45=0x7f020240;
        public static final int e22d_27=0x7f020241;
        public static final int e22d_45=0x7f020242;
        public static final int e22e_27=0x7f020243;
        public static final int e22e_45=0x7f020244;
        public static final int e22f_27=0x7f020245;
        public static final int e22f_45=0x7f020246;
        public static final int e230_27=0x7f020247;
        public static final int e230_45=0x7f020248;
        public static final int e231_27=0x7f020249;
        public static final int e231_45=0x7f02024a;
        public static final int e232_27=0x7f02024b;
        public static final int e232_45=0x7f02024c;
        public static final int e233_27=0x7f02024d;
        public static final int e233_45=0x7f02024e;
        public static final int e234_27=0x7f02024f;
        public static final int e234_45=0x7f020250;
        public static final int e235_27=0x7f020251;
        public static final int e235_45=0x7f020252;
        public static final int e236_27=0x7f020253;
        public static final int e236_45=0x7f020254;
        public static final int e237_27=0x7f020255;
        public static final int e237_45=0x7f020256;
        public static final int e238_27=0x7f020257;
        public static final int e238_45=0x7f020258;
        public static final int e239_27=0x7f020259;
        public static final int e239_45=0x7f02025a;
        public static final int e23a_27=0x7f02025b;
        public static final int e23a_45=0x7f02025c;
        public static final int e23b_27=0x7f02025d;
        public static final int e23b_45=0x7f02025e;
        public static final int e23c_27=0x7f02025f;
        public static final int e23c_45=0x7f020260;
        public static final int e23d_27=0x7f020261;
        public static final int e23d_45=0x7f020262;
        public static final int e23e_27=0x7f020263;
        public static final int e23e_45=0x7f020264;
        public static final int e23f_27=0x7f020265;
        public static final int e23f_45=0x7f020266;
        public static final int e240_27=0x7f020267;
        public static final int e240_45=0x7f020268;
        public static final int e241_27=0x7f020269;
        public static final int e241_45=0x7f02026a;
        public static final int e242_27=0x7f02026b;
        public static final int e242_45=0x7f02026c;
        public static final int e243_27=0x7f02026d;
        public static final int e243_45=0x7f02026e;
        public static final int e244_27=0x7f02026f;
        public static final int e244_45=0x7f020270;
        public static final int e245_27=0x7f020271;
        public static final int e245_45=0x7f020272;
        public static final int e246_27=0x7f020273;
        public static final int e246_45=0x7f020274;
        public static final int e247_27=0x7f020275;
        public static final int e247_45=0x7f020276;
        public static final int e248_27=0x7f020277;
        public static final int e248_45=0x7f020278;
        public static final int e249_27=0x7f020279;
        public static final int e249_45=0x7f02027a;
        public static final int e24a_27=0x7f02027b;
        public static final int e24a_45=0x7f02027c;
        public static final int e24b_27=0x7f02027d;
        public static final int e24b_45=0x7f02027e;
        public static final int e24c_27=0x7f02027f;
        public static final int e24c_45=0x7f020280;
        public static final int e24d_27=0x7f020281;
        public static final int e24d_45=0x7f020282;
        public static final int e24e_27=0x7f020283;
        public static final int e24e_45=0x7f020284;
        public static final int e24f_27=0x7f020285;
        public static final int e24f_45=0x7f020286;
        public static final int e250_27=0x7f020287;
        public static final int e250_45=0x7f020288;
        public static final int e251_27=0x7f020289;
        public static final int e251_45=0x7f02028a;
        public static final int e252_27=0x7f02028b;
        public static final int e252_45=0x7f02028c;
        public static final int e253_27=0x7f02028d;
        public static final int e253_45=0x7f02028e;
        public static final int e301_27=0x7f02028f;
        public static final int e301_45=0x7f020290;
        public static final int e302_27=0x7f020291;
        public static final int e302_45=0x7f020292;
        public static final int e303_27=0x7f020293;
        public static final int e303_45=0x7f020294;
        public static final int e304_27=0x7f020295;
        public static final int e304_45=0x7f020296;
        public static final int e305_27=0x7f020297;
        public static final int e305_45=0x7f020298;
        public static final int e306_27=0x7f020299;
        public static final int e306_45=0x7f02029a;
        public static final int e307_27=0x7f02029b;
        public static final int e307_45=0x7f02029c;
        public static final int e308_27=0x7f02029d;
        public static final int e308_45=0x7f02029e;
        public static final int e309_27=0x7f02029f;
        public static final int e309_45=0x7f0202a0;
        public static final int e30a_27=0x7f0202a1;
        public static final int e30a_45=0x7f0202a2;
        public static final int e30b_27=0x7f0202a3;
        public static final int e30b_45=0x7f0202a4;
        public static final int e30c_27=0x7f0202a5;
        public static final int e30c_45=0x7f0202a6;
        public static final int e30d_27=0x7f0202a7;
        public static final int e30d_45=0x7f0202a8;
        public static final int e30e_27=0x7f0202a9;
        public static final int e30e_45=0x7f0202aa;
        public static final int e30f_27=0x7f0202ab;
        public static final int e30f_45=0x7f0202ac;
        public static final int e310_27=0x7f0202ad;
        public static final int e310_45=0x7f0202ae;
        public static final int e311_27=0x7f0202af;
        public static final int e311_45=0x7f0202b0;
        public static final int e312_27=0x7f0202b1;
        public static final int e312_45=0x7f0202b2;
        public static final int e313_27=0x7f0202b3;
        public static final int e313_45=0x7f0202b4;
        public static final int e314_27=0x7f0202b5;
        public static final int e314_45=0x7f0202b6;
        public static final int e315_27=0x7f0202b7;
        public static final int e315_45=0x7f0202b8;
        public static final int e316_27=0x7f0202b9;
        public static final int e316_45=0x7f0202ba;
        public static final int e317_27=0x7f0202bb;
        public static final int e317_45=0x7f0202bc;
        public static final int e318_27=0x7f0202bd;
        public static final int e318_45=0x7f0202be;
        public static final int e319_27=0x7f0202bf;
        public static final int e319_45=0x7f0202c0;
        public static final int e31a_27=0x7f0202c1;
        public static final int e31a_45=0x7f0202c2;
        public static final int e31b_27=0x7f0202c3;
        public static final int e31b_45=0x7f0202c4;
        public static final int e31c_27=0x7f0202c5;
        public static final int e31c_45=0x7f0202c6;
        public static final int e31d_27=0x7f0202c7;
        public static final int e31d_45=0x7f0202c8;
        public static final int e31e_27=0x7f0202c9;
        public static final int e31e_45=0x7f0202ca;
        public static final int e31f_27=0x7f0202cb;
        public static final int e31f_45=0x7f0202cc;
        public static final int e320_27=0x7f0202cd;
        public static final int e320_45=0x7f0202ce;
        public static final int e321_27=0x7f0202cf;
        public static final int e321_45=0x7f0202d0;
        public static final int e322_27=0x7f0202d1;
        public static final int e322_45=0x7f0202d2;
        public static final int e323_27=0x7f0202d3;
        public static final int e323_45=0x7f0202d4;
        public static final int e324_27=0x7f0202d5;
        public static final int e324_45=0x7f0202d6;
        public static final int e325_27=0x7f0202d7;
        public static final int e325_45=0x7f0202d8;
        public static final int e326_27=0x7f0202d9;
        public static final int e326_45=0x7f0202da;
        public static final int e327_27=0x7f0202db;
        public static final int e327_45=0x7f0202dc;
        public static final int e328_27=0x7f0202dd;
        public static final int e328_45=0x7f0202de;
        public static final int e329_27=0x7f0202df;
        public static final int e329_45=0x7f0202e0;
        public static final int e32a_27=0x7f0202e1;
        public static final int e32a_45=0x7f0202e2;
        public static final int e32b_27=0x7f0202e3;
        public static final int e32b_45=0x7f0202e4;
        public static final int e32c_27=0x7f0202e5;
        public static final int e32c_45=0x7f0202e6;
        public static final int e32d_27=0x7f0202e7;
        public static final int e32d_45=0x7f0202e8;
        public static final int e32e_27=0x7f0202e9;
        public static final int e32e_45=0x7f0202ea;
        public static final int e330_27=0x7f0202eb;
        public static final int e330_45=0x7f0202ec;
        public static final int e331_27=0x7f0202ed;
        public static final int e331_45=0x7f0202ee;
        public static final int e332_27=0x7f0202ef;
        public static final int e332_45=0x7f0202f0;
        public static final int e333_27=0x7f0202f1;
        public static final int e333_45=0x7f0202f2;
        public static final int e334_27=0x7f0202f3;
        public static final int e334_45=0x7f0202f4;
        public static final int e335_27=0x7f0202f5;
        public static final int e335_45=0x7f0202f6;
        public static final int e336_27=0x7f0202f7;
        public static final int e336_45=0x7f0202f8;
        public static final int e337_27=0x7f0202f9;
        public static final int e337_45=0x7f0202fa;
        public static final int e338_27=0x7f0202fb;
        public static final int e338_45=0x7f0202fc;
        public static final int e339_27=0x7f0202fd;
        public static final int e339_45=0x7f0202fe;
        public static final int e33a_27=0x7f0202ff;
        public static final int e33a_45=0x7f020300;
        public static final int e33b_27=0x7f020301;
        public static final int e33b_45=0x7f020302;
        public static final int e33c_27=0x7f020303;
        public static final int e33c_45=0x7f020304;
        public static final int e33d_27=0x7f020305;
        public static final int e33d_45=0x7f020306;
        public static final int e33e_27=0x7f020307;
        public static final int e33e_45=0x7f020308;
        public static final int e33f_27=0x7f020309;
        public static final int e33f_45=0x7f02030a;
        public static final int e340_27=0x7f02030b;
        public static final int e340_45=0x7f02030c;
        public static final int e341_27=0x7f02030d;
        public static final int e341_45=0x7f02030e;
        public static final int e342_27=0x7f02030f;
        public static final int e342_45=0x7f020310;
        public static final int e343_27=0x7f020311;
        public static final int e343_45=0x7f020312;
        public static final int e344_27=0x7f020313;
        public static final int e344_45=0x7f020314;
        public static final int e345_27=0x7f020315;
        public static final int e345_45=0x7f020316;
        public static final int e346_27=0x7f020317;
        public static final int e346_45=0x7f020318;
        public static final int e347_27=0x7f020319;
        public static final int e347_45=0x7f02031a;
        public static final int e348_27=0x7f02031b;
        public static final int e348_45=0x7f02031c;
        public static final int e349_27=0x7f02031d;
        public static final int e349_45=0x7f02031e;
        public static final int e34a_27=0x7f02031f;
        public static final int e34a_45=0x7f020320;
        public static final int e34b_27=0x7f020321;
        public static final int e34b_45=0x7f020322;
        public static final int e34c_27=0x7f020323;
        public static final int e34c_45=0x7f020324;
        public static final int e34d_27=0x7f020325;
        public static final int e34d_45=0x7f020326;
        public static final int e401_27=0x7f020327;
        public static final int e401_45=0x7f020328;
        public static final int e402_27=0x7f020329;
        public static final int e402_45=0x7f02032a;
        public static final int e403_27=0x7f02032b;
        public static final int e403_45=0x7f02032c;
        public static final int e404_27=0x7f02032d;
        public static final int e404_45=0x7f02032e;
        public static final int e405_27=0x7f02032f;
        public static final int e405_45=0x7f020330;
        public static final int e406_27=0x7f020331;
        public static final int e406_45=0x7f020332;
        public static final int e407_27=0x7f020333;
        public static final int e407_45=0x7f020334;
        public static final int e408_27=0x7f020335;
        public static final int e408_45=0x7f020336;
        public static final int e409_27=0x7f020337;
        public static final int e409_45=0x7f020338;
        public static final int e40a_27=0x7f020339;
        public static final int e40a_45=0x7f02033a;
        public static final int e40b_27=0x7f02033b;
        public static final int e40b_45=0x7f02033c;
        public static final int e40c_27=0x7f02033d;
        public static final int e40c_45=0x7f02033e;
        public static final int e40d_27=0x7f02033f;
        public static final int e40d_45=0x7f020340;
        public static final int e40e_27=0x7f020341;
        public static final int e40e_45=0x7f020342;
        public static final int e40f_27=0x7f020343;
        public static final int e40f_45=0x7f020344;
        public static final int e410_27=0x7f020345;
        public static final int e410_45=0x7f020346;
        public static final int e411_27=0x7f020347;
        public static final int e411_45=0x7f020348;
        public static final int e412_27=0x7f020349;
        public static final int e412_45=0x7f02034a;
        public static final int e413_27=0x7f02034b;
        public static final int e413_45=0x7f02034c;
        public static final int e414_27=0x7f02034d;
        public static final int e414_45=0x7f02034e;
        public static final int e415_27=0x7f02034f;
        public static final int e415_45=0x7f020350;
        public static final int e416_27=0x7f020351;
        public static final int e416_45=0x7f020352;
        public static final int e417_27=0x7f020353;
        public static final int e417_45=0x7f020354;
        public static final int e418_27=0x7f020355;
        public static final int e418_45=0x7f020356;
        public static final int e419_27=0x7f020357;
        public static final int e419_45=0x7f020358;
        public static final int e41a_27=0x7f020359;
        public static final int e41a_45=0x7f02035a;
        public static final int e41b_27=0x7f02035b;
        public static final int e41b_45=0x7f02035c;
        public static final int e41c_27=0x7f02035d;
        public static final int e41c_45=0x7f02035e;
        public static final int e41d_27=0x7f02035f;
        public static final int e41d_45=0x7f020360;
        public static final int e41e_27=0x7f020361;
        public static final int e41e_45=0x7f020362;
        public static final int e41f_27=0x7f020363;
        public static final int e41f_45=0x7f020364;
        public static final int e420_27=0x7f020365;
        public static final int e420_45=0x7f020366;
        public static final int e421_27=0x7f020367;
        public static final int e421_45=0x7f020368;
        public static final int e422_27=0x7f020369;
        public static final int e422_45=0x7f02036a;
        public static final int e423_27=0x7f02036b;
        public static final int e423_45=0x7f02036c;
        public static final int e424_27=0x7f02036d;
        public static final int e424_45=0x7f02036e;
        public static final int e425_27=0x7f02036f;
        public static final int e425_45=0x7f020370;
        public static final int e426_27=0x7f020371;
        public static final int e426_45=0x7f020372;
        public static final int e427_27=0x7f020373;
        public static final int e427_45=0x7f020374;
        public static final int e428_27=0x7f020375;
        public static final int e428_45=0x7f020376;
        public static final int e429_27=0x7f020377;
        public static final int e429_45=0x7f020378;
        public static final int e42a_27=0x7f020379;
        public static final int e42a_45=0x7f02037a;
        public static final int e42b_27=0x7f02037b;
        public static final int e42b_45=0x7f02037c;
        public static final int e42c_27=0x7f02037d;
        public static final int e42c_45=0x7f02037e;
        public static final int e42d_27=0x7f02037f;
        public static final int e42d_45=0x7f020380;
        public static final int e42e_27=0x7f020381;
        public static final int e42e_45=0x7f020382;
        public static final int e42f_27=0x7f020383;
        public static final int e42f_45=0x7f020384;
        public static final int e430_27=0x7f020385;
        public static final int e430_45=0x7f020386;
        public static final int e431_27=0x7f020387;
        public static final int e431_45=0x7f020388;
        public static final int e432_27=0x7f020389;
        public static final int e432_45=0x7f02038a;
        public static final int e433_27=0x7f02038b;
        public static final int e433_45=0x7f02038c;
        public static final int e434_27=0x7f02038d;
        public static final int e434_45=0x7f02038e;
        public static final int e435_27=0x7f02038f;
        public static final int e435_45=0x7f020390;
        public static final int e436_27=0x7f020391;
        public static final int e436_45=0x7f020392;
        public static final int e437_27=0x7f020393;
        public static final int e437_45=0x7f020394;
        public static final int e438_27=0x7f020395;
        public static final int e438_45=0x7f020396;
        public static final int e439_27=0x7f020397;
        public static final int e439_45=0x7f020398;
        public static final int e43a_27=0x7f020399;
        public static final int e43a_45=0x7f02039a;
        public static final int e43b_27=0x7f02039b;
        public static final int e43b_45=0x7f02039c;
        public static final int e43c_27=0x7f02039d;
        public static final int e43c_45=0x7f02039e;
        public static final int e43d_27=0x7f02039f;
        public static final int e43d_45=0x7f0203a0;
        public static final int e43e_27=0x7f0203a1;
        public static final int e43e_45=0x7f0203a2;
        public static final int e43f_27=0x7f0203a3;
        public static final int e43f_45=0x7f0203a4;
        public static final int e440_27=0x7f0203a5;
        public static final int e440_45=0x7f0203a6;
        public static final int e441_27=0x7f0203a7;
        public static final int e441_45=0x7f0203a8;
        public static final int e442_27=0x7f0203a9;
        public static final int e442_45=0x7f0203aa;
        public static final int e443_27=0x7f0203ab;
        public static final int e443_45=0x7f0203ac;
        public static final int e444_27=0x7f0203ad;
        public static final int e444_45=0x7f0203ae;
        public static final int e445_27=0x7f0203af;
        public static final int e445_45=0x7f0203b0;
        public static final int e446_27=0x7f0203b1;
        public static final int e446_45=0x7f0203b2;
        public static final int e447_27=0x7f0203b3;
        public static final int e447_45=0x7f0203b4;
        public static final int e448_27=0x7f0203b5;
        public static final int e448_45=0x7f0203b6;
        public static final int e449_27=0x7f0203b7;
        public static final int e449_45=0x7f0203b8;
        public static final int e44a_27=0x7f0203b9;
        public static final int e44a_45=0x7f0203ba;
        public static final int e44b_27=0x7f0203bb;
        public static final int e44b_45=0x7f0203bc;
        public static final int e44c_27=0x7f0203bd;
        public static final int e44c_45=0x7f0203be;
        public static final int e501_27=0x7f0203bf;
        public static final int e501_45=0x7f0203c0;
        public static final int e502_27=0x7f0203c1;
        public static final int e502_45=0x7f0203c2;
        public static final int e503_27=0x7f0203c3;
        public static final int e503_45=0x7f0203c4;
        public static final int e504_27=0x7f0203c5;
        public static final int e504_45=0x7f0203c6;
        public static final int e505_27=0x7f0203c7;
        public static final int e505_45=0x7f0203c8;
        public static final int e506_27=0x7f0203c9;
        public static final int e506_45=0x7f0203ca;
        public static final int e507_27=0x7f0203cb;
        public static final int e507_45=0x7f0203cc;
        public static final int e508_27=0x7f0203cd;
        public static final int e508_45=0x7f0203ce;
        public static final int e509_27=0x7f0203cf;
        public static final int e509_45=0x7f0203d0;
        public static final int e50b_27=0x7f0203d1;
        public static final int e50b_45=0x7f0203d2;
        public static final int e50c_27=0x7f0203d3;
        public static final int e50c_45=0x7f0203d4;
        public static final int e50d_27=0x7f0203d5;
        public static final int e50d_45=0x7f0203d6;
        public static final int e50e_27=0x7f0203d7;
        public static final int e50e_45=0x7f0203d8;
        public static final int e50f_27=0x7f0203d9;
        public static final int e50f_45=0x7f0203da;
        public static final int e510_27=0x7f0203db;
        public static final int e510_45=0x7f0203dc;
        public static final int e511_27=0x7f0203dd;
        public static final int e511_45=0x7f0203de;
        public static final int e512_27=0x7f0203df;
        public static final int e512_45=0x7f0203e0;
        public static final int e513_27=0x7f0203e1;
        public static final int e513_45=0x7f0203e2;
        public static final int e514_27=0x7f0203e3;
        public static final int e514_45=0x7f0203e4;
        public static final int e515_27=0x7f0203e5;
        public static final int e515_45=0x7f0203e6;
        public static final int e516_27=0x7f0203e7;
        public static final int e516_45=0x7f0203e8;
        public static final int e517_27=0x7f0203e9;
        public static final int e517_45=0x7f0203ea;
        public static final int e518_27=0x7f0203eb;
        public static final int e518_45=0x7f0203ec;
        public static final int e519_27=0x7f0203ed;
        public static final int e519_45=0x7f0203ee;
        public static final int e51a_27=0x7f0203ef;
        public static final int e51a_45=0x7f0203f0;
        public static final int e51b_27=0x7f0203f1;
        public static final int e51b_45=0x7f0203f2;
        public static final int e51c_27=0x7f0203f3;
        public static final int e51c_45=0x7f0203f4;
        public static final int e51d_27=0x7f0203f5;
        public static final int e51d_45=0x7f0203f6;
        public static final int e51e_27=0x7f0203f7;
        public static final int e51e_45=0x7f0203f8;
        public static final int e51f_27=0x7f0203f9;
        public static final int e51f_45=0x7f0203fa;
        public static final int e520_27=0x7f0203fb;
        public static final int e520_45=0x7f0203fc;
        public static final int e521_27=0x7f0203fd;
        public static final int e521_45=0x7f0203fe;
        public static final int e522_27=0x7f0203ff;
        public static final int e522_45=0x7f020400;
        public static final int e523_27=0x7f020401;
        public static final int e523_45=0x7f020402;
        public static final int e524_27=0x7f020403;
        public static final int e524_45=0x7f020404;
        public static final int e525_27=0x7f020405;
        public static final int e525_45=0x7f020406;
        public static final int e526_27=0x7f020407;
        public static final int e526_45=0x7f020408;
        public static final int e527_27=0x7f020409;
        public static final int e527_45=0x7f02040a;
        public static final int e528_27=0x7f02040b;
        public static final int e528_45=0x7f02040c;
        public static final int e529_27=0x7f02040d;
        public static final int e529_45=0x7f02040e;
        public static final int e52a_27=0x7f02040f;
        public static final int e52a_45=0x7f020410;
        public static final int e52b_27=0x7f020411;
        public static final int e52b_45=0x7f020412;
        public static final int e52c_27=0x7f020413;
        public static final int e52c_45=0x7f020414;
        public static final int e52d_27=0x7f020415;
        public static final int e52d_45=0x7f020416;
        public static final int e52e_27=0x7f020417;
        public static final int e52e_45=0x7f020418;
        public static final int e52f_27=0x7f020419;
        public static final int e52f_45=0x7f02041a;
        public static final int e530_27=0x7f02041b;
        public static final int e530_45=0x7f02041c;
        public static final int e531_27=0x7f02041d;
        public static final int e531_45=0x7f02041e;
        public static final int e532_27=0x7f02041f;
        public static final int e532_45=0x7f020420;
        public static final int e533_27=0x7f020421;
        public static final int e533_45=0x7f020422;
        public static final int e534_27=0x7f020423;
        public static final int e534_45=0x7f020424;
        public static final int e535_27=0x7f020425;
        public static final int e535_45=0x7f020426;
        public static final int e536_27=0x7f020427;
        public static final int e536_45=0x7f020428;
        public static final int e537_27=0x7f020429;
        public static final int e537_45=0x7f02042a;
        public static final int edit_camera=0x7f02042b;
        public static final int empty_pic=0x7f02042c;
        public static final int enter_item_bg=0x7f02042d;
        public static final int errenzhuan_expression=0x7f02042e;
        public static final int errenzhuan_expression_hover=0x7f02042f;
        public static final int errenzhuan_expression_nor=0x7f020430;
        public static final int expression_01_27=0x7f020431;
        public static final int expression_01_45=0x7f020432;
        public static final int expression_02_27=0x7f020433;
        public static final int expression_02_45=0x7f020434;
        public static final int expression_03_27=0x7f020435;
        public static final int expression_03_45=0x7f020436;
        public static final int expression_04_27=0x7f020437;
        public static final int expression_04_45=0x7f020438;
        public static final int expression_05_27=0x7f020439;
        public static final int expression_05_45=0x7f02043a;
        public static final int expression_06_27=0x7f02043b;
        public static final int expression_06_45=0x7f02043c;
        public static final int expression_07_27=0x7f02043d;
        public static final int expression_07_45=0x7f02043e;
        public static final int expression_08_27=0x7f02043f;
        public static final int expression_08_45=0x7f020440;
        public static final int expression_09_27=0x7f020441;
        public static final int expression_09_45=0x7f020442;
        public static final int expression_100_27=0x7f020443;
        public static final int expression_100_45=0x7f020444;
        public static final int expression_101_27=0x7f020445;
        public static final int expression_101_45=0x7f020446;
        public static final int expression_102_27=0x7f020447;
        public static final int expression_102_45=0x7f020448;
        public static final int expression_103_27=0x7f020449;
        public static final int expression_103_45=0x7f02044a;
        public static final int expression_104_27=0x7f02044b;
        public static final int expression_104_45=0x7f02044c;
        public static final int expression_105_27=0x7f02044d;
        public static final int expression_105_45=0x7f02044e;
        public static final int expression_106_27=0x7f02044f;
        public static final int expression_106_45=0x7f020450;
        public static final int expression_107_27=0x7f020451;
        public static final int expression_107_45=0x7f020452;
        public static final int expression_108_27=0x7f020453;
        public static final int expression_108_45=0x7f020454;
        public static final int expression_109_27=0x7f020455;
        public static final int expression_109_45=0x7f020456;
        public static final int expression_10_27=0x7f020457;
        public static final int expression_10_45=0x7f020458;
        public static final int expression_110_27=0x7f020459;
        public static final int expression_110_45=0x7f02045a;
        public static final int expression_111_27=0x7f02045b;
        public static final int expression_111_45=0x7f02045c;
        public static final int expression_112_27=0x7f02045d;
        public static final int expression_112_45=0x7f02045e;
        public static final int expression_113_27=0x7f02045f;
        public static final int expression_113_45=0x7f020460;
        public static final int expression_114_27=0x7f020461;
        public static final int expression_114_45=0x7f020462;
        public static final int expression_115_27=0x7f020463;
        public static final int expression_115_45=0x7f020464;
        public static final int expression_11_27=0x7f020465;
        public static final int expression_11_45=0x7f020466;
        public static final int expression_12_27=0x7f020467;
        public static final int expression_12_45=0x7f020468;
        public static final int expression_13_27=0x7f020469;
        public static final int expression_13_45=0x7f02046a;
        public static final int expression_14_27=0x7f02046b;
        public static final int expression_14_45=0x7f02046c;
        public static final int expression_15_27=0x7f02046d;
        public static final int expression_15_45=0x7f02046e;
        public static final int expression_16_27=0x7f02046f;
        public static final int expression_16_45=0x7f020470;
        public static final int expression_17_27=0x7f020471;
        public static final int expression_17_45=0x7f020472;
        public static final int expression_18_27=0x7f020473;
        public static final int expression_18_45=0x7f020474;
        public static final int expression_19_27=0x7f020475;
        public static final int expression_19_45=0x7f020476;
        public static final int expression_20_27=0x7f020477;
        public static final int expression_20_45=0x7f020478;
        public static final int expression_21_27=0x7f020479;
        public static final int expression_21_45=0x7f02047a;
        public static final int expression_22_27=0x7f02047b;
        public static final int expression_22_45=0x7f02047c;
        public static final int expression_23_27=0x7f02047d;
        public static final int expression_23_45=0x7f02047e;
        public static final int expression_24_27=0x7f02047f;
        public static final int expression_24_45=0x7f020480;
        public static final int expression_25_27=0x7f020481;
        public static final int expression_25_45=0x7f020482;
        public static final int expression_26_27=0x7f020483;
        public static final int expression_26_45=0x7f020484;
        public static final int expression_27_27=0x7f020485;
        public static final int expression_27_45=0x7f020486;
        public static final int expression_28_27=0x7f020487;
        public static final int expression_28_45=0x7f020488;
        public static final int expression_29_27=0x7f020489;
        public static final int expression_29_45=0x7f02048a;
        public static final int expression_30_27=0x7f02048b;
        public static final int expression_30_45=0x7f02048c;
        public static final int expression_31_27=0x7f02048d;
        public static final int expression_31_45=0x7f02048e;
        public static final int expression_32_27=0x7f02048f;
        public static final int expression_32_45=0x7f020490;
        public static final int expression_33_27=0x7f020491;
        public static final int expression_33_45=0x7f020492;
        public static final int expression_34_27=0x7f020493;
        public static final int expression_34_45=0x7f020494;
        public static final int expression_35_27=0x7f020495;
        public static final int expression_35_45=0x7f020496;
        public static final int expression_36_27=0x7f020497;
        public static final int expression_36_45=0x7f020498;
        public static final int expression_37_27=0x7f020499;
        public static final int expression_37_45=0x7f02049a;
        public static final int expression_38_27=0x7f02049b;
        public static final int expression_38_45=0x7f02049c;
        public static final int expression_39_27=0x7f02049d;
        public static final int expression_39_45=0x7f02049e;
        public static final int expression_40_27=0x7f02049f;
        public static final int expression_40_45=0x7f0204a0;
        public static final int expression_41_27=0x7f0204a1;
        public static final int expression_41_45=0x7f0204a2;
        public static final int expression_42_27=0x7f0204a3;
        public static final int expression_42_45=0x7f0204a4;
        public static final int expression_43_27=0x7f0204a5;
        public static final int expression_43_45=0x7f0204a6;
        public static final int expression_44_27=0x7f0204a7;
        public static final int expression_44_45=0x7f0204a8;
        public static final int expression_45_27=0x7f0204a9;
        public static final int expression_45_45=0x7f0204aa;
        public static final int expression_46_27=0x7f0204ab;
        public static final int expression_46_45=0x7f0204ac;
        public static final int expression_47_27=0x7f0204ad;
        public static final int expression_47_45=0x7f0204ae;
        public static final int expression_48_27=0x7f0204af;
        public static final int expression_48_45=0x7f0204b0;
        public static final int expression_49_27=0x7f0204b1;
        public static final int expression_49_45=0x7f0204b2;
        public static final int expression_50_27=0x7f0204b3;
        public static final int expression_50_45=0x7f0204b4;
        public static final int expression_51_27=0x7f0204b5;
        public static final int expression_51_45=0x7f0204b6;
        public static final int expression_52_27=0x7f0204b7;
        public static final int expression_52_45=0x7f0204b8;
        public static final int expression_53_27=0x7f0204b9;
        public static final int expression_53_45=0x7f0204ba;
        public static final int expression_54_27=0x7f0204bb;
        public static final int expression_54_45=0x7f0204bc;
        public static final int expression_55_27=0x7f0204bd;
        public static final int expression_55_45=0x7f0204be;
        public static final int expression_56_27=0x7f0204bf;
        public static final int expression_56_45=0x7f0204c0;
        public static final int expression_57_27=0x7f0204c1;
        public static final int expression_57_45=0x7f0204c2;
        public static final int expression_58_27=0x7f0204c3;
        public static final int expression_58_45=0x7f0204c4;
        public static final int expression_59_27=0x7f0204c5;
        public static final int expression_59_45=0x7f0204c6;
        public static final int expression_60_27=0x7f0204c7;
        public static final int expression_60_45=0x7f0204c8;
        public static final int expression_61_27=0x7f0204c9;
        public static final int expression_61_45=0x7f0204ca;
        public static final int expression_62_27=0x7f0204cb;
        public static final int expression_62_45=0x7f0204cc;
        public static final int expression_63_27=0x7f0204cd;
        public static final int expression_63_45=0x7f0204ce;
        public static final int expression_64_27=0x7f0204cf;
        public static final int expression_64_45=0x7f0204d0;
        public static final int expression_65_27=0x7f0204d1;
        public static final int expression_65_45=0x7f0204d2;
        public static final int expression_66_27=0x7f0204d3;
        public static final int expression_66_45=0x7f0204d4;
        public static final int title_record_icon=0x7f02065d;
        public static final int title_record_select_icon=0x7f02065e;
        public static final int title_record_selector=0x7f02065f;
        public static final int expression_67_27=0x7f0204d5;
        public static final int expression_67_45=0x7f0204d6;
        public static final int expression_68_27=0x7f0204d7;
        public static final int expression_68_45=0x7f0204d8;
        public static final int expression_69_27=0x7f0204d9;
        public static final int expression_69_45=0x7f0204da;
        public static final int expression_70_27=0x7f0204db;
        public static final int expression_70_45=0x7f0204dc;
        public static final int expression_71_27=0x7f0204dd;
        public static final int expression_71_45=0x7f0204de;
        public static final int expression_72_27=0x7f0204df;
        public static final int expression_72_45=0x7f0204e0;
        public static final int expression_73_27=0x7f0204e1;
        public static final int expression_73_45=0x7f0204e2;
        public static final int expression_74_27=0x7f0204e3;
        public static final int expression_74_45=0x7f0204e4;
        public static final int expression_75_27=0x7f0204e5;
        public static final int expression_75_45=0x7f0204e6;
        public static final int expression_76_27=0x7f0204e7;
        public static final int expression_76_45=0x7f0204e8;
        public static final int expression_77_27=0x7f0204e9;
        public static final int expression_77_45=0x7f0204ea;
        public static final int expression_78_27=0x7f0204eb;
        public static final int expression_78_45=0x7f0204ec;
        public static final int expression_79_27=0x7f0204ed;
        public static final int expression_79_45=0x7f0204ee;
        public static final int expression_80_27=0x7f0204ef;
        public static final int expression_80_45=0x7f0204f0;
        public static final int expression_81_27=0x7f0204f1;
        public static final int expression_81_45=0x7f0204f2;
        public static final int expression_82_27=0x7f0204f3;
        public static final int expression_82_45=0x7f0204f4;
        public static final int expression_83_27=0x7f0204f5;
        public static final int expression_83_45=0x7f0204f6;
        public static final int expression_84_27=0x7f0204f7;
        public static final int expression_84_45=0x7f0204f8;
        public static final int expression_85_27=0x7f0204f9;
        public static final int expression_85_45=0x7f0204fa;
        public static final int expression_86_27=0x7f0204fb;
        public static final int expression_86_45=0x7f0204fc;
        public static final int expression_87_27=0x7f0204fd;
        public static final int expression_87_45=0x7f0204fe;
        public static final int expression_88_27=0x7f0204ff;
        public static final int expression_88_45=0x7f020500;
        public static final int expression_89_27=0x7f020501;
        public static final int expression_89_45=0x7f020502;
        public static final int expression_90_27=0x7f020503;
        public static final int expression_90_45=0x7f020504;
        public static final int expression_91_27=0x7f020505;
        public static final int expression_91_45=0x7f020506;
        public static final int expression_92_27=0x7f020507;
        public static final int expression_92_45=0x7f020508;
        public static final int expression_93_27=0x7f020509;
        public static final int expression_93_45=0x7f02050a;
        public static final int expression_94_27=0x7f02050b;
        public static final int expression_94_45=0x7f02050c;
        public static final int expression_95_27=0x7f02050d;
        public static final int expression_95_45=0x7f02050e;
        public static final int expression_96_27=0x7f02050f;
        public static final int expression_96_45=0x7f020510;
        public static final int expression_97_27=0x7f020511;
        public static final int expression_97_45=0x7f020512;
        public static final int expression_98_27=0x7f020513;
        public static final int expression_98_45=0x7f020514;
        public static final int expression_99_27=0x7f020515;
        public static final int expression_99_45=0x7f020516;
        public static final int expression_cat_logo=0x7f020517;
        public static final int expression_cos_logo=0x7f020518;
        public static final int expression_ikkyu_logo=0x7f020519;
        public static final int expression_paster_logo=0x7f02051a;
        public static final int expression_qunzu_logo=0x7f02051b;
        public static final int expression_uncle_mao_logo=0x7f02051c;
        public static final int expression_yaoji_wm_logo=0x7f02051d;
        public static final int expression_yoyo_logo=0x7f02051e;
        public static final int golden_blue_selector=0x7f02052d;
        public static final int golden_btn_blue=0x7f02052e;
        public static final int golden_btn_blue_disable=0x7f02052f;
        public static final int golden_btn_blue_select=0x7f020530;
        public static final int golden_btn_red=0x7f020531;
        public static final int golden_btn_red_select=0x7f020532;
        public static final int golden_btn_yellow=0x7f020533;
        public static final int golden_btn_yellow_select=0x7f020534;
        public static final int golden_yellow_selector=0x7f020535;
        public static final int guide2=0x7f020536;
        public static final int guide_1=0x7f020537;
        public static final int guide_button=0x7f020538;
        public static final int guide_index=0x7f020539;
        public static final int guide_index_close=0x7f02053a;
        public static final int guide_phone=0x7f02053b;
        public static final int help_custom=0x7f02053c;
        public static final int help_custom_manage=0x7f02053d;
        public static final int help_message=0x7f02053e;
        public static final int help_wanshang_ziliao=0x7f020540;
        public static final int help_wanshan=0x7f02053f;
        public static final int ic_custom_followed=0x7f020541;
        public static final int ic_custom_message=0x7f020542;
        public static final int ic_custom_unfollowed=0x7f020543;
        public static final int ic_launcher=0x7f020544;
        public static final int ic_radio_checked=0x7f020545;
        public static final int ic_radio_normal=0x7f020546;
        public static final int ic_searchbar_clear_disabled=0x7f020547;
        public static final int ic_searchbar_clear_normal=0x7f020548;
        public static final int icon_400=0x7f020549;
        public static final int icon_400_disable=0x7f02054a;
        public static final int icon_ach_answer=0x7f02054b;
        public static final int icon_ach_dial=0x7f02054c;
        public static final int icon_ach_renyuan=0x7f02054d;
        public static final int icon_ach_renyuan2=0x7f02054e;
        public static final int icon_ach_renyuan3=0x7f02054f;
        public static final int icon_add=0x7f020550;
        public static final int icon_down=0x7f020551;
        public static final int icon_employee_auth=0x7f020552;
        public static final int icon_employee_phone=0x7f020553;
        public static final int icon_employee_sms=0x7f020554;
        public static final int icon_female=0x7f020555;
        public static final int icon_findpassword=0x7f020556;
        public static final int icon_from=0x7f020557;
        public static final int icon_header_default_big=0x7f020558;
        public static final int icon_house=0x7f020559;
        public static final int icon_house_disable=0x7f02055a;
        public static final int icon_left_btn=0x7f02055b;
        public static final int icon_male=0x7f02055c;
        public static final int icon_password=0x7f02055d;
        public static final int icon_percent_done=0x7f02055e;
        public static final int icon_rigth_btn=0x7f02055f;
        public static final int icon_time=0x7f020560;
        public static final int icon_up=0x7f020561;
        public static final int icon_user=0x7f020562;
        public static final int ikkyu_expression=0x7f020563;
        public static final int im_recommend_tip=0x7f020564;
        public static final int index_tip=0x7f020565;
        public static final int index_title_bg=0x7f020566;
        public static final int indicator_arrow=0x7f020567;
        public static final int indicator_bg_bottom=0x7f020568;
        public static final int indicator_bg_top=0x7f020569;
        public static final int layer_progressbar_bg=0x7f02056a;
        public static final int levelprogressbar_state1=0x7f02056b;
        public static final int levelprogressbar_state1_=0x7f02056c;
        public static final int levelprogressbar_state2=0x7f02056d;
        public static final int levelprogressbar_state2_=0x7f02056e;
        public static final int levelprogressbar_state3=0x7f02056f;
        public static final int levelprogressbar_state3_=0x7f020570;
        public static final int levelprogressbar_vernier=0x7f020571;
        public static final int line=0x7f020572;
        public static final int line_bottom_blue=0x7f020573;
        public static final int line_bottom_white=0x7f020574;
        public static final int line_divider_horizontal_grey=0x7f020575;
        public static final int line_divider_vertical_grey=0x7f020576;
        public static final int line_left_right_bottom_white=0x7f020577;
        public static final int line_left_right_top_white=0x7f020578;
        public static final int line_left_white=0x7f020579;
        public static final int line_phone400=0x7f02057a;
        public static final int line_right_bottom_white=0x7f02057b;
        public static final int line_suround_blue=0x7f02057c;
        public static final int line_suround_gray=0x7f02057d;
        public static final int line_suround_green=0x7f02057e;
        public static final int line_suround_orange=0x7f02057f;
        public static final int line_suround_white=0x7f020580;
        public static final int line_top_bottom_white=0x7f020581;
        public static final int loading_tip=0x7f020582;
        public static final int login_select_icon=0x7f020583;
        public static final int logo_custom_status=0x7f020584;
        public static final int logo_leju_big=0x7f020585;
        public static final int logo_leju_medium=0x7f020586;
        public static final int logo_leju_small=0x7f020587;
        public static final int logo_sina_big=0x7f020588;
        public static final int logo_sina_medium=0x7f020589;
        public static final int logo_sina_small=0x7f02058a;
        public static final int logo_weibo_big=0x7f02058b;
        public static final int logo_weibo_medium=0x7f02058c;
        public static final int logo_weibo_small=0x7f02058d;
        public static final int logo_weixin_big=0x7f02058e;
        public static final int logo_weixin_medium=0x7f02058f;
        public static final int logo_weixin_small=0x7f020590;
        public static final int manager_mine_house_price_icon=0x7f020591;
        public static final int manager_mine_house_price_icon_hl=0x7f020592;
        public static final int menu_bg_checked=0x7f020593;
        public static final int menu_bg_normal=0x7f020594;
        public static final int menu_cus_checked=0x7f020595;
        public static final int menu_cus_normal=0x7f020596;
        public static final int menu_effect_checked=0x7f020597;
        public static final int menu_effect_normal=0x7f020598;
        public static final int menu_employee_checked=0x7f020599;
        public static final int menu_employee_normal=0x7f02059a;
        public static final int menu_main_checked=0x7f02059b;
        public static final int menu_main_mormal=0x7f02059c;
        public static final int menu_message_checked=0x7f02059d;
        public static final int menu_message_normal=0x7f02059e;
        public static final int menu_mine_checked=0x7f02059f;
        public static final int menu_mine_normal=0x7f0205a0;
        public static final int menu_offiec_checked=0x7f0205a1;
        public static final int menu_offiec_normal=0x7f0205a2;
        public static final int menu_tel_checked=0x7f0205a3;
        public static final int menu_tel_normal=0x7f0205a4;
        public static final int message_bangding=0x7f0205a5;
        public static final int message_gongzuoquan=0x7f0205a6;
        public static final int message_head_bg_bule=0x7f0205a7;
        public static final int message_weibo_bangding=0x7f0205a8;
        public static final int message_weibo_weibangding=0x7f0205a9;
        public static final int message_weixin_bangding=0x7f0205aa;
        public static final int message_weixin_weibangding=0x7f0205ab;
        public static final int mine_changpassword_icon=0x7f0205ac;
        public static final int mine_fenxi_icom=0x7f0205ad;
        public static final int mine_head_bg=0x7f0205ae;
        public static final int mine_icom_qianbao=0x7f0205af;
        public static final int mine_icon_bangding=0x7f0205b0;
        public static final int mine_icon_gongzuoquan=0x7f0205b1;
        public static final int mine_icon_jifen=0x7f0205b2;
        public static final int mine_icon_jusuanqi=0x7f0205b3;
        public static final int mine_icon_more=0x7f0205b4;
        public static final int mine_icon_new=0x7f0205b5;
        public static final int mine_icon_ruzhu=0x7f0205b6;
        public static final int mine_icon_wanshan=0x7f0205b7;
        public static final int mine_icon_zhuanjie=0x7f0205b8;
        public static final int mine_kefu_icom=0x7f0205b9;
        public static final int ngolden_banner_first=0x7f0205ba;
        public static final int ngolden_banner_first_01=0x7f0205bb;
        public static final int ngolden_banner_first_02=0x7f0205bc;
        public static final int ngolden_banner_first_03=0x7f0205bd;
        public static final int ngolden_banner_fourth=0x7f0205be;
        public static final int ngolden_banner_line=0x7f0205bf;
        public static final int ngolden_banner_second=0x7f0205c0;
        public static final int ngolden_banner_third=0x7f0205c1;
        public static final int ngolden_banner_third_01=0x7f0205c2;
        public static final int ngolden_banner_third_02=0x7f0205c3;
        public static final int ngolden_line=0x7f0205c4;
        public static final int no_data_tip=0x7f0205c5;
        public static final int nodata_tip=0x7f0205c6;
        public static final int num_bg=0x7f0205c7;
        public static final int numberrange_bg_edit=0x7f0205c8;
        public static final int office_bind_preview=0x7f0205c9;
        public static final int office_bind_preview1=0x7f0205ca;
        public static final int office_bind_preview10=0x7f0205cb;
        public static final int office_bind_preview2=0x7f0205cc;
        public static final int office_bind_preview3=0x7f0205cd;
        public static final int office_bind_preview4=0x7f0205ce;
        public static final int office_bind_preview5=0x7f0205cf;
        public static final int office_bind_preview6=0x7f0205d0;
        public static final int office_bind_preview7=0x7f0205d1;
        public static final int office_bind_preview8=0x7f0205d2;
        public static final int office_bind_preview9=0x7f0205d3;
        public static final int oval_green=0x7f0205d4;
        public static final int paster_expression=0x7f0205d5;
        public static final int personal_info_bottom=0x7f0205d6;
        public static final int phone400_corner=0x7f0205d7;
        public static final int phone_book_line=0x7f0205d8;
        public static final int phone_call=0x7f0205d9;
        public static final int phone_deal=0x7f0205da;
        public static final int phones_addicon_normal=0x7f0205db;
        public static final int phones_addicon_pressed=0x7f0205dc;
        public static final int phones_bg=0x7f0205dd;
        public static final int phones_callicon_normal=0x7f0205de;
        public static final int phones_callicon_pressed=0x7f0205df;
        public static final int phones_callicon_s_normal=0x7f0205e0;
        public static final int phones_callicon_s_pressed=0x7f0205e1;
        public static final int phones_cornermark_0=0x7f0205e2;
        public static final int phones_cornermark_1=0x7f0205e3;
        public static final int phones_cornermark_10=0x7f0205e4;
        public static final int phones_cornermark_2=0x7f0205e5;
        public static final int phones_cornermark_3=0x7f0205e6;
        public static final int phones_cornermark_4=0x7f0205e7;
        public static final int phones_cornermark_5=0x7f0205e8;
        public static final int phones_cornermark_6=0x7f0205e9;
        public static final int phones_cornermark_7=0x7f0205ea;
        public static final int phones_cornermark_8=0x7f0205eb;
        public static final int phones_cornermark_9=0x7f0205ec;
        public static final int phones_icon_01=0x7f0205ed;
        public static final int phones_icon_02=0x7f0205ee;
        public static final int phones_icon_03=0x7f0205ef;
        public static final int phones_icon_04=0x7f0205f0;
        public static final int preview=0x7f0205f1;
        public static final int qunzu_expression=0x7f0205f2;
        public static final int radio_btn_bg=0x7f0205f3;
        public static final int rb_checked_icon=0x7f0205f4;
        public static final int rb_unchecked_icon=0x7f0205f5;
        public static final int recordphones_address=0x7f0205f6;
        public static final int recordphones_address_pressed=0x7f0205f7;
        public static final int recordphones_close=0x7f0205f8;
        public static final int recordphones_close_pressed=0x7f0205f9;
        public static final int recordphones_desc=0x7f0205fa;
        public static final int recordphones_desc_pressed=0x7f0205fb;
        public static final int recordphones_txt=0x7f0205fc;
        public static final int recordphones_txt_pressed=0x7f0205fd;
        public static final int red_point=0x7f0205fe;
        public static final int search_order=0x7f0205ff;
        public static final int search_status=0x7f020600;
        public static final int searchbar_bg=0x7f020601;
        public static final int searchbar_clear=0x7f020602;
        public static final int searchbar_icon=0x7f020603;
        public static final int secure_icon=0x7f020604;
        public static final int selcet_btn_bg=0x7f020605;
        public static final int selctor_btn_back=0x7f020606;
        public static final int selctor_btn_location=0x7f020607;
        public static final int selctor_btn_namecard=0x7f020608;
        public static final int selctor_btn_text=0x7f020609;
        public static final int selector_ach_btn_auth_left=0x7f02060a;
        public static final int selector_ach_btn_auth_right=0x7f02060b;
        public static final int selector_arrow_right=0x7f02060c;
        public static final int selector_border_bottom_right=0x7f02060d;
        public static final int selector_borders_right=0x7f02060e;
        public static final int selector_borders_round_yellow=0x7f02060f;
        public static final int selector_btn_address=0x7f020610;
        public static final int selector_btn_desc=0x7f020611;
        public static final int selector_btn_green=0x7f020612;
        public static final int selector_btn_im=0x7f020613;
        public static final int selector_btn_message=0x7f020614;
        public static final int selector_btn_phonesadd=0x7f020615;
        public static final int selector_btn_phonescall=0x7f020616;
        public static final int selector_btn_recordphones_close=0x7f020617;
        public static final int selector_btn_red=0x7f020618;
        public static final int selector_btn_refresh=0x7f020619;
        public static final int selector_btn_rule=0x7f02061a;
        public static final int selector_btn_s_phonescall=0x7f02061b;
        public static final int selector_btn_service=0x7f02061c;
        public static final int selector_btn_share=0x7f02061d;
        public static final int selector_btn_sms=0x7f02061e;
        public static final int selector_btn_txt=0x7f02061f;
        public static final int selector_btn_wallet=0x7f020620;
        public static final int selector_btn_wallet2=0x7f020621;
        public static final int selector_btn_wechat=0x7f020622;
        public static final int selector_btn_weibo=0x7f020623;
        public static final int selector_btn_white=0x7f020624;
        public static final int selector_btn_yellow=0x7f020625;
        public static final int selector_checkbox=0x7f020626;
        public static final int selector_checkbox_registerxieyi=0x7f020627;
        public static final int selector_custom_followed_tab_bg=0x7f020628;
        public static final int selector_fnd_award=0x7f020629;
        public static final int selector_icon_400=0x7f02062a;
        public static final int selector_icon_house=0x7f02062b;
        public static final int selector_invite_award=0x7f02062c;
        public static final int selector_menu_bg=0x7f02062d;
        public static final int selector_menu_cus=0x7f02062e;
        public static final int selector_menu_effect=0x7f02062f;
        public static final int selector_menu_employee=0x7f020630;
        public static final int selector_menu_main=0x7f020631;
        public static final int selector_menu_message=0x7f020632;
        public static final int selector_menu_mine=0x7f020633;
        public static final int selector_menu_office=0x7f020634;
        public static final int selector_menu_tel=0x7f020635;
        public static final int selector_radio_bg=0x7f020636;
        public static final int selector_register_award=0x7f020637;
        public static final int selector_tab_bg=0x7f020638;
        public static final int selector_tab_icon_busy=0x7f020639;
        public static final int selector_tab_icon_intereste=0x7f02063a;
        public static final int selector_tab_icon_vague=0x7f02063b;
        public static final int selector_tab_textcolor_num=0x7f02063c;
        public static final int selector_text_bg=0x7f02063d;
        public static final int selector_tools_address=0x7f02063e;
        public static final int selector_tools_brief=0x7f02063f;
        public static final int selector_tools_call=0x7f020640;
        public static final int selector_tools_im=0x7f020641;
        public static final int selector_tools_sms=0x7f020642;
        public static final int selector_tools_text=0x7f020643;
        public static final int selector_tools_weibo=0x7f020644;
        public static final int selector_tools_weixin=0x7f020645;
        public static final int shape_bg=0x7f020646;
        public static final int shape_mine_bgxml=0x7f020647;
        public static final int shape_norenzheng_bg=0x7f020648;
        public static final int shape_personinfo_bg=0x7f020649;
        public static final int shape_renzheng_bg=0x7f02064a;
        public static final int share_tb_back=0x7f02064b;
        public static final int state_progress_after=0x7f02064c;
        public static final int state_progress_before=0x7f02064d;
        public static final int state_progress_left_after=0x7f02064e;
        public static final int state_progress_left_before=0x7f02064f;
        public static final int state_progress_left_now=0x7f020650;
        public static final int state_progress_middle_after=0x7f020651;
        public static final int state_progress_middle_before=0x7f020652;
        public static final int state_progress_middle_now=0x7f020653;
        public static final int state_progress_right_after=0x7f020654;
        public static final int state_progress_right_now=0x7f020655;
        public static final int tab_followed_busy=0x7f020656;
        public static final int tab_followed_busy_selected=0x7f020657;
        public static final int tab_followed_intereste=0x7f020658;
        public static final int tab_followed_intereste_selected=0x7f020659;
        public static final int tab_followed_vague=0x7f02065a;
        public static final int tab_followed_vague_selected=0x7f02065b;
        public static final int time_text_back=0x7f02065c;
        public static final int uncle_mao=0x7f020660;
        public static final int user_image1=0x7f020661;
        public static final int welcome_bottom=0x7f020662;
        public static final int welcome_center=0x7f020663;
        public static final int wheel_bg=0x7f020664;
        public static final int wheel_val=0x7f020665;
        public static final int wm_audio_release_cancel_hint_bg=0x7f020666;
        public static final int wm_back=0x7f020667;
        public static final int wm_back_hover=0x7f020668;
        public static final int wm_back_nor=0x7f020669;
        public static final int wm_back_txt=0x7f02066a;
        public static final int wm_camera_btn_transparent=0x7f02066b;
        public static final int wm_camera_btn_transparent_hover=0x7f02066c;
        public static final int wm_camera_btn_transparent_nor=0x7f02066d;
        public static final int wm_chat_add_fri_bg=0x7f02066e;
        public static final int wm_chat_add_fri_bg_hover=0x7f02066f;
        public static final int wm_chat_add_fri_bg_nor=0x7f020670;
        public static final int wm_chat_add_fri_icon=0x7f020671;
        public static final int wm_chat_audio_left_bg=0x7f020672;
        public static final int wm_chat_audio_left_bg_hover=0x7f020673;
        public static final int wm_chat_audio_left_bg_nor=0x7f020674;
        public static final int wm_chat_audio_right_bg=0x7f020675;
        public static final int wm_chat_audio_right_bg_hover=0x7f020676;
        public static final int wm_chat_audio_right_bg_nor=0x7f020677;
        public static final int wm_chat_bg_720=0x7f020678;
        public static final int fnj_dialog_left_btn=0x7f020520;
        public static final int fnj_dialog_left_selected_icon=0x7f020521;
        public static final int fnj_dialog_right_btn=0x7f020522;
        public static final int fnj_dialog_right_selected_icon=0x7f020523;
        public static final int fnj_refresh_icon=0x7f020526;
        public static final int fnj_grey_selector=0x7f020524;
        public static final int fnj_union_commission_bg=0x7f020527;
        public static final int fnj_cur_ranking_icon=0x7f02051f;
        public static final int fnj_nomal_ranking_icon=0x7f020525;

        public static final int fnl_icon_dropdown =0x7f020529;
        public static final int fnl_icon_dropdown_pressed =0x7f02052a;
        public static final int fnl_icon_dropdown_selector =0x7f02052b;
        public static final int fnl_btn_dropdown_selector =0x7f020528;
        public static final int fnl_icon_instruction =0x7f02052c;
        public static final int gray  =0x7f020749;
        public static final int fnl_line  =0x7f02074a;
        public static final int white  =0x7f020747;
        public static final int transparent  =0x7f020748;
        public static final int wm_chat_card_devide_line=0x7f020679;
        public static final int wm_chat_card_left_bg=0x7f02067a;
        public static final int wm_chat_card_left_bg_hover=0x7f02067b;
        public static final int wm_chat_card_left_bg_nor=0x7f02067c;
        public static final int wm_chat_card_right_bg=0x7f02067d;
        public static final int wm_chat_card_right_bg_hover=0x7f02067e;
        public static final int wm_chat_card_right_bg_nor=0x7f02067f;
        public static final int wm_chat_common_left_bg=0x7f020680;
        public static final int wm_chat_common_left_bg_hover=0x7f020681;
        public static final int wm_chat_common_left_bg_nor=0x7f020682;
        public static final int wm_chat_common_right_bg=0x7f020683;
        public static final int wm_chat_common_right_bg_hover=0x7f020684;
        public static final int wm_chat_common_right_bg_nor=0x7f020685;
        public static final int wm_chat_feed_arrow=0x7f020686;
        public static final int wm_chat_img_default_left=0x7f020687;
        public static final int wm_chat_img_default_right=0x7f020688;
        public static final int wm_chat_img_left_mask=0x7f020689;
        public static final int wm_chat_img_left_mask_prompt=0x7f02068a;
        public static final int wm_chat_img_right_mask=0x7f02068b;
        public static final int wm_chat_img_right_mask_prompt=0x7f02068c;
        public static final int wm_chat_news_left_bg=0x7f02068d;
        public static final int wm_chat_news_left_bg_hover=0x7f02068e;
        public static final int wm_chat_news_left_bg_nor=0x7f02068f;
        public static final int wm_chat_news_prompt_bg=0x7f020690;
        public static final int wm_chat_news_right_bg=0x7f020691;
        public static final int wm_chat_news_right_bg_hover=0x7f020692;
        public static final int wm_chat_news_right_bg_nor=0x7f020693;
        public static final int wm_chat_notify=0x7f020694;
        public static final int wm_chat_praise_false=0x7f020695;
        public static final int wm_chat_praise_true=0x7f020696;
        public static final int wm_chat_whisper_voice_left_bg=0x7f020697;
        public static final int wm_chat_whisper_voice_left_bg_hover=0x7f020698;
        public static final int wm_chat_whisper_voice_left_bg_nor=0x7f020699;
        public static final int wm_chat_whisper_voice_right_bg=0x7f02069a;
        public static final int wm_chat_whisper_voice_right_bg_hover=0x7f02069b;
        public static final int wm_chat_whisper_voice_right_bg_nor=0x7f02069c;
        public static final int wm_chating_audio_anim_left=0x7f02069d;
        public static final int wm_chating_audio_anim_right=0x7f02069e;
        public static final int wm_choose_multi_picture_normal=0x7f02069f;
        public static final int wm_choose_multi_picture_selected=0x7f0206a0;
        public static final int wm_choose_multi_pictures=0x7f0206a1;
        public static final int wm_choose_multi_pictures_dir_item=0x7f0206a2;
        public static final int wm_choose_multi_pictures_item_checkbox=0x7f0206a3;
        public static final int wm_comment2chat_icon_default=0x7f0206a4;
        public static final int wm_conversation_bg_hover=0x7f0206a5;
        public static final int wm_conversation_bg_nor=0x7f0206a6;
        public static final int wm_conversation_box_unread_num_bg=0x7f0206a7;
        public static final int wm_conversation_drafts_flag=0x7f0206a8;
        public static final int wm_conversation_item_bg=0x7f0206a9;
        public static final int wm_conversation_sending_flag=0x7f0206aa;
        public static final int wm_conversation_split=0x7f0206ab;
        public static final int wm_conversation_top_bg_nor=0x7f0206ac;
        public static final int wm_conversation_top_item_bg=0x7f0206ad;
        public static final int wm_custom_msg_arrow=0x7f0206ae;
        public static final int wm_custom_msg_bottom_item_line=0x7f0206af;
        public static final int wm_default_image=0x7f0206b0;
        public static final int wm_diy_expression=0x7f0206b1;
        public static final int wm_emoji_expression=0x7f0206b2;
        public static final int wm_emoji_expression_hover=0x7f0206b3;
        public static final int wm_emoji_expression_nor=0x7f0206b4;
        public static final int wm_exp_download_cancel=0x7f0206b5;
        public static final int wm_exp_download_cancel_hover=0x7f0206b6;
        public static final int wm_exp_download_cancel_nor=0x7f0206b7;
        public static final int wm_expression_bg=0x7f0206b8;
        public static final int wm_expression_bg_hover=0x7f0206b9;
        public static final int wm_expression_bg_nor=0x7f0206ba;
        public static final int wm_expression_download_progressbar=0x7f0206bb;
        public static final int wm_group_avatar_default=0x7f0206bc;
        public static final int wm_group_icon_location=0x7f0206bd;
        public static final int wm_group_recomment_icon=0x7f0206be;
        public static final int wm_group_talk_stranger_logo=0x7f0206bf;
        public static final int wm_icon=0x7f0206c0;
        public static final int wm_icon_36=0x7f0206c1;
        public static final int wm_in_custom_msg_bg=0x7f0206c2;
        public static final int wm_location_normal=0x7f0206c3;
        public static final int wm_location_pressed=0x7f0206c4;
        public static final int wm_member_arrow_1_5=0x7f0206c5;
        public static final int wm_member_manage_1_5=0x7f0206c6;
        public static final int wm_member_manage_1_5_hover=0x7f0206c7;
        public static final int wm_member_manage_1_5_nor=0x7f0206c8;
        public static final int wm_message_ico_red=0x7f0206c9;
        public static final int wm_msg_group_icon=0x7f0206ca;
        public static final int wm_my_msg_icon=0x7f0206cb;
        public static final int wm_namecard_normal=0x7f0206cc;
        public static final int wm_namecard_pressed=0x7f0206cd;
        public static final int wm_new_fri_icon=0x7f0206ce;
        public static final int wm_paster_expression_bg=0x7f0206cf;
        public static final int wm_s_btn_back_black=0x7f0206d0;
        public static final int wm_s_btn_back_black_hover=0x7f0206d1;
        public static final int wm_s_btn_back_black_nor=0x7f0206d2;
        public static final int wm_s_chat_bottom_btn_face=0x7f0206d3;
        public static final int wm_s_chat_bottom_btn_face_hover=0x7f0206d4;
        public static final int wm_s_chat_bottom_btn_face_nor=0x7f0206d5;
        public static final int wm_s_chat_gps_left=0x7f0206d6;
        public static final int wm_s_chat_gps_right=0x7f0206d7;
        public static final int wm_s_chat_icon_card=0x7f0206d8;
        public static final int wm_s_chat_icon_img=0x7f0206d9;
        public static final int wm_s_chat_icon_red=0x7f0206da;
        public static final int wm_s_chat_icon_speech_gray_26=0x7f0206db;
        public static final int wm_s_chat_icon_speech_left1=0x7f0206dc;
        public static final int wm_s_chat_icon_speech_left2=0x7f0206dd;
        public static final int wm_s_chat_icon_speech_left3=0x7f0206de;
        public static final int wm_s_chat_icon_speech_red_26=0x7f0206df;
        public static final int wm_s_chat_icon_speech_right1=0x7f0206e0;
        public static final int wm_s_chat_icon_speech_right2=0x7f0206e1;
        public static final int wm_s_chat_icon_speech_right3=0x7f0206e2;
        public static final int wm_s_chat_icon_tel=0x7f0206e3;
        public static final int wm_s_chat_img_150=0x7f0206e4;
        public static final int wm_s_chat_info_bg=0x7f0206e5;
        public static final int wm_s_chat_top_dropdown_bg=0x7f0206e6;
        public static final int wm_s_chat_user_line2=0x7f0206e7;
        public static final int wm_s_chat_user_line_hover=0x7f0206e8;
        public static final int wm_s_chat_user_line_normal=0x7f0206e9;
        public static final int wm_s_chat_user_point=0x7f0206ea;
        public static final int wm_s_chat_volume_bg=0x7f0206eb;
        public static final int wm_s_chat_volume_bg2=0x7f0206ec;
        public static final int wm_s_chat_volume_bg3=0x7f0206ed;
        public static final int wm_s_group_icon_warning=0x7f0206ee;
        public static final int wm_s_group_private_icon=0x7f0206ef;
        public static final int wm_s_info_red_bg=0x7f0206f0;
        public static final int wm_s_login_page_bg=0x7f0206f1;
        public static final int wm_s_login_page_bg_hover=0x7f0206f2;
        public static final int wm_s_msg_icon_comment=0x7f0206f3;
        public static final int wm_s_msg_icon_praise=0x7f0206f4;
        public static final int wm_s_msg_icon_share=0x7f0206f5;
        public static final int wm_s_msg_remind=0x7f0206f6;
        public static final int wm_s_n_chat_bottom_btn_add=0x7f0206f7;
        public static final int wm_s_n_chat_bottom_btn_add_hover=0x7f0206f8;
        public static final int wm_s_n_chat_bottom_btn_add_nor=0x7f0206f9;
        public static final int wm_s_n_chat_bottom_btn_face=0x7f0206fa;
        public static final int wm_s_n_chat_bottom_btn_face_hover=0x7f0206fb;
        public static final int wm_s_n_chat_bottom_btn_face_nor=0x7f0206fc;
        public static final int wm_s_n_chat_bottom_btn_send=0x7f0206fd;
        public static final int wm_s_n_chat_bottom_btn_send_hover=0x7f0206fe;
        public static final int wm_s_n_chat_bottom_btn_send_nor=0x7f0206ff;
        public static final int wm_s_n_chat_bottom_btn_speech=0x7f020700;
        public static final int wm_s_n_chat_bottom_btn_speech_hover=0x7f020701;
        public static final int wm_s_n_chat_bottom_btn_speech_nor=0x7f020702;
        public static final int wm_s_n_chat_bottom_btn_text=0x7f020703;
        public static final int wm_s_n_chat_bottom_btn_text_hover=0x7f020704;
        public static final int wm_s_n_chat_bottom_btn_text_nor=0x7f020705;
        public static final int wm_s_n_chat_bottom_input_bg=0x7f020706;
        public static final int wm_s_n_chat_bottom_input_bg_hover=0x7f020707;
        public static final int wm_s_n_chat_bottom_nav_bg=0x7f020708;
        public static final int wm_s_n_chat_btn_photo=0x7f020709;
        public static final int wm_s_n_chat_btn_photo_hover=0x7f02070a;
        public static final int wm_s_n_chat_btn_photo_nor=0x7f02070b;
        public static final int wm_s_n_chat_btn_shoot=0x7f02070c;
        public static final int wm_s_n_chat_btn_shoot_hover=0x7f02070d;
        public static final int wm_s_n_chat_btn_shoot_nor=0x7f02070e;
        public static final int wm_s_toolbar_bg_transparent=0x7f02070f;
        public static final int wm_send_text_color=0x7f020710;
        public static final int wm_shield_groups_avatar=0x7f020711;
        public static final int wm_splitline=0x7f020712;
        public static final int wm_text_normal=0x7f020713;
        public static final int wm_text_pressed=0x7f020714;
        public static final int wm_thum_bg_hover=0x7f020715;
        public static final int wm_topbar_bg=0x7f020716;
        public static final int wm_topbar_option_bg=0x7f020717;
        public static final int wm_transparent_img=0x7f020718;
        public static final int wm_user_avatar_default=0x7f020719;
        public static final int wm_v1_6_blue_btn=0x7f02071a;
        public static final int wm_v1_6_blue_btn_hover=0x7f02071b;
        public static final int wm_v1_6_blue_btn_nor=0x7f02071c;
        public static final int wm_v1_7_back_blue=0x7f02071d;
        public static final int wm_v1_7_back_blue_nor=0x7f02071e;
        public static final int wm_v1_7_back_hover=0x7f02071f;
        public static final int wm_v1_7_blue=0x7f020720;
        public static final int wm_v1_7_toolbar_bg_white=0x7f020721;
        public static final int wm_v1_8_ic_group_app_activity=0x7f020722;
        public static final int wm_vol_1=0x7f020723;
        public static final int wm_vol_10=0x7f020724;
        public static final int wm_vol_11=0x7f020725;
        public static final int wm_vol_12=0x7f020726;
        public static final int wm_vol_2=0x7f020727;
        public static final int wm_vol_3=0x7f020728;
        public static final int wm_vol_4=0x7f020729;
        public static final int wm_vol_5=0x7f02072a;
        public static final int wm_vol_6=0x7f02072b;
        public static final int wm_vol_7=0x7f02072c;
        public static final int wm_vol_8=0x7f02072d;
        public static final int wm_vol_9=0x7f02072e;
        public static final int wm_volume=0x7f02072f;
        public static final int wm_dalmelia_expression=0x7f020730;
        public static final int wm_whisper_bg2_left=0x7f020731;
        public static final int wm_whisper_bg2_left_hover=0x7f020732;
        public static final int wm_whisper_bg2_left_nor=0x7f020733;
        public static final int wm_whisper_bg2_right=0x7f020734;
        public static final int wm_whisper_bg2_right_hover=0x7f020735;
        public static final int wm_whisper_bg2_right_nor=0x7f020736;
        public static final int wm_whisper_bg_left=0x7f020737;
        public static final int wm_whisper_bg_left_hover=0x7f020738;
        public static final int wm_whisper_bg_left_nor=0x7f020739;
        public static final int wm_whisper_bg_right=0x7f02073a;
        public static final int wm_whisper_bg_right_hover=0x7f02073b;
        public static final int wm_whisper_bg_right_nor=0x7f02073c;
        public static final int wm_whisper_progressbar=0x7f02073d;
        public static final int wm_whisper_voice_speech_anim_left=0x7f02073e;
        public static final int wm_whisper_voice_speech_left1=0x7f02073f;
        public static final int wm_whisper_voice_speech_left2=0x7f020740;
        public static final int wm_whisper_voice_speech_left3=0x7f020741;
        public static final int xieyi_checked=0x7f020742;
        public static final int xieyi_normal=0x7f020743;
        public static final int yaoji_wm=0x7f020744;
        public static final int yellow_conner_bg=0x7f020745;
        public static final int yoyo_expression=0x7f020746;
    }

    public static final class id {
        public static final int FILL=0x7f0a000d;
        public static final int STROKE=0x7f0a000c;
        public static final int about=0x7f0a0143;
        public static final int add=0x7f0a032e;
        public static final int add_bank_linear=0x7f0a019e;
        public static final int add_fri_btn=0x7f0a0346;
        public static final int add_fri_txt=0x7f0a0347;
        public static final int add_icon=0x7f0a019f;
        public static final int addition_opreates=0x7f0a0333;
        public static final int addition_opreates_point=0x7f0a0334;
        public static final int addition_opreates_vp=0x7f0a0335;
        public static final int address=0x7f0a028e;
        public static final int agentInfoLayout=0x7f0a009b;
        public static final int agent_first=0x7f0a000f;
        public static final int agent_second=0x7f0a0010;
        public static final int agent_third=0x7f0a0011;
        public static final int agree=0x7f0a023d;
        public static final int agree_cb=0x7f0a01b5;
        public static final int amount=0x7f0a02e9;
        public static final int appNumView=0x7f0a0228;
        public static final int apply_btn=0x7f0a01c4;
        public static final int apply_commit_tip=0x7f0a01c7;
        public static final int arrow=0x7f0a02ea;
        public static final int audio=0x7f0a037b;
        public static final int audio_send_hint_cancel=0x7f0a0324;
        public static final int audio_send_hint_release=0x7f0a0328;
        public static final int audio_too_short=0x7f0a0342;
        public static final int avatar=0x7f0a0365;
        public static final int avatar_layout=0x7f0a0378;
        public static final int avatar_line_bottom=0x7f0a0377;
        public static final int avatar_line_top=0x7f0a0376;
        public static final int avatar_point=0x7f0a0379;
        public static final int back=0x7f0a0353;
        public static final int balance_tv=0x7f0a01c0;
        public static final int balance_type=0x7f0a01ca;
        public static final int bank_icon=0x7f0a01b8;
        public static final int bank_id_tv=0x7f0a01c5;
        public static final int bank_list_linear=0x7f0a01a2;
        public static final int bank_name=0x7f0a01a1;
        public static final int bank_name_type=0x7f0a02f2;
        public static final int bank_no=0x7f0a02f3;
        public static final int bank_tv=0x7f0a01be;
        public static final int bind_400=0x7f0a0034;
        public static final int bind_rule=0x7f0a0065;
        public static final int bind_sales_detail=0x7f0a003c;
        public static final int bind_sales_lable=0x7f0a003b;
        public static final int bind_sales_number=0x7f0a003e;
        public static final int bind_sales_rule=0x7f0a003d;
        public static final int blackView=0x7f0a0359;
        public static final int both=0x7f0a0003;
        public static final int bottom=0x7f0a032b;
        public static final int bottom_bar=0x7f0a032c;
        public static final int branch_bank_name=0x7f0a01a8;
        public static final int brief=0x7f0a028f;
        public static final int btn=0x7f0a0149;
        public static final int btnChangePassWord=0x7f0a0103;
        public static final int btnDoTask=0x7f0a012e;
        public static final int btnEnter=0x7f0a0120;
        public static final int btnExit=0x7f0a0165;
        public static final int btnFindPassWord=0x7f0a0139;
        public static final int btnGetVerCode=0x7f0a0125;
        public static final int btnLayout=0x7f0a013b;
        public static final int btnLeft=0x7f0a00d3;
        public static final int btnLogin=0x7f0a0126;
        public static final int btnLoginManager=0x7f0a013d;
        public static final int btnLoginSaler=0x7f0a013c;
        public static final int btnRegister=0x7f0a013a;
        public static final int btnRetry=0x7f0a02f4;
        public static final int btnRight1=0x7f0a00d5;
        public static final int btnRight2=0x7f0a00d4;
        public static final int btnShare=0x7f0a0150;
        public static final int btnTakePhoto=0x7f0a0107;
        public static final int btnWeiBoBding=0x7f0a0221;
        public static final int btnWeixinBding=0x7f0a0225;
        public static final int btnZhuiHuan=0x7f0a012c;
        public static final int btn_01=0x7f0a021a;
        public static final int btn_02=0x7f0a021b;
        public static final int btn_03=0x7f0a021c;
        public static final int btn_04=0x7f0a021d;
        public static final int btn_add=0x7f0a0249;
        public static final int btn_back=0x7f0a00fe;
        public static final int btn_bind_wechat=0x7f0a0215;
        public static final int btn_bind_weibo=0x7f0a0214;
        public static final int btn_call=0x7f0a0245;
        public static final int btn_cancel=0x7f0a00ff;
        public static final int btn_charge=0x7f0a02cd;
        public static final int btn_edit_done=0x7f0a00ea;
        public static final int btn_follow_left=0x7f0a0088;
        public static final int btn_follow_right=0x7f0a008a;
        public static final int btn_home_left=0x7f0a01e5;
        public static final int btn_home_right=0x7f0a01e7;
        public static final int btn_im=0x7f0a021e;
        public static final int btn_market_left=0x7f0a007b;
        public static final int btn_market_right=0x7f0a007d;
        public static final int btn_renzheng1=0x7f0a0098;
        public static final int btn_renzheng2=0x7f0a0099;
        public static final int btn_save_back=0x7f0a00fd;
        public static final int btn_sms=0x7f0a0246;
        public static final int btn_submit=0x7f0a018f;
        public static final int btn_sure=0x7f0a026f;
        public static final int btn_text=0x7f0a024b;
        public static final int btn_tip=0x7f0a02c3;
        public static final int budget=0x7f0a0275;
        public static final int budget_end=0x7f0a018b;
        public static final int budget_start=0x7f0a018a;
        public static final int bumenLayout=0x7f0a015e;
        public static final int bumenView=0x7f0a0110;
        public static final int btns=0x7f0a023c;
        public static final int bundlingLayout=0x7f0a0231;
        public static final int busy=0x7f0a00f3;
        public static final int cachLayout=0x7f0a0144;
        public static final int cachSizeView=0x7f0a0145;
        public static final int calculator=0x7f0a002d;
        public static final int call400_count=0x7f0a0078;
        public static final int call_count=0x7f0a0076;
        public static final int car_num=0x7f0a005b;
        public static final int car_title=0x7f0a005a;
        public static final int card=0x7f0a037f;
        public static final int cardAvatar=0x7f0a0382;
        public static final int cardName=0x7f0a0384;
        public static final int cardView=0x7f0a0234;
        public static final int card_arrow=0x7f0a0383;
        public static final int card_devide_line=0x7f0a0381;
        public static final int card_no_et=0x7f0a01a0;
        public static final int card_title=0x7f0a0380;
        public static final int card_type_rg=0x7f0a01a9;
        public static final int cash_removal_sum=0x7f0a01c6;
        public static final int cert_count=0x7f0a008f;
        public static final int changePassWordView=0x7f0a002e;
        public static final int charge_money_tv=0x7f0a0306;
        public static final int chat_audio_record=0x7f0a0341;
        public static final int checkBox=0x7f0a0192;
        public static final int checkVersion=0x7f0a0142;
        public static final int check_status=0x7f0a035d;
        public static final int checkbox=0x7f0a0022;
        public static final int chuxuka=0x7f0a01aa;
        public static final int chuxuka_linear=0x7f0a01a3;
        public static final int cityListView=0x7f0a00df;
        public static final int citySelecteLayout=0x7f0a00c5;
        public static final int cityView=0x7f0a00c7;
        public static final int citySelectedListView=0x7f0a00cf;
        public static final int city_linear=0x7f0a01a7;
        public static final int city_tv=0x7f0a01a6;
        public static final int click_place=0x7f0a03b8;
        public static final int close=0x7f0a0195;
        public static final int com_from=0x7f0a0130;
        public static final int commission=0x7f0a012f;
        public static final int company=0x7f0a015d;
        public static final int companyView=0x7f0a010f;
        public static final int confimPassword=0x7f0a0190;
        public static final int connect_count=0x7f0a0077;
        public static final int container=0x7f0a00b5;
        public static final int container_all=0x7f0a0351;
        public static final int content=0x7f0a0197;
        public static final int conversationList=0x7f0a0364;
        public static final int count=0x7f0a0325;
        public static final int createTimeView=0x7f0a0164;
        public static final int cropImageView=0x7f0a00e0;
        public static final int crown_pic=0x7f0a0238;
        public static final int crown_text=0x7f0a0239;
        public static final int curr_amount=0x7f0a0135;
        public static final int custom_car=0x7f0a0059;
        public static final int custom_lable=0x7f0a0055;
        public static final int custom_layout=0x7f0a0054;
        public static final int custom_link=0x7f0a0056;
        public static final int custom_old=0x7f0a005c;
        public static final int custom_view=0x7f0a01d6;
        public static final int customeGroup=0x7f0a018e;
        public static final int date_tv=0x7f0a01b9;
        public static final int day1=0x7f0a02fd;
        public static final int day2=0x7f0a02fe;
        public static final int detail=0x7f0a0131;
        public static final int detail_btn=0x7f0a0308;
        public static final int detail_btn1=0x7f0a030c;
        public static final int dialog_first_btn=0x7f0a01d7;
        public static final int dialog_left_btn=0x7f0a01cf;
        public static final int dialog_msg=0x7f0a01d4;
        public static final int dialog_right_btn=0x7f0a01d0;
        public static final int dialog_second_btn=0x7f0a01d9;
        public static final int dialog_third_btn=0x7f0a01db;
        public static final int dialog_tip=0x7f0a01d5;
        public static final int dialog_title=0x7f0a01cc;
        public static final int dir_name=0x7f0a035c;
        public static final int dir_picture=0x7f0a035b;
        public static final int disabled=0x7f0a0000;
        public static final int divider1=0x7f0a01d8;
        public static final int divider2=0x7f0a01da;
        public static final int downloadBtn=0x7f0a034c;
        public static final int download_cancel=0x7f0a034e;
        public static final int downloading=0x7f0a034d;
        public static final int downloading_progress_bar=0x7f0a03b4;
        public static final int draftsFlag=0x7f0a0366;
        public static final int draw_balance_tv=0x7f0a0313;
        public static final int draw_money_btn=0x7f0a0315;
        public static final int duration=0x7f0a037e;
        public static final int editInfoView=0x7f0a00c0;
        public static final int editInvCode=0x7f0a0124;
        public static final int editPassWord=0x7f0a0138;
        public static final int editWeixinNumber=0x7f0a00db;
        public static final int edit_area=0x7f0a0278;
        public static final int edit_budget=0x7f0a0279;
    }

    public static final class string {
        public static final int action_settings = 0x7f070001;
        public static final int app_name = 0x7f070000;
        public static final int hello_world = 0x7f070002;
        public static final int ach_bind400_title = 0x7f0701db;
        public static final int ach_bindsales_lable = 0x7f0701d1;
        public static final int ach_bindsales_number = 0x7f0701d4;
        public static final int ach_bindsales_rule = 0x7f0701d3;
        public static final int ach_bindsales_title = 0x7f0701dc;
        public static final int ach_custom_car_title = 0x7f0701e4;
        public static final int ach_custom_didi_title = 0x7f0701e1;
        public static final int ach_custom_link_title = 0x7f0701e3;
        public static final int ach_custom_num_default = 0x7f0701e6;
        public static final int ach_custom_old_title = 0x7f0701e5;
        public static final int ach_custom_title = 0x7f0701e2;
        public static final int ach_effect = 0x7f070198;
        public static final int ach_effect_custome = 0x7f070196;
        public static final int ach_effect_phone = 0x7f070197;
        public static final int ach_employee_auth_1 = 0x7f0701a0;
        public static final int ach_employee_auth_2 = 0x7f0701a1;
        public static final int ach_employee_title = 0x7f070192;
        public static final int ach_employee_title1 = 0x7f070199;
        public static final int ach_employee_title2 = 0x7f07019a;
        public static final int ach_employee_title3 = 0x7f07019b;
        public static final int ach_employee_title4 = 0x7f07019c;
        public static final int ach_employee_title5 = 0x7f07019d;
        public static final int ach_employee_title6 = 0x7f07019e;
        public static final int ach_employee_title7 = 0x7f07019f;
        public static final int ach_employeedetail_title = 0x7f070195;
        public static final int ach_employes_title = 0x7f070193;
        public static final int ach_employesauth_title = 0x7f070194;
        public static final int ach_fans_7day_up = 0x7f0701d6;
        public static final int ach_fans_lable = 0x7f0701d5;
        public static final int ach_fansdetails_title = 0x7f0701dd;
        public static final int ach_goto_details = 0x7f0701d2;
        public static final int ach_home_title1 = 0x7f07018f;
        public static final int ach_home_title2 = 0x7f070190;
        public static final int ach_home_title3 = 0x7f070191;
        public static final int ach_office_bind400 = 0x7f0701cb;
        public static final int ach_office_mobile = 0x7f0701d0;
        public static final int ach_office_status = 0x7f0701cc;
        public static final int ach_office_touch = 0x7f0701cf;
        public static final int ach_office_weibo = 0x7f0701cd;
        public static final int ach_office_weixin = 0x7f0701ce;
        public static final int ach_promote_broadcast = 0x7f0701d9;
        public static final int ach_promote_broadcast_title = 0x7f0701de;
        public static final int ach_promote_lable = 0x7f0701d7;
        public static final int ach_promote_log = 0x7f0701d8;
        public static final int ach_promote_log_title = 0x7f0701e0;
        public static final int ach_promote_messages = 0x7f0701da;
        public static final int ach_promote_messages_title = 0x7f0701df;
        public static final int callphones_str1 = 0x7f07017a;
        public static final int callphones_str2 = 0x7f07017b;
        public static final int callphones_title = 0x7f070179;
        public static final int confirm_psw_tip = 0x7f0700f6;
        public static final int contact_tools_address_lable = 0x7f07015b;
        public static final int contact_tools_brief_lable = 0x7f07015c;
        public static final int contact_tools_call_lable = 0x7f070157;
        public static final int contact_tools_im_lable = 0x7f07015a;
        public static final int contact_tools_sms_lable = 0x7f070156;
        public static final int contact_tools_text_lable = 0x7f07015d;
        public static final int contact_tools_weibo_lable = 0x7f070158;
        public static final int contact_toolsweixin_lable = 0x7f070159;
        public static final int contentDescription = 0x7f070139;
        public static final int cur_input_login_psw_hint = 0x7f0700ed;
        public static final int cur_login_account_tip = 0x7f0700eb;
        public static final int cur_login_account_tip1 = 0x7f0700ec;
        public static final int custom_followed_intention = 0x7f070145;
        public static final int custom_followed_notclear = 0x7f070146;
        public static final int custom_followed_tab_busy = 0x7f070151;
        public static final int custom_followed_tab_intereste = 0x7f07014f;
        public static final int custom_followed_tab_vague = 0x7f070150;
        public static final int custom_followed_title = 0x7f07014e;
        public static final int custom_followed_total = 0x7f070144;
        public static final int custom_info_title = 0x7f070154;
        public static final int custom_log_title = 0x7f070155;
        public static final int custom_manage_title = 0x7f070153;
        public static final int custom_message_app = 0x7f070148;
        public static final int custom_message_title = 0x7f070152;
        public static final int custom_message_total = 0x7f070147;
        public static final int custom_message_touch = 0x7f070149;
        public static final int custom_message_weibo = 0x7f07014b;
        public static final int custom_message_weixin = 0x7f07014a;
        public static final int custom_record_title = 0x7f07014d;
        public static final int custom_search_followed_hint = 0x7f07015f;
        public static final int custom_search_message_hint = 0x7f070160;
        public static final int custom_search_unfollowed_hint = 0x7f07015e;
        public static final int custom_title = 0x7f070140;
        public static final int custom_unfollowed_leju400 = 0x7f070142;
        public static final int custom_unfollowed_salesoffices = 0x7f070143;
        public static final int custom_unfollowed_title = 0x7f07014c;
        public static final int custom_unfollowed_total = 0x7f070141;
        public static final int customrecord_submit_back = 0x7f070177;
        public static final int customrecord_submit_save = 0x7f070175;
        public static final int customrecord_submit_sms = 0x7f070176;
        public static final int fnl_jlyj = 0x7f0700ba;
        public static final int forgetpass_title = 0x7f07018e;
        public static final int get_yz_code = 0x7f0701a6;
        public static final int index_tip_str1 = 0x7f070166;
        public static final int index_tip_str2 = 0x7f070167;
        public static final int index_tip_str3 = 0x7f070168;
        public static final int index_title = 0x7f070163;
        public static final int index_title2 = 0x7f070164;
        public static final int index_title3 = 0x7f070165;
        public static final int input_login_psw_title = 0x7f0700ea;
        public static final int is_loading_data = 0x7f0701c7;
        public static final int lable_imeaction = 0x7f070178;
        public static final int leju_loan = 0x7f07013c;
        public static final int leju_loan_apply = 0x7f07013d;
        public static final int leju_loan_cardintroduction = 0x7f07013f;
        public static final int leju_loan_help = 0x7f07013e;
        public static final int leju_loan_titlebar_back = 0x7f07013b;
        public static final int link_comm_from = 0x7f0700b1;
        public static final int link_comm_id = 0x7f0700ad;
        public static final int link_comm_name = 0x7f0700b0;
        public static final int link_comm_order_num = 0x7f0700ae;
        public static final int link_comm_phone = 0x7f0700af;
        public static final int link_comm_project = 0x7f0700ac;
        public static final int link_commission_amount = 0x7f0700b4;
        public static final int link_commission_curr_amount = 0x7f0700b2;
        public static final int link_commission_new_amount = 0x7f0700b3;
        public static final int link_commission_new_tip = 0x7f0700b9;
        public static final int link_commission_num = 0x7f0700b5;
        public static final int link_commission_type = 0x7f0700b7;
        public static final int link_commission_value = 0x7f0700b6;
        public static final int link_protocol1 = 0x7f0700e2;
        public static final int look_phone_book = 0x7f07010f;
        public static final int messagecenter_title = 0x7f07018d;
        public static final int mine_point_call_title = 0x7f070162;
        public static final int mine_point_rule_title = 0x7f070161;
        public static final int name_not_null = 0x7f0700cc;
        public static final int no_data = 0x7f0701b5;
        public static final int phone400_btn_giveup = 0x7f070186;
        public static final int phone400_btn_giveup2 = 0x7f070187;
        public static final int phone400_btn_start = 0x7f070185;
        public static final int phone400_btn_wait = 0x7f070184;
        public static final int phone400_day = 0x7f07017c;
        public static final int phone400_hour = 0x7f07017d;
        public static final int phone400_minute = 0x7f07017e;
        public static final int phone400_premises_time = 0x7f070181;
        public static final int phone400_second = 0x7f07017f;
        public static final int phone400_time_tip = 0x7f070188;
        public static final int phone400_tip1 = 0x7f070182;
        public static final int phone400_tip2 = 0x7f070183;
        public static final int phone400_title = 0x7f070180;
        public static final int phone_tip_str1 = 0x7f07016a;
        public static final int phone_tip_str2 = 0x7f07016b;
        public static final int phone_tip_str3 = 0x7f07016c;
        public static final int phone_title = 0x7f070169;
        public static final int psw_not_equals = 0x7f0700f0;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f07009c;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f07009e;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f07009d;
        public static final int pull_to_refresh_pull_label = 0x7f070099;
        public static final int pull_to_refresh_refreshing_label = 0x7f07009b;
        public static final int pull_to_refresh_release_label = 0x7f07009a;
        public static final int reality_name_not_null = 0x7f0700f1;
        public static final int recordphone2_title = 0x7f07016e;
        public static final int recordphone_submit_str1 = 0x7f070172;
        public static final int recordphone_submit_str2 = 0x7f070173;
        public static final int recordphone_submit_str3 = 0x7f070174;
        public static final int recordphone_tip_str1 = 0x7f07016f;
        public static final int recordphone_tip_str2 = 0x7f070170;
        public static final int recordphone_tip_str3 = 0x7f070171;
        public static final int recordphone_title = 0x7f07016d;
        public static final int regist_next = 0x7f07013a;
        public static final int str_add_bank = 0x7f070113;
        public static final int str_add_bank_tip = 0x7f070114;
        public static final int str_agree_protocol = 0x7f070129;
        public static final int str_already_conn = 0x7f0701b8;
        public static final int str_already_off = 0x7f070135;
        public static final int str_apply_commit_tip = 0x7f0700ca;
        public static final int str_apply_commit_tip1 = 0x7f0700cb;
        public static final int str_apply_removal_cash = 0x7f0700c2;
        public static final int str_bank_is_not_empty = 0x7f0700d1;
        public static final int str_bank_no = 0x7f070115;
        public static final int str_bank_no_is_not_correct = 0x7f0700d0;
        public static final int str_bank_no_is_not_empty = 0x7f0700cf;
        public static final int str_bank_type = 0x7f07011d;
        public static final int str_bank_type_is_not_empty = 0x7f0700d2;
        public static final int str_bank_validity_date = 0x7f07011e;
        public static final int str_cancel = 0x7f0700e9;
        public static final int str_card_no = 0x7f07012c;
        public static final int str_cash_removal = 0x7f0700c0;
        public static final int str_cash_removal_bank = 0x7f0700c8;
        public static final int str_cash_removal_detail = 0x7f0700c1;
        public static final int str_cash_removal_money = 0x7f0700c6;
        public static final int str_cash_removal_record = 0x7f0701c5;
        public static final int str_cash_removal_sucess = 0x7f0700bc;
        public static final int str_cash_removal_tip = 0x7f0700c3;
        public static final int str_cer_car = 0x7f0701ad;
        public static final int str_change_pwd = 0x7f0701ba;
        public static final int str_charge = 0x7f070107;
        public static final int str_charge_amount = 0x7f070109;
        public static final int wm_cancel=0x7f070046;
        public static final int wm_send=0x7f07004a;
        public static final int wm_group_notify_open_brief=0x7f070042;
        public static final int wm_group_notify_undis_brief=0x7f070043;
        public static final int wm_group_notify_close_brief=0x7f070044;
        public static final int wm_sure_to_del_conversation=0x7f070045;
        public static final int wm_delete_msg=0x7f070041;
        public static final int wm_group_msg_noti_open2=0x7f07003f;
        public static final int wm_group_msg_noti_close2=0x7f070040;
        public static final int wm_group_msg_noti_undis2=0x7f070048;
        public static final int wm_handling=0x7f070047;
        public static final int wm_click_add_friend=0x7f07004d;
        public static final int wm_invite_all=0x7f070037;
        public static final int wm__new_msg=0x7f07003a;
        public static final int wm__contact_=0x7f07003b;
        public static final int wm__group_=0x7f07003c;
        public static final int wm_you_have=0x7f070039;
        public static final int wm_look_detail=0x7f070038;
        public static final int wm_temp_group=0x7f07003d;
        public static final int wm_yesterday=0x7f07003e;
        public static final int wm_press_talk=0x7f070049;
        public static final int wm_first_gchat_noti=0x7f07004c;
        public static final int wm_up_cancel_send=0x7f07004e;
        public static final int wm_release_cancel_send=0x7f07004f;
        public static final int wm_confirm=0x7f070005;
        public static final int wm_unknow=0x7f07000e;
        public static final int wm_whisper_expression=0x7f070017;
        public static final int wm_comment2chat_prompt=0x7f07006c;
        public static final int wm_sure_to_transponed=0x7f070087;
        public static final int wm_exit_success=0x7f0700a2;
        public static final int wm_exit_failed=0x7f0700a3;
        public static final int wm_sdayofweek1=0x7f07008e;
        public static final int wm_sdayofweek2=0x7f070088;
        public static final int wm_sdayofweek3=0x7f070089;
        public static final int wm_sdayofweek4=0x7f07008a;
        public static final int wm_sdayofweek5=0x7f07008b;
        public static final int wm_sdayofweek6=0x7f07008c;
        public static final int wm_sdayofweek7=0x7f07008d;
        
        public final static int yz_code =0x7f0700c4;
        public final static int str_get_vcode_again= 0x7f0701a5;
        public final static int str_get_pay_psw= 0x7f0700cd;
        public final static int str_input_name_tip= 0x7f0700ce ;
        public final static int str_input_pay_psw_hint= 0x7f070112 ;
        public final static int yz_code_not_null = 0x7f0700f2;
        public final static int str_sure= 0x7f07010e ;
        public final static int str_sure_charge= 0x7f070110 ;
        public final static int str_pay_psw_wrong= 0x7f07010d ;
        public final static int str_use_award= 0x7f07010c ;
        public final static int str_choose_pay_way= 0x7f07010a ;
        public final static int str_pay_psw= 0x7f070111 ;
        public final static int str_use_now= 0x7f0701a3 ;
        public final static int str_give_out_now= 0x7f0701a4 ;
        public final static int str_check_now= 0x7f0701a2 ;
        public final static int str_my_account= 0x7f0701a9 ;
        public final static int str_receive_money_time=0x7f0700c5;
        public final static int str_check_invate=0x7f0701a8;
        public final static int str_yuan=0x7f0701a7;
        public final static int str_look_record=0x7f0700c9;
        public final static int str_phone_instruction_tip=0x7f0700df;
        public final static int str_phone_instruction_title=0x7f0700e1;
        public final static int str_validity_date_instruction_title=0x7f0700dd;
        public final static int str_validity_date_instruction_msg=0x7f0700de;
        public final static int str_phone_instruction_msg=0x7f0700e0;
        public final static int str_validity_date_is_not_empty=0x7f0700d6;
        public final static int str_switch_bank_is_not_empty=0x7f0700d5;
        public final static int str_city_is_not_empty=0x7f0700d4;
        public final static int str_province_is_not_empty=0x7f0700d3;
        public final static int str_name_is_not_empty=0x7f0700d7;
        public final static int str_zhengjian_type_is_not_empty=0x7f0700d8;
        public final static int str_zhengjian_num_is_not_empty=0x7f0700d9;
        public final static int str_phone_is_not_empty=0x7f0700da;
        public final static int str_phone_is_not_equal_to_register_phone=0x7f0700db;
        public final static int str_is_not_agree_protocol=0x7f0700dc;
        public final static int wm_logining_try_again = 0x7f0700a1;
        public final static int wm_login_success = 0x7f070094;
        public final static int wm_login_other_device = 0x7f070090;
        public final static int wm_auth_lapse = 0x7f070091;
        public final static int wm_network_interrupt = 0x7f07008f;
        public final static int wm_login_failed = 0x7f070095;
        public final static int wm_save_local_success = 0x7f070097;
        public final static int wm_save_local_error = 0x7f070098;
        public final static int wm_no_sd_card_please_insert_sd_card = 0x7f07007e;
        public final static int wm_account_input_error = 0x7f070093;
        public final static int wm_save_photo = 0x7f070096;
        public final static int wm_already_login = 0x7f070092;
        public final static int wm_no_login = 0x7f0700a0;
        public final static int wm_login_ing = 0x7f07009f;
        public final static int str_safe_pwd= 0x7f0701b3;
        public final static int str_safe= 0x7f0701c9;
        public final static int str_phone_charge= 0x7f0701aa;
        public final static int str_transfer_charge=0x7f0701ab;
        public final static int str_port_car=0x7f0701ac;
        public final static int str_null_comm_tip=0x7f0701ae;
        public final static int str_money_conn=0x7f0701af;
        public final static int str_null_award_tip=0x7f0701b0;
        public final static int str_my_card=0x7f0701b2;
        public final static int str_income_expenses=0x7f0701b4;
        public final static int str_surplus=0x7f07012f;
        public final static int str_xinyongka=0x7f07012b;
        public final static int str_chuxuka=0x7f07012a;
        public final static int str_select_bank=0x7f07012d;
        public final static int str_input_card_no_tip=0x7f07012e;
        public final static int str_invite_charge_tip=0x7f070100;
        public final static int str_charge_succ_tip=0x7f070101;
        public final static int str_charge_repeat=0x7f070131;
        public final static int str_china_unicom=0x7f070102;
        public final static int str_china_mobile=0x7f070103;
        public final static int str_china_other=0x7f070104;
        public final static int str_usful_cash=0x7f070105;
        public final static int str_my_phoneno=0x7f070106;
        public final static int str_phone_charge_phone_empty=0x7f0700fc;
        public final static int str_phone_charge_yunying_shang=0x7f0700fd;
        public final static int str_phone_charge_verify_code_tip=0x7f0700ff;
        public final static int str_phone_charge_money_tip=0x7f0700fe;
        public final static int yz_code_is_sending=0x7f0700fb;
        public final static int str_setted_safe_code=0x7f0700fa;
        public final static int str_no_safe_code=0x7f0700f8;
        public final static int str_no_conn_tip=0x7f0700f9;
        public final static int str_set_pay_psw=0x7f0700f4;
        public final static int str_tie_phone_tip=0x7f0700f5;
        public final static int str_input_psw_tip=0x7f0700f7;
        public final static int yz_code_error= 0x7f0700f3;
        public final static int str_edit_pwd= 0x7f0700e4;
        public final static int str_edit_pwd_succ= 0x7f0700e5;
        public final static int str_input_new_twice_psw_tip= 0x7f0700e6;
        public final static int str_input_new_psw_tip= 0x7f0700e7;
        public final static int str_input_old_pwd_tip= 0x7f0700e8;
        public final static int str_input_bank_info= 0x7f0700e3;
        public final static int str_input_bank_info_tip= 0x7f070120;
        public final static int str_select_location= 0x7f070116;
        public final static int str_select_province= 0x7f070117;
        public final static int str_select_city= 0x7f070118;
        public final static int str_select_branch_bank= 0x7f070119;
        public final static int str_switch_bank= 0x7f07011b;
        public final static int str_select_bank_type= 0x7f07011c;
        public final static int str_validity_date= 0x7f07011f;
        public final static int str_name= 0x7f070121;
        public final static int str_id_type= 0x7f070123;
        public final static int str_id_no= 0x7f070124;
        public final static int str_id_no_hint= 0x7f070125;
        public final static int str_name_hint= 0x7f070122;
        public final static int str_phone_num= 0x7f070127;
        public final static int str_phone_num_tip= 0x7f070128;
        public final static int str_removal_cash_count= 0x7f0700bb;
        public final static int str_no_bank_tip= 0x7f0700bd;
        public final static int str_input_removal_count_tip= 0x7f0700bf;
        public final static int str_input_removal_count= 0x7f0700c7;
        public final static int str_input_verify_code= 0x7f070108;
        public final static int str_check= 0x7f07011a;
        public final static int str_new_pwd_equal= 0x7f0700ee;
        public final static int str_pwd_length= 0x7f0700ef;
        public final static int wm_share= 0x7f070062;
        public final static int wm_de_activity= 0x7f070061;
        public final static int wm_share_from= 0x7f070060;
        public final static int wm_net_link= 0x7f070063;
        public final static int wm_group_activity= 0x7f070065;
        public final static int wm_destroyed= 0x7f07005c;
        public final static int wm_send_failed= 0x7f07005d;
        public final static int wm_whisper_sending= 0x7f07005e;
        public final static int wm_whisper_sended= 0x7f07005f;
        public final static int wm_group_card= 0x7f070057;
        public final static int wm_from= 0x7f070056;
        public final static int wm_user_card= 0x7f070052;
        public final static int wm_dalmelia_id= 0x7f070053;
        public final static int wm_look_news= 0x7f070055;
        public final static int wm_me= 0x7f070054;
        public final static int wm_read_all= 0x7f070058;
        public final static int wm_whisper_look_period= 0x7f070059;
        public final static int wm_whisper_receiving= 0x7f07005a;
        public final static int wm_long_press_look_whisper= 0x7f07005b;
        public final static int wm_incompatible_msg= 0x7f07006d;
        public final static int wm_reply= 0x7f07006b;
        public final static int wm_secret_msg= 0x7f07006a;
        public final static int wm_whisper_voice_period= 0x7f070066;
        public final static int wm_voice_type_not_support= 0x7f070069;
        public final static int wm_click_listen= 0x7f070068;
        public final static int wm_expired= 0x7f070067;
        public final static int wm_sure_to_resend_msg= 0x7f07006f;
        public final static int wm_file_not_exist= 0x7f070070;
        public final static int wm_play_error= 0x7f070071;
        public final static int wm_pull_to_load_more= 0x7f070073;
        public final static int wm_expression= 0x7f070074;
        public final static int wm_no_sd_card= 0x7f070072;
        public final static int wm_operate_failed= 0x7f07006e;
        public final static int wm_file_load_fail= 0x7f070084;
        public final static int wm_image_cant_read= 0x7f070086;
        public final static int wm_sure_to_send_img= 0x7f070085;
        public final static int wm_relax= 0x7f070082;
        public final static int wm_no_image_select_info= 0x7f070083;
        public final static int wm_send_must_not_none= 0x7f070081;
        public final static int wm_send_msg_txt_exceed_hint_p1= 0x7f07007f;
        public final static int wm_send_msg_txt_exceed_hint_p2= 0x7f070080;
        public final static int wm_album_database_is_error= 0x7f07007d;
        public final static int wm_picture_folder_is_empty= 0x7f07007c;
        public final static int wm_picture_count_reach_limit= 0x7f07007b;
        public final static int wm_add_friend= 0x7f07007a;
        public final static int wm_choose_pictures= 0x7f070078;
        public final static int wm_done= 0x7f070079;
        public final static int wm_open_camera_info= 0x7f070077;
        public final static int wm_message_camera= 0x7f070076;
        public final static int wm_message_photo= 0x7f070075;
        public final static int wm_expression_paster= 0x7f07002b;
        public final static int wm_expression_cat= 0x7f07002c;
        public final static int wm_expression_cos= 0x7f07002a;
        public final static int wm_download= 0x7f070050;
        public final static int wm_expression_errenzhuan= 0x7f070030;
        public final static int wm_expression_package_hint= 0x7f070051;
        public final static int wm_expression_ikkyu= 0x7f07002f;
        public final static int wm_expression_uncle_mao= 0x7f07002e;
        public final static int wm_expression_yaoji_wm= 0x7f070031;
        public final static int wm_expression_yoyo= 0x7f07002d;
        public final static int wm_expression_qunzu= 0x7f070032;
        public final static int wm_already_join= 0x7f070033;
        public final static int wm_join= 0x7f070034;
        public final static int wm_msg_comment= 0x7f070036;
        public final static int wm_chat_from_me= 0x7f070035;
        public final static int wm_shield_groups= 0x7f07000f;
        public final static int wm_nearby_users_option_greeting_users= 0x7f07000d;
        public final static int wm_fri_recommend_msg= 0x7f07000b;
        public final static int wm_gro_recommend_msg= 0x7f07000c;
        public final static int wm_comment_msg= 0x7f07000a;
        public final static int wm_system_busy= 0x7f070008;
        public final static int wm_auth_failed= 0x7f070007;
        public final static int wm_back= 0x7f070006;
        public final static int wm_msg_pos= 0x7f07001d;
        public final static int wm_msg_audio= 0x7f07001c;
        public final static int wm_msg_image= 0x7f07001b;
        public final static int wm_already_add1= 0x7f070010;
        public final static int wm_already_agree= 0x7f070019;
        public final static int wm_msg_card_suffix= 0x7f07001e;
        public final static int wm_msg_gcard_suffix= 0x7f07001f;
        public final static int wm_msg_whisper= 0x7f070020;
        public final static int wm_msg_whisper_expression= 0x7f070021;
        public final static int wm_msg_whisper_voice= 0x7f070022;
        public final static int wm_msg_dynamic= 0x7f070027;
        public final static int wm_msg_activity= 0x7f070028;
        public final static int wm_msg_bulletin= 0x7f070029;
        public final static int wm_msg_paster= 0x7f070023;
        public final static int wm_conversation_title_connecting= 0x7f070004;
        public final static int wm_conversation_title= 0x7f070003;
        public final static int wm_c_share_link= 0x7f070026;
        public final static int wm_c_share_feed= 0x7f070025;
        public final static int wm_c_share_activity= 0x7f070024;
        public final static int wm_transpond= 0x7f070015;
        public final static int wm_add1= 0x7f070011;
        public final static int wm_agree= 0x7f07001a;
        public final static int wm_secret_msg_sound= 0x7f070016;
        public final static int wm_secret_msg_pic= 0x7f070018;
        public final static int wm_reupdate= 0x7f070014;
        public final static int wm_delete= 0x7f070013;
        public final static int wm_copy= 0x7f070012;
        public final static int wm_group_msg_center= 0x7f070009;
        
        public final static int wallet= 0x7f0700b8;
        public final static int str_load_wallet_data_failure= 0x7f0700ab;
        public final static int str_no_award_tip= 0x7f0700aa;
        public final static int str_input_removal_count_tip1= 0x7f0700be;
        public final static int str_removal_sum= 0x7f0701bf;
        public final static int str_check_identity_tip= 0x7f0700a4;
        public final static int str_check_identity= 0x7f0700a7;
        public final static int str_check_businesscard= 0x7f0700a5;
        public final static int str_upload_businesscard_tip= 0x7f0700a6;
        public final static int str_check_photo= 0x7f0700a9;
        public final static int str_upload_photo_tip= 0x7f0700a8;
        public final static int str_income_ranking= 0x7f0701c0;
        public final static int str_recent_income=0x7f0701bd;
        public final static int str_union_commision_income=0x7f0701bc;
        public final static int str_forget_pwd=0x7f0701bb;
        public final static int str_set_safe_pwd=0x7f0701b9;
        public final static int str_charge_usful=0x7f070130;
        public final static int str_help=0x7f0701b7;
        public final static int str_golden_phone_amount=0x7f07018c;
        public final static int str_golden_success_amount=0x7f07018b;
        public final static int str_ngolden_starttime=0x7f070189;
        public final static int str_ngolden_cycle=0x7f07018a;
        public final static int str_gift_award=0x7f0701b1;
        public final static int str_safe_pro=0x7f0701b6;
        public final static int str_help_text=0x7f0701ca;
        public final static int str_detail=0x7f0701be;
        public final static int str_union_commision=0x7f0701c4;
        public final static int str_draw_money=0x7f0701c3;
        public final static int str_no_ranking_tip=0x7f0701c2;
        public final static int str_draw_balance=0x7f0701c1;
        public final static int str_use_cash=0x7f07010b;
        public final static int str_no_draw_balance_tip=0x7f0701c6;
        public final static int str_total_award=0x7f0701c8;
        public final static int str_data_encrypt_tip=0x7f070126;
        public final static int str_res_tip_count=0x7f070132;
        public final static int str_invite_tip_count=0x7f070133;
        public final static int str_my_bank=0x7f070134;
        public static final int wm_de_feed = 0x7f070064;
        
        public static final int wm_audio_too_short2 = 0x7f07004b;
        
        //sina微博
        public static final int weibosdk_demo_toast_auth_success=0x7f070136;
        public static final int weibosdk_demo_toast_auth_failed=0x7f070137;
        public static final int weibosdk_demo_toast_auth_canceled=0x7f070138;
    }

    public static final class raw {
        public static final int wm_audio_end = 0x7f050000;
        public static final int wm_whisper_voice_can_not_listen = 0x7f050001;
    }

    public static final class layout {
        public static final int ach_act_400_manage = 0x7f030000;
        public static final int ach_act_carcustom = 0x7f030001;
        public static final int ach_act_fans_effect = 0x7f030002;
        public static final int ach_act_promote_broadcast = 0x7f030003;
        public static final int ach_act_promote_log = 0x7f030004;
        public static final int ach_act_promote_messages = 0x7f030005;
        public static final int ach_act_sales_manage = 0x7f030006;
        public static final int ach_fragment_mine = 0x7f030007;
        public static final int ach_fragment_office = 0x7f030008;
        public static final int ach_layout_item_fans_effet = 0x7f030009;
        public static final int ach_layout_rush400_agent = 0x7f03000a;
        public static final int ach_listheader_promotelog = 0x7f03000b;
        public static final int ach_listitem_bindsale_item = 0x7f03000c;
        public static final int ach_listitem_bindsale_line = 0x7f03000d;
        public static final int ach_office_bind_preview = 0x7f03000e;
        public static final int act_ach_effect_custome = 0x7f03000f;
        public static final int act_ach_effect_phone = 0x7f030010;
        public static final int act_ach_employee = 0x7f030011;
        public static final int act_ach_employee_list = 0x7f030012;
        public static final int act_ach_employeedetail = 0x7f030013;
        public static final int act_ach_guide = 0x7f030014;
        public static final int act_ach_guide_image = 0x7f030015;
        public static final int act_ach_main = 0x7f030016;
        public static final int act_ach_nodata = 0x7f030017;
        public static final int act_addnote = 0x7f030018;
        public static final int act_authentication = 0x7f030019;
        public static final int act_base = 0x7f03001a;
        public static final int act_bding_weibo = 0x7f03001b;
        public static final int act_callphones = 0x7f03001c;
        public static final int act_cityselecte = 0x7f03001d;
        public static final int act_crop = 0x7f03001e;
        public static final int act_custom_followed = 0x7f03001f;
        public static final int act_custom_info = 0x7f030020;
        public static final int act_custom_log = 0x7f030021;
        public static final int act_custom_manage = 0x7f030022;
        public static final int act_custom_message = 0x7f030023;
        public static final int act_custom_note = 0x7f030024;
        public static final int act_custom_record = 0x7f030025;
        public static final int act_custom_search = 0x7f030026;
        public static final int act_custom_unfollowed = 0x7f030027;
        public static final int act_edit_password = 0x7f030028;
        public static final int act_editpersonal_info = 0x7f030029;
        public static final int act_enter_office = 0x7f03002a;
        public static final int act_forgetpass = 0x7f03002b;
        public static final int act_guide = 0x7f03002c;
        public static final int act_income_expenses = 0x7f03002d;
        public static final int act_level = 0x7f03002e;
        public static final int act_link_comm_info = 0x7f03002f;
        public static final int act_link_commission = 0x7f030030;
        public static final int act_login = 0x7f030031;
        public static final int act_login_manager = 0x7f030032;
        public static final int act_login_select = 0x7f030033;
        public static final int act_main = 0x7f030034;
        public static final int act_message_list = 0x7f030035;
        public static final int act_messagecenter = 0x7f030036;
        public static final int act_more = 0x7f030037;
        public static final int act_nobindview = 0x7f030038;
        public static final int act_personnal_info = 0x7f030039;
        public static final int act_point_call = 0x7f03003a;
        public static final int act_point_details = 0x7f03003b;
        public static final int act_point_exchange = 0x7f03003c;
        public static final int act_preview = 0x7f03003d;
        public static final int act_recordphones = 0x7f03003e;
        public static final int act_register = 0x7f03003f;
        public static final int act_webview = 0x7f030040;
        public static final int act_welcome = 0x7f030041;
        public static final int dialog_free_close = 0x7f030042;
        public static final int dialog_no_renzheng_view = 0x7f030043;
        public static final int dialog_nodata_tipview = 0x7f030044;
        public static final int double_wheelview = 0x7f030045;
        public static final int fnj_add_bank = 0x7f030046;
        public static final int fnj_add_bank_info = 0x7f030047;
        public static final int fnj_cash_record_item = 0x7f030048;
        public static final int fnj_cash_record_list = 0x7f030049;
        public static final int fnj_cash_removal = 0x7f03004a;
        public static final int fnj_cash_removal_detail = 0x7f03004b;
        public static final int fnj_cash_removal_sucess = 0x7f03004c;
        public static final int fnj_income_and_expenditure_subview = 0x7f03004d;
        public static final int fnj_input_login_psw_dialog = 0x7f03004e;
        public static final int fnj_input_psw_dialogview = 0x7f03004f;
        public static final int fnj_my_bank = 0x7f030050;
        public static final int fnj_safe_and_help = 0x7f030051;
        public static final int fnj_vertical_btn_dialog = 0x7f030052;
        public static final int fragment_ach_effect = 0x7f030053;
        public static final int fragment_ach_employee = 0x7f030054;
        public static final int fragment_ach_index = 0x7f030055;
        public static final int fragment_base = 0x7f030056;
        public static final int fragment_custom = 0x7f030057;
        public static final int fragment_custom_followed = 0x7f030058;
        public static final int fragment_guide_index = 0x7f030059;
        public static final int fragment_guide_phone = 0x7f03005a;
        public static final int fragment_home = 0x7f03005b;
        public static final int fragment_index = 0x7f03005c;
        public static final int fragment_message = 0x7f03005d;
        public static final int fragment_mine = 0x7f03005e;
        public static final int fragment_phone = 0x7f03005f;
        public static final int help_custom = 0x7f030061;
        public static final int help_custom_manage = 0x7f030062;
        public static final int help_message = 0x7f030063;
        public static final int help_personnal_info = 0x7f030064;
        public static final int item_ach_employee = 0x7f030065;
        public static final int item_ach_score = 0x7f030066;
        public static final int item_custom_car = 0x7f030067;
        public static final int item_custom_followed = 0x7f030068;
        public static final int item_custom_log = 0x7f030069;
        public static final int item_custom_message = 0x7f03006a;
        public static final int item_custom_unfollowed = 0x7f03006b;
        public static final int item_icon = 0x7f03006d;
        public static final int item_intentphone = 0x7f03006e;
        public static final int item_message = 0x7f03006f;
        public static final int item_office_preview = 0x7f030070;
        public static final int item_phone = 0x7f030071;
        public static final int item_photo_gallay = 0x7f030072;
        public static final int item_point_exchange = 0x7f030073;
        public static final int item_recommend_app = 0x7f030074;
        public static final int item_score_day = 0x7f030075;
        public static final int item_score_intra = 0x7f030076;
        public static final int item_tip = 0x7f030077;
        public static final int item_week = 0x7f030079;
        public static final int link_commission_category = 0x7f03009a;
        public static final int link_commission_item = 0x7f03009b;
        public static final int list_income_expenses = 0x7f03009c;
        public static final int list_income_expenses_footer = 0x7f03009d;
        public static final int lnl_nodata_tip = 0x7f03009e;
        public static final int loading_dialog = 0x7f03009f;
        public static final int my_bank_item = 0x7f0300a0;
        public static final int network_err = 0x7f0300a1;
        public static final int phone_intention_wheelview = 0x7f0300a2;
        public static final int pull_to_refresh_header_horizontal = 0x7f0300a3;
        public static final int pull_to_refresh_header_vertical = 0x7f0300a4;
        public static final int scan_code_webview = 0x7f0300a5;
        public static final int tab_indicator = 0x7f0300a6;
        public static final int timer_layout = 0x7f0300a7;
        public static final int union_commission = 0x7f0300a8;
        public static final int updatelayout = 0x7f0300a9;
        public static final int view_guide_1 = 0x7f0300aa;
        public static final int view_guide_2 = 0x7f0300ab;
        public static final int view_numberrange = 0x7f0300ac;
        public static final int view_searchbar = 0x7f0300ad;
        public static final int wm_chat_addition_op_grid = 0x7f0300ae;
        public static final int wm_chat_addition_op_item = 0x7f0300af;
        public static final int wm_chat_audio_record = 0x7f0300b0;
        public static final int wm_chat_content = 0x7f0300b1;
        public static final int wm_chat_expression_download = 0x7f0300b2;
        public static final int wm_chat_page = 0x7f0300b3;
        public static final int wm_chat_sysmsg_line = 0x7f0300b4;
        public static final int wm_chat_time_line = 0x7f0300b5;
        public static final int wm_choose_multi_pictrues_item = 0x7f0300b6;
        public static final int wm_choose_multi_pictures = 0x7f0300b7;
        public static final int wm_choose_multi_pictures_bottom_chosen_item = 0x7f0300b8;
        public static final int wm_choose_multi_pictures_dir = 0x7f0300b9;
        public static final int wm_choose_multi_pictures_dir_item = 0x7f0300ba;
        public static final int wm_choose_multi_pictures_gallery = 0x7f0300bb;
        public static final int wm_choose_multi_pictures_gallery_item = 0x7f0300bc;
        public static final int wm_choosemultipicturesfolderlistfragment = 0x7f0300bd;
        public static final int wm_conversation = 0x7f0300be;
        public static final int wm_conversation_item = 0x7f0300bf;
        public static final int wm_custom_msg_stat2_bottom_item = 0x7f0300c0;
        public static final int wm_defined_text = 0x7f0300c1;
        public static final int wm_exp_emoji_gridview = 0x7f0300c2;
        public static final int wm_expression_gridview = 0x7f0300c3;
        public static final int wm_image = 0x7f0300c4;
        public static final int wm_in_audio_msg = 0x7f0300c5;
        public static final int wm_in_card_msg = 0x7f0300c6;
        public static final int wm_in_comment2chat = 0x7f0300c7;
        public static final int wm_in_custom_msg = 0x7f0300c8;
        public static final int wm_in_img_msg = 0x7f0300c9;
        public static final int wm_in_news_msg = 0x7f0300ca;
        public static final int wm_in_paster_msg = 0x7f0300cb;
        public static final int wm_in_position_msg = 0x7f0300cc;
        public static final int wm_in_repost_msg = 0x7f0300cd;
        public static final int wm_in_text_msg = 0x7f0300ce;
        public static final int wm_in_wg_port_msg = 0x7f0300cf;
        public static final int wm_in_whisper_msg2 = 0x7f0300d0;
        public static final int wm_in_whisper_voice_msg = 0x7f0300d1;
        public static final int wm_notifycation_layout = 0x7f0300d2;
        public static final int wm_out_audio_msg = 0x7f0300d3;
        public static final int wm_out_card_msg = 0x7f0300d4;
        public static final int wm_out_comment2chat = 0x7f0300d5;
        public static final int wm_out_img_msg = 0x7f0300d6;
        public static final int wm_out_news_msg = 0x7f0300d7;
        public static final int wm_out_paster_msg = 0x7f0300d8;
        public static final int wm_out_position_msg = 0x7f0300d9;
        public static final int wm_out_repost_msg = 0x7f0300da;
        public static final int wm_out_text_msg = 0x7f0300db;
        public static final int wm_out_wg_port_msg = 0x7f0300dc;
        public static final int wm_out_whisper_msg2 = 0x7f0300dd;
        public static final int wm_out_whisper_voice_msg = 0x7f0300de;
        public static final int wm_photo_viewer3 = 0x7f0300df;
        public static final int wm_show_chat_img_item = 0x7f0300e1;
        public static final int golden_yellow_selector = 0x7f030060;
        public static final int item_horizontal_line = 0x7f03006c;
        public static final int item_vertical_line = 0x7f030078;
        public static final int layout_charge_success = 0x7f03007b;
        public static final int layout_photo_pop = 0x7f030092;
        public static final int layout_wallet_main = 0x7f030099;
        public static final int layout_mywallet_item = 0x7f03008f;
        public static final int layout_check_identity = 0x7f03007d;
        public static final int layout_phone400 = 0x7f030090;
        public static final int wm_shield_groups = 0x7f0300e0;
        public static final int layout_titlebar = 0x7f030098;
        public static final int layout_fnd_fragment = 0x7f030088;
        public static final int layout_custom_followed = 0x7f030082;
        public static final int layout_invite_fragment = 0x7f03008b;
        public static final int layout_phone_charge = 0x7f030091;
        public static final int layout_facevaule_list = 0x7f030087;
        public static final int layout_item_point_progress = 0x7f03008c;
        public static final int layout_record_calltip = 0x7f030093;
        public static final int layout_custom_baseinfo_edit = 0x7f03007f;
        public static final int layout_setting_pwd = 0x7f030096;
        public static final int layout_fv_item = 0x7f03008a;
        public static final int layout_custom_unfollowed = 0x7f030085;
        public static final int layout_sel_phone_type = 0x7f030095;
        public static final int layout_custom_sms_menus = 0x7f030084;
        public static final int layout_custom_baseinfo_show = 0x7f030080;
        public static final int layout_edit_pwd = 0x7f030086;
        public static final int layout_forgot_pwd = 0x7f030089;
        public static final int layout_loading = 0x7f03008d;
        public static final int layout_my_bank_pop = 0x7f03008e;
        public static final int layout_custom_baseinfo = 0x7f03007e;
        public static final int layout_safe_pwd = 0x7f030094;
        public static final int layout_custom_fast_tools = 0x7f030081;
        public static final int layout_custom_message = 0x7f030083;
        public static final int layout_single_radiobutton = 0x7f030097;
        public static final int layout_charge_award_new = 0x7f03007a;
        public static final int layout_chargeaward_item = 0x7f03007c;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f080001;
        public static final int AppTheme = 0x7f080000;
        public static final int CloseDialog = 0x7f08001f;
        public static final int ExpressionDownloadProgressBar = 0x7f080003;
        public static final int custom_follow_rb_style = 0x7f080022;
        public static final int dialog_bottom_menu = 0x7f080021;
        public static final int dialog_menu = 0x7f080023;
        public static final int edit_search = 0x7f080015;
        public static final int noTitleDialogTheme = 0x7f080020;
        public static final int progressBarStyleHorizontal = 0x7f08001e;
        public static final int radio_style = 0x7f080019;
        public static final int regist_et_style = 0x7f080025;
        public static final int text_ach = 0x7f08001c;
        public static final int text_ach_trend = 0x7f08001d;
        public static final int text_ach_week = 0x7f08001b;
        public static final int text_achtitle = 0x7f08001a;
        public static final int text_big_black = 0x7f080028;
        public static final int text_big_black_selector = 0x7f080026;
        public static final int text_icon = 0x7f080018;
        public static final int text_large_black = 0x7f080007;
        public static final int text_large_blue = 0x7f08000b;
        public static final int text_large_dark_grey = 0x7f08000a;
        public static final int text_large_light_black = 0x7f080008;
        public static final int text_large_orange = 0x7f08000c;
        public static final int text_large_white = 0x7f080009;
        public static final int text_medium_black = 0x7f08000d;
        public static final int text_medium_dark_grey = 0x7f080010;
        public static final int text_medium_light_black = 0x7f08000f;
        public static final int text_medium_white = 0x7f08000e;
        public static final int text_middle_black = 0x7f08002a;
        public static final int text_middle_dark_grey = 0x7f080027;
        public static final int text_middle_green = 0x7f08002c;
        public static final int text_middle_grey = 0x7f08002b;
        public static final int text_middle_light_grey = 0x7f080029;
        public static final int text_num = 0x7f080016;
        public static final int text_singleline = 0x7f080005;
        public static final int text_small_dark_grey = 0x7f080013;
        public static final int text_small_grey = 0x7f080012;
        public static final int text_small_light_black = 0x7f080011;
        public static final int text_small_light_grey = 0x7f080014;
        public static final int text_title = 0x7f080017;
        public static final int text_titlebar = 0x7f080006;
        public static final int wheel_dialog_menu = 0x7f080024;
        public static final int wm_WhisperProgressBar = 0x7f080004;
        public static final int wm_chat_common_style = 0x7f080002;
    }

    public static final class styleable {
        public static final int[] ProgressWheel = { 
             0x7f010000, 
             0x7f010001, 
             0x7f010002, 
             0x7f010003, 
             0x7f010004, 
             0x7f010005, 
             0x7f010006, 
             0x7f010007, 
             0x7f010008, 
             0x7f010009, 
             0x7f01000a, 
             0x7f01000b };
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#text}
         * attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_text = 0;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#textColor}
         * attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_textColor = 1;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#textSize}
         * attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_textSize = 2;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#barColor}
         * attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_barColor = 3;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#rimColor}
         * attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_rimColor = 4;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#rimWidth}
         * attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_rimWidth = 5;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#spinSpeed}
         * attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_spinSpeed = 6;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#delayMillis}
         * attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_delayMillis = 7;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#radius2}
         * attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_radius2 = 9;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#circleColor}
         * attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_circleColor = 8;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#barWidth}
         * attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_barWidth = 10;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#barLength}
         * attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_barLength = 11;
        public static final int[] MyGestureRelativelayout = { 0x7f01000c };
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#interceptMove}
         * attribute's value can be found in the {@link #MyGestureRelativelayout}
         * array.
         */
        public static final int MyGestureRelativelayout_interceptMove = 0;
        public static final int[] PullToRefresh = { 0x7f01000d, 0x7f01000e,
                0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
                0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
                0x7f010017, 0x7f010018, 0x7f010019,
                0x7f01001a, 0x7f01001b,
                0x7f01001c, 0x7f01001d, 0x7f01001e,
                0x7f01001f };
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#ptrAdapterViewBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#ptrAnimationStyle}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#ptrDrawable}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawable = 6;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#ptrDrawableBottom}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#ptrDrawableEnd}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#ptrDrawableStart}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawableStart = 7;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#ptrDrawableTop}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawableTop = 17;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#ptrHeaderBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#ptrHeaderSubTextColor}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#ptrHeaderTextAppearance}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#ptrHeaderTextColor}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#ptrListViewExtrasEnabled}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#ptrMode}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrMode = 4;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#ptrOverScroll}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrOverScroll = 9;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#ptrRefreshableViewBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#ptrRotateDrawableWhilePulling}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#ptrScrollingWhileRefreshingEnabled}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#ptrShowIndicator}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrShowIndicator = 5;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#ptrSubHeaderTextAppearance}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int[] RoundProgressBar = { 0x7f01002b, 0x7f01002c, 0x7f01002d,
                0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032 };

        public static final int RoundProgressBar_roundColor = 0;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#roundProgressColor}
         * attribute's value can be found in the {@link #RoundProgressBar} array.
         */
        public static final int RoundProgressBar_roundProgressColor = 1;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#roundWidth}
         * attribute's value can be found in the {@link #RoundProgressBar} array.
         */
        public static final int RoundProgressBar_roundWidth = 2;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#numberColor}
         * attribute's value can be found in the {@link #RoundProgressBar} array.
         */
        public static final int RoundProgressBar_numberColor = 3;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#numberSize}
         * attribute's value can be found in the {@link #RoundProgressBar} array.
         */
        public static final int RoundProgressBar_numberSize = 4;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#max}
         * attribute's value can be found in the {@link #RoundProgressBar} array.
         */
        public static final int RoundProgressBar_max = 5;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#textIsDisplayable}
         * attribute's value can be found in the {@link #RoundProgressBar} array.
         */
        public static final int RoundProgressBar_textIsDisplayable = 6;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#style}
         * attribute's value can be found in the {@link #RoundProgressBar} array.
         */
        public static final int RoundProgressBar_style = 7;

        public static final int[] SearchBarView = { 0x7f01002a };

        public static final int SearchBarView_search_hint = 0;
        //状态进度条自定义属性
        public static final int[] StateProgressBar = { 0x7f010020 };

        public static final int StateProgressBar_stateArray = 0;

        public static final int[] NumberRangeView = { 0x7f010021, 0x7f010022, 0x7f010023,
                0x7f010024, 0x7f010025, 0x7f010026 };
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#hint_max}
         * attribute's value can be found in the {@link #NumberRangeView} array.
         */
        public static final int NumberRangeView_hint_max = 0;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#hint_min}
         * attribute's value can be found in the {@link #NumberRangeView} array.
         */
        public static final int NumberRangeView_hint_min = 1;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#separator}
         * attribute's value can be found in the {@link #NumberRangeView} array.
         */
        public static final int NumberRangeView_separator = 5;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#unit}
         * attribute's value can be found in the {@link #NumberRangeView} array.
         */
        public static final int NumberRangeView_unit = 4;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#widthMax}
         * attribute's value can be found in the {@link #NumberRangeView} array.
         */
        public static final int NumberRangeView_widthMax = 3;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#widthMin}
         * attribute's value can be found in the {@link #NumberRangeView} array.
         */
        public static final int NumberRangeView_widthMin = 2;

        public static final int[] BadgeTextView = { 0x7f010027, 0x7f010028, 0x7f010029 };
        /**
         * <p>This symbol is the offset where the {@link com.ralsanex.xfj.R.attr#badge}
         * attribute's value can be found in the {@link #BadgeTextView} array.
         */
        public static final int BadgeTextView_badge = 1;
        /**
         * <p>This symbol is the offset where the
         * {@link com.ralsanex.xfj.R.attr#drawable}
         * attribute's value can be found in the {@link #BadgeTextView} array.
         */
        public static final int BadgeTextView_drawable = 2;
        /**
         * <p>This symbol is the offset where the {@link com.ralsanex.xfj.R.attr#lable}
         * attribute's value can be found in the {@link #BadgeTextView} array.
         */
        public static final int BadgeTextView_lable = 0;

        public static final int[] ImageCheckBox = { 0x7f010033, 0x7f010034 };
        /**
         * <p>This symbol is the offset where the {@link com.ralsanex.xfj.R.attr#button}
         * attribute's value can be found in the {@link #ImageCheckBox} array.
         */
        public static final int ImageCheckBox_button = 1;
        /**
         * <p>This symbol is the offset where the {@link com.ralsanex.xfj.R.attr#icon}
         * attribute's value can be found in the {@link #ImageCheckBox} array.
         */
        public static final int ImageCheckBox_icon = 0;
    }

}
