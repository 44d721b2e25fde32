/*
 * Wraps one shared SQLiteDatabase for the app and exposes reads and writes on the three tables
 * that DatabaseHelper defines. Callers get the single instance from getInstance and must call
 * openWritable or openReadable before any query method, pairing each open with a close; a counter
 * decides when the helper is really closed. Content rows are cached from ContentVo lists and read
 * back a page at a time. Search keys are kept as a short history in which a repeated key only has
 * its time refreshed. The channel list is replaced in full on every save.
 */
package com.eldario.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.eldario.bean.KeySearch;
import com.eldario.bean.vo.ContentClassification;
import com.eldario.bean.vo.ContentVo;
import com.eldario.bean.vo.ReadVo;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {
    public static final String TAG = "a";

    private Context context = null;
    private DatabaseHelper dbHelper = null;
    /**
     * Set by the first open and not cleared by close; after a full close it is reassigned only by
     * the next open that brings the counter to 1.
     */
    private SQLiteDatabase database = null;

    private static DatabaseManager instance;

    /**
     * Opens not yet matched by a close; the helper is closed when this reaches zero.
     */
    private AtomicInteger openCount = new AtomicInteger();

    private DatabaseManager(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(this.context);
    }

    /**
     * Synchronized so that two threads cannot each create an instance; only the first call's
     * Context is used, and later arguments are ignored.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }

        return instance;
    }

    /**
     * On the very first call database is null, so it counts and opens. After that database stays
     * set, so it reopens only when the count rises to exactly 1, meaning every earlier open was
     * closed. Trace: open (1, opens), open (2, reuses), close (1), close (0, helper closed), open
     * (1, reopens). A nested open reuses whatever mode the first open chose.
     */
    public synchronized void openWritable() throws SQLException {
        if (database == null) {
            Logger.getInstance().error("status:", "openW");
            openCount.incrementAndGet();
            database = dbHelper.getWritableDatabase();
        } else {
            if (openCount.incrementAndGet() == 1) {
                Logger.getInstance().error("status:", "openW");
                database = dbHelper.getWritableDatabase();
            }
        }
    }

    /**
     * Same counting as openWritable; SQLiteOpenHelper's getReadableDatabase normally hands back
     * the same writable connection when one can be opened.
     */
    public synchronized void openReadable() throws SQLException {
        if (database == null) {
            Logger.getInstance().error("status:", "openR");
            openCount.incrementAndGet();
            database = dbHelper.getReadableDatabase();
        } else {
            if (openCount.incrementAndGet() == 1) {
                Logger.getInstance().error("status:", "openR");
                database = dbHelper.getReadableDatabase();
            }
        }
    }

    /**
     * Only the close that brings the count to exactly zero closes the helper; extra closes push
     * the counter below zero, so every open and close must stay paired.
     */
    public synchronized void close() {

        if (openCount.decrementAndGet() == 0) {
            Logger.getInstance().error("status:", "Closed");
            if (dbHelper != null) {
                // Closing the helper also closes the database object held in the field.
                dbHelper.close();
            }

        }
    }

    /**
     * Sets the count on every recommend row with this content id, with both ints concatenated into
     * the SQL. Any exception, including the one raised when no database was opened, is caught and
     * dropped.
     */
    public void updateCount(int aid, int count) {
        try {
            String sql = "update " + DatabaseHelper.TABLE_RECOMMEND + " set " + DatabaseHelper.COL_COUNT + "=" + count
                    + " where " + DatabaseHelper.COL_CONTENT_ID + "=" + aid;
            database.execSQL(sql);
        } catch (Exception e) {

        }
    }

    /**
     * Appends one recommend row per non-null ContentVo and skips null entries; the list itself
     * must not be null. Existing rows are not checked, so inserting the same content id twice
     * stores two rows. Each row gets the current time, formatted by DateTimeUtils, as both its
     * insert time and its cache date, and queryContents and deleteExpiredContents filter on these.
     */
    public void insertContents(ArrayList<ContentVo> list) {
        for (int i = 0; i < list.size(); i++) {
            ContentVo temp = list.get(i);
            if (temp != null) {
                ContentValues values = new ContentValues();
                values.put(DatabaseHelper.COL_CONTENT_INSERT_TIME,
                        DateTimeUtils.formatDateTime(new Date()));
                values.put(DatabaseHelper.COL_TOP_RECOMMEND, temp.getTopRecommd());
                values.put(DatabaseHelper.COL_CONTENT_ID, temp.getContentId());
                values.put(DatabaseHelper.COL_COVER_URL1, temp.getCoverUrl1());
                values.put(DatabaseHelper.COL_COVER_URL2, temp.getCoverUrl2());
                values.put(DatabaseHelper.COL_COVER_URL3, temp.getCoverUrl3());
                values.put(DatabaseHelper.COL_NEWS_DETAIL, temp.getContentDetail());
                values.put(DatabaseHelper.COL_PUBLISH_DATE, temp.getPublishDate());
                values.put(DatabaseHelper.COL_COUNT, temp.getCount());
                values.put(DatabaseHelper.COL_NEWS_TITLE, temp.getContentTitle());
                values.put(DatabaseHelper.COL_NEWS_TYPE_CODE, temp.getContentTypeCode());
                values.put(DatabaseHelper.COL_WRITER_NAME, temp.getWriterName());
                values.put(DatabaseHelper.COL_ADV_FLAG, temp.getAdvFlag());
                values.put(DatabaseHelper.COL_ADVERTISING_URL, temp.getAdvertisingUrl());
                values.put(DatabaseHelper.COL_CACHE_DATE,
                        DateTimeUtils.formatDateTime(new Date()));
                values.put(DatabaseHelper.COL_VIDEO_LENGTH, temp.getVideoTime());
                values.put(DatabaseHelper.COL_VIDEO_LENGTH_STR, temp.getVideoLength());
                values.put(DatabaseHelper.COL_IMAGE_COUNT, temp.getImageCount());
                values.put(DatabaseHelper.COL_LIVE_STATUS, temp.getLiveStatus());
                // insert returns -1 instead of throwing on failure; the result is not checked, so
                // a failed row is skipped without notice.
                database.insert(DatabaseHelper.TABLE_RECOMMEND, null, values);
            }

        }
    }

    /**
     * Returns ContentVo objects that carry only their content id, newest _id first, with every
     * other field left at its default. The result is null only when the query gives no cursor; an
     * empty table gives an empty list.
     */
    public ArrayList<ContentVo> getContentIds() {
        Cursor cursor = database.query(DatabaseHelper.TABLE_RECOMMEND, new String[] {
                DatabaseHelper.COL_CONTENT_ID
        }, null, null,
                null, null, DatabaseHelper.COL_ID + " desc");
        if (cursor == null) {
            return null;
        }
        ArrayList<ContentVo> list = new ArrayList<ContentVo>();

        // Without this guard the do/while would read a column from a cursor that has no row.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                ContentVo vo = new ContentVo();
                vo.setContentId(cursor.getInt(cursor
                        .getColumnIndex(DatabaseHelper.COL_CONTENT_ID)));
                list.add(vo);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * Runs one UPDATE per ReadVo, writing its read count to the rows with its content id. A
     * failure on one item, including a null item, is caught, and the loop moves on to the next.
     */
    public void updateReadCounts(ArrayList<ReadVo> list) {
        for (int i = 0; i < list.size(); i++) {
            ReadVo temp = list.get(i);
            try {
                String sql = "update " + DatabaseHelper.TABLE_RECOMMEND + " set "
                        + DatabaseHelper.COL_COUNT + "="
                        + temp.getReadCount()
                        + " where " + DatabaseHelper.COL_CONTENT_ID
                        + "=" + temp.getContentId();
                database.execSQL(sql);
            } catch (Exception e) {

            }

        }
    }

    /**
     * Pages through cached content inserted before currentDate, newest _id first. The limit string
     * becomes SQLite's offset,count form: startCount 20 and count 10 give "20,10", which skips the
     * 20 newest matches and returns up to 10 more. Insert time is compared as text with
     * currentDate, which is formatted by the same DateTimeUtils.formatDateTime call used on
     * insert.
     */
    public ArrayList<ContentVo> queryContents(int startCount, int count, Date currentDate) {
        Cursor cursor = database.query(DatabaseHelper.TABLE_RECOMMEND, null,
                DatabaseHelper.COL_CONTENT_INSERT_TIME + "<?", new String[] {
                    DateTimeUtils.formatDateTime(currentDate)
                }, null, null,
                DatabaseHelper.COL_ID + " desc", startCount + "," + count);
        if (cursor == null) {
            return null;
        }
        ArrayList<ContentVo> list = new ArrayList<ContentVo>();

        // Only the columns below are copied into the result; news_detail, content_insert_time and
        // cache_date are stored but not read back.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                ContentVo vo = new ContentVo();
                vo.setTopRecommd(cursor.getInt(cursor
                        .getColumnIndex(DatabaseHelper.COL_TOP_RECOMMEND)));
                vo.setContentId(cursor.getInt(cursor
                        .getColumnIndex(DatabaseHelper.COL_CONTENT_ID)));
                vo.setContentTitle(cursor.getString(cursor
                        .getColumnIndex(DatabaseHelper.COL_NEWS_TITLE)));
                vo.setCoverUrl1(cursor.getString(cursor
                        .getColumnIndex(DatabaseHelper.COL_COVER_URL1)));
                vo.setCoverUrl2(cursor.getString(cursor
                        .getColumnIndex(DatabaseHelper.COL_COVER_URL2)));
                vo.setCoverUrl3(cursor.getString(cursor
                        .getColumnIndex(DatabaseHelper.COL_COVER_URL3)));
                vo.setWriterName(cursor.getString(cursor
                        .getColumnIndex(DatabaseHelper.COL_WRITER_NAME)));
                vo.setPublishDate(cursor.getString(cursor
                        .getColumnIndex(DatabaseHelper.COL_PUBLISH_DATE)));
                vo.setCount(cursor.getInt(cursor
                        .getColumnIndex(DatabaseHelper.COL_COUNT)));
                // news_type_code is declared text but is read back here with getInt.
                vo.setContentTypeCode(cursor.getInt(cursor
                        .getColumnIndex(DatabaseHelper.COL_NEWS_TYPE_CODE)));
                vo.setAdvFlag(cursor.getInt(cursor
                        .getColumnIndex(DatabaseHelper.COL_ADV_FLAG)));
                vo.setAdvertisingUrl(cursor.getString(cursor
                        .getColumnIndex(DatabaseHelper.COL_ADVERTISING_URL)));
                vo.setImageCount(cursor.getInt(cursor
                        .getColumnIndex(DatabaseHelper.COL_IMAGE_COUNT)));
                vo.setVideoLength(cursor
                        .getString(cursor.getColumnIndex(DatabaseHelper.COL_VIDEO_LENGTH_STR)));
                vo.setVideoTime(cursor
                        .getInt(cursor.getColumnIndex(DatabaseHelper.COL_VIDEO_LENGTH)));
                vo.setLiveStatus(cursor.getInt(cursor
                        .getColumnIndex(DatabaseHelper.COL_LIVE_STATUS)));
                list.add(vo);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * Deletes every search history row and returns the number of rows removed.
     */
    public int clearSearchHistory() {
        return database.delete(DatabaseHelper.TABLE_SEARCH_HISTORY, null, null);
    }

    /**
     * Returns -1 for a null argument without touching the database. If a row with the same keyword
     * and category type exists, it refreshes that row's time and returns 0. Otherwise, when the
     * table holds exactly 10 rows, it deletes one first, then inserts and returns the new row id,
     * which is -1 if the insert fails.
     */
    public long saveSearchKey(KeySearch keySearch) {

        if (keySearch == null) {
            return -1;
        }
        // quotes in the keyword are doubled so it stays a single SQL literal
        String sql = "select * from " + DatabaseHelper.TABLE_SEARCH_HISTORY + " where "
                + " " + DatabaseHelper.COL_SEARCH_KEY + " = '"
                + String.valueOf(keySearch.keyWord).replace("'", "''") + "' ";

        // categoryType is appended without quotes, as a number.
        sql += " and " + DatabaseHelper.COL_SEARCH_TYPE + " = " + keySearch.categoryType;

        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null) {
            // A match means this keyword is already stored for this type, so only its time changes
            // and the row count stays the same.
            if (cursor.getCount() > 0) {
                cursor.close();
                updateSearchTime(keySearch);
                return 0;
            }
            cursor.close();

        }
        // Reads the whole table only to count its rows.
        cursor = database.query(DatabaseHelper.TABLE_SEARCH_HISTORY, null, null, null,
                null, null,
                DatabaseHelper.COL_ID + " desc");
        if (cursor != null) {
            // Only an exact count of 10 triggers a removal, so when every insert goes through here
            // the table holds at most 10 rows: 10 rows, one deleted, one inserted, 10 again.
            if (cursor.getCount() == 10) {
                // This select has no ORDER BY, so the row removed is whichever row SQLite returns
                // first.
                sql = "select * from " + DatabaseHelper.TABLE_SEARCH_HISTORY;
                Cursor tempCursor = database.rawQuery(sql, null);

                if (tempCursor != null) {
                    tempCursor.moveToFirst();
                    int id = tempCursor.getInt(tempCursor.getColumnIndex(DatabaseHelper.COL_ID));
                    sql = "delete from " + DatabaseHelper.TABLE_SEARCH_HISTORY + " where "
                            + DatabaseHelper.COL_ID + " = " + id;
                    database.execSQL(sql);
                    tempCursor.close();
                }
            }
            cursor.close();
        }

        // The transaction covers only the single insert; the duplicate check and the removal above
        // run outside it.
        database.beginTransaction();

        ContentValues values = new ContentValues();

        values.put(DatabaseHelper.COL_SEARCH_KEY, keySearch.keyWord);
        values.put(DatabaseHelper.COL_SEARCH_TYPE, keySearch.categoryType);
        values.put(DatabaseHelper.COL_SEARCH_TIME, keySearch.time);
        long id = database.insert(DatabaseHelper.TABLE_SEARCH_HISTORY, null, values);

        database.setTransactionSuccessful();
        database.endTransaction();

        return id;
    }

    /**
     * Matches on the keyword alone through a bound parameter, so a keyword saved under several
     * category types gets the new time in every one of those rows.
     */
    public void updateSearchTime(KeySearch keySearch) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.COL_SEARCH_TIME, keySearch.time);
        database.update(DatabaseHelper.TABLE_SEARCH_HISTORY, values, DatabaseHelper.COL_SEARCH_KEY
                + "=?", new String[] {
                keySearch.keyWord
        });
    }

    /**
     * Returns history with the newest search_time first, as KeySearch objects holding keyword,
     * type and time; a null cursor or an empty table gives an empty list, never null.
     */
    public ArrayList<KeySearch> getSearchHistory() {

        ArrayList<KeySearch> list = new ArrayList<KeySearch>();
        Cursor cursor = database.query(DatabaseHelper.TABLE_SEARCH_HISTORY, null, null, null,
                null, null,
                DatabaseHelper.COL_SEARCH_TIME + " desc");
        if (cursor == null) {
            return list;
        }
        if (cursor != null) {
            // On an empty cursor moveToFirst just returns false, and the count check that follows
            // skips the loop.
            cursor.moveToFirst();

            if (cursor.getCount() != 0) {
                do {
                    KeySearch key = new KeySearch();
                    key.keyWord = cursor.getString(cursor
                            .getColumnIndex(DatabaseHelper.COL_SEARCH_KEY));
                    key.categoryType = cursor.getInt(cursor
                            .getColumnIndex(DatabaseHelper.COL_SEARCH_TYPE));
                    key.time = cursor.getLong(cursor
                            .getColumnIndex(DatabaseHelper.COL_SEARCH_TIME));
                    list.add(key);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * Reads channels in _id order, which matches the list order of the last saveChannels call
     * because each save empties the table first; the result is never null.
     */
    public ArrayList<ContentClassification> getChannels() {

        ArrayList<ContentClassification> list = new ArrayList<ContentClassification>();
        Cursor cursor = database.query(DatabaseHelper.TABLE_CHANNEL, null, null, null,
                null, null,
                DatabaseHelper.COL_ID + " asc");
        if (cursor == null) {
            return list;
        }

        if (cursor != null) {
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                do {
                    ContentClassification chan = new ContentClassification();
                    chan.setContentClassificationName(cursor.getString(cursor
                            .getColumnIndex(DatabaseHelper.COL_CHANNEL_NAME)));
                    chan.setContentClassificationId(cursor.getInt(cursor
                            .getColumnIndex(DatabaseHelper.COL_CHANNEL_ID)));
                    chan.setContentClassificationSort(cursor.getInt(cursor
                            .getColumnIndex(DatabaseHelper.COL_CHANNEL_SORT)));
                    chan.setSupply(cursor.getInt(cursor
                            .getColumnIndex(DatabaseHelper.COL_CHANNEL_SUPPLY)));
                    chan.setFlag(cursor.getInt(cursor
                            .getColumnIndex(DatabaseHelper.COL_CHANNEL_FLAG)));
                    list.add(chan);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * Replaces the stored channels: all rows are deleted, then each non-null item is inserted in
     * list order, so an empty list leaves the table empty.
     */
    public void saveChannels(ArrayList<ContentClassification> list) {
        database.execSQL("DELETE FROM " + DatabaseHelper.TABLE_CHANNEL);
        for (int i = 0; i < list.size(); i++) {
            ContentClassification temp = list.get(i);
            if (temp != null) {
                ContentValues values = new ContentValues();
                values.put(DatabaseHelper.COL_CHANNEL_ID, temp.getContentClassificationId());
                values.put(DatabaseHelper.COL_CHANNEL_FLAG, temp.getFlag());
                values.put(DatabaseHelper.COL_CHANNEL_SUPPLY, temp.getSupply());
                values.put(DatabaseHelper.COL_CHANNEL_NAME, temp.getContentClassificationName());
                values.put(DatabaseHelper.COL_CHANNEL_SORT, temp.getContentClassificationSort());
                database.insert(DatabaseHelper.TABLE_CHANNEL, null, values);
            }

        }
    }

    /**
     * Removes every cached row with this content id, whatever its type code; errors are caught and
     * dropped.
     */
    public void deleteContent(int contentId) {
        try {
            database.execSQL("DELETE FROM " + DatabaseHelper.TABLE_RECOMMEND + " where "
                    + DatabaseHelper.COL_CONTENT_ID + "=" + contentId);
        } catch (Exception e) {

        }
    }

    /**
     * Removes cached rows whose cache date is at least index days before today. With index 3 the
     * condition is date('now', '-3 day') >= date(cache_date), so a row cached four days ago is
     * deleted and one cached yesterday stays. A cache_date that date() cannot parse gives NULL, so
     * that row is kept. Index 0 deletes everything cached today or earlier.
     */
    public void deleteExpiredContents(int index) {
        try {
            database.execSQL("DELETE FROM " + DatabaseHelper.TABLE_RECOMMEND + " where"
                    + " date('now', '-" + index + " day')" + " >= date("
                    + DatabaseHelper.COL_CACHE_DATE + ")");
        } catch (Exception e) {

        }
    }

    /**
     * Like deleteContent, but deletes only rows whose news_type_code equals 4, so rows with the
     * same content id and another type stay.
     */
    public void deleteLiveContent(int contentId) {
        try {
            database.execSQL("DELETE FROM " + DatabaseHelper.TABLE_RECOMMEND + " where "
                    + DatabaseHelper.COL_CONTENT_ID + "=" + contentId + " AND "
                    + DatabaseHelper.COL_NEWS_TYPE_CODE + "=" + 4);
        } catch (Exception e) {

        }
    }

    /**
     * Sets the live status only on rows with this content id whose news_type_code equals 4; rows
     * of other types are unchanged, and errors are caught and dropped.
     */
    public void updateLiveStatus(int contentId, int status) {
        try {
            String sql = "update " + DatabaseHelper.TABLE_RECOMMEND + " set "
                    + DatabaseHelper.COL_LIVE_STATUS + "=" + status
                    + " where " + DatabaseHelper.COL_CONTENT_ID
                    + "=" + contentId + " AND "
                    + DatabaseHelper.COL_NEWS_TYPE_CODE + "=" + 4;
            database.execSQL(sql);
        } catch (Exception e) {

        }
    }

}
