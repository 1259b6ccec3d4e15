/*
 * Drives the account screens through Robolectric against the in-process server, whose Store the
 * tests read for SMS codes and users and edit for token lifetimes or a missing phone. The step
 * helpers at the end chain together: openLogin walks splash, guide, main, the fifth bottom tab and
 * the login icon; login types, taps and waits for a started screen or a toast; next asserts which
 * activity was started and builds it; tap first lets 320 ms pass so xUtils takes the click.
 * Results are checked through started intents, field errors, toasts, saved preferences and
 * MainActivity's static isLogin and token.
 */
package cn.renrorex.www.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import cn.renrorex.www.android.AppTestSupport;
import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.ui.activitys.AgreementActivity;
import cn.renrorex.www.android.ui.activitys.BindPhoneActivity;
import cn.renrorex.www.android.ui.activitys.ForgetActivity;
import cn.renrorex.www.android.ui.activitys.GuideActivity;
import cn.renrorex.www.android.ui.activitys.LoginActivity;
import cn.renrorex.www.android.ui.activitys.RegisterActivity;
import cn.renrorex.www.android.ui.activitys.WelcomeActivity;
import cn.renrorex.www.android.ui.fragment.person.child.settings.SettingsFragment;
import cn.renrorex.www.android.utils.Utils;

import standin.server.StandInServer;
import standin.server.Store;

