/*
 * Defines the SQLite schema for three tables (search history, cached recommended content and
 * channels) as column-name constants, and builds each CREATE TABLE statement by string
 * concatenation. Android calls onCreate once, when the database file is first made, and it runs
 * all three builders. Android calls onUpgrade when the stored version is below DB_VERSION, and it
 * drops and rebuilds only the search history and recommend tables, so their rows are lost while
 * the channel table and its rows carry over. DatabaseManager builds its queries from the same
 * column constants, so renaming one changes both the schema and every query that uses it.
 */
package com.eldario.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * File name passed to SQLiteOpenHelper in the constructor; it is read only there, so changing
     * it after a helper exists does not move that helper's database.
     */
    public static String DB_NAME = "blue_team_tjtt";

    /**
     * Raising this number makes Android run onUpgrade on an existing database, which empties the
     * search history and recommend tables.
     */
    public static final int DB_VERSION = 3;

    /**
     * Prefix used by every builder; with IF NOT EXISTS, running a builder against an existing
     * table does nothing instead of failing.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS ";

    /**
     * Drop prefix, used only in onUpgrade; IF EXISTS keeps the drop from failing when the table is
     * absent.
     */
    public static final String SQL_DROP_TABLE = "DROP TABLE IF EXISTS ";

    /**
     * Autoincrement key shared by all three tables; DatabaseManager sorts by it to get insertion
     * order.
     */
    public static final String COL_ID = "_id";

    public static final String TABLE_SEARCH_HISTORY = "search_history";

    public static final String COL_SEARCH_TYPE = "search_type";

    public static final String COL_SEARCH_KEY = "search_key";

    public static final String COL_SEARCH_TIME = "search_time";

    public static final String TABLE_RECOMMEND = "recommend_ls";

    public static final String COL_NEWS_TYPE_CODE = "news_type_code";

    public static final String COL_NEWS_TITLE = "news_title";

    public static final String COL_NEWS_DETAIL = "news_detail";

    public static final String COL_COVER_URL1 = "coverUrl1";

    public static final String COL_COVER_URL2 = "coverUrl2";

    public static final String COL_COVER_URL3 = "coverUrl3";

    public static final String COL_WRITER_NAME = "writerName";

    public static final String COL_COUNT = "count";

    public static final String COL_PUBLISH_DATE = "publishDate";

    public static final String COL_CONTENT_ID = "contentId";

    public static final String COL_LIVE_STATUS = "liveStatus";

    /**
     * Declared as text, like cache_date; DatabaseManager fills both from a formatted date string
     * and compares them as text or through SQLite date().
     */
    public static final String COL_CONTENT_INSERT_TIME = "content_insert_time";

    public static final String COL_TOP_RECOMMEND = "top_recommd";

    public static final String COL_ADV_FLAG = "advFlag";

    public static final String COL_ADVERTISING_URL = "advertisingUrl";

    public static final String COL_CACHE_DATE = "cache_date";

    /**
     * This column is declared integer and video_length_str is declared text; DatabaseManager fills
     * them from two separate ContentVo getters.
     */
    public static final String COL_VIDEO_LENGTH = "video_length";

    public static final String COL_IMAGE_COUNT = "image_count";

    public static final String COL_VIDEO_LENGTH_STR = "video_length_str";

    public static final String TABLE_CHANNEL = "channel_mg";

    public static final String COL_CHANNEL_NAME = "name";

    public static final String COL_CHANNEL_SUPPLY = "supply";

    public static final String COL_CHANNEL_SORT = "sort";

    public static final String COL_CHANNEL_FLAG = "flag";

    public static final String COL_CHANNEL_ID = "channel_id";

    public DatabaseHelper(Context context) {
        // The null factory selects the default cursor factory; no file is opened here, only on the
        // first getWritableDatabase or getReadableDatabase call.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is new, so all three tables start empty.
        db.execSQL(buildSearchHistoryTable());
        db.execSQL(buildRecommendTable());
        db.execSQL(buildChannelTable());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drops must come before re-creation, otherwise the builders' IF NOT EXISTS would keep
        // the old table layout unchanged. The channel table is not dropped, so its columns and
        // rows survive a version change.
        db.execSQL(SQL_DROP_TABLE + TABLE_SEARCH_HISTORY);
        db.execSQL(SQL_DROP_TABLE + TABLE_RECOMMEND);
        db.execSQL(buildSearchHistoryTable());
        db.execSQL(buildRecommendTable());
    }

    /**
     * Produces CREATE TABLE IF NOT EXISTS search_history(_id integer primary key
     * autoincrement,search_type integer,search_key text,search_time Integer); SQLite treats the
     * differently cased type names the same.
     */
    private String buildSearchHistoryTable() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(SQL_CREATE_TABLE).append(TABLE_SEARCH_HISTORY).append("(");
        buffer.append(COL_ID).append(" integer primary key autoincrement,");
        buffer.append(COL_SEARCH_TYPE).append(" integer,");
        buffer.append(COL_SEARCH_KEY).append(" text,");
        // The last column has no trailing comma, so a column added after it needs a comma appended
        // here first.
        buffer.append(COL_SEARCH_TIME).append(" Integer");
        buffer.append(")");

        return buffer.toString();
    }

    /**
     * The column order here differs from the order DatabaseManager puts values in, which works
     * because inserts and reads address columns by name.
     */
    private String buildRecommendTable() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(SQL_CREATE_TABLE).append(TABLE_RECOMMEND).append("(");
        buffer.append(COL_ID).append(" integer primary key autoincrement,");
        buffer.append(COL_NEWS_TYPE_CODE).append(" text,");
        buffer.append(COL_COVER_URL1).append(" text,");
        buffer.append(COL_COVER_URL2).append(" text,");
        buffer.append(COL_COVER_URL3).append(" text,");
        buffer.append(COL_NEWS_DETAIL).append(" text,");
        buffer.append(COL_CONTENT_INSERT_TIME).append(" text,");
        buffer.append(COL_PUBLISH_DATE).append(" text,");
        buffer.append(COL_WRITER_NAME).append(" text,");
        buffer.append(COL_NEWS_TITLE).append(" text,");
        buffer.append(COL_ADV_FLAG).append(" Integer,");
        buffer.append(COL_TOP_RECOMMEND).append(" Integer,");
        buffer.append(COL_ADVERTISING_URL).append(" text,");
        buffer.append(COL_CACHE_DATE).append(" text,");
        buffer.append(COL_COUNT).append(" Integer,");
        buffer.append(COL_VIDEO_LENGTH).append(" Integer,");
        buffer.append(COL_VIDEO_LENGTH_STR).append(" text,");
        buffer.append(COL_IMAGE_COUNT).append(" Integer,");
        buffer.append(COL_LIVE_STATUS).append(" Integer,");
        // Final column, so no comma follows; keep it that way when appending further columns.
        buffer.append(COL_CONTENT_ID).append(" Integer");
        buffer.append(")");

        return buffer.toString();
    }

    /**
     * Builds the channel table; onUpgrade does not rebuild it, so a new column added here reaches
     * only databases created after the change.
     */
    private String buildChannelTable() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(SQL_CREATE_TABLE).append(TABLE_CHANNEL).append("(");
        buffer.append(COL_ID).append(" integer primary key autoincrement,");
        buffer.append(COL_CHANNEL_NAME).append(" text,");
        buffer.append(COL_CHANNEL_FLAG).append(" Integer,");
        buffer.append(COL_CHANNEL_SORT).append(" Integer,");
        buffer.append(COL_CHANNEL_ID).append(" Integer,");
        buffer.append(COL_CHANNEL_SUPPLY).append(" Integer");
        buffer.append(")");

        return buffer.toString();
    }

}
