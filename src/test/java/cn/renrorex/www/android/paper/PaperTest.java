/*
 * Runs the Paper tab end to end against StandInServer's store. Each test starts the app through
 * the welcome and guide screens with DownloadService bound, and most log in their own seeded user
 * through the Paper tab's login prompt. Expected screen text is built from the store's published
 * papers and their formatted dates, so the assertions follow the seed data. Clicks go through tap
 * and waits through until with a 15000 limit. Because payment cannot finish in the app,
 * paidSubscription orders through the server API and marks the order paid.
 */
package cn.renrorex.www.android.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cn.renrorex.www.android.AppTestSupport;
import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.PDFDBBean;
import cn.renrorex.www.android.services.DownloadService;
import cn.renrorex.www.android.ui.activitys.AgreementSubscribeActivity;
import cn.renrorex.www.android.ui.activitys.GuideActivity;
import cn.renrorex.www.android.ui.activitys.HistoryPDFActivity;
import cn.renrorex.www.android.ui.activitys.LoginActivity;
import cn.renrorex.www.android.ui.activitys.MySubedActivity;
import cn.renrorex.www.android.ui.activitys.MySubscribeActivity;
import cn.renrorex.www.android.ui.activitys.NewspaperCoverageActivity;
import cn.renrorex.www.android.ui.activitys.SubscribeingActivity;
import cn.renrorex.www.android.ui.activitys.WelcomeActivity;
import cn.renrorex.www.android.utils.Constans;
import cn.renrorex.www.android.utils.DBUtil;
import cn.renrorex.www.android.utils.MD5Util;
import standin.server.StandInServer;
import standin.server.Store;

/**
 * The Paper tab: latest issues, past issues, an issue's page (preview, buying one, download and
 * reading), subscribing, the orders list and my subscriptions. Each test logs in its own seeded user.
 */
@RunWith(RobolectricTestRunner.class)
public class PaperTest extends AppTestSupport {

    /** Launcher → guide → MainActivity, with the download service bound as Android would bind it. */
    private static MainActivity start() {
        // Robolectric hands bindService no binder unless one is registered, so this links the
        // app's binding to a real DownloadService binder.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.buildService(DownloadService.class).create().get().onBind(null));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advancing the main looper 2100 ms lets the welcome screen's delayed start of
        // GuideActivity run before it is followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        GuideActivity guide = follow(welcome, GuideActivity.class);
        tap(guide.findViewById(R.id.guide_btn));
        return follow(guide, MainActivity.class);
    }

    /**
     * Clicks the tab's own view, as a user would. Index 2 is the Paper tab and index 4 holds
     * meSubscribe_rel.
     */
    private static void tab(MainActivity main, int index) {
        ((View) ((TabLayout) main.findViewById(R.id.bottomBar)).getTabAt(index).view).performClick();
    }

    /** Taps the Paper tab and waits for the latest issue. */
    private static RecyclerView paperTab(MainActivity main) {
        // Waiting for the newest published title means the list has loaded before the RecyclerView
        // is handed to callers.
        tab(main, 2);
        String latest = published().get(0).title;
        shows(main, latest);
        return list(main, R.id.renrorex_rv);
    }