/** The account jobs from the launcher: start routes, log in, third-party sign-in, register, reset, bind phone, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {
    /**
     * The server's live Store, static and shared with the app's requests; a field changed here
     * must be put back, or later tests see it.
     */
    static final Store S = StandInServer.store();
    static final String PWD = "pass1234";
    /**
     * The server's text for a wrong or expired code; toast matches it as a substring.
     */
    static final String BAD_CODE = "验证码错误或已过期";

    // ---------------------------------------------------------------- start

    @Test
    public void startRefreshesExpiredTokenThenOpensMain() throws Exception {
        String phone = register();
        long ttl = S.tokenTtl;
        // The finally restores the lifetime, so only the token issued by this one login is born
        // expired.
        S.tokenTtl = -10; // the token handed out at this login has already expired
        try {
            login(openLogin(), phone, PWD, MainActivity.class);
        } finally {
            S.tokenTtl = ttl;
        }
        String old = Utils.getPreferences().getString("user_token", null);
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The default old makes a removed key read as unchanged, so only a newly saved token ends
        // the wait within 10 s.
        assertTrue(idleUntil(() -> !old.equals(Utils.getPreferences().getString("user_token", old)), 10000));
        MainActivity main = next(routed(w), MainActivity.class).get();
        assertNotEquals(old, MainActivity.token);
        assertEquals(Utils.getPreferences().getString("user_token", null), MainActivity.token);
        // Registered users are named by the last four digits: phone 13912345678 gives substring(7)
        // = "5678".
        assertTrue(meShows(main, "用户" + phone.substring(7))); // /user/info answers the refreshed token
    }

    @Test
    public void startAfterRefreshDeadlineIsLoggedOut() throws Exception {
        String phone = register();
        long ttl = S.refreshTtl;
        // The refresh deadline is already past at login, so the next start cannot renew the
        // session.
        S.refreshTtl = -10;
        try {
            login(openLogin(), phone, PWD, MainActivity.class);
        } finally {
            S.refreshTtl = ttl;
        }
        MainActivity main = next(routed(Robolectric.buildActivity(WelcomeActivity.class).setup().get()), MainActivity.class).get();
        assertNull(Utils.getPreferences().getString("user_token", null));
        assertFalse(MainActivity.isLogin);
        assertTrue(meLoggedOut(main));
    }

    // ---------------------------------------------------------------- log in

    @Test
    public void loginWithPasswordOpensMainWithProfile() {
        // An account the server already holds, with its own nickname, rather than one made by
        // register().
        MainActivity main = login(openLogin(), "13800000005", PWD, MainActivity.class).get();
        assertTrue(MainActivity.isLogin);
        assertTrue(meShows(main, "数码小白"));
    }

    @Test
    public void loginChecksFieldsAndShowsServerReason() {
        LoginActivity l = openLogin();
        // Only blanks, so the username check must trim before testing for empty.
        type(l, R.id.input_username, " ");
        // Seven characters with the spaces, five without, so the expected length error shows the
        // password is trimmed before the six-character rule.
        type(l, R.id.input_password, " abc12 ");
        tap(l, R.id.btn_login);
        assertEquals("用户名不能为空", error(l, R.id.input_username));
        assertEquals("密码不能低于6位", error(l, R.id.input_password));
        // Field errors stop the login before any request, so no screen is started.
        assertNull(shadowOf(l).peekNextStartedActivity());

        // With null as the expected screen, login only waits for the toast.
        login(l, "13800000005", "wrongpass", null);
        assertTrue(toast("账号或密码错误"));
        assertNull(shadowOf(l).peekNextStartedActivity());
    }

    @Test
    public void thirdPartyLoginSaysAppNotInstalled() {
        LoginActivity l = openLogin();
        for (int id : new int[]{R.id.login_qq_tv, R.id.login_wx_tv, R.id.login_sina_tv}) {
            // Cleared each time so every button must produce its own toast, not pass on the
            // previous one.
            ShadowToast.reset();
            tap(l, id);
            assertTrue(toast("客户端未安装"));
        }
        assertNull(shadowOf(l).peekNextStartedActivity());
    }

    // ---------------------------------------------------------------- register

    @Test
    public void registerWithSmsCodeThenLogIn() {
        LoginActivity l = openLogin();
        tap(l, R.id.goreg_tv);
        RegisterActivity reg = next(l, RegisterActivity.class).get();
        tap(reg, R.id.agree_tv);
        AgreementActivity agreement = next(reg, AgreementActivity.class).get();
        // The agreement screen's first visible text is its title.
        assertTrue(screen(agreement).startsWith("用户协议 | "));

        // A number made locally; unlike register() it creates no account, leaving the sign-up to
        // the app.
        String phone = phone();
        type(reg, R.id.register_phone_et, phone);
        tap(reg, R.id.get_code_btn);
        assertTrue(toast("验证码发送成功"));
        assertFalse(reg.findViewById(R.id.get_code_btn).isEnabled());
        // The code is read from the server's store, where the user would read it from the SMS.
        type(reg, R.id.get_code_et, S.lastSmsCode(phone));
        type(reg, R.id.reg_pwd, PWD);
        tap(reg, R.id.reg_btn);
        assertTrue(toast("注册成功"));
        // Success finishes the register screen, so l stays underneath to log in from.
        assertTrue(reg.isFinishing());

        MainActivity main = login(l, phone, PWD, MainActivity.class).get();
        assertTrue(meShows(main, "用户" + phone.substring(7)));
    }

    @Test
    public void registerRules() throws Exception {
        LoginActivity l = openLogin();
        tap(l, R.id.goreg_tv);
        RegisterActivity reg = next(l, RegisterActivity.class).get();
        tap(reg, R.id.get_code_btn);
        assertEquals("手机号码不能为空", error(reg, R.id.register_phone_et));

        // The checkbox starts ticked: the first tap turns the register button off, the second
        // turns it back on.
        tap(reg, R.id.reg_cb); // not agreed: the register button is off
        assertFalse(reg.findViewById(R.id.reg_btn).isEnabled());
        tap(reg, R.id.reg_cb);
        assertTrue(reg.findViewById(R.id.reg_btn).isEnabled());

        // register() makes the account over the API, so the app's code request is for a taken
        // number.
        type(reg, R.id.register_phone_et, register());
        tap(reg, R.id.get_code_btn);
        assertTrue(toast("该手机号已注册"));

        String phone = phone();
        type(reg, R.id.register_phone_et, phone);
        tap(reg, R.id.get_code_btn);
        assertTrue(toast("验证码发送成功"));
        type(reg, R.id.reg_pwd, PWD);
        tap(reg, R.id.reg_btn);
        // An empty code is caught as a field error before any request.
        assertEquals("验证码不能为空", error(reg, R.id.get_code_et));
        type(reg, R.id.get_code_et, wrong(S.lastSmsCode(phone)));
        tap(reg, R.id.reg_btn);
        assertTrue(toast(BAD_CODE));
        assertFalse(reg.isFinishing());
        // The refused sign-up left no account on the server.
        assertNull(S.byAccount(phone));
    }

    // ---------------------------------------------------------------- reset password

    @Test
    public void resetPasswordThenLogInWithNewOne() throws Exception {
        String phone = register();
        LoginActivity l = openLogin();
        tap(l, R.id.forgotPassword_tv);
        ForgetActivity f = next(l, ForgetActivity.class).get();
        type(f, R.id.register_phone_et, phone);
        tap(f, R.id.get_code_btn);
        assertTrue(toast("验证码发送成功"));
        type(f, R.id.get_code_et, S.lastSmsCode(phone));
        type(f, R.id.reg_pwd, "newpass99");
        type(f, R.id.reg_pwd_true, "newpass99");
        tap(f, R.id.reg_btn);
        assertTrue(toast("重置成功"));
        assertTrue(f.isFinishing());

        // The old password is refused after the reset.
        login(l, phone, PWD, null);
        assertTrue(toast("账号或密码错误"));
        MainActivity main = login(l, phone, "newpass99", MainActivity.class).get();
        assertTrue(meShows(main, "用户" + phone.substring(7)));
    }

    @Test
    public void resetRules() throws Exception {
        LoginActivity l = openLogin();
        tap(l, R.id.forgotPassword_tv);
        ForgetActivity f = next(l, ForgetActivity.class).get();
        // A fresh, unregistered number: the server refuses to send a reset code.
        type(f, R.id.register_phone_et, phone());
        tap(f, R.id.get_code_btn);
        assertTrue(toast("该手机号未注册"));

        String phone = register();
        type(f, R.id.register_phone_et, phone);
        tap(f, R.id.get_code_btn);
        assertTrue(toast("验证码发送成功"));
        type(f, R.id.reg_pwd, "newpass99");
        type(f, R.id.reg_pwd_true, "newpass98");
        // Both faults at once: the mismatch is shown as a field error first, and only after the
        // second password is fixed does the server reject the code.
        type(f, R.id.get_code_et, wrong(S.lastSmsCode(phone)));
        tap(f, R.id.reg_btn);
        assertEquals("两次密码不一致", error(f, R.id.reg_pwd_true));
        type(f, R.id.reg_pwd_true, "newpass99");
        tap(f, R.id.reg_btn);
        assertTrue(toast(BAD_CODE));
        assertFalse(f.isFinishing());
        // Logging in with the old password proves the failed reset changed nothing.
        login(l, phone, PWD, MainActivity.class); // the old password still holds
    }

    // ---------------------------------------------------------------- bind phone

    @Test
    public void bindPhoneAfterLoginWithoutOne() throws Exception {
        String account = noPhoneAccount();
        LoginActivity l = openLogin();
        // A login without a phone leads to the bind screen, not to main.
        login(l, account, PWD, BindPhoneActivity.class);
        // the app restarted on the bind screen: the start goes back to it
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The restarted app's splash also routes to the bind screen while the saved session has no
        // phone.
        ActivityController<BindPhoneActivity> bind = next(routed(w), BindPhoneActivity.class);
        BindPhoneActivity b = bind.get();

        String phone = phone();
        type(b, R.id.register_phone_et, phone);
        tap(b, R.id.get_code_btn);
        assertTrue(toast("验证码发送成功"));
        type(b, R.id.get_code_et, S.lastSmsCode(phone));
        tap(b, R.id.reg_btn);
        assertTrue(toast("绑定成功"));
        assertTrue(b.isFinishing());
        // Takes the finished bind screen through pause, stop and destroy, as Android would after
        // finish, before following what it started.
        bind.pause().stop().destroy();
        MainActivity main = next(b, MainActivity.class).get();
        assertTrue(MainActivity.isLogin);
        // The server's user now carries the bound phone.
        assertEquals(phone, S.byAccount(account).phone);
        // noPhoneAccount gave the user this nickname, so the Me tab shows the session's own
        // profile.
        assertTrue(meShows(main, "无手机" + account.substring(7)));
    }

    @Test
    public void bindPhoneRulesAndLeavingUnboundLogsOut() throws Exception {
        LoginActivity l = openLogin();
        ActivityController<BindPhoneActivity> bind = login(l, noPhoneAccount(), PWD, BindPhoneActivity.class);
        bind.recreate(); // the device is turned: the screen is rebuilt, the login kept, nothing else opened
        BindPhoneActivity b = bind.get();
        assertNotNull(Utils.getPreferences().getString("user_token", null));
        // getNextStartedActivity consumes the intent; null here means the rebuilt screen started
        // nothing.
        assertNull(shadowOf(b).getNextStartedActivity());
        tap(b, R.id.reg_btn);
        assertEquals("手机号码不能为空", error(b, R.id.register_phone_et));
        assertEquals("验证码不能为空", error(b, R.id.get_code_et));

        String phone = phone();
        type(b, R.id.register_phone_et, phone);
        tap(b, R.id.get_code_btn);
        assertTrue(toast("验证码发送成功"));
        type(b, R.id.get_code_et, wrong(S.lastSmsCode(phone)));
        tap(b, R.id.reg_btn);
        assertTrue(toast(BAD_CODE));

        // Leaving by back without binding ends the session: the token is removed and main opens
        // logged out.
        b.onBackPressed();
        bind.pause().stop().destroy();
        assertNull(Utils.getPreferences().getString("user_token", null));
        MainActivity main = next(b, MainActivity.class).get();
        assertFalse(MainActivity.isLogin);
        assertTrue(meLoggedOut(main));
    }

    // ---------------------------------------------------------------- log out

    @Test
    public void logoutClearsSessionAndShowsLogin() {
        MainActivity main = login(openLogin(), "13800000002", PWD, MainActivity.class).get();
        assertTrue(meShows(main, "小李"));
        tap(main, R.id.meSettings_rel);
        // Opened by next like an activity, from the intent the Me tab's settings row started.
        SettingsFragment settings = next(main, SettingsFragment.class).get();
        tap(settings, R.id.exit_app_btn);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The latest dialog must be the logout confirmation.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定退出登录吗？"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming finishes main within 2 s of looper time.
        assertTrue(idleUntil(main::isFinishing, 2000));
        // Logout clears every saved preference, not only the token.
        assertTrue(Utils.getPreferences().getAll().isEmpty());
        LoginActivity l = next(settings, LoginActivity.class).get();
        assertFalse(l.isFinishing());
        assertTrue(screen(l).contains("第三方账号登录"));
        // the next start of the app is logged out
        MainActivity again = next(routed(Robolectric.buildActivity(WelcomeActivity.class).setup().get()), MainActivity.class).get();
        assertFalse(MainActivity.isLogin);
        // MainActivity's static token is cleared too, so nothing of the session carries into the
        // next start.
        assertNull(MainActivity.token);
        assertTrue(meLoggedOut(again));
    }

    // ---------------------------------------------------------------- steps

    /** First start (guide) → main → Me tab → login icon. */
    static LoginActivity openLogin() {
        // Every test starts from a fresh install, so the splash always leads to the guide here.
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        GuideActivity g = next(routed(w), GuideActivity.class).get();
        tap(g, R.id.guide_btn);
        MainActivity main = next(g, MainActivity.class).get();
        meTab(main);
        tap(main, R.id.me_login_iv);
        return next(main, LoginActivity.class).get();
    }

    /** Types and taps 登录; waits for the next screen (null: for a toast). */
    static <T extends Activity> ActivityController<T> login(LoginActivity l, String account, String pwd, Class<T> expect) {
        // Cleared so a toast from an earlier step cannot end the wait early.
        ShadowToast.reset();
        type(l, R.id.input_username, account);
        type(l, R.id.input_password, pwd);
        tap(l, R.id.btn_login);
        // Waits up to 10 s for either outcome and ignores the result; next or the caller's toast
        // check then fails if the wrong one came.
        idleUntil(() -> shadowOf(l).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null, 10000);
        return expect == null ? null : next(l, expect);
    }

    static WelcomeActivity routed(WelcomeActivity w) {
        // Fails if the splash has started nothing within 5 s; the intent is only peeked, left for
        // next to consume.
        assertTrue(idleUntil(() -> shadowOf(w).peekNextStartedActivity() != null, 5000));
        return w;
    }

    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        // Consumes the intent, so two calls on the same source need two started activities.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), i == null ? null : i.getComponent().getClassName());
        // setup takes the new activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(expected, i).setup();
    }

    /** xUtils drops a click that comes within 300 ms (real time) of the one before, as a double tap. */
    static void tap(Activity a, int id) {
        // 320 ms exceeds xUtils' 300 ms window, and settle makes it pass both in real time and on
        // the looper.
        settle(320);
        // performClick returns true only when a click listener is set, so a view with no handler
        // fails here.
        assertTrue(a.findViewById(id).performClick());
    }

    static void meTab(MainActivity main) {
        // The bar's first child holds the tab views; index 4 is the fifth.
        TabLayout bar = main.findViewById(R.id.bottomBar);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(4).performClick();
    }

    static boolean meShows(MainActivity main, String name) {
        meTab(main);
        // Polls up to 10 s, since the profile name arrives from the server.
        return idleUntil(() -> ((TextView) main.findViewById(R.id.my_name_tv)).getText().toString().equals(name), 10000);
    }

    static boolean meLoggedOut(MainActivity main) {
        meTab(main);
        // Logged out means the no-login panel is visible and the logged-in panel is gone, not
        // merely hidden.
        return main.findViewById(R.id.me_nologin_lin).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.me_login_lin).getVisibility() == View.GONE;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String error(Activity a, int id) {
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        // Null when the field shows no error, so assertNull can check for none.
        return e == null ? null : e.toString();
    }

    static boolean toast(String part) {
        // Polls up to 10 s for the latest toast to contain part, as toasts come after the server
        // answers.
        return idleUntil(() -> {
            String t = ShadowToast.getTextOfLatestToast();
            return t != null && t.contains(part);
        }, 10000);
    }

    static String phone() {
        // 139 plus eight zero-padded digits: nextInt 42 gives 13900000042.
        return String.format("139%08d", new Random().nextInt(100000000));
    }

    static String wrong(String code) {
        // Returns 000000 unless that is the real code, so the result always differs from code.
        return code.equals("000000") ? "111111" : "000000";
    }

    /** An account without a phone, as a platform sign-in leaves it (the platforms can't be reached here). */
    static String noPhoneAccount() throws Exception {
        // The account is made through the normal SMS flow, then its server record is edited in
        // place.
        String p = register();
        Store.User u = S.byAccount(p);
        u.phone = null;
        u.cellphone = false;
        // A distinct nickname lets meShows confirm the right user is shown after binding.
        u.nickname = "无手机" + p.substring(7);
        return p;
    }
}
