/*
 * Launches the app at its splash screen and walks a first run to the Find tab, failing if the tab
 * never shows the expected title from the server.
 */
package cn.renrorex.www.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.renrorex.www.android.ui.activitys.GuideActivity;
import cn.renrorex.www.android.ui.activitys.WelcomeActivity;

/** The start as a user sees it: splash, first-run guide, then the Find tab filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void firstRunGoesThroughGuideToFindTab() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Moves the main looper's clock 2.1 s ahead so the splash's delayed routing runs; follow
        // then throws unless that routing started GuideActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        GuideActivity guide = follow(welcome, GuideActivity.class);
        guide.findViewById(R.id.guide_btn).performClick();
        final MainActivity main = follow(guide, MainActivity.class);
        // idleUntil returns false on timeout instead of throwing, so the screen text is printed
        // before the assertion and shows what did load.
        boolean filled = idleUntil(() -> screen(main).contains("电脑报"), 15000);
        System.out.println("SCREEN: " + screen(main));
        assertTrue(filled);
    }
}
