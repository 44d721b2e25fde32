package com.eldario.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldario.AppTestBase;
import com.eldario.main.MainActivity;
import com.eldario.main.R;
import com.eldario.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A writer's homepage, profile edits and works, from the Mine tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WriterJobsTest extends AppTestBase {
    private MainActivity main;

    @Before
    public void agreementAccepted() {
        SpUtils.saveAgreeInfoShow(RuntimeEnvironment.getApplication(), true);
    }

    @After
    public void runQueuedClicks() {
        ShadowLooper.idleMainLooper();
    }

    /** Signed in as the writer 2001, MainActivity on its Mine tab, the hub loaded as a writer's. */
    private void writerHub() throws Exception {
        signIn("13800000002", "writer123");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_tab_mine).performClick();
        waitUntil("the writer's hub", () -> main.findViewById(R.id.v_mine_app_writer_auth).getVisibility() == View.VISIBLE);
    }

    /** Clicks the view and starts the activity it asked for. */
    private static Activity open(Activity from, int id) throws Exception {
        ShadowLooper.idleMainLooper();
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The view of the pager's tab i. */
    private static View tab(ViewPager pager, int i) {
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Rows of a list with data (XListView counts its header and footer too). */
    private static int rows(View root, int id) {
        ListView list = root == null ? null : (ListView) root.findViewById(id);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void writerHomepageShowsItsTabs() throws Exception {
        writerHub();
        final Activity page = open(main, R.id.v_mine_userinfo);
        waitUntil("the homepage", () -> text(page, R.id.txt_writer_name).equals("酒业观察"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.fcbtn_edt_info).getVisibility());
        final ViewPager pager = (ViewPager) page.findViewById(R.id.v_pager_ordianry_user);
        assertEquals(5, pager.getAdapter().getCount());
        waitUntil("the dynamics", () -> rows(tab(pager, 0), R.id.xls_writer_dynamic) == 6);
        pager.setCurrentItem(1);
        waitUntil("the articles", () -> rows(tab(pager, 1), R.id.xls_writer_content) == 3);
        pager.setCurrentItem(2);
        waitUntil("the videos", () -> rows(tab(pager, 2), R.id.xls_writer_content) == 1);
    }
}