    /** Logs in through the Paper tab's login prompt; returns the MainActivity the login opens. */
    private static MainActivity login(MainActivity main, String phone) {
        // While logged out, the subscribe button raises a dialog whose go_login view opens
        // LoginActivity.
        paperTab(main);
        main.findViewById(R.id.subscribe_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.go_login).performClick();
        LoginActivity login = follow(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.input_username)).setText(phone);
        ((EditText) login.findViewById(R.id.input_password)).setText("pass1234");
        tap(login.findViewById(R.id.btn_login));
        // Waits up to 15000 for the login to start any activity; follow then requires that
        // activity to be MainActivity, which callers must use from here on.
        assertTrue(idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 15000));
        return follow(login, MainActivity.class);
    }

    /** Opens an issue's page from the Paper tab and waits for its details. */
    private static NewspaperCoverageActivity openIssue(MainActivity main, Store.Paper paper, String action) {
        // action is the last text on the page: 免费试读 when not bought, 下载 when subscribed, 阅读 once
        // downloaded. Waiting on it together with the summary means both the details and the
        // purchase state have loaded.
        tapRow(paperTab(main), paper.title);
        NewspaperCoverageActivity page = follow(main, NewspaperCoverageActivity.class);
        until(page, s -> s.contains(paper.summary) && s.endsWith(action));
        return page;
    }

    /** Waits until the screen of a shows text. */
    private static void shows(Activity a, String text) {
        until(a, s -> s.contains(text));
    }

    private static void until(Activity a, java.util.function.Predicate<String> cond) {
        // The current screen text is the failure message, so a timeout shows what was actually on
        // screen.
        assertTrue(screen(a), idleUntil(() -> cond.test(screen(a)), 15000));
    }

    private static RecyclerView list(Activity a, int id) {
        return ((EasyRecyclerView) a.findViewById(id)).getRecyclerView();
    }

    /** A user's tap: xUtils' @Event drops a click that comes within 300 ms of the one before. */
    private static void tap(View v) {
        settle(350);
        v.performClick();
    }

    private static void tapRow(RecyclerView rv, String text) {
        // Waits until the row exists, then looks it up again because the wait only reports whether
        // it is present.
        assertTrue(idleUntil(() -> row(rv, text) != null, 15000));
        tap(row(rv, text));
    }

    private static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Matches any text in the row by prefix, so a label such as an order's date-and-"起的"
            // beginning finds the longer row text. Returns null instead of throwing, so tapRow can
            // poll it.
            for (String t : texts(rv.getChildAt(i))) if (t.startsWith(text)) return rv.getChildAt(i);
        }
        return null;
    }

    private static String dialogText() {
        // Joined with " | ", the same separator the screen assertions use.
        return String.join(" | ", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static boolean toast(String text) {
        return idleUntil(() -> ShadowToast.showedToast(text), 10000);
    }

    /** The published issues, newest first, as the server has them. */
    private static List<Store.Paper> published() {
        List<Store.Paper> l = new ArrayList<>();
        // publish is in epoch seconds, like Store.now(); issues scheduled for later are left out
        // and the store's order is kept.
        for (Store.Paper p : StandInServer.store().papers) if (p.publish <= Store.now()) l.add(p);
        return l;
    }

    private static String day(long epochSeconds, String pattern) {
        // Multiplies by 1000 for Date; for example, 86400 with "yyyy-MM-dd" gives the day after
        // the epoch in UTC. The result uses the JVM's default time zone.
        return new SimpleDateFormat(pattern).format(new Date(epochSeconds * 1000L));
    }

    /**
     * A paid subscription. The app can't order one here (no WeChat app on the device: it stops at
     * "请先安装微信"), so the test orders it from the server as the logged-in user and marks it paid.
     */
    private static void paidSubscription(String plan, long startSeconds) throws Exception {
        // Needs a prior login so that MainActivity.token is set. The arguments after the token are
        // key/value pairs, and the order id is read from the response's data object to mark that
        // order paid in the store.
        String body = api("POST", "/sub/papers", MainActivity.token, "uuid", plan, "start", day(startSeconds, "yyyy-MM-dd"));
        StandInServer.store().order(new org.json.JSONObject(body).getJSONObject("data").getString("order_id")).paid = true;
    }

    private static boolean hasOrder(String user) {
        // Used after the app's payment stops at the WeChat check, to show that no order reached
        // the server for this user.
        for (Store.Order o : StandInServer.store().orders) if (o.user.equals(user)) return true;
        return false;
    }

    /** The download record of an issue in the app's database. */
    private static PDFDBBean stored(String uuid) {
        try {
            // Records without an MD5 are skipped, and a database error fails the test. Returns
            // null when nothing matches.
            for (PDFDBBean b : DBUtil.selectAll()) if (uuid.equals(b.getUuid()) && b.getMd5() != null) return b;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return null;
    }

    @Test
    public void latestIssuesShowAndLoggedOutTapAsksToLogIn() {
        // Logged out, the tab lists the two newest issues with their dates under the past-issues
        // and subscribe headings.
        MainActivity main = start();
        RecyclerView rv = paperTab(main);
        Store.Paper p0 = published().get(0), p1 = published().get(1);
        shows(main, "往期回顾 | 〉 | 订阅电脑报 | " + p0.title + " | " + day(p0.publish, "yyyy-MM-dd")
                + " | " + p1.title + " | " + day(p1.publish, "yyyy-MM-dd"));
        System.out.println("SCREEN: " + screen(main));

        // Tapping an issue while logged out shows the login prompt and starts nothing until
        // go_login is clicked.
        tapRow(rv, p1.title);
        assertEquals("登录后才能订阅哦 | 注册 | 登录", dialogText());
        assertNull(shadowOf(main).peekNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.go_login).performClick();
        follow(main, LoginActivity.class);
    }

    @Test
    public void pastIssuesGroupedByMonthNeedLogin() {
        MainActivity main = start();
        paperTab(main);
        main.findViewById(R.id.history_renrorex).performClick();
        HistoryPDFActivity history = follow(main, HistoryPDFActivity.class);
        List<Store.Paper> all = published();
        // Expected text is the newest month's heading followed by every issue of that month, then
        // the next month's heading and its first issue. For example, with issues A and B in month
        // M and C in month N, it reads "往期列表 | M 期刊 | A | B | N 期刊 | C".
        String month = day(all.get(0).publish, "yyyy-MM");
        StringBuilder expected = new StringBuilder("往期列表 | " + month + " 期刊");
        int i = 0;
        for (; day(all.get(i).publish, "yyyy-MM").equals(month); i++) expected.append(" | ").append(all.get(i).title);
        expected.append(" | ").append(day(all.get(i).publish, "yyyy-MM")).append(" 期刊 | ").append(all.get(i).title);
        shows(history, expected.toString());
        System.out.println("SCREEN: " + screen(history));

        RecyclerView months = list(history, R.id.historypdf_rv);
        // Each month row holds its own EasyRecyclerView of issues. Tapping one while logged out
        // shows an inline prompt instead of starting an activity.
        tapRow(((EasyRecyclerView) months.getChildAt(0).findViewById(R.id.history_parent_rv)).getRecyclerView(), all.get(0).title);
        shows(history, "未登录 | 登录");
        assertNull(shadowOf(history).peekNextStartedActivity());
    }

    @Test
    public void issuePagePreviewReadsAndBuyingOneStaysUnpaid() {
        MainActivity main = login(start(), "13800000002");
        // The second published issue has not been bought by this user, so the page offers the free
        // preview.
        Store.Paper paper = published().get(1);
        NewspaperCoverageActivity page = openIssue(main, paper, "免费试读");
        assertEquals("本期详情 | 我的订阅 | " + paper.title + " | " + day(paper.publish, "yyyy-MM-dd") + " | 本期简介 | "
                + paper.summary + " | 订阅全年 | 购买本期 | 免费试读", screen(page));

        // The first tap fetches the preview and toasts; the second opens it in MuPDFActivity,
        // where the preview has 2 pages.
        tap(page.findViewById(R.id.preRead_tv));
        assertTrue(toast("获取成功"));
        tap(page.findViewById(R.id.preRead_tv));
        MuPDFActivity pdf = follow(page, MuPDFActivity.class);
        assertEquals(paper.title + "(试读).pdf\n共 2 页", screen(pdf));

        // Buying one issue stops at the WeChat check, and no order is created on the server.
        tap(page.findViewById(R.id.payOne_tv));
        assertEquals("提示 | 确定购买本期电脑报？ | 取消 | 确定", dialogText());
        confirm();
        assertTrue(toast("请先安装微信"));
        assertFalse(hasOrder(MainActivity.user_uuid));
    }

    @Test
    public void paidSubscriptionDownloadsIssueAndReadsItAfterMd5Check() throws Exception {
        MainActivity main = login(start(), "13800000003");
        // Starting 20 days ago, 20 × 86400 seconds, the three-month plan covers the newest issue.
        paidSubscription("plan-3m", Store.now() - 20 * 86400);
        Store.Paper paper = published().get(0);
        NewspaperCoverageActivity page = openIssue(main, paper, "下载");
        assertTrue(screen(page).contains(day(paper.publish, "yyyy-MM-dd") + " | 已购买"));

        // With a subscription, the action downloads the issue; the test waits for it to change to
        // 阅读.
        tap(page.findViewById(R.id.preRead_tv));
        until(page, s -> s.endsWith("阅读"));
        PDFDBBean saved = stored(paper.uuid);
        assertEquals(paper.title + ".pdf", saved.getPDFName());
        // The file sits under PDF_DOWN_PATH with the record's stored name, and its hash must equal
        // the stored MD5.
        File file = new File(Constans.PDF_DOWN_PATH + saved.getRealyname());
        assertEquals(saved.getMd5(), MD5Util.getFileMD5String(file));
        List<Notification> shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The download's notification is expected as the first one posted.
        assertEquals("下载完成", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        tap(page.findViewById(R.id.preRead_tv));
        assertEquals(paper.title + ".pdf\n共 4 页", screen(follow(page, MuPDFActivity.class)));

        // a changed file fails the MD5 check: the page offers to download it again
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            // Appending a single byte changes the file's MD5, so the next tap offers a fresh
            // download instead of opening the file.
            out.write('x');
        }
        tap(page.findViewById(R.id.preRead_tv));
        assertEquals("提示 | 本地文件已失效，重新下载吗？ | 取消 | 确定", dialogText());
        assertNull(shadowOf(page).peekNextStartedActivity());
        confirm();
        // saved keeps the old stored name, so the wait ends once a new record with a different
        // file name has been written.
        assertTrue(idleUntil(() -> !saved.getRealyname().equals(stored(paper.uuid).getRealyname()), 15000));
        tap(page.findViewById(R.id.preRead_tv));
        follow(page, MuPDFActivity.class);
    }

    @Test
    public void subscribeChoosesPlanAndStartDateAndListsOrders() throws Exception {
        MainActivity main = login(start(), "13800000004");
        paperTab(main);
        tap(main.findViewById(R.id.subscribe_btn));
        SubscribeingActivity sub = follow(main, SubscribeingActivity.class);
        // Each plan shows two prices; the second, for example 99.0 for the full year, is the one
        // quoted in the confirmation.
        shows(sub, "选择订阅时长 | 电子报季度订阅 | ¥ 39.0 | ¥ 30.0 | 电子报半年订阅 | ¥ 78.0 | ¥ 58.0 | "
                + "电子报全年订阅 | ¥ 156.0 | ¥ 99.0 | 起订日期 | 订阅即表示同意");

        // 客服电话: 直接拨打 dials the number shown, 复制号码 copies it
        shows(sub, "客服电话： | 000-0000-0000");
        // In the phone dialog, item 0 dials the number and item 1 copies it to the clipboard.
        tap(sub.findViewById(R.id.phone_tv));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("tel:000-0000-0000", shadowOf(sub).getNextStartedActivity().getDataString());
        tap(sub.findViewById(R.id.phone_tv));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 0);
        assertEquals("000-0000-0000", ((ClipboardManager) sub.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // Subscribing without a start date is refused with a toast.
        tap(sub.findViewById(R.id.subscribe_btn));
        assertTrue(toast("请先选择起始时间"));

        // The fourth published issue's date is picked. Calendar months are zero-based, as
        // updateDate expects.
        Store.Paper first = published().get(3);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(first.publish * 1000L);
        tap(sub.findViewById(R.id.data_rel));
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog, 5000));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String date = day(first.publish, "yyyy-MM-dd");
        // After the pick, the page names the issue number within the year and the overall issue
        // number from which the subscription would start.
        shows(sub, "起订日期 | " + date + " | 预计从第" + first.yearNo + "期【总第" + first.totalNo + "期】起订");

        tapRow(list(sub, R.id.subscribe_rv), "电子报全年订阅");
        tap(sub.findViewById(R.id.subscribe_btn));
        // The full-year plan was tapped, so the confirmation quotes its 99.0 total.
        assertEquals("提示 | 您将从" + date + "电子报全年订阅,总金额为99.0元 | 取消 | 确定", dialogText());
        confirm();
        assertTrue(toast("请先安装微信"));
        assertFalse(hasOrder(MainActivity.user_uuid));

        tap(sub.findViewById(R.id.agree_tv));
        assertTrue(screen(follow(sub, AgreementSubscribeActivity.class)).startsWith("订阅协议 | 一、订阅内容"));

        // A paid full-year order starting on that issue's date gives the orders list an entry
        // labelled with that date.
        paidSubscription("plan-12m", first.publish);
        tap(sub.findViewById(R.id.lookmysub_lin));
        MySubedActivity orders = follow(sub, MySubedActivity.class);
        String order = day(first.publish, "yyyy年MM月dd日") + "起的";
        shows(orders, "订阅记录 | " + order);
        System.out.println("SCREEN: " + screen(orders));
        tapRow(list(orders, R.id.subed_rv), order);
        MySubscribeActivity mine = follow(orders, MySubscribeActivity.class);
        // The subscription's first issue is listed with its download action.
        shows(mine, first.title + " | " + date + " | 下载 | 订阅电脑报");
    }

    @Test
    public void mySubscriptionsDownloadAndReadAndNeedAValidLogin() throws Exception {
        MainActivity main = login(start(), "13800000005");
        paidSubscription("plan-3m", Store.now() - 20 * 86400);
        Store.Paper paper = published().get(2);  // one no other test downloads (downloads are kept per device)
        // Index 4 is the tab holding the subscriptions entry.
        tab(main, 4);
        tap(main.findViewById(R.id.meSubscribe_rel));
        MySubscribeActivity mine = follow(main, MySubscribeActivity.class);
        String rowText = paper.title + " | " + day(paper.publish, "yyyy-MM-dd") + " | ";
        shows(mine, rowText + "下载");
        System.out.println("SCREEN: " + screen(mine));

        RecyclerView rv = list(mine, R.id.subscribe_rv);
        // The row's own download view asks for confirmation, and the row's action then changes to
        // 阅读.
        tap(row(rv, paper.title).findViewById(R.id.download_tv));
        assertEquals("提示 | 开始下载本期电脑报？ | 取消 | 确定", dialogText());
        confirm();
        shows(mine, rowText + "阅读");
        tap(row(rv, paper.title).findViewById(R.id.read_tv));
        // Opened from this list, the viewer's title is the issue title alone, without ".pdf", over
        // 4 pages.
        assertEquals(paper.title + "\n共 4 页", screen(follow(mine, MuPDFActivity.class)));

        // the issue's page finds the same download
        tapRow(rv, paper.title);
        NewspaperCoverageActivity page = follow(mine, NewspaperCoverageActivity.class);
        until(page, s -> s.contains(paper.summary) && s.endsWith("阅读"));

        // Expiring the token on the server makes the next subscriptions load fail, so the screen
        // toasts the expiry and shows error_lin.
        StandInServer.store().expireToken(MainActivity.token);
        tap(main.findViewById(R.id.meSubscribe_rel));
        MySubscribeActivity again = follow(main, MySubscribeActivity.class);
        assertTrue(toast("登陆已过期，请重新登陆"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.error_lin).getVisibility());
    }
}
