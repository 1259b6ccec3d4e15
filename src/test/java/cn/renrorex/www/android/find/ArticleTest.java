/*
 * Drives the article screen against the server whose data StandInServer.store() holds. Each test
 * seeds content through the server's API or store, opens an article from the Today list and
 * replays the page load with load, so the header, related reading and comment list fill in. Login
 * stores MainActivity.token, which open, load and every later action then use. So a signed-in test
 * must log in before open, and must call load after open before reading the page. The steps at the
 * end are shared by all the tests and are also imported by other tests in the package.
 */
package cn.renrorex.www.android.find;

import static cn.renrorex.www.android.find.FindListsTest.find;
import static cn.renrorex.www.android.find.FindListsTest.fragment;
import static cn.renrorex.www.android.find.FindListsTest.recycler;
import static cn.renrorex.www.android.find.FindListsTest.rowAt;
import static cn.renrorex.www.android.find.FindListsTest.rowView;
import static cn.renrorex.www.android.find.FindListsTest.scrollThrough;
import static cn.renrorex.www.android.find.FindListsTest.settledRow;
import static cn.renrorex.www.android.find.FindListsTest.start;
import static cn.renrorex.www.android.find.FindListsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.renrorex.www.android.AppTestSupport;
import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.ui.activitys.ArticleDetailActivity;
import cn.renrorex.www.android.ui.activitys.LoginActivity;
import cn.renrorex.www.android.ui.activitys.PersonActivity;
import cn.renrorex.www.android.ui.activitys.PhotoActivity;
import cn.renrorex.www.android.ui.fragment.find.child.pagerchild.TodayFragment;
import cn.renrorex.www.android.utils.Constans;
import standin.server.StandInServer;
import standin.server.Store;

