package com.eldario.main.dynamic;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldario.AppTestBase;
import com.eldario.main.MainActivity;
import com.eldario.main.R;
import com.eldario.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dynamic tab: WeDynamicFragment's list, entered from MainActivity's bottom tab. */
@RunWith(RobolectricTestRunner.class)
public class DynamicJobsTest extends AppTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected MainActivity main;

    @Before
    public void agreed() {
        SpUtils.saveAgreeInfoShow(app, true);
    }

    /** MainActivity on the dynamic tab, once its list shows rows. */
    protected ListView openDynamicTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_tab_dynamic).performClick();
        ShadowLooper.idleMainLooper();
        final ListView list = (ListView) main.findViewById(R.id.xls_we_dynamic);
        waitUntil("the dynamics", () -> list.getVisibility() == View.VISIBLE && rows(list) > 0);
        return list;
    }

    protected static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Row i of the list as the adapter binds it; its listeners act on row i. */
    protected static View row(ListView list, int i) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(i + list.getHeaderViewsCount(), null, list);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps share platform i (0 WeChat moments) of the share sheet shown last. */
    protected static PopupWindow sharePopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    protected static void tapPlatform(PopupWindow popup, int i) {
        RecyclerView platforms = (RecyclerView) popup.getContentView().findViewById(R.id.recyler_shares);
        platforms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        platforms.layout(0, 0, 1080, platforms.getMeasuredHeight());
        platforms.getChildAt(i).performClick();
    }

    /** The action of the share sheet with this label (collect, delete). */
    protected static View action(PopupWindow popup, String label) {
        ViewGroup row = (ViewGroup) ((ViewGroup) popup.getContentView().findViewById(R.id.pop_layout)).getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (label.equals(((TextView) row.getChildAt(i)).getText().toString())) {
                return row.getChildAt(i);
            }
        }
        throw new AssertionError("no action " + label);
    }

    @Test
    public void browseLikeFollowShareAndDeleteOnesOwnInTheDynamicTab() throws Exception {
        signIn("13800000001", "reader123");
        final ListView list = openDynamicTab();
        // Newest first: the writers' two, then the reader's own one that failed review.
        assertEquals(3, rows(list));
        assertEquals("酒业观察", text(row(list, 0), R.id.txt_writer_title));

        row(list, 1).findViewById(R.id.v_thumb_wedynamic).performClick();
        waitUntil("the like", () -> "6".equals(text(row(list, 1), R.id.txt_thumb_num)));
        assertEquals(6, server.state().dynamic(502).get("thumbCount").getAsInt());

        row(list, 1).findViewById(R.id.ptn_top_attention).performClick();
        waitUntil("the follow", () -> "已关注".equals(text(row(list, 1).findViewById(R.id.ptn_top_attention), R.id.txt_show)));
        assertTrue(server.state().followsOf(1001).contains(2002));

        row(list, 0).findViewById(R.id.v_share_dynamic).performClick();
        tapPlatform(sharePopup(), 1);
        waitUntil("the share count", () -> server.state().dynamic(501).get("shareCount").getAsInt() == 2);

        row(list, 2).findViewById(R.id.img_dynmic_menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.v_delete).performClick();
        confirm();
        waitUntil("the row to go", () -> rows(list) == 2);
        assertNull(server.state().dynamic(503));
    }
}
