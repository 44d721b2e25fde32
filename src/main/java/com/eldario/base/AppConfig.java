/*
 * Central place for the app's fixed settings: server endpoints, page URLs, sort values,
 * stored-data keys and SMS template IDs, all static so callers read them without an instance. REST
 * endpoints are built by joining API_BASE_URL with a path, while page URLs come in production and
 * DEV_ pairs. Each get...Url method picks one of a pair by IS_TEST_MODE, so callers that use the
 * getters switch environment together, and callers that read a constant directly do not.
 */
package com.eldario.base;

public class AppConfig {

    /**
     * Prefix of every REST constant below. The joined strings are compile-time constants, which
     * Java copies into each class that reads them, so after changing this value those classes must
     * be recompiled too; for example PINPAI_LIST_URL is this prefix followed by
     * /Common/GetPinpaiList.
     */
    public static final String API_BASE_URL = "https://api.newsportal.example/api";

    /**
     * WebSocket address that is built from neither API_BASE_URL nor the test-mode switch, so it
     * stays the same in either mode.
     */
    public static final String CHAT_SERVER_URL = "ws://203.0.113.10:8080/chatServer/";

    /**
     * Ends with a slash, unlike API_BASE_URL, so a path joined to it should not start with one.
     */
    public static final String WEB_BASE_URL = "http://web.partnerportal.example/";

    /**
     * Production pages: the first three have a DEV_ twin picked by the getters below, but
     * USER_AGREEMENT_URL has neither twin nor getter.
     */
    public static final String MERCHANTS_URL = "http://m.newsportal.example/thematic/merchants";
    public static final String SHARE_RED_PACKET_URL = "http://m.newsportal.example/thematic/shareRedPacket";
    public static final String ACTIVITY_NOTES_URL = "http://m.newsportal.example/thematic/activityNotes";
    public static final String USER_AGREEMENT_URL = "http://m.newsportal.example/thematic/userAgreement";


    /**
     * With IS_TEST_MODE false this returns MERCHANTS_URL; set to true it returns
     * DEV_MERCHANTS_URL. Reading a constant declared lower down is legal because the read sits in
     * a method body.
     */
    public static String getMerchantsUrl() {
        return AppConfig.IS_TEST_MODE ? DEV_MERCHANTS_URL : MERCHANTS_URL;
    }

    public static String getShareRedPacketUrl() {
        return AppConfig.IS_TEST_MODE ? DEV_SHARE_RED_PACKET_URL : SHARE_RED_PACKET_URL;
    }

    public static String getActivityNotesUrl() {
        return AppConfig.IS_TEST_MODE ? DEV_ACTIVITY_NOTES_URL : ACTIVITY_NOTES_URL;
    }


    /**
     * Each DEV_ URL keeps the production path and differs only in its host and port, which all
     * DEV_ URLs share.
     */
    public static final String DEV_MERCHANTS_URL = "http://192.168.0.166:3004/thematic/merchants";
    public static final String DEV_SHARE_RED_PACKET_URL = "http://192.168.0.166:3004/thematic/shareRedPacket";
    public static final String DEV_ACTIVITY_NOTES_URL = "http://192.168.0.166:3004/thematic/activityNotes";


    public static final String RED_PACKET_DETAIL_URL = "http://m.newsportal.example/thematic/redPacketDetail";
    public static final String DEV_RED_PACKET_DETAIL_URL = "http://192.168.0.166:3004/thematic/redPacketDetail";
    /**
     * Same pair-and-switch pattern as getMerchantsUrl, declared next to its two constants.
     */
    public static String getRedPacketDetailUrl() {
        return AppConfig.IS_TEST_MODE ? DEV_RED_PACKET_DETAIL_URL : RED_PACKET_DETAIL_URL;
    }


    public static final String LUCKY_DRAW_URL = "http://m.newsportal.example/wineCoin/luckyDraw";
    public static final String DEV_LUCKY_DRAW_URL = "http://192.168.0.166:3004/wineCoin/luckyDraw";
    public static String getLuckyDrawUrl() {
        return AppConfig.IS_TEST_MODE ? DEV_LUCKY_DRAW_URL : LUCKY_DRAW_URL;
    }


    public static final String TOTAL_SIGN_IN_URL = "http://m.newsportal.example/wineCoin/totalSignIn";
    public static final String DEV_TOTAL_SIGN_IN_URL = "http://192.168.0.166:3004/wineCoin/totalSignIn";
    public static String getTotalSignInUrl() {
        return AppConfig.IS_TEST_MODE ? DEV_TOTAL_SIGN_IN_URL : TOTAL_SIGN_IN_URL;
    }

    public static final String PINPAI_LIST_URL = API_BASE_URL + "/Common/GetPinpaiList";
    public static final String PINPAI_NEWS_URL = API_BASE_URL + "/News/GetPinpaiNews";

    public static final String SEARCH_NEWS_URL = API_BASE_URL + "/news/SearchNews";

    public static final String FUWUSHANG_LIST_URL = API_BASE_URL + "/Fws/GetFuwushangList";

    public static final String APP_LOGIN_URL = API_BASE_URL + "/user/appLogin";
    /**
     * Same path as APP_LOGIN_URL with /sms added, so moving the login path means changing both.
     */
    public static final String SMS_LOGIN_URL = API_BASE_URL + "/user/appLogin/sms";

    public static final String FILE_UPLOAD_URL = API_BASE_URL + "/Common/FileUpload";

    public static final String UPDATE_USER_INFO_URL = API_BASE_URL + "/user/updateUserInfo";

    public static final String GEO_AREA_BY_PARENT_URL = API_BASE_URL + "/geoarea/getAllGeoAreaByParentId";

    public static final String PROVINCE_LIST_URL = API_BASE_URL + "/Common/GetProvinceList";

