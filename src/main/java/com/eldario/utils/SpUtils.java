/*
 * Reads and writes app settings, login data, location, splash data and a pending video draft in
 * five private SharedPreferences files, using the keys in PreferenceKeys. Every method opens its
 * file by name on each call. Every write uses commit, which saves synchronously before returning
 * and whose result is ignored. Getters fall back to fixed defaults when a key is absent, and
 * several savers skip empty values so an earlier stored value survives. Argument order differs
 * between methods, some taking the Context first and some last.
 */
package com.eldario.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldario.bean.Person;
import com.eldario.bean.PersonWriter;
import com.eldario.bean.WeVideo;
import com.eldario.bean.vo.SplashVo;
import com.eldario.bean.vo.WeVideoVo;

public class SpUtils {

    public static void saveDeviceId(Context context, String deviceId) {
        // Android hands back one shared SharedPreferences object per file name within a process,
        // so reopening the file on every call still sees earlier commits.
        SharedPreferences preferences = context.getSharedPreferences("tjtt_app_setting", Context.MODE_PRIVATE);
        // The device id lives in tjtt_app_setting, so clearUserInfo leaves it in place.
        preferences.edit().putString(PreferenceKeys.DEVICE_ID_KEY, deviceId).commit();
    }

    public static void saveClearRecommendTime(Context context, String clearTime) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_app_setting", Context.MODE_PRIVATE);
        // The clear time is stored as given and is never parsed here.
        preferences.edit().putString(PreferenceKeys.CLEAR_RECOMMEND_TIME_KEY, clearTime).commit();
    }

    public static String getClearRecommendTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_app_setting", Context.MODE_PRIVATE);
        return preferences.getString(PreferenceKeys.CLEAR_RECOMMEND_TIME_KEY, "");
    }

    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_app_setting", Context.MODE_PRIVATE);
        // Returns an empty string until saveDeviceId has run.
        return preferences.getString(PreferenceKeys.DEVICE_ID_KEY, "");
    }

    public static void saveCacheUpdateTime(Context context, String updateTime) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_app_setting", Context.MODE_PRIVATE);
        // Stored as an unparsed string like the clear time; getCacheUpdateTime returns an empty
        // string until this is set.
        preferences.edit().putString(PreferenceKeys.CACHE_UPDATE_TIME_KEY, updateTime).commit();
    }

    public static String getCacheUpdateTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_app_setting", Context.MODE_PRIVATE);
        return preferences.getString(PreferenceKeys.CACHE_UPDATE_TIME_KEY, "");
    }

    public static void saveColdVersion(Context context, int coldVersion) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_app_setting", Context.MODE_PRIVATE);
        preferences.edit().putInt(PreferenceKeys.COLD_VERSION_KEY, coldVersion).commit();
    }

    public static boolean isColdVersionOutdated(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_app_setting", Context.MODE_PRIVATE);
        // True for any stored value other than 2, including the default 0 on a fresh install;
        // after saveColdVersion(context, 2) it returns false, and after 1 it returns true.
        return preferences.getInt(PreferenceKeys.COLD_VERSION_KEY, 0) != 2 ? true : false;
    }

    public static void setFirstOpenApp(Context context, boolean isFirstOpen) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_app_setting", Context.MODE_PRIVATE);
        preferences.edit().putBoolean(PreferenceKeys.IS_FIRST_OPEN_APP_KEY, isFirstOpen).commit();
    }

    public static boolean isFirstOpenApp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_app_setting", Context.MODE_PRIVATE);
        // Defaults to true, so it reports a first open until setFirstOpenApp stores false.
        return preferences.getBoolean(PreferenceKeys.IS_FIRST_OPEN_APP_KEY, true);
    }

    public static void saveUserName(String userName, Context context) {
        // Writes only the name; saveUserInfo and the writer savers overwrite it again.
        SharedPreferences preferences = context.getSharedPreferences("tjtt_user_info", Context.MODE_PRIVATE);
        preferences.edit().putString(PreferenceKeys.USER_NAME_KEY, userName).commit();
    }

    public static String getAccessToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_user_info", Context.MODE_PRIVATE);
        // Returns an empty string when no token is stored, which getLoginState turns into 0.
        return preferences.getString(PreferenceKeys.ACCESS_TOKEN_KEY, "");
    }

    public static int getUserPid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_user_info", Context.MODE_PRIVATE);
        // Defaults to 0 when no pid has been stored.
        return preferences.getInt(PreferenceKeys.USER_PID_KEY, 0);
    }

    public static void saveUserPhone(Context context, String phone) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_user_info", Context.MODE_PRIVATE);
        // Only the phone changes; saveWriterInfo sets it from its argument, while
        // saveWriterBasicInfo leaves it alone.
        preferences.edit().putString(PreferenceKeys.USER_PHONE_KEY, phone).commit();
    }

    public static String getUserName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_user_info", Context.MODE_PRIVATE);
        return preferences.getString(PreferenceKeys.USER_NAME_KEY, "");
    }

    public static int getUserType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_user_info", Context.MODE_PRIVATE);
        // Defaults to -1 when no type has been stored, distinct from the 2 written by the writer
        // savers.
        return preferences.getInt(PreferenceKeys.USER_TYPE_ID_KEY, -1);
    }

    public static void saveUserType(Context context, int typeId) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_user_info", Context.MODE_PRIVATE);
        preferences.edit().putInt(PreferenceKeys.USER_TYPE_ID_KEY, typeId).commit();
    }

    public static String getUserPhone(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_user_info", Context.MODE_PRIVATE);
        return preferences.getString(PreferenceKeys.USER_PHONE_KEY, "");
    }

    public static String getUserHeadSculpture(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_user_info", Context.MODE_PRIVATE);
        return preferences.getString(PreferenceKeys.USER_HEAD_SCULPTURE_KEY, "");
    }

    public static boolean isFirstLoadRecommend(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_app_setting", Context.MODE_PRIVATE);
        // Defaults to true; only setFirstLoadRecommendDone writes this key, and it always writes
        // false.
        return preferences.getBoolean(PreferenceKeys.FIRST_LOAD_RECOMMEND_KEY, true);
    }

    public static void setFirstLoadRecommendDone(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_app_setting", Context.MODE_PRIVATE);
        preferences.edit().putBoolean(PreferenceKeys.FIRST_LOAD_RECOMMEND_KEY, false).commit();
    }

    public static void saveLocation(Context context, String city, String geoCode) {

        SharedPreferences preferences = context.getSharedPreferences("tjtt_addr_info", Context.MODE_PRIVATE);
        // City and code are committed separately, in this order, each as its own disk write.
        preferences.edit().putString(PreferenceKeys.LOCATION_CITY_KEY, city).commit();
        preferences.edit().putString(PreferenceKeys.LOCATION_CODE_KEY, geoCode).commit();

    }

    public static String getLocationCode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_addr_info", Context.MODE_PRIVATE);
        // Falls back to the string "0" when no code has been saved.
        return preferences.getString(PreferenceKeys.LOCATION_CODE_KEY, "0");
    }

    public static String getLocationCity(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_addr_info", Context.MODE_PRIVATE);
        // Falls back to a fixed text when no city has been saved.
        return preferences.getString(PreferenceKeys.LOCATION_CITY_KEY, "未找到");
    }

    public static int getChannelVersionId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_app_setting", Context.MODE_PRIVATE);
        // Defaults to 0 when no channel version id has been saved.
        return preferences.getInt(PreferenceKeys.CHANNEL_VERSION_ID_KEY, 0);
    }

    public static void saveChannelVersionId(Context context, int channelVersionId) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_app_setting", Context.MODE_PRIVATE);
        preferences.edit().putInt(PreferenceKeys.CHANNEL_VERSION_ID_KEY, channelVersionId).commit();
    }

    public static void saveSplashInfo(SplashVo splashVo, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_splash_info", Context.MODE_PRIVATE);

        // An empty image leaves the previously saved image in place, so getSplashInfo can return
        // an older image alongside newer timing fields.
        if (!StringUtils.isEmpty(splashVo.getImage())) {
            preferences.edit().putString(PreferenceKeys.SPLASH_INFO_IMAGE_KEY, splashVo.getImage()).commit();
        }

        // Create time, skip flag and display time are always overwritten, even when the image was
        // kept.
        preferences.edit().putString(PreferenceKeys.SPLASH_INFO_CREATE_TIME_KEY, splashVo.getCreateTime()).commit();

        preferences.edit().putInt(PreferenceKeys.SPLASH_INFO_SKIP_KEY, splashVo.getCanSkip()).commit();

        preferences.edit().putInt(PreferenceKeys.SPLASH_INFO_TIME_KEY, splashVo.getTime()).commit();

        // A missing join URL removes the key, so getSplashInfo then reads it back as an empty
        // string.
        if (!StringUtils.isEmpty(splashVo.getJoinUrl())) {
            preferences.edit().putString(PreferenceKeys.SPLASH_JOIN_URL_KEY, splashVo.getJoinUrl()).commit();
        } else {
            preferences.edit().remove(PreferenceKeys.SPLASH_JOIN_URL_KEY).commit();
        }
    }

    public static SplashVo getSplashInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_splash_info", Context.MODE_PRIVATE);

        String splashImage = preferences.getString(PreferenceKeys.SPLASH_INFO_IMAGE_KEY, null);

        // No saved image means no splash: the method returns null and ignores any other stored
        // splash fields.
        if (StringUtils.isEmpty(splashImage)) {
            return null;
        }

        SplashVo splashVo = new SplashVo();
        splashVo.setImage(splashImage);
        splashVo.setCreateTime(preferences.getString(PreferenceKeys.SPLASH_INFO_CREATE_TIME_KEY, ""));
        // Missing skip and time values read back as 0.
        splashVo.setCanSkip(preferences.getInt(PreferenceKeys.SPLASH_INFO_SKIP_KEY, 0));
        splashVo.setTime(preferences.getInt(PreferenceKeys.SPLASH_INFO_TIME_KEY, 0));
        splashVo.setJoinUrl(preferences.getString(PreferenceKeys.SPLASH_JOIN_URL_KEY, ""));

        return splashVo;
    }

    public static String getSplashCreateTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_splash_info", Context.MODE_PRIVATE);
        // Unlike getSplashInfo, which defaults the create time to an empty string, this returns
        // null when none is saved.
        String splashImage = preferences.getString(PreferenceKeys.SPLASH_INFO_CREATE_TIME_KEY, null);
        return splashImage;
    }

    public static void savePublisherDate(Context context, String publishDate) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_user_info", Context.MODE_PRIVATE);
        // Kept in the user file, so clearUserInfo also erases the publisher date.
        preferences.edit().putString(PreferenceKeys.USER_PUBLISHER_DATE_KEY, publishDate).commit();
    }

    public static String getPublisherDate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_user_info", Context.MODE_PRIVATE);
        return preferences.getString(PreferenceKeys.USER_PUBLISHER_DATE_KEY, "");
    }

    public static void saveAgreeInfoShow(Context context, boolean isSHow) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_app_setting", Context.MODE_PRIVATE);
        preferences.edit().putBoolean(PreferenceKeys.AGREE_INFO_IS_SHOW_KEY, isSHow).commit();
    }

    public static boolean isAgreeInfoShow(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_app_setting", Context.MODE_PRIVATE);
        // Defaults to false until saveAgreeInfoShow stores a value.
        return preferences.getBoolean(PreferenceKeys.AGREE_INFO_IS_SHOW_KEY, false);
    }

    public static void saveUserHeadSculpture(String headSculpture, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_user_info", Context.MODE_PRIVATE);
        // Overwrites the head sculpture on each call; saveUserInfo and both writer savers also
        // write this key.
        preferences.edit().putString(PreferenceKeys.USER_HEAD_SCULPTURE_KEY, headSculpture).commit();
    }

    public static void saveUserInfo(Person user, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_user_info", Context.MODE_PRIVATE);
        // An empty token keeps the stored one, so a profile without a token leaves getLoginState
        // at 1.
        if (!StringUtils.isEmpty(user.getToken())) {
            preferences.edit().putString(PreferenceKeys.ACCESS_TOKEN_KEY, user.getToken()).commit();
        }
        // The remaining fields are overwritten on every call, each with its own commit.
        preferences.edit().putInt(PreferenceKeys.USER_TYPE_ID_KEY, user.getUserTypeId()).commit();
        preferences.edit().putString(PreferenceKeys.USER_NAME_KEY, user.getUserName()).commit();
        preferences.edit().putString(PreferenceKeys.USER_PHONE_KEY, user.getRegisterPhoneNumber()).commit();
        preferences.edit().putString(PreferenceKeys.USER_HEAD_SCULPTURE_KEY, user.getHeadSculpture()).commit();
        preferences.edit().putInt(PreferenceKeys.USER_PID_KEY, user.getPid()).commit();

    }

    public static void saveWriterInfo(PersonWriter writer, Context context, String userPhone) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_user_info", Context.MODE_PRIVATE);
        // As in saveUserInfo, a writer without a token keeps the stored one.
        if (!StringUtils.isEmpty(writer.getToken())) {
            preferences.edit().putString(PreferenceKeys.ACCESS_TOKEN_KEY, writer.getToken()).commit();
        }
        preferences.edit().putString(PreferenceKeys.USER_NAME_KEY, writer.getWriterName()).commit();
        // The type is fixed at 2 whatever the writer object holds, and the phone comes from the
        // userPhone argument rather than from the writer.
        preferences.edit().putInt(PreferenceKeys.USER_TYPE_ID_KEY, 2).commit();
        preferences.edit().putString(PreferenceKeys.USER_PHONE_KEY, userPhone).commit();
        preferences.edit().putString(PreferenceKeys.USER_HEAD_SCULPTURE_KEY, writer.getHeadSculpture()).commit();
        preferences.edit().putInt(PreferenceKeys.USER_PID_KEY, writer.getPid()).commit();
    }

    /**
     * Works like saveWriterInfo except that phone and pid are left as they are.
     */
    public static void saveWriterBasicInfo(PersonWriter writer, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_user_info", Context.MODE_PRIVATE);
        if (!StringUtils.isEmpty(writer.getToken())) {
            preferences.edit().putString(PreferenceKeys.ACCESS_TOKEN_KEY, writer.getToken()).commit();
        }
        preferences.edit().putString(PreferenceKeys.USER_NAME_KEY, writer.getWriterName()).commit();
        preferences.edit().putInt(PreferenceKeys.USER_TYPE_ID_KEY, 2).commit();
        preferences.edit().putString(PreferenceKeys.USER_HEAD_SCULPTURE_KEY, writer.getHeadSculpture()).commit();
    }

    public static void clearUserInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_user_info", Context.MODE_PRIVATE);
        // Clears the whole tjtt_user_info file, token included, so getLoginState returns 0
        // afterwards; the settings, location, splash and video files are untouched.
        preferences.edit().clear().commit();
    }

    /**
     * Empty tokens are ignored, so this cannot remove a stored token; clearUserInfo does that.
     */
    public static void saveAccessToken(String accesToken, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_user_info", Context.MODE_PRIVATE);
        if (!StringUtils.isEmpty(accesToken)) {
            preferences.edit().putString(PreferenceKeys.ACCESS_TOKEN_KEY, accesToken).commit();
        }

    }

    /**
     * Identical to saveAccessToken with the arguments in the other order.
     */
    public static void saveAccessTokenWithContext(Context context, String accesToken) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_user_info", Context.MODE_PRIVATE);
        if (!StringUtils.isEmpty(accesToken)) {
            preferences.edit().putString(PreferenceKeys.ACCESS_TOKEN_KEY, accesToken).commit();
        }
    }

    //保存We拍信息
    public static void saveWeVideo(WeVideoVo weVideoVo, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_we_video_info", Context.MODE_PRIVATE);
        // An empty title or geoId keeps the value from an earlier draft, while every other field
        // below is overwritten.
        if (!StringUtils.isEmpty(weVideoVo.getTitle())) {
            preferences.edit().putString(PreferenceKeys.WE_VIDEO_TITLE_KEY, weVideoVo.getTitle()).commit();
        }

        if (!StringUtils.isEmpty(weVideoVo.getGeoId())) {
            preferences.edit().putString(PreferenceKeys.WE_VIDEO_GEOID_KEY, weVideoVo.getGeoId()).commit();
        }

        preferences.edit().putString(PreferenceKeys.WE_VIDEO_UUID_KEY, weVideoVo.getUuId()).commit();
        // A pid of 0 stored here makes getWeVideo treat the draft as absent.
        preferences.edit().putInt(PreferenceKeys.WE_VIDEO_PID_KEY, weVideoVo.getPid()).commit();
        preferences.edit().putString(PreferenceKeys.WE_VIDEO_FILE_PATH_KEY, weVideoVo.getVideoFileAddress()).commit();
        preferences.edit().putString(PreferenceKeys.WE_VIDEO_LENGTH_KEY, weVideoVo.getVideoLength()).commit();
        preferences.edit().putString(PreferenceKeys.WE_VIDEO_IMG_URL_KEY, weVideoVo.getPic()).commit();
        preferences.edit().putBoolean(PreferenceKeys.WE_VIDEO_NEED_DEL_KEY, weVideoVo.isNeedDelFile()).commit();
    }


    //获取We拍信息
    public static WeVideo getWeVideo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_we_video_info", Context.MODE_PRIVATE);
        WeVideo weVideo = new WeVideo();
        // The pid is read first because 0, whether unset or saved as 0, means no draft, and the
        // method returns null before reading any other field.
        weVideo.setPid(preferences.getInt(PreferenceKeys.WE_VIDEO_PID_KEY, 0));
        if (weVideo.getPid() == 0) {
            return null;
        }

        // String fields absent from the file come back as empty strings rather than null.
        weVideo.setUuId(preferences.getString(PreferenceKeys.WE_VIDEO_UUID_KEY, ""));
        weVideo.setTitle(preferences.getString(PreferenceKeys.WE_VIDEO_TITLE_KEY, ""));
        weVideo.setVideoLength(preferences.getString(PreferenceKeys.WE_VIDEO_LENGTH_KEY, ""));
        weVideo.setPic(preferences.getString(PreferenceKeys.WE_VIDEO_IMG_URL_KEY, ""));
        weVideo.setFilePath(preferences.getString(PreferenceKeys.WE_VIDEO_FILE_PATH_KEY, ""));
        weVideo.setGeoId(preferences.getString(PreferenceKeys.WE_VIDEO_GEOID_KEY, ""));
        // Defaults to true when the flag is absent.
        weVideo.setNeedDelFile(preferences.getBoolean(PreferenceKeys.WE_VIDEO_NEED_DEL_KEY, true));
        return weVideo;
    }

    public static void clearWeVideo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tjtt_we_video_info", Context.MODE_PRIVATE);
        // After clearing, getWeVideo finds pid 0 and returns null.
        preferences.edit().clear().commit();
    }

    /**
     * 1 while an access token is stored, otherwise 0.
     */
    public static int getLoginState(Context context) {
        // Reads the same key that saveAccessToken, saveUserInfo and the writer savers write.
        return StringUtils.isEmpty(getAccessToken(context)) ? 0 : 1;
    }
}
