/*
 * Holds the string keys SpUtils uses to store values in SharedPreferences. The values are what is
 * written to disk, so changing one leaves data saved under the old key unreachable through the new
 * one.
 */
package com.eldario.utils;

public class PreferenceKeys {

    /**
     * These keys are stored in the tjtt_splash_info file; getSplashInfo treats a missing image as
     * no splash at all.
     */
    public static final String SPLASH_INFO_TIME_KEY = "tjtt_splash_info_time";
    public static final String SPLASH_INFO_IMAGE_KEY = "tjtt_splash_info_image";
    public static final String SPLASH_INFO_SKIP_KEY = "tjtt_splash_info_skip";
    public static final String SPLASH_INFO_CREATE_TIME_KEY = "tjtt_splash_info_create_time";
    /**
     * Channel version, first-load flag, clear time and device id are kept in the tjtt_app_setting
     * file.
     */
    public static final String CHANNEL_VERSION_ID_KEY = "channel_version_id";
    /**
     * Both location keys live in tjtt_addr_info and are written together by saveLocation.
     */
    public static final String LOCATION_CITY_KEY = "location_city";
    public static final String LOCATION_CODE_KEY = "location_code";
    public static final String FIRST_LOAD_RECOMMEND_KEY = "first_load_recommd";
    public static final String CLEAR_RECOMMEND_TIME_KEY = "tjtt_clear_recommd_time";
    public static final String DEVICE_ID_KEY = "tjtt_device_id";

    public static final String SECURITY_TOKEN = "SecurityToken";
    public static final String SECRET_KEY_ID = "SecretKeyId";
    public static final String ACCESS_KEY_ID = "accessKeyId";


    //用户基础信息
    public static final String USER_PID_KEY = "user_pid";
    public static final String USER_SYS_MSG_COUNT_KEY = "user_sys_msg_count";

    public static final String USER_PUBLISHER_DATE_KEY = "user_tjtt_publiser_date";

    public static final String USER_HEAD_SCULPTURE_KEY = "user_head_sculpture";
    /**
     * Login state in SpUtils depends only on whether this key holds a non-empty value.
     */
    public static final String ACCESS_TOKEN_KEY = "access_token";
    public static final String USER_PHONE_KEY = "user_phone";
    /**
     * Read with a default of -1; saveWriterInfo and saveWriterBasicInfo always store 2 here.
     */
    public static final String USER_TYPE_ID_KEY = "user_type_id";
    public static final String USER_NAME_KEY = "user_name";

    /**
     * The join URL belongs to the tjtt_splash_info file and the agree flag to tjtt_app_setting.
     */
    public static final String SPLASH_JOIN_URL_KEY = "tjtt_splash_join_url";
    public static final String AGREE_INFO_IS_SHOW_KEY = "tjtt_agree_info_isShow";


    //We拍SP key
    public static final String WE_VIDEO_TITLE_KEY = "tjtt_we_video_title";
    /**
     * We-video keys live in tjtt_we_video_info; a stored pid of 0 makes getWeVideo return null.
     */
    public static final String WE_VIDEO_GEOID_KEY = "tjtt_we_video_geoid";
    public static final String WE_VIDEO_IMG_URL_KEY = "tjtt_we_video_img_url";
    public static final String WE_VIDEO_PID_KEY = "tjtt_we_video_pid";
    public static final String WE_VIDEO_FILE_PATH_KEY = "tjtt_we_video_file_path";
    public static final String WE_VIDEO_NEED_DEL_KEY = "tjtt_we_video_is_need_del";
    public static final String WE_VIDEO_UUID_KEY = "jtt_we_video_uuid";
    public static final String WE_VIDEO_LENGTH_KEY = "tjtt_we_video_length";

    //冷启动版本
    public static final String COLD_VERSION_KEY = "tjtt_cold_version";

    //设定是否是第一次打开APP
    public static final String IS_FIRST_OPEN_APP_KEY = "is_first_open_app";

    //缓存时间
    public static final String CACHE_UPDATE_TIME_KEY = "tjtt_cache_update_time";
}
