/*
 * Follows a brand page that is reached from web content. The signed-in reader opens the feed's ad
 * row in BaseWebActivity, and the test calls the page's appJs bridge by reflection as the page
 * script would, passing brand id 31. It builds the started PublisherIndexActivity and checks its
 * title, fan count, first news title and follow label. It then follows and unfollows the brand,
 * watching the fan count move by one each way, and ends by opening a news row as a web page.
 */
package com.eldario.main.home;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldario.AppTestBase;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.MainActivity;
import com.eldario.main.R;
import com.eldario.main.fragments.item.RecommdFragment;
import com.eldario.main.mine.PublisherIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static com.eldario.main.home.HomeFeedTest.page;
import static com.eldario.main.home.HomeFeedTest.row;
import static com.eldario.main.home.HomeFeedTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublisherPageTest extends AppTestBase {

    @Test
    public void theWebPageOpensTheBrandPageWhoseNewsShowAndWhichIsFollowedAndUnfollowed() throws Exception {
        signIn("13800000001", "reader123");
        MainActivity main = startMain();
        ListView feed = (ListView) page(main, RecommdFragment.class).getView().findViewById(R.id.xls_news_commont);
        // The wait needs row(feed, 0) > 0 because row returns -1 until the ad row is there.
        waitUntil("the ad row", () -> row(feed, 0) > 0);
        feed.performItemClick(null, row(feed, 0), 0);
        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // The page's script calls the bridge with the brand's id.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.local_wine_detaill_webview)).getJavascriptInterface("appJs");
        // Every public method named openPublisherPage is called with 31; setAccessible is needed
        // because calling a public method of a non-public class by reflection fails without it.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals("openPublisherPage")) {
                m.setAccessible(true);
                m.invoke(bridge, 31);
            }
        }
        Intent open = shadowOf(web).getNextStartedActivity();
        assertEquals(PublisherIndexActivity.class.getName(), open.getComponent().getClassName());
        PublisherIndexActivity brand = Robolectric.buildActivity(PublisherIndexActivity.class, open).setup().get();
        ListView news = (ListView) brand.findViewById(R.id.ls_pubisher_news);
        TextView title = (TextView) brand.findViewById(R.id.txt_publisher_value);
        TextView fans = (TextView) brand.findViewById(R.id.txt_publisher_fensi);
        TextView follow = (TextView) brand.findViewById(R.id.txt_haved_is_attention);
        // Both the news count and the fan text are awaited, because the page fills them from
        // separate results.
        waitUntil("the brand's news", () -> news.getAdapter().getCount() == 2 && "粉丝  120".equals(fans.getText().toString()));
        assertEquals("茅台", title.getText().toString());
        // Row 0 is bound fresh through the adapter, so its title can be read even if the list has
        // not been laid out.
        TextView first = (TextView) news.getAdapter().getView(0, null, news).findViewById(R.id.txt_item_news_title);
        assertEquals("茅台春季经销商大会召开", first.getText().toString());
        assertEquals("+关注", follow.getText().toString());

        follow.performClick();
        // Following raises the fan count from 120 to 121 and switches the label; unfollowing
        // restores both.
        waitUntil("followed", () -> "粉丝  121".equals(fans.getText().toString()) && "已关注".equals(follow.getText().toString()));
        follow.performClick();
        waitUntil("unfollowed", () -> "粉丝  120".equals(fans.getText().toString()) && "+关注".equals(follow.getText().toString()));

        // Tapping row 1 starts a web page whose URL comes back in the TAG extra.
        news.performItemClick(null, 1, 1);
        assertEquals("http://m.newsportal.example/thematic/merchants", shadowOf(brand).getNextStartedActivity().getStringExtra(BaseWebActivity.TAG));
    }
}
