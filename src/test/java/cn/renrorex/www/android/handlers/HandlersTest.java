/*
 * Tests two handlers that have no screen of their own. The first is the push service
 * IntentService: a pass-through message whose payload names an article starts
 * ArticleDetailActivity, and back then leads to MainActivity. The second is the offline speech
 * player on the article page, whose licence check fails when no valid licence file is present. The
 * tests read what the app started from the shared Robolectric application's queues of started
 * services and activities. They also read the app's behaviour from ShadowLog by tag.
 */
package cn.renrorex.www.android.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;

import cn.renrorex.www.android.AppTestSupport;
import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.services.IntentService;
import cn.renrorex.www.android.ui.activitys.ArticleDetailActivity;
import cn.renrorex.www.android.ui.activitys.GuideActivity;
import cn.renrorex.www.android.ui.activitys.WelcomeActivity;

import com.evrovan.speech.authentication.AuthConstants;
import com.evrovan.speech.authentication.AuthenticationManager;
import com.evrovan.speech.authentication.IAuthenticationUserListener;
import com.evrovan.speech.authentication.LicenseVerifier;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.jude.easyrecyclerview.EasyRecyclerView;

/** Handlers without a screen of their own: the push receiver and the offline TTS behind the article page. */
@RunWith(RobolectricTestRunner.class)
public class HandlersTest extends AppTestSupport {

    /**
     * The single Robolectric application; its started-activity and started-service queues are read
     * and consumed by the tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands a pass-through message to the push service the app registered at start-up, as the push SDK does. */
    private Intent push(String clientId, byte[] payload) {
        // A transmit action carrying a GTTransmitMessage with fixed task and message ids plus the
        // given payload and client id.
        Intent msg = new Intent(app, IntentService.class).setAction(GTIntentService.ACTION_TRANSMIT)
                .putExtra("message", new GTTransmitMessage("task-1", "msg-1", "payload-1", payload, clientId));
        // The service is created and started directly with that intent, in place of the push SDK
        // delivering it.
        Robolectric.buildService(IntentService.class, msg).create().startCommand(0, 1);
        // Takes the next started activity off the queue, or null if the message opened nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * True if any message logged under the tag contains the text.
     */
    private static boolean logged(String tag, String part) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(part));
    }

    @Test
    public void pushedArticleOpensItsPageAndBackGoesToMain() throws Exception {
        // The app's start-up registered its receiver, which the manifest declares.
        String clientId = null;
        // Drains the queue of started services; the client id comes from whichever one carries the
        // client-id action.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (GTIntentService.ACTION_CLIENT_ID.equals(i.getAction())) {
                assertEquals(IntentService.class.getName(), i.getComponent().getClassName());
                clientId = i.getStringExtra("clientid");
            }
        }
        assertNotNull("push service not registered at start-up", clientId);
        // getServiceInfo throws if the manifest does not declare the service.
        assertNotNull(app.getPackageManager().getServiceInfo(new ComponentName(app, IntentService.class), 0));

        // A message without payload opens nothing.
        assertNull(push(clientId, null));

        // A payload holding a uuid becomes the uuid extra of the started page.
        Intent open = push(clientId, "{\"uuid\":\"article-0002\"}".getBytes());
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("article-0002", open.getStringExtra("uuid"));
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup().get();
        // The page logs the fetched article's text under RENROREX, so its title shows the right
        // article arrived.
        assertTrue(idleUntil(() -> logged("RENROREX", "五千元装机方案"), 15000));
        System.out.println("SCREEN push: " + screen(page));

        // Back on a page opened from a push finishes it and starts MainActivity.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
        MainActivity main = follow(page, MainActivity.class);
        assertTrue(idleUntil(() -> screen(main).contains("电脑报"), 15000));
    }

    @Test
    public void playOnArticlePageStaysSilentWithoutLicence() {
        // Splash, guide and main screen, as a launch would; the splash moves on after its delay.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        GuideActivity guide = follow(welcome, GuideActivity.class);
        guide.findViewById(R.id.guide_btn).performClick();
        MainActivity main = follow(guide, MainActivity.class);
        RecyclerView rows = ((EasyRecyclerView) main.findViewById(R.id.today_rv)).getRecyclerView();
        // Position 0 is the banner, so more than one item means position 1 is an article row.
        assertTrue(idleUntil(() -> rows.getAdapter().getItemCount() > 1, 15000));
        rows.scrollToPosition(1);
        assertTrue(idleUntil(() -> rows.findViewHolderForAdapterPosition(1) != null, 5000));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        ArticleDetailActivity page = follow(main, ArticleDetailActivity.class);
        // The native library loaded and the player's init returned.
        assertTrue(logged("XXXX", "初始化成功"));
        assertTrue(idleUntil(() -> logged("RENROREX", "文章文本"), 15000));
        System.out.println("SCREEN tts: " + screen(page));

        // Clearing the log leaves only what the play tap produces.
        ShadowLog.clear();
        ImageView play = page.findViewById(R.id.play_iv);
        settle(350); // past xUtils' 300 ms guard against double clicks, as a user's tap would be
        play.performClick();
        settle(500);
        // play() ran (no "请稍等哦"), the player's stop and play returned, the licence server refused,
        // and no synthesis or audio state followed: the button still shows "play".
        assertTrue(logged("sogoutts", "stop over"));
        assertTrue(logged("EvrovanAuth", "license server refused"));
        assertFalse(logged("sogoutts", "receive audio state"));
        assertFalse(logged("sogoutts", "syn end"));
        // Still the play icon, so no playing state was ever reached.
        assertEquals(R.drawable.article_btn_play, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Opened from the list (not a push), back only closes the page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
        // Opened from the list, back starts nothing.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void licenceCheckFailsWithoutAValidLicenceFile() throws Exception {
        Context ctx = app;
        // Stays -1 until a callback runs: success writes 0, failure writes the error code.
        int[] error = {-1};
        AuthenticationManager auth = AuthenticationManager.getInstance(new IAuthenticationUserListener() {
            @Override
            public void onAuthenticationError(int errorCode, String errorMsg) {
                error[0] = errorCode;
            }

            @Override
            public void onAuthenticationSucceed() {
                error[0] = 0;
            }
        }, ctx);

        // No licence file: the local check gives RESULT_NO_LICENSE and the licence server refuses.
        assertFalse(LicenseVerifier.hasLocalLicense(ctx));
        // verifyLocalLicense is private and is called by reflection with the manifest info.
        Method verify = LicenseVerifier.class.getDeclaredMethod("verifyLocalLicense", Context.class, Map.class);
        verify.setAccessible(true);
        assertEquals(LicenseVerifier.RESULT_NO_LICENSE, verify.invoke(null, ctx, LicenseVerifier.getManifestInfo(ctx)));
        // With no local licence the check goes to the licence server, whose refusal reaches the
        // listener.
        assertFalse(auth.isAuthenticated(ctx));
        assertEquals(AuthConstants.ERROR_SERVER_REFUSED, error[0]);

        // A damaged file in the licence's place can't be decrypted and is reported as such.
        try (FileOutputStream out = new FileOutputStream(new File(ctx.getFilesDir(), "sogou_speech_authentication"))) {
            out.write("not a licence".getBytes());
        }
        assertTrue(LicenseVerifier.hasLocalLicense(ctx));
        assertFalse(auth.isAuthenticated(ctx));
        // The file exists but can't be decrypted, so a different error code is reported.
        assertEquals(LicenseVerifier.decryptFailed, error[0]);
    }
}
