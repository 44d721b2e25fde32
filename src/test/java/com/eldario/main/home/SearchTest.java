/*
 * Robolectric tests that drive the search screen from its two entry points, the home feed and the
 * video page, against the test server whose request counts some assertions read. Each test starts
 * MainActivity through HomeFeedTest's helpers and clicks a search box. It then builds
 * SearchActivity from the intent MainActivity recorded, since Robolectric never launches it. The
 * first test walks a whole history cycle: an empty query, a real query whose result opens a detail
 * screen, the clear icon, reuse of a history entry, a query with no hits, and deleting the
 * history. The second test checks that a video result opens the player.
 */
package com.eldario.main.home;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.eldario.AppTestBase;
import com.eldario.bean.KeySearch;
import com.eldario.main.MainActivity;
import com.eldario.main.R;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.detail.VideoPlayerActivity;
import com.eldario.main.fragments.VideoNewsFragment;
import com.eldario.main.fragments.item.RecommdFragment;
import com.eldario.main.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.eldario.main.home.HomeFeedTest.page;
import static com.eldario.main.home.HomeFeedTest.startMain;
import static com.eldario.main.home.HomeFeedTest.tapTab;
import static com.eldario.main.home.HomeFeedTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {

    @Test
    public void newsSearchKeepsItsHistoryWhichIsReusedAndCleared() throws Exception {
        MainActivity main = startMain();
        page(main, RecommdFragment.class);
        // Only the direct children of the recommend page's root view are scanned, so the click
        // stays within that page.
        android.view.ViewGroup bar = (android.view.ViewGroup) main.getCurrentFragment().getView();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getId() == R.id.v_search_title) {
                bar.getChildAt(i).performClick(); // the home feed's own search box (the video page has one too)
            }
        }
        // The intent the click recorded is taken off MainActivity's shadow and used to build and
        // set up SearchActivity.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        EditText words = (EditText) search.findViewById(R.id.edt_txt_index_search);
        ListView results = (ListView) search.findViewById(R.id.xls_search_result);
        GridView history = (GridView) search.findViewById(R.id.gridlv_history);

        search.findViewById(R.id.txt_search).performClick(); // nothing typed: nothing is asked or kept
        // Both numbers must be zero, so one assertion covers no request sent and no history entry
        // kept.
        assertEquals(0, server.count("/api/app/search") + history.getAdapter().getCount());
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click once the looper ran
        words.setText("糖酒会");
        search.findViewById(R.id.txt_search).performClick();
        // Polls, through HomeFeedTest's helper, until the result list shows the rows named in the
        // string.
        waitForRows(results, "301,902");
        results.performItemClick(null, 1, 0);
        // The tapped result must ask for ContentDetailActivity, read from the search screen's
        // shadow.
        assertEquals(ContentDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // The clear button: a tap on the icon at the field's right end empties it and shows the history.
        words.requestFocus();
        View field = words;
        // x is one pixel inside the right padding, where the clear icon sits, and y of 1 keeps the
        // touch inside the view. Only an ACTION_UP is sent, so the field has to act on the release
        // alone.
        float x = field.getWidth() - field.getPaddingRight() - 1;
        field.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 1, 0));
        assertEquals("", words.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.v_history).getVisibility());
        // The query typed before is now the first history entry, read through its KeySearch bean.
        assertEquals("糖酒会", ((KeySearch) history.getAdapter().getItem(0)).keyWord);

        history.performItemClick(null, 0, 0); // reuse: searches again
        // The count reaching 2 shows that the history tap sent a new request, not only that it
        // filled the field.
        waitUntil("the second search", () -> server.count("/api/app/search") == 2);
        assertEquals("糖酒会", words.getText().toString());
        words.setText("没有这个词");
        // As before the first typed search, the queued re-enable must run before txt_search
        // accepts another click.
        ShadowLooper.idleMainLooper();
        search.findViewById(R.id.txt_search).performClick();
        // A word with no hits shows v_empty_data instead of leaving a blank list.
        waitUntil("the empty result", () -> search.findViewById(R.id.v_empty_data).getVisibility() == View.VISIBLE);

        ShadowLooper.idleMainLooper();
        search.findViewById(R.id.img_delete_history).performClick();
        // Deleting empties the grid's adapter at once; the toast confirms the whole history was
        // cleared.
        assertEquals(0, history.getAdapter().getCount());
        assertEquals("清除所有历史记录成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoSearchFromTheVideoPage() throws Exception {
        MainActivity main = startMain();
        page(main, RecommdFragment.class);
        tapTab(main, "视频");
        // The search box is looked up inside VideoNewsFragment's own view, so the video page's
        // entry is the one clicked.
        page(main, VideoNewsFragment.class).getView().findViewById(R.id.v_search_title).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.edt_txt_index_search)).setText("醒酒");
        search.findViewById(R.id.txt_search).performClick();
        ListView results = (ListView) search.findViewById(R.id.xls_search_result);
        waitForRows(results, "202");
        results.performItemClick(null, 1, 0);
        // A result reached from the video page asks for VideoPlayerActivity, not the article
        // detail screen.
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
