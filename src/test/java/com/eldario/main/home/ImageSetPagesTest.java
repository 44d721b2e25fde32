/*
 * Checks an image-set article's page. From the recommend list, the test opens ImagesDetailActivity
 * for item 401 and finds the visible ImageShowFragment. It then waits for the downloaded image to
 * be decoded into the ImageView. A single tap must hide the title bar, and a long press must open
 * the fragment's save popup, read by reflection. Tapping save triggers a permission request that
 * the test grants and answers, and it ends on the success toast and exactly one file in the tjtt
 * folder of external storage.
 */
package com.eldario.main.home;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.eldario.AppTestBase;
import com.eldario.main.MainActivity;
import com.eldario.main.R;
import com.eldario.main.detail.ImagesDetailActivity;
import com.eldario.main.fragments.imgs.ImageShowFragment;
import com.eldario.main.fragments.item.RecommdFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static com.eldario.main.home.HomeFeedTest.page;
import static com.eldario.main.home.HomeFeedTest.row;
import static com.eldario.main.home.HomeFeedTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ImageShowFragment: the pages of an image-set article (ImagesDetailActivity's ImageShowPagerAdapter). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the downloaded image file
public class ImageSetPagesTest extends AppTestBase {

    @Test
    public void anImageSetPageShowsItsImageATapTogglesTheBarsALongPressSaves() throws Exception {
        // External storage is marked as mounted so that the save step has somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = startMain();
        ListView list = (ListView) page(main, RecommdFragment.class).getView().findViewById(R.id.xls_news_commont);
        waitUntil("the image set", () -> row(list, 401) > 0);
        list.performItemClick(null, row(list, 401), 0);
        ImagesDetailActivity a = Robolectric.buildActivity(ImagesDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        ImageShowFragment[] shown = new ImageShowFragment[1];
        // Uses the same visible-page test as HomeFeedTest.page, but against this activity's own
        // fragment manager.
        waitUntil("the first page", () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof ImageShowFragment && f.getUserVisibleHint() && f.getView() != null) shown[0] = (ImageShowFragment) f;
            }
            return shown[0] != null;
        });
        ImageView photo = (ImageView) shown[0].getView().findViewById(R.id.img_conent);
        waitUntil("the image", () -> photo.getDrawable() != null);

        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap rather than a long press.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 4, 4, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 4, 4, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the single tap is confirmed
        // After the confirmed single tap the title bar is GONE.
        assertEquals(View.GONE, a.findViewById(R.id.v_common_title).getVisibility());

        photo.performLongClick(); // the save popup
        // The popup is held in the fragment's popupWindow field and is read by reflection to check
        // it and tap its save entry.
        java.lang.reflect.Field field = ImageShowFragment.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        android.widget.PopupWindow save = (android.widget.PopupWindow) field.get(shown[0]);
        assertEquals(true, save.isShowing());
        save.getContentView().findViewById(R.id.txt_save_img).performClick();
        // getLastRequestedPermission returns the request code and permissions that were asked for;
        // the test grants them on the shadow application and then calls the activity's result
        // callback with those values.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission(); // the user grants it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        waitUntil("the saved image", () -> "保存图片完成！".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file must exist, so a second save or a leftover file would fail this check.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "tjtt").listFiles().length);
    }
}