    public static final String CHECK_USER_EXIST_URL = API_BASE_URL + "/user/checkUserIsExit";
    public static final String SEND_SMS_CODE_URL = API_BASE_URL + "/message/sendSmsCode";
    public static final String CHECK_SMS_CODE_URL = API_BASE_URL + "/message/checkSmsCode";

    public static final String SEND_EMAIL_CODE_URL = API_BASE_URL + "/GuestUser/GetSendEmailCode";
    public static final String CHECK_EMAIL_CODE_URL = API_BASE_URL + "/GuestUser/GetCheckEmailCode";


    /**
     * Two separate groups: a direction (DESC or ASC) and a sort key (SCORE, DATE or SALES).
     */
    public static final String SORT_ORDER_DESC = "DESC";
    public static final String SORT_ORDER_ASC = "ASC";
    public static final String SORT_BY_SCORE = "SCORE";
    public static final String SORT_BY_DATE = "DATE";
    public static final String SORT_BY_SALES = "SALES";

    public static final String ARTICLE_CONTENTS_URL = API_BASE_URL + "/app/contents";
    public static final String RECOMMEND_CONTENT_URL = API_BASE_URL + "/app/getRecommendConent";
    public static final String CONTENT_DETAIL_URL = API_BASE_URL + "/app/getContent";
    public static final String APP_NEWS_URL = API_BASE_URL + "/app/news";
    public static final String WRITER_PORTAL_URL = API_BASE_URL + "/app/writer/portal";
    public static final String REGISTER_URL = API_BASE_URL + "/user/register";
    public static final String FORGET_PASSWORD_URL = API_BASE_URL + "/user/appForgetPwd";
    public static final String UPDATE_PASSWORD_URL = API_BASE_URL + "/user/updatePwd";


    public static final String ACCOUNT_PASSWORD_URL = API_BASE_URL + "/app/account/password";
    public static final String COLLECT_PRO_URL = API_BASE_URL + "/GuestUser/CollectPro";
    /**
     * COLLECT_PRO_NEW_URL and COLLECT_PRO_NEW_ALT_URL hold the same string, so both reach one
     * endpoint.
     */
    public static final String COLLECT_PRO_NEW_URL = API_BASE_URL + "/GuestUser/CollectPro_New";
    public static final String COLLECT_PRO_NEW_ALT_URL = API_BASE_URL + "/GuestUser/CollectPro_New";
    public static final String SYSTEM_MESSAGE_URL = API_BASE_URL + "/GuestUser/SysMess";
    public static final String USER_FOLLOW_URL = API_BASE_URL + "/Common/UserScGz";
    public static final String CANCEL_FOLLOW_URL = API_BASE_URL + "/Common/QxScGz";
    public static final String BIND_PHONE_URL = API_BASE_URL + "/user/bindPhoneNumber";
    public static final String ADD_FEEDBACK_URL = API_BASE_URL + "/GuestUser/AddUserFeedback";
    public static final String ADD_BREAK_NEWS_URL = API_BASE_URL + "/GuestUser/AddBreakNews";
    public static final String APP_SEARCH_URL = API_BASE_URL + "/app/search";
    public static final String GET_TJH_URL = API_BASE_URL + "/News/GettjhUrl";
    public static final String FACTORY_FOCUS_URL = API_BASE_URL + "/Common/GetFactoryFocus";

    public static final String USER_COMMENT_URL = API_BASE_URL + "/Common/UserComment";
    public static final String NEWS_COMMENT_LIST_URL = API_BASE_URL + "/news/GetNewsComment";


    public static final String USER_ACCOUNT_URL = API_BASE_URL + "/user/getUserAccount";
    public static final String ALI_OSS_TOKEN_URL = API_BASE_URL + "/utils/getAliOssToken";
    public static final String UPDATE_SENSITIVE_INFO_URL = API_BASE_URL + "/app/account/update/sensitiveInfo";
    public static final String UPDATE_INFO_URL = API_BASE_URL + "/app/account/update/info";
    public static final String CHECK_UPDATE_URL = API_BASE_URL + "/app/account/check/update";

    public static final String WRITER_CONTENT_URL = API_BASE_URL + "/writer/content";
    public static final String WRITER_MAN_CONTENT_URL = API_BASE_URL + "/app/writer/manContent";

    public static final String CLASSIFICATION_URL = API_BASE_URL + "/app/classification";








    public static final String APP_NAME = "newsportal";

    /**
     * Mutable shared flag: false until some code assigns it, and seen by the whole process for as
     * long as the class is loaded.
     */
    public static boolean sEnabled;

    public static final int TYPE_FOUR = 4;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_ONE = 1;
    public static final int INDEX_TWO = 2;
    public static final int DELAY_MILLIS = 2000;


    /**
     * Keys for stored data; changing one means values saved under the old string are no longer
     * read through that constant.
     */
    public static final String USER_INFO_PREF_KEY = "tjtt_user_info";

    public static final String APP_SETTING_PREF_KEY = "tjtt_app_setting";
    public static final String ADDR_INFO_PREF_KEY = "tjtt_addr_info";
    public static final String VIDEO_INFO_PREF_KEY = "tjtt_we_video_info";
    public static final String SPLASH_INFO_PREF_KEY = "tjtt_splash_info";


    /**
     * Read only by the six get...Url methods in this class; as a constant it is also copied into
     * any other class that reads it, so flipping it needs a full rebuild.
     */
    public static final boolean IS_TEST_MODE = false;

    /**
     * 短信模板编号
     */
    public static final String SMS_TEMPLATE_ONE = "SMS_94835115";
    public static final String SMS_TEMPLATE_TWO = "SMS_94835119";
    public static final String SMS_TEMPLATE_THREE = "SMS_94835113";


}