/**
 * The article page, opened from the Today list. Its body is a WebView, which loads nothing under Robolectric: where a
 * job needs the page, {@link #load} fetches the page the WebView was told to load and calls the app's JavaScriptInterface
 * methods with what the page's script passes them, then the WebViewClient's onPageFinished, as the WebView would.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest extends AppTestSupport {

    @Test
    public void readsPageAuthorRelatedCommentsWithLoadMoreAuthorPageAndSavesAnImage() throws Exception {
        // Sixteen distinct numbered texts, so the containsAll check below proves every one came
        // through the paged list, and the header can read 16条评论.
        String[] comments = new String[16];
        for (int i = 0; i < 16; i++) comments[i] = "阅读测试评论" + (i + 1);
        // Another account writes the comments; the reader opens the page from start() without
        // logging in.
        commentAs("13800000002", "article-0004", comments);
        ArticleDetailActivity a = open(start(), "电脑报本周看点：国产存储芯片再提速");
        String html = load(a);
        String page = screen(a);
        // The header joins author, a yyyy-MM-dd HH:mm time, a read count and the category with " |
        // ", so the varying numbers are matched by pattern.
        assertTrue(page, page.matches(".*电脑报编辑部 \\| \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d · \\d+阅读 \\| 电脑报 \\| .*"));
        assertTrue(page.contains("相关阅读 | 电脑报深度：AI PC到底能做什么") && page.contains("16条评论"));
        RecyclerView rv = recycler(a.getWindow().getDecorView(), R.id.articleDetaile_rv);
        List<String> shown = scrollThrough(rv);
        assertTrue(shown.containsAll(Arrays.asList(comments)) && shown.contains("没有更多了"));

        // scrollThrough left the list at its end; scrolling back to row 0 brings the header
        // holding userHead_img into the window before findViewById.
        rowAt(rv, 0);
        a.findViewById(R.id.userHead_img).performClick();
        PersonActivity author = follow(a, PersonActivity.class);
        assertTrue(idleUntil(() -> screen(author).contains("电脑报编辑部"), 10000));

        // a tap on the page's second image: its script hands all the content's images and the index to changeActivity
        List<String> images = new ArrayList<>();
        // Only the images between the content div and the first script are taken; each relative
        // src is resolved against the loaded URL, as a browser would.
        Matcher img = Pattern.compile("<img[^>]*src=\"([^\"]+)\"").matcher(html.substring(html.indexOf("<div id=\"content\">"), html.indexOf("<script")));
        while (img.find()) images.add(new URL(new URL(webOf(a).getLastLoadedUrl()), img.group(1)).toString());
        ((ArticleDetailActivity.JavaScriptInterface) webOf(a).getJavascriptInterface("JSInterface")).changeActivity(images.toArray(new String[0]), "1");
        PhotoActivity photo = follow(a, PhotoActivity.class);
        // The viewer counts from one: index 1 of three images reads 2/3.
        assertTrue(screen(photo).contains("2/3"));
        // Storage permission is granted up front, so the save goes straight to writing the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(Constans.SKIN_PIC_PATH);
        // Files from earlier runs may already be in the folder; a missing folder counts as zero.
        int before = dir.exists() ? dir.list().length : 0;
        tap(photo.findViewById(R.id.down_btn));
        assertTrue(toast("保存成功"));
        assertEquals(before + 1, dir.list().length);
    }

    @Test
    public void commentsRepliesThenCopiesReportsAndDeletesOwnComment() throws Exception {
        // A comment by another account already exists. Once this user posts, the rows are: header
        // 0, own comment 1, the other comment 2.
        commentAs("13800000002", "article-0005", "别人的评论");
        MainActivity main = login("13800000003");
        ArticleDetailActivity a = open(main, "电脑报深度：AI PC到底能做什么");
        load(a);
        RecyclerView rv = recycler(a.getWindow().getDecorView(), R.id.articleDetaile_rv);
        tap(a.findViewById(R.id.comment_lin));
        send("我的测试评论");
        // A new comment goes in at row 1, above older ones, and its time reads 刚刚.
        assertTrue(rowAt(rv, 1).containsAll(Arrays.asList("硬件控阿杰", "我的测试评论", "刚刚")));
        assertTrue(screen(a).contains("2条评论"));

        // Row 2 is now the other account's comment; tapping it opens the box in reply mode, with
        // the hint naming that comment's author.
        rowView(rv, 2).performClick();
        assertEquals("回复@小李(最多200字)", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_edit)).getHint().toString());
        send("我的测试回复");
        // The reply lands at row 1 and quotes the comment and author it answers.
        assertTrue(rowAt(rv, 1).containsAll(Arrays.asList("我的测试回复", "小李", "别人的评论")));
        assertTrue(screen(a).contains("3条评论"));

        // After the reply, row 3 is the other account's comment and row 2 is this user's own. Only
        // the own comment offers 删除.
        assertEquals(Arrays.asList("举报", "复制", "取消"), longPress(rv, 3));
        assertEquals(Arrays.asList("举报", "复制", "删除", "取消"), longPress(rv, 2));
        // Item 1 is 复制; the clipboard check below shows row 2 was the own comment.
        choose(1);
        assertEquals("我的测试评论", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertTrue(toast("已复制到黏贴板"));
        longPress(rv, 2);
        // Item 0 is 举报. Each choice needs a fresh long press because choosing closes the dialog.
        choose(0);
        assertTrue(toast("举报成功，我们会审核该条内容"));
        longPress(rv, 2);
        // Item 2 on the own comment's menu is 删除.
        choose(2);
        assertTrue(idleUntil(() -> !texts(rv).contains("我的测试评论"), 10000));
        rv.scrollToPosition(0);
        assertTrue(idleUntil(() -> screen(a).contains("2人评论"), 10000)); // the code counts down as 人评论 here

        // A fresh page reads the counts from the server: the reply and the other comment remain,
        // so the total is two.
        ArticleDetailActivity again = open(main, "电脑报深度：AI PC到底能做什么");
        load(again);
        List<String> shown = scrollThrough(recycler(again.getWindow().getDecorView(), R.id.articleDetaile_rv));
        assertTrue(shown.containsAll(Arrays.asList("2条评论", "我的测试回复", "别人的评论")) && !shown.contains("我的测试评论"));
    }

    @Test
    public void likesAndFavouritesTheArticleAndLikesACommentAndTheyStayOnReopening() throws Exception {
        commentAs("13800000002", "article-0007", "值得点赞的评论");
        MainActivity main = login("13800000005");
        ArticleDetailActivity a = open(main, "降噪耳机横评：通勤党怎么选");
        load(a);
        TextView like = a.findViewById(R.id.like_tv), fav = a.findViewById(R.id.collecton_tv);
        // The like label's colour before any action; both marks are later told apart from it.
        int plain = like.getCurrentTextColor();
        assertEquals("0赞", like.getText().toString());
        tap(a.findViewById(R.id.like_lin));
        assertTrue(idleUntil(() -> "1赞".equals(like.getText().toString()), 10000));
        tap(a.findViewById(R.id.collecton_lin));
        // Favouriting shows only as a colour change on its label.
        assertTrue(idleUntil(() -> fav.getCurrentTextColor() != plain, 10000));
        // The like label has changed colour too; this marked colour is what a reopened page must
        // show for both labels.
        int marked = like.getCurrentTextColor();
        assertTrue(marked != plain);
        RecyclerView rv = recycler(a.getWindow().getDecorView(), R.id.articleDetaile_rv);
        // Row 1 is the single seeded comment, because row 0 is the header.
        assertEquals("0", commentLikes(rv).getText().toString());
        commentLikes(rv).performClick();
        assertTrue(idleUntil(() -> "1".equals(commentLikes(rv).getText().toString()), 10000));

        // Reopening loads likes and favourites from the server with the same token, so all three
        // marks must come back.
        ArticleDetailActivity again = open(main, "降噪耳机横评：通勤党怎么选");
        load(again);
        TextView like2 = again.findViewById(R.id.like_tv);
        assertEquals("1赞", like2.getText().toString());
        assertEquals(marked, like2.getCurrentTextColor());
        assertEquals(marked, ((TextView) again.findViewById(R.id.collecton_tv)).getCurrentTextColor());
        assertEquals("1", commentLikes(recycler(again.getWindow().getDecorView(), R.id.articleDetaile_rv)).getText().toString());
    }

    @Test
    public void tipMakesAnOrderHandedToWeChatThatStaysUnpaid() throws Exception {
        MainActivity main = login("13800000006");
        ArticleDetailActivity a = open(main, "Wi-Fi 7路由器值得买吗？实测告诉你");
        load(a);
        // 2.5 is a valid amount, and this account did not write the article.
        tip(a, "2.5");
        assertTrue(idleUntil(() -> orderOf("user-0006", "article-0003") != null, 10000));
        // The order appears before the app hands it on; the wait lets the payment handoff and its
        // log happen.
        settle(500);
        Store.Order o = orderOf("user-0006", "article-0003");
        // The server stores the amount in hundredths: 2.5 becomes 250.
        assertEquals(250, o.money);
        assertFalse(o.paid);
        // handed to the WeChat SDK, which finds no WeChat here; the page stays as it was
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The tip total counts only paid orders, so the unpaid one adds nothing.
        assertTrue(screen(a).contains("获得打赏 ¥ 0.0"));

        StandInServer.store().order(o.orderId).paid = true; // paid elsewhere, which only a test can do
        ArticleDetailActivity again = open(main, "Wi-Fi 7路由器值得买吗？实测告诉你");
        load(again);
        // With the order marked paid on the server, a reload shows its 2.5.
        assertTrue(screen(again).contains("获得打赏 ¥ 2.5"));
    }

    @Test
    public void shareSheetReachesTheShareStandInAndCopiesTheLink() throws Exception {
        // Opened without logging in; sharing needs no login.
        ArticleDetailActivity a = open(start(), "我的第一台NAS：从选购到上手");
        // Before load the page's article info has not arrived, so sharing asks the user to wait.
        tap(a.findViewById(R.id.share_lin));
        assertTrue(toast("稍等一下哦"));
        load(a);
        tap(a.findViewById(R.id.share_lin));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The Weibo item reports failure here and the QQ item asks for the app to be installed.
        // Only the copy item succeeds.
        sheet.findViewById(R.id.share_weiBo).performClick();
        assertTrue(toast("分享失败"));
        sheet.findViewById(R.id.share_qq).performClick();
        assertTrue(toast("请先安装QQ"));
        sheet.findViewById(R.id.share_copy).performClick();
        // The copied link is the article's show page, built from its uuid.
        assertEquals("http://www.news.example/article/article-0008/show",
                ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertTrue(toast("已经复制到粘贴板"));
    }

    @Test
    public void actionsAskToLogInAndTipsCommentsAndExpiredTokensAreRefused() throws Exception {
        ArticleDetailActivity guest = open(start(), "平板电脑能代替笔记本吗");
        load(guest);
        // As a guest, a like shows a 未登录 prompt in the page instead of sending anything.
        tap(guest.findViewById(R.id.like_lin));
        settle(200);
        assertTrue(screen(guest).contains("未登录"));
        // The first TextView reading exactly 登录 is the prompt's link, which starts LoginActivity.
        find(guest.getWindow().getDecorView(), v -> v instanceof TextView && "登录".equals(((TextView) v).getText().toString())).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // This account is the article's author, so a valid amount is refused as a self-tip.
        ArticleDetailActivity a = open(login("13800000004"), "平板电脑能代替笔记本吗");
        load(a);
        // Neither refused tip may create an order; the count is compared afterwards.
        int orders = StandInServer.store().orders.size();
        // An empty amount is rejected before the self-tip check.
        tip(a, "");
        assertTrue(toast("金额不能为空"));
        tip(a, "1");
        assertTrue(toast("不能打赏自己"));
        assertEquals(orders, StandInServer.store().orders.size());

        tap(a.findViewById(R.id.comment_lin));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_edit)).setText(" ");
        ShadowDialog.getLatestDialog().findViewById(R.id.sendCommont_ibtn).performClick();
        assertTrue(toast("内容不能为空"));

        // The server drops the token the app still holds, so the next like is refused and the
        // count stays at 0赞.
        StandInServer.store().expireToken(MainActivity.token);
        tap(a.findViewById(R.id.like_lin));
        assertTrue(toast("登陆已过期，请重新登陆"));
        assertEquals("0赞", ((TextView) a.findViewById(R.id.like_tv)).getText().toString());
    }

    // ---- steps

    /** Logs in through the login screen; the MainActivity it opens. */
    static MainActivity login(String phone) {
        // A fresh login screen each time; every seeded account shares the same password.
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) l.findViewById(R.id.input_username)).setText(phone);
        ((EditText) l.findViewById(R.id.input_password)).setText("pass1234");
        tap(l.findViewById(R.id.btn_login));
        // Login finishes asynchronously; its result is the next started activity.
        assertTrue(idleUntil(() -> shadowOf(l).peekNextStartedActivity() != null, 10000));
        MainActivity main = follow(l, MainActivity.class);
        // Lets the main screen start loading its lists before the caller uses them.
        settle(500);
        return main;
    }

    /** Taps the Today row with the title, loading more of the list as needed. */
    static ArticleDetailActivity open(MainActivity main, String title) {
        RecyclerView rv = recycler(fragment(main, TodayFragment.class).getView(), R.id.today_rv);
        // More than two items means the list holds rows beyond the banner and top rows.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() > 2, 15000));
        // Position 0 is the banner, so the search starts at 1. settledRow waits out each load-more
        // page, so later pages are reached too.
        for (int p = 1; ; p++) {
            List<String> row = settledRow(rv, p);
            if (row.contains(title)) {
                rv.findViewHolderForAdapterPosition(p).itemView.performClick();
                ArticleDetailActivity a = follow(main, ArticleDetailActivity.class);
                // The WebView comes from the detail layout; waiting for it means the page has set
                // itself up.
                assertTrue(idleUntil(() -> a.findViewById(R.id.webView) != null, 5000));
                return a;
            }
            // An empty row or the end footer means the whole list was read without the title.
            if (row.isEmpty() || row.contains("没有更多了")) throw new AssertionError("no " + title + " in Today");
        }
    }

    /**
     * The shadow keeps the last URL given to the WebView and the JavaScript interfaces added to
     * it.
     */
    static ShadowWebView webOf(ArticleDetailActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.webView));
    }

    /** What the WebView would do with the page: fetch it with the app's token, run its script's bridge calls, finish. */
    static String load(ArticleDetailActivity a) throws Exception {
        ShadowWebView web = webOf(a);
        // The page is fetched with the current token, so per-user state such as likes comes back
        // as the app would see it.
        String html = get(web.getLastLoadedUrl(), MainActivity.token);
        ArticleDetailActivity.JavaScriptInterface js = (ArticleDetailActivity.JavaScriptInterface) web.getJavascriptInterface("JSInterface");
        // Article info goes in first, then the related list, both through onBridgeThread.
        onBridgeThread(() -> {
            js.getArticleInfo(script(html, "article-info"));
            js.getAboutArticles(script(html, "about-articles"));
            return null;
        });
        // onPageFinished comes only after the bridge calls, as it would after the page's script
        // had run.
        web.getWebViewClient().onPageFinished((WebView) a.findViewById(R.id.webView), web.getLastLoadedUrl());
        settle(300);
        return html;
    }

    private static String script(String html, String id) {
        // Non-greedy, so it takes the JSON up to the first closing script tag after the element
        // with this id. A missing element fails with the id as the message.
        Matcher m = Pattern.compile("<script type=\"application/json\" id=\"" + id + "\">(.*?)</script>").matcher(html);
        assertTrue(id, m.find());
        // Undoes the escaping that kept the JSON from closing its script tag early: "<\/p>"
        // becomes "</p>".
        return m.group(1).replace("<\\/", "</");
    }

    /** Waits for a toast with the text, and forgets the toasts shown so far. */
    static boolean toast(String text) {
        boolean shown = idleUntil(() -> ShadowToast.showedToast(text), 10000);
        // Clearing the toasts stops a later check for the same text from passing on an old toast.
        ShadowToast.reset();
        return shown;
    }

    /** Types into the open comment box and sends it. */
    static void send(String text) {
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.comment_edit)).setText(text);
        box.findViewById(R.id.sendCommont_ibtn).performClick();
        // A send counts only if the success toast shows and the box closes.
        assertTrue(toast("发送成功"));
        assertFalse(box.isShowing());
    }

    /** Long-presses the comment row; the items of the dialog it opens. */
    static List<String> longPress(RecyclerView rv, int p) {
        // The dialog stays open, so choose can act on it next.
        rowView(rv, p).performLongClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> out = new ArrayList<>();
        // Each adapter item is turned into its label text, in menu order.
        for (int i = 0; i < items.getAdapter().getCount(); i++) out.add(String.valueOf(items.getAdapter().getItem(i)));
        return out;
    }

    static void choose(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        settle(100);
    }

    static void tip(ArticleDetailActivity a, String amount) {
        // The amount is entered and confirmed without waiting; callers check the toast or the
        // server's orders.
        tap(a.findViewById(R.id.gratuity_lin));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.pay_et)).setText(amount);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static Store.Order orderOf(String user, String target) {
        // Reads the server's order list directly; the first order matching user and target, else
        // null.
        for (Store.Order o : StandInServer.store().orders) if (user.equals(o.user) && target.equals(o.target)) return o;
        return null;
    }

    /** The like count of the first comment. */
    static TextView commentLikes(RecyclerView rv) {
        // Position 1 because position 0 is the page header.
        return rowView(rv, 1).findViewById(R.id.great_tv);
    }

    /** Test content: comments another user makes through the server's API. */
    static void commentAs(String phone, String article, String... texts) throws Exception {
        // The server's login for that phone provides the token; each text becomes one POST, in the
        // order given.
        String token = token(phone);
        for (String t : texts)
            api("POST", "/article/add/answer", token, "article_uuid", article, "content", t);
    }
}
