package com.talvarex.banana01;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}

    public static final class color {
        public static int Lemonade=0x7f050000;
        public static int babyBlue=0x7f05001e;
        public static int babyPink=0x7f05001f;
        public static int banana=0x7f050024;
        public static int black=0x7f050025;
        public static int blueColal=0x7f050026;
        public static int blueJay=0x7f050027;
        public static int blueSteel=0x7f050028;
        public static int brown=0x7f05002f;
        public static int bumblebee=0x7f050030;
        public static int burgundy=0x7f050031;
        public static int butterfly=0x7f050032;
        public static int capriBlue=0x7f050037;
        public static int carrot=0x7f050038;
        public static int coral=0x7f050044;
        public static int cornFlower=0x7f050045;
        public static int cream=0x7f050046;
        public static int eyes_background=0x7f05004d;
        public static int ferrari=0x7f05004e;
        public static int ghostWhite=0x7f050051;
        public static int gingerBread=0x7f050052;
        public static int graphite=0x7f050053;
        public static int gray=0x7f050054;
        public static int greenArmy=0x7f050055;
        public static int greenEmerald=0x7f050056;
        public static int greenFerm=0x7f050057;
        public static int greenFern=0x7f050058;
        public static int greenForest=0x7f050059;
        public static int greenGreen=0x7f05005a;
        public static int greenJade=0x7f05005b;
        public static int greenJungle=0x7f05005c;
        public static int greenKelly=0x7f05005d;
        public static int greenLaurel=0x7f05005e;
        public static int greenLime=0x7f05005f;
        public static int greenMint=0x7f050060;
        public static int greenNeon=0x7f050061;
        public static int greenOlive=0x7f050062;
        public static int greenParis=0x7f050063;
        public static int greenPersian=0x7f050064;
        public static int greenPine=0x7f050065;
        public static int greenSacramento=0x7f050066;
        public static int greenSage=0x7f050067;
        public static int greenSea=0x7f050068;
        public static int greenSeaform=0x7f050069;
        public static int greenTea=0x7f05006a;
        public static int haze=0x7f05006b;
        public static int ic_launcher_background=0x7f05006e;
        public static int iron=0x7f05006f;
        public static int ivory=0x7f050070;
        public static int koi=0x7f050071;
        public static int lead=0x7f050072;
        public static int lemon=0x7f050073;
        public static int lightSky=0x7f050074;
        public static int lotus=0x7f050075;
        public static int mellow=0x7f050082;
        public static int orange=0x7f050085;
        public static int palePink=0x7f050086;
        public static int paleSkin=0x7f050087;
        public static int pastel=0x7f050088;
        public static int peach=0x7f050089;
        public static int pearlRiver=0x7f05008a;
        public static int pineapple=0x7f05008b;
        public static int pink=0x7f05008c;
        public static int purpleHaze=0x7f050095;
        public static int purple_200=0x7f050096;
        public static int purple_500=0x7f050097;
        public static int purple_700=0x7f050098;
        public static int red=0x7f050099;
        public static int rhino=0x7f05009a;
        public static int royalWhite=0x7f05009d;
        public static int salmon=0x7f05009e;
        public static int scarlet=0x7f05009f;
        public static int sepia=0x7f0500a4;
        public static int silk=0x7f0500a5;
        public static int skin=0x7f0500a6;
        public static int snow=0x7f0500a7;
        public static int tawny=0x7f0500ae;
        public static int teal_200=0x7f0500af;
        public static int teal_700=0x7f0500b0;
        public static int thulian=0x7f0500b1;
        public static int tortilla=0x7f0500b4;
        public static int vanilla=0x7f0500b5;
        public static int viviCerulean=0x7f0500b8;
        public static int whale=0x7f0500b9;
        public static int wheat=0x7f0500ba;
        public static int white=0x7f0500bb;
        public static int windows=0x7f0500bc;
        public static int yellow=0x7f0500bd;
        private color() {}
    }

    public static final class dimen {
        public static int demo_bottom=0x7f060100;
        private dimen() {}
    }

    public static final class drawable {
        public static int baseline_ads_click_24=0x7f070050;
        public static int baseline_arrow_back_ios_24=0x7f070051;
        public static int baseline_cancel_24=0x7f070052;
        public static int baseline_check_24=0x7f070053;
        public static int baseline_child_friendly_24=0x7f070054;
        public static int baseline_close_24=0x7f070055;
        public static int baseline_dashboard_24=0x7f070056;
        public static int baseline_done_24=0x7f070057;
        public static int baseline_fort_24=0x7f070058;
        public static int baseline_grain_24=0x7f070059;
        public static int baseline_handyman_24=0x7f07005a;
        public static int baseline_info_24=0x7f07005b;
        public static int baseline_input_24=0x7f07005c;
        public static int baseline_rotate_left_24=0x7f07005d;
        public static int baseline_rotate_right_24=0x7f07005e;
        public static int baseline_settings_backup_restore_24=0x7f07005f;
        public static int baseline_shopping_cart_24=0x7f070060;
        public static int baseline_west_24=0x7f070061;
        public static int ic_baseline_add_24=0x7f07007f;
        public static int ic_baseline_add_circle_24=0x7f070080;
        public static int ic_baseline_apps_24=0x7f070081;
        public static int ic_baseline_apps_64=0x7f070082;
        public static int ic_baseline_brush_24=0x7f070083;
        public static int ic_baseline_bubble_chart_24=0x7f070084;
        public static int ic_baseline_bubble_chart_64=0x7f070085;
        public static int ic_baseline_call_missed_outgoing=0x7f070086;
        public static int ic_baseline_check_circle_outline_24=0x7f070087;
        public static int ic_baseline_chevron_left_24=0x7f070088;
        public static int ic_baseline_chevron_right_24=0x7f070089;
        public static int ic_baseline_close_24_red=0x7f07008a;
        public static int ic_baseline_delete_forever_24=0x7f07008b;
        public static int ic_baseline_grid_on_24=0x7f07008c;
        public static int ic_baseline_lock_24=0x7f07008d;
        public static int ic_baseline_menu_24=0x7f07008e;
        public static int ic_baseline_mic_24=0x7f07008f;
        public static int ic_baseline_mic_64=0x7f070090;
        public static int ic_baseline_person_24=0x7f070091;
        public static int ic_baseline_radio_button_checked_64=0x7f070092;
        public static int ic_baseline_remove_24=0x7f070093;
        public static int ic_baseline_remove_64=0x7f070094;
        public static int ic_baseline_scatter_plot_24=0x7f070095;
        public static int ic_baseline_shopping_cart_24=0x7f070096;
        public static int ic_baseline_shopping_cart_64=0x7f070097;
        public static int ic_baseline_skip_next_24=0x7f070098;
        public static int ic_baseline_touch_app_24=0x7f070099;
        public static int ic_baseline_translate_24=0x7f07009a;
        public static int ic_baseline_translate_64=0x7f07009b;
        public static int ic_baseline_widgets_24=0x7f07009c;
        public static int ic_baseline_widgets_64=0x7f07009d;
        public static int ic_launcher_background=0x7f0700a4;
        public static int ic_launcher_foreground=0x7f0700a5;
        public static int ic_t2_256=0x7f0700a6;
        public static int ic_t3_256=0x7f0700a7;
        public static int ic_t4_256=0x7f0700a8;
        public static int ic_t5_256=0x7f0700a9;
        public static int mic=0x7f0700aa;
        public static int mood=0x7f0700ab;
        public static int play_ad=0x7f0700b9;
        public static int red_close_24=0x7f0700ba;
        public static int round_corner=0x7f0700bb;
        public static int round_corners_paster_20=0x7f0700bc;
        public static int roundcorner_20_babypink=0x7f0700bd;
        public static int roundcorner_20_green_1=0x7f0700be;
        public static int roundcorner_20_pineapple=0x7f0700bf;
        public static int baseline_alternate_email_24=0x7f0700c0;
        public static int baseline_cloud_upload_24=0x7f0700c1;
        public static int baseline_error_24=0x7f0700c2;
        public static int baseline_publish_24=0x7f0700c3;
        public static int baseline_warning_24=0x7f0700c4;
        public static int enginnercon=0x7f0700c5;
        private drawable() {}
    }

    public static final class mipmap {
        public static int eyes=0x7f0c0000;
        public static int eyes_foreground=0x7f0c0001;
        public static int eyes_round=0x7f0c0002;
        public static int ic_launcher=0x7f0c0003;
        public static int ic_launcher_foreground=0x7f0c0004;
        public static int ic_launcher_round=0x7f0c0005;
        private mipmap() {}
    }

    public static final class raw {
        public static int a=0x7f0d0000;
        public static int ai=0x7f0d0001;
        public static int an=0x7f0d0002;
        public static int ang=0x7f0d0003;
        public static int ao=0x7f0d0004;
        public static int b=0x7f0d0005;
        public static int c=0x7f0d0006;
        public static int ch=0x7f0d0007;
        public static int chsv=0x7f0d0008;
        public static int cht_v1=0x7f0d0009;
        public static int chtv1=0x7f0d000a;
        public static int d=0x7f0d000d;
        public static int e=0x7f0d000e;
        public static int eh=0x7f0d000f;
        public static int ei=0x7f0d0010;
        public static int en=0x7f0d0011;
        public static int eng=0x7f0d0012;
        public static int er=0x7f0d0013;
        public static int f=0x7f0d0014;
        public static int g=0x7f0d0016;
        public static int h=0x7f0d0017;
        public static int hero1=0x7f0d0018;
        public static int hero_decorative_celebration_02=0x7f0d0019;
        public static int hero_simple_celebration_03=0x7f0d001a;
        public static int i=0x7f0d001b;
        public static int j=0x7f0d001c;
        public static int k=0x7f0d001d;
        public static int l=0x7f0d001e;
        public static int m=0x7f0d001f;
        public static int mic_pop=0x7f0d0020;
        public static int n=0x7f0d0021;
        public static int navigation_backward_selection_minimal=0x7f0d0022;
        public static int navigation_forward_selection=0x7f0d0023;
        public static int navigation_hover_tap=0x7f0d0024;
        public static int o=0x7f0d0025;
        public static int ou=0x7f0d0026;
        public static int p=0x7f0d0027;
        public static int q=0x7f0d0028;
        public static int r=0x7f0d0029;
        public static int s=0x7f0d002a;
        public static int sh=0x7f0d002b;
        public static int shopcart1=0x7f0d002c;
        public static int t=0x7f0d002d;
        public static int u=0x7f0d002e;
        public static int ui_loading=0x7f0d002f;
        public static int ui_unlock=0x7f0d0030;
        public static int x=0x7f0d0031;
        public static int yu=0x7f0d0032;
        public static int z=0x7f0d0033;
        public static int zh=0x7f0d0034;
        private raw() {}
    }

    public static final class string {
        public static int EndOfPreviewPurchaseMessage=0x7f0e0000;
        public static int EndOfPreviewPurchaseTitle=0x7f0e0001;
        public static int One_time_purchase=0x7f0e0002;
        public static int OtpDetailInfo=0x7f0e0003;
        public static int OtpPriceInfo=0x7f0e0004;
        public static int Otp_Button_Text=0x7f0e0005;
        public static int Subscribe=0x7f0e0006;
        public static int SubscribeDetailInfo=0x7f0e0007;
        public static int SubscribePriceInfo=0x7f0e0008;
        public static int Subscribe_Button_Text=0x7f0e0009;
        public static int a_little_money=0x7f0e000a;
        public static int ad_adaptive_banner_test=0x7f0e0026;
        public static int alreadySubscribed=0x7f0e0027;
        public static int already_purchased=0x7f0e0028;
        public static int app_name=0x7f0e002a;
        public static int back=0x7f0e002b;
        public static int banner_id=0x7f0e002c;
        public static int content_description_correct=0x7f0e0048;
        public static int content_description_incorrect=0x7f0e0049;
        public static int content_description_tone_one=0x7f0e004a;
        public static int default_web_client_id=0x7f0e004d;
        public static int demo_banner_unit=0x7f0e004e;
        public static int dismiss=0x7f0e004f;
        public static int dull=0x7f0e0051;
        public static int feature0=0x7f0e0052;
        public static int feature1=0x7f0e0053;
        public static int feature2=0x7f0e0054;
        public static int firebase_database_url=0x7f0e0055;
        public static int gcm_defaultSenderId=0x7f0e0056;
        public static int google_api_key=0x7f0e0057;
        public static int google_app_id=0x7f0e0058;
        public static int google_crash_reporting_api_key=0x7f0e0059;
        public static int google_storage_bucket=0x7f0e005a;
        public static int interstitial_id=0x7f0e005d;
        public static int interstitial_test_android=0x7f0e005e;
        public static int level_words=0x7f0e005f;
        public static int level_words_free=0x7f0e0060;
        public static int lookback=0x7f0e0061;
        public static int my_text=0x7f0e009a;
        public static int my_text_input=0x7f0e009b;
        public static int nothing=0x7f0e009e;
        public static int open_id=0x7f0e00a1;
        public static int opne_id_test=0x7f0e00a2;
        public static int place_holder=0x7f0e00a3;
        public static int pod_title_bpmf=0x7f0e00a4;
        public static int pod_title_devP=0x7f0e00a5;
        public static int pod_title_home=0x7f0e00a6;
        public static int pod_title_input=0x7f0e00a7;
        public static int pod_title_listen=0x7f0e00a8;
        public static int pod_title_purchase=0x7f0e00a9;
        public static int pod_title_tone=0x7f0e00aa;
        public static int project_id=0x7f0e00ab;
        public static int purchase_price_tag=0x7f0e00ac;
        public static int quiz_look_back=0x7f0e00ad;
        public static int restore_purchase=0x7f0e00b0;
        public static int submit=0x7f0e00b4;
        public static int textfield_desc=0x7f0e00b8;
        public static int textfield_hint=0x7f0e00b9;
        public static int title_phrase=0x7f0e00ba;
        public static int title_quiz_zy=0x7f0e00bb;
        public static int title_sentence=0x7f0e00bc;
        public static int title_write=0x7f0e00bd;
        public static int title_zhuyin=0x7f0e00be;
        public static int zy_purchase_title=0x7f0e00c1;
        public static int PleaseBeConnectedToInternet=0x7f0e00c2;
        public static int PleaseTryAgainLater=0x7f0e00c3;
        public static int system_warnings_0=0x7f0e00c4;
        public static int system_warnings_1=0x7f0e00c5;
        public static int system_warnings_2=0x7f0e00c6;
        private string() {}
    }

    public static final class style {
        public static int Theme_Banana2=0x7f0f010d;
        private style() {}
    }

    public static final class xml {
        public static int backup_rules=0x7f120000;
        public static int data_extraction_rules=0x7f120002;
        private xml() {}
    }

}
