package cn.renrorex.www.android.me;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.jude.easyrecyclerview.EasyRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.renrorex.www.android.AppTestSupport;
import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.ui.activitys.GuideActivity;
import cn.renrorex.www.android.ui.activitys.LoginActivity;
import cn.renrorex.www.android.ui.activitys.WelcomeActivity;

/** Shared steps of the Me-tab tests: an account of one's own, logging in through the app, the Me tab. */
abstract class MeSteps extends AppTestSupport {

    /** From the launcher (through the guide on a first run) to MainActivity on the Me tab. */
    static MainActivity start() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next = shadowOf(welcome).peekNextStartedActivity();
        if (next != null && next.getComponent().getClassName().equals(GuideActivity.class.getName())) {
            GuideActivity guide = follow(welcome, GuideActivity.class);
            tap(guide, R.id.guide_btn);
            return meTab(follow(guide, MainActivity.class));
        }
        return meTab(follow(welcome, MainActivity.class));
    }

    /** A first start, then the login screen from the Me tab; back in MainActivity on the Me tab. */
    static MainActivity login(String phone) {
        MainActivity main = start();
        tap(main, R.id.me_login_iv);
        LoginActivity login = follow(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.input_username)).setText(phone);
        ((EditText) login.findViewById(R.id.input_password)).setText("pass1234");
        tap(login, R.id.btn_login);
        assertTrue(idleUntil(login::isFinishing, 10000));
        return meTab(follow(login, MainActivity.class));
    }

    static MainActivity meTab(MainActivity main) {
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.bottomBar)).getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Waits until the screen shows text. */
    static void see(Activity a, String text) {
        assertTrue("expected '" + text + "' on " + screen(a), idleUntil(() -> screen(a).contains(text), 10000));
    }

    /** Waits until the view with id shows text. */
    static void shows(Activity a, int id, String text) {
        TextView v = a.findViewById(id);
        assertTrue("expected '" + text + "', got '" + v.getText() + "'", idleUntil(() -> text.equals(v.getText().toString()), 10000));
    }

    static void toast(String text) {
        assertTrue("expected toast " + text + ", got " + ShadowToast.getTextOfLatestToast(),
                idleUntil(() -> ShadowToast.showedToast(text), 10000));
    }

    /** The row at adapter position (headers count) of a list, once it is laid out. */
    static View row(EasyRecyclerView list, int position) {
        RecyclerView rv = list.getRecyclerView();
        assertTrue("no row " + position, idleUntil(() -> {
            if (rv.getAdapter().getItemCount() > position) rv.scrollToPosition(position);
            return rv.findViewHolderForAdapterPosition(position) != null;
        }, 10000));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view; xUtils drops a click that comes within 300 ms of the one before, as a double tap. */
    static void tap(View v) {
        settle(320);
        assertTrue(v.performClick());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Waits for a dialog showing message (any, if null) and presses its positive button. */
    static void press(String message) {
        assertTrue("no dialog " + message, idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView m = d == null ? null : d.findViewById(android.R.id.message);
            return d != null && d.isShowing() && (message == null || m != null && message.contentEquals(m.getText()));
        }, 10000));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !d.isShowing(), 2000);
    }

    /** Taps item which of the latest list dialog. */
    static void choose(int which) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(which, null, items), which, which);
        settle(100);
    }

    /** The first string value of key in a JSON answer. */
    static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\":\"([^\"]*)\"").matcher(json);
        assertTrue(key + " in " + json, m.find());
        return m.group(1);
    }
}
