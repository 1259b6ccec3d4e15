/*
 * Checks the Me tab's profile editing, daily sign-in with points and scoreboard rank, the share
 * sheet and theme colours, starting each test from the launcher with a freshly registered account.
 * Robolectric does not pass results between activities by itself, so edit results are handed back
 * with receiveResult using the intent peeked before follow. Server state is changed directly
 * through api calls and StandInServer's store, to simulate another device or an expired login.
 */
package cn.renrorex.www.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.ui.activitys.BaseEditActivity;
import cn.renrorex.www.android.ui.activitys.CollotionActivity;
import cn.renrorex.www.android.ui.activitys.EditMeActivity;
import cn.renrorex.www.android.ui.activitys.ThemeActivity;
import cn.renrorex.www.android.ui.fragment.person.child.SignInFragment;
import cn.renrorex.www.android.ui.fragment.person.child.scoreboard.ScoreBoardListFragment;
import standin.server.StandInServer;

/** Me tab: profile, daily sign-in and points, scoreboard, sharing the app, theme. */
@RunWith(RobolectricTestRunner.class)
public class MeProfileTest extends MeSteps {

    @Test
    public void editProfileShowsOnPanel() throws Exception {
        String phone = register();
        MainActivity main = login(phone);
        // A new account shows a default name of 用户 plus the phone from index 7, and a placeholder
        // introduction.
        see(main, "用户" + phone.substring(7));
        see(main, "编辑你的个人介绍");

        tap(main, R.id.edit_me_cd);
        // The started intent is read before follow so it can later be handed to receiveResult,
        // which Robolectric matches against that request.
        Intent toEdit = shadowOf(main).peekNextStartedActivityForResult().intent;
        EditMeActivity edit = follow(main, EditMeActivity.class);
        see(edit, "用户" + phone.substring(7));

        // The phone's tail from index 9 keeps each run's nickname distinct.
        type(edit, R.id.name_rel, "新昵称" + phone.substring(9));
        type(edit, R.id.idiograph_rel, "爱折腾电脑");
        // Adapter position 2 of the job list is taken as any chip; its own text is what
        // identity_tv must then show.
        TextView chip = (TextView) row(edit.findViewById(R.id.job_rv), 2);
        String job = chip.getText().toString();
        tap(chip);
        TextView identity = edit.findViewById(R.id.identity_tv);
        assertTrue(idleUntil(() -> job.equals(identity.getText().toString()), 10000));
        toast("保存成功");

        edit.finish();
        // Handing the edit screen's result code back to main is what makes the Me panel show the
        // new name and introduction.
        shadowOf(main).receiveResult(toEdit, shadowOf(edit).getResultCode(), null);
        see(main, "新昵称" + phone.substring(9));
        see(main, "爱折腾电脑");
    }

    @Test
    public void signInGrowsPointsAndRanksOnScoreboard() throws Exception {
        String phone = register();
        MainActivity main = login(phone);
        View sign = main.findViewById(R.id.signin_tv);
        // The sign button is visible only once the profile has loaded.
        assertTrue(idleUntil(() -> sign.getVisibility() == View.VISIBLE, 10000));
        tap(sign);
        toast("签到成功，积分+1");
        assertEquals(View.VISIBLE, main.findViewById(R.id.looksignin_tv).getVisibility());
        assertEquals(View.GONE, sign.getVisibility());

        // A successful sign-in also opens SignInFragment. On day one the first day's radio is
        // checked and the second is not.
        SignInFragment signIn = follow(main, SignInFragment.class);
        shows(signIn, R.id.score_tv, "1");
        shows(signIn, R.id.signday_tv, "1");
        assertTrue(((RadioButton) signIn.findViewById(R.id.sign_rb1)).isChecked());
        assertTrue(!((RadioButton) signIn.findViewById(R.id.sign_rb2)).isChecked());
        shows(signIn, R.id.mall_name_1, "电脑报定制鼠标垫");

        tap(signIn, R.id.mScoreBoard_rel);
        ScoreBoardListFragment board = follow(signIn, ScoreBoardListFragment.class);
        TextView rank = board.findViewById(R.id.myrank_tv);
        assertTrue(idleUntil(() -> rank.getText().toString().matches("\\d+"), 10000));
        shows(board, R.id.myscro_tv, "1");
        // The scoreboard is expected to have one leading row, so rank N sits at adapter position
        // N, and that row shows the rank, the default name and 1 point.
        View mine = row(board.findViewById(R.id.scoreBoardList_rv), Integer.parseInt(rank.getText().toString()));
        assertEquals("[" + rank.getText() + ", 用户" + phone.substring(7) + ", 1]", texts(mine).toString());
        // The seeded leader holds rank 1 with 1500 points.
        assertEquals("[1, 硬件控阿杰, 1500]", texts(row(board.findViewById(R.id.scoreBoardList_rv), 1)).toString());
    }

