package com.meltebex.zjry.guopan;

public final class R {
    public static final class anim {
        public static final int in = 2130968576;
        public static final int in_animation = 2130968577;
        public static final int out = 2130968578;
        public static final int out_animation = 2130968579;
    }

    public static final class attr {
        public static final int scrollBarPanel = 2130771968;
        public static final int scrollBarPanelInAnimation = 2130771969;
        public static final int scrollBarPanelOutAnimation = 2130771970;
    }

    public static final class color {
        public static final int fuxk_base_color_white = 2131034112;
        public static final int fuxk_base_divide_line_color = 2131034113;
        public static final int gray = 2131034114;
    }

    public static final class drawable {
        public static final int app_banner = 2130837504;
        public static final int app_icon = 2130837505;
        public static final int background_scrollbarpanel = 2130837506;
        public static final int corner_round = 2130837507;
        public static final int fuxk_back = 2130837508;
        public static final int ic_action_search = 2130837509;
        public static final int ic_launcher = 2130837510;
        public static final int icon = 2130837511;
        public static final int jpush_ic_richpush_actionbar_back = 2130837521;
        public static final int jpush_ic_richpush_actionbar_divider = 2130837522;
        public static final int jpush_richpush_btn_selector = 2130837523;
        public static final int jpush_richpush_progressbar = 2130837524;
        public static final int nodata = 2130837512;
        public static final int notification_icon = 2130837513;
        public static final int plugin_splash = 2130837525;
        public static final int qq_right = 2130837514;
        public static final int right = 2130837515;
        public static final int rsdk_btn_close = 2130837516;
        public static final int rsdk_green = 2130837517;
        public static final int scrollbarpanel_background = 2130837518;
        public static final int ui_ad = 2130837519;
        public static final int update_time = 2130837520;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099656;
        public static final int qq_dimen_27px = 2131099649;
        public static final int qq_dimen_30px = 2131099652;
        public static final int qq_dimen_330px = 2131099654;
        public static final int qq_dimen_660px = 2131099655;
        public static final int qq_dimen_70px = 2131099653;
        public static final int qq_dimen_80px = 2131099648;
        public static final int qq_dimen_8px = 2131099651;
        public static final int qq_dimen_96px = 2131099650;
    }

    public static final class id {
        public static final int Button01 = 2131296282;
        public static final int actionbarLayoutId = 2131296306;
        public static final int ads = 2131296256;
        public static final int closePush = 2131296262;
        public static final int content = 2131296291;
        public static final int delAlias = 2131296264;
        public static final int delTags = 2131296266;
        public static final int des = 2131296288;
        public static final int fullWebView = 2131296312;
        public static final int getFriends = 2131296280;
        public static final int hide = 2131296258;
        public static final int iap = 2131296259;
        public static final int icon = 2131296289;
        public static final int imageView = 2131296286;
        public static final int image_ad = 2131296293;
        public static final int image_close = 2131296294;
        public static final int imgRichpushBtnBack = 2131296308;
        public static final int imgView = 2131296309;
        public static final int inviteFriends = 2131296281;
        public static final int listView = 2131296285;
        public static final int login = 2131296284;
        public static final int lv = 2131296272;
        public static final int pay = 2131296260;
        public static final int plugin_splash_img = 2131296314;
        public static final int plugin_splash_layout = 2131296313;
        public static final int popLayoutId = 2131296304;
        public static final int prodAmount = 2131296271;
        public static final int prodInfo = 2131296269;
        public static final int prodName = 2131296270;
        public static final int push = 2131296261;
        public static final int pushPrograssBar = 2131296311;
        public static final int rlRichpushTitleBar = 2131296307;
        public static final int rsdk_login_password = 2131296296;
        public static final int rsdk_login_username = 2131296295;
        public static final int setAlias = 2131296263;
        public static final int setTags = 2131296265;
        public static final int share = 2131296274;
        public static final int sharelayout = 2131296273;
        public static final int show = 2131296257;
        public static final int showAchievements = 2131296279;
        public static final int showLeaderboard = 2131296277;
        public static final int showName = 2131296287;
        public static final int socail = 2131296275;
        public static final int submitScore = 2131296276;
        public static final int textView = 2131296268;
        public static final int time = 2131296292;
        public static final int title = 2131296290;
        public static final int titleBar = 2131296267;
        public static final int tvRichpushTitle = 2131296310;
        public static final int unlockAchievement = 2131296278;
        public static final int user = 2131296283;
        public static final int wvPopwin = 2131296305;
        public static final int xg_notification_bg = 2131296298;
        public static final int xg_notification_date = 2131296300;
        public static final int xg_notification_icon = 2131296299;
        public static final int xg_notification_style = 2131296301;
        public static final int xg_notification_style_content = 2131296303;
        public static final int xg_notification_style_title = 2131296302;
        public static final int xg_root_view = 2131296297;
    }

