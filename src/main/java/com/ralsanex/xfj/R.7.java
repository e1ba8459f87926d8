package com.ralsanex.xfj;

public final class R {

	public static final class string {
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