    @Test
    public void secondSignInADayIsRefused() throws Exception {
        String phone = register();
        MainActivity main = login(phone);
        View sign = main.findViewById(R.id.signin_tv);
        assertTrue(idleUntil(() -> sign.getVisibility() == View.VISIBLE, 10000));
        // signed meanwhile on another device; this screen still offers the button
        api("POST", "/user/sign", MainActivity.token);
        tap(sign);
        toast("今天已经签到过了");
        // A refused sign-in opens no screen, unlike the successful one, which opens the sign-in
        // record.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // on the next start the Me tab offers the record instead of the button
        main = start();
        View look = main.findViewById(R.id.looksignin_tv);
        assertTrue(idleUntil(() -> look.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, main.findViewById(R.id.signin_tv).getVisibility());
    }

    @Test
    public void loginExpiredOnServerIsReportedOnMeTab() throws Exception {
        login(register());
        // The saved token is expired on the server, so the next start's profile request fails with
        // the expiry toast.
        StandInServer.store().expireToken(MainActivity.token);
        MainActivity main = start();
        toast("登陆已过期，请重新登陆");
        assertEquals(View.GONE, main.findViewById(R.id.looksignin_tv).getVisibility());
    }

    @Test
    public void profileWithoutAvatarIsFetchedOnce() throws Exception {
        String phone = register();
        // An empty head leaves the profile without an avatar.
        StandInServer.store().byAccount(phone).head = "";
        login(phone);
        settle(1000);
        StandInServer.store().expireToken(MainActivity.token);
        settle(1500);
        // The token expires after the first load. If the tab asked for the profile again within
        // the next 1.5 s, the server would refuse it and the expiry toast would show.
        assertFalse("the Me tab kept asking for the profile", ShadowToast.showedToast("登陆已过期，请重新登陆"));
    }

    @Test
    public void shareSheetReachesShareStandInAndCopiesLink() throws Exception {
        MainActivity main = login(register());
        tap(main, R.id.meShare_rel);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        tap(sheet.findViewById(R.id.share_weChat));
        // WeChat is reported as not installed, and the QZone share fails; neither closes the
        // sheet.
        toast("请先安装微信");
        tap(sheet.findViewById(R.id.share_qZone));
        toast("分享失败");
        assertTrue(sheet.isShowing());
        tap(sheet.findViewById(R.id.share_copy));
        toast("已经复制到粘贴板");
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy item puts the app's store page link on the clipboard.
        assertEquals("http://sj.qq.com/myapp/detail.htm?apkName=cn.renrorex.www.android", clip.getText().toString());
    }

    @Test
    public void themeColoursBarsAndListsAndSurvivesRestart() throws Exception {
        MainActivity main = login(register());
        int blue = main.getResources().getColor(R.color.blue), green = main.getResources().getColor(R.color.green);
        assertEquals(blue, barColour(main));
        tap(main, R.id.meTheme_rel);
        ThemeActivity theme = follow(main, ThemeActivity.class);
        tap(theme, R.id.green_lin);
        // Choosing green colours its card green and resets the blue card to white100.
        assertEquals(green, ((CardView) theme.findViewById(R.id.green_card)).getCardBackgroundColor().getDefaultColor());
        assertEquals(main.getResources().getColor(R.color.white100),
                ((CardView) theme.findViewById(R.id.blue_card)).getCardBackgroundColor().getDefaultColor());
        // The main toolbar takes the new colour at once, without a restart.
        assertEquals(green, barColour(main));

        main = start();
        // After a fresh start the choice still holds, and the collections screen's tab strip uses
        // it too.
        assertEquals(green, barColour(main));
        tap(main, R.id.meCollection_rel);
        CollotionActivity collections = follow(main, CollotionActivity.class);
        assertEquals(green, ((ColorDrawable) collections.findViewById(R.id.tab).getBackground()).getColor());
    }

    /** Opens the one-line editor from row, types text, saves, and hands the result back to EditMeActivity. */
    private static void type(EditMeActivity edit, int row, String text) {
        // The row opens BaseEditActivity for a result; its intent is peeked so receiveResult can
        // answer that request.
        tap(edit, row);
        Intent started = shadowOf(edit).peekNextStartedActivityForResult().intent;
        BaseEditActivity field = follow(edit, BaseEditActivity.class);
        ((EditText) field.findViewById(R.id.editText)).setText(text);
        // A RoboMenuItem with the submit id calls the options handler directly, which sets the
        // result code and intent.
        field.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        shadowOf(edit).receiveResult(started, shadowOf(field).getResultCode(), shadowOf(field).getResultIntent());
        see(edit, text);
    }

    private static int barColour(MainActivity main) {
        // The toolbar background is expected to be a plain ColorDrawable; any other drawable fails
        // with a ClassCastException.
        return ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor();
    }
}