    public static final class layout {
        public static final int activity_ads = 2130903040;
        public static final int activity_iap = 2130903041;
        public static final int activity_push = 2130903042;
        public static final int activity_rsdk_iap = 2130903043;
        public static final int activity_share = 2130903044;
        public static final int activity_social = 2130903045;
        public static final int activity_user = 2130903046;
        public static final int dialog_rsdk_user = 2130903047;
        public static final int item_listview_iap = 2130903048;
        public static final int item_listview_user = 2130903049;
        public static final int jpush_popwin_layout = 2130903055;
        public static final int jpush_webview_layout = 2130903056;
        public static final int list_item = 2130903050;
        public static final int notification = 2130903051;
        public static final int plugin_ads = 2130903052;
        public static final int plugin_splash = 2130903057;
        public static final int rsdk_plugin_login = 2130903053;
        public static final int xg_notification = 2130903054;
    }

    public static final class string {
        public static final int action_about_us = 2131165215;
        public static final int action_back = 2131165230;
        public static final int action_clear = 2131165218;
        public static final int action_device_token = 2131165213;
        public static final int action_diagnosis = 2131165220;
        public static final int action_help_center = 2131165214;
        public static final int action_search = 2131165212;
        public static final int action_setting = 2131165219;
        public static final int app_name = 2131165184;
        public static final int clearCache = 2131165227;
        public static final int copyToken = 2131165228;
        public static final int delTag = 2131165226;
        public static final int device = 2131165229;
        public static final int device_hint = 2131165217;
        public static final int device_title = 2131165216;
        public static final int paying_message = 2131165186;
        public static final int paying_title = 2131165185;
        public static final int plugin_accountSwitch = 2131165205;
        public static final int plugin_achievement = 2131165195;
        public static final int plugin_antiAddictionQuery = 2131165200;
        public static final int plugin_cancel = 2131165191;
        public static final int plugin_center = 2131165196;
        public static final int plugin_destroy = 2131165209;
        public static final int plugin_exit = 2131165202;
        public static final int plugin_exit_title = 2131165201;
        public static final int plugin_hideTool = 2131165198;
        public static final int plugin_login = 2131165190;
        public static final int plugin_login_account = 2131165188;
        public static final int plugin_login_password = 2131165189;
        public static final int plugin_login_title = 2131165187;
        public static final int plugin_logout = 2131165206;
        public static final int plugin_pause = 2131165203;
        public static final int plugin_pay = 2131165193;
        public static final int plugin_pay_content = 2131165192;
        public static final int plugin_rank = 2131165194;
        public static final int plugin_realNameRegister = 2131165199;
        public static final int plugin_setDebugMode = 2131165211;
        public static final int plugin_setGameUserInfo = 2131165210;
        public static final int plugin_showTool = 2131165197;
        public static final int plugin_submitLoginGameRole = 2131165207;
        public static final int plugin_sure = 2131165204;
        public static final int plugin_tips = 2131165208;
        public static final int register = 2131165222;
        public static final int registerAccount = 2131165225;
        public static final int tag = 2131165224;
        public static final int unregister = 2131165223;
        public static final int version = 2131165221;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int MyDialogStyle = 2131230723;
        public static final int UnityThemeSelector = 2131230722;
    }
}
