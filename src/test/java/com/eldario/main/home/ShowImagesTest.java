/*
 * Robolectric test of the full-screen image viewer reached from a followed dynamic, and of saving
 * an image from it. The test signs in and opens the follow tab. It taps the first image of dynamic
 * 501 and builds ShowImgActivity from the recorded intent. It then long-presses the shown image
 * and answers the storage permission by hand so that the save runs to its toast. The outcome is
 * checked on disk: one new file in the save folder.
 */
package com.eldario.main.home;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldario.AppTestBase;
import com.eldario.main.MainActivity;
import com.eldario.main.R;
import com.eldario.main.ShowImgActivity;
import com.eldario.main.fragments.imgs.ImageWebFragment;
import com.eldario.main.fragments.item.IndexAttentionFragment;
import com.eldario.main.fragments.item.RecommdFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.eldario.main.home.HomeFeedTest.page;
import static com.eldario.main.home.HomeFeedTest.row;
import static com.eldario.main.home.HomeFeedTest.startMain;
import static com.eldario.main.home.HomeFeedTest.tapTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the downloaded image file (ImageDecoder)
public class ShowImagesTest extends AppTestBase {

    @Test
    public void aDynamicsImageOpensFullScreenAndALongPressSavesIt() throws Exception {
        // Without a mounted storage state the save step has nowhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signIn("13800000001", "reader123");
        MainActivity main = startMain();
        page(main, RecommdFragment.class);
        tapTab(main, "关注");
        ListView list = (ListView) page(main, IndexAttentionFragment.class).getView().findViewById(R.id.recy_attention_ls);
        // Polls until HomeFeedTest's row helper gives content 501 a position above 0.
        waitUntil("the dynamic", () -> row(list, 501) > 0);
        // The row is built straight from the adapter rather than taken from the laid-out list, and
        // the image grid's click listener is called by hand for position 0.
        GridView images = (GridView) list.getAdapter().getView(row(list, 501), null, list).findViewById(R.id.grid_we_dynamic_imgs);
        images.getOnItemClickListener().onItemClick(images, null, 0, 0);
        ShowImgActivity show = Robolectric.buildActivity(ShowImgActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // One image: the position reads 1 and the total reads /1.
        assertEquals("1", ((TextView) show.findViewById(R.id.txt_current_image_position)).getText().toString());
        assertEquals("/1", ((TextView) show.findViewById(R.id.txt_total_image_num)).getText().toString());

        ImageWebFragment image = null;
        // The viewer keeps its pages as fragments; the loop keeps the last ImageWebFragment it
        // meets.
        for (android.support.v4.app.Fragment f : show.getSupportFragmentManager().getFragments()) {
            image = f instanceof ImageWebFragment ? (ImageWebFragment) f : image;
        }
        View photo = image.getView().findViewById(R.id.img_conent);
        photo.performLongClick(); // the save popup
        // popupWindow is a private field, so reflection reads it to check that the long press
        // opened it.
        java.lang.reflect.Field field = ImageWebFragment.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        android.widget.PopupWindow save = (android.widget.PopupWindow) field.get(image);
        assertEquals(true, save.isShowing());
        save.getContentView().findViewById(R.id.txt_save_img).performClick();
        // Robolectric records the permission request without answering it. The grant is set on the
        // application shadow, and the callback is then invoked with PERMISSION_GRANTED.
        ShadowActivity.PermissionsRequest asked = shadowOf(show).getLastRequestedPermission(); // the user grants it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        show.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        waitUntil("the saved image", () -> "保存图片完成！".equals(ShadowToast.getTextOfLatestToast()));
        // The image is saved into a tjtt folder on external storage, and exactly one file must be
        // there.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "tjtt").listFiles();
        assertEquals(1, saved.length);
    }
}
