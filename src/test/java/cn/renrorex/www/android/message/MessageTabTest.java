/*
 * Exercises the Messages tab under Robolectric. Other users act over the server's HTTP API through
 * data, user and raise, while the app itself is driven from the launcher through login.
 * notifications and openChat log a user in and return the list or chat to check. row, assertRow,
 * recycler and find locate views by their texts, adapter type or a predicate by walking the view
 * tree and scrolling. Each test makes fresh accounts and puts a nonce into its texts, so its rows
 * can be told apart from those of other tests.
 */
package cn.renrorex.www.android.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import cn.renrorex.www.android.AppTestSupport;
import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.ChatAdapter;
import cn.renrorex.www.android.adapters.MessagePrivateAdapter;
import cn.renrorex.www.android.adapters.MessageSystemAdapter;
import cn.renrorex.www.android.holders.ChatMyHolder;
import cn.renrorex.www.android.holders.ChatOtherHolder;
import cn.renrorex.www.android.holders.MessageAnswerHolder;
import cn.renrorex.www.android.holders.MessageAnswerPAYHolder;
import cn.renrorex.www.android.holders.MessageArticleATHolder;
import cn.renrorex.www.android.holders.MessageCommentATHolder;
import cn.renrorex.www.android.holders.MessageCommentHolder;
import cn.renrorex.www.android.holders.MessageInvitationHolder;
import cn.renrorex.www.android.holders.MessageSystemHolder;
import cn.renrorex.www.android.ui.activitys.AnswerDetailedActivity;
import cn.renrorex.www.android.ui.activitys.ArticleDetailActivity;
import cn.renrorex.www.android.ui.activitys.ChatActivity;
import cn.renrorex.www.android.ui.activitys.GuideActivity;
import cn.renrorex.www.android.ui.activitys.LoginActivity;
import cn.renrorex.www.android.ui.activitys.QuestionActivity;
import cn.renrorex.www.android.ui.activitys.WelcomeActivity;
import standin.server.StandInServer;

/** The Messages tab: notifications, private messages and chat, and the login panel when logged out. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest extends AppTestSupport {

    /**
     * A fresh account's list holds the message starting with this text. notifications waits for
     * its row as a sign the list has loaded, and tests treat it as the one notification not raised
     * by another user.
     */
    private static final String WELCOME = "欢迎来到电脑报";
    /**
     * Static counter for nonce, so two nonces made in the same run always differ even when the
     * time part matches.
     */
    private static int seq;

    /** xUtils keeps the first test's Application, so its preferences outlive Robolectric's reset: start each test as a fresh install. */
    @Test
    public void loggedOutTabShowsLoginPanel() {
        MainActivity main = openMessages(start());
        assertEquals(View.VISIBLE, main.findViewById(R.id.message_nologin_lin).getVisibility());
        // When logged out, both the pager and its tab strip are hidden, leaving only the login
        // panel.
        assertEquals(View.GONE, pager(main).findViewById(R.id.viewPager).getVisibility());
        assertEquals(View.GONE, pager(main).findViewById(R.id.tab).getVisibility());
        assertTrue(screen(main).contains("登录后查看通知和私信"));
        main.findViewById(R.id.ms_login).performClick();
        assertNotNull(follow(main, LoginActivity.class));
    }

    @Test
    public void eachNotificationKindShowsInItsHolder() {
        String n = nonce();
        User a = user(), b = user();
        String x = raise(a, b, n)[1];
        // Posting a comment returns an answer_comment object. Its comment_uuid becomes the parent
        // of b's reply below, which turns that reply into an @ notification for a.
        String c = s(data("POST", "/question/add/comment", a.token, "answer_uuid", x, "comment_content", "自评" + n)
                .getAsJsonObject().get("answer_comment"), "comment_uuid");
        data("POST", "/question/add/comment", b.token, "answer_uuid", x, "comment_content", "@回复" + n, "comment_parent_uuid", c);
        data("POST", "/common/invite", b.token, "uuid", a.uuid, "article_uuid", "question-0001");
        // 250 cents appear as ¥ 2.5 in the tip notification once the order is marked paid.
        String order = s(data("POST", "/pay/answer", b.token, "answer_uuid", x, "money", "250"), "order_id");
        StandInServer.store().order(order).paid = true;

        RecyclerView rv = notifications(a);
        assertRow(rv, MessageAnswerHolder.class, "他答" + n, "问题" + n, b.name);
        assertRow(rv, MessageCommentHolder.class, "他评" + n, "我的回答" + n, b.name);
        assertRow(rv, MessageCommentATHolder.class, "@回复" + n, "我的回答" + n, b.name);
        assertRow(rv, MessageInvitationHolder.class, "五千元预算，显卡选哪款比较好？", b.name);
        assertRow(rv, MessageArticleATHolder.class, "文章回复" + n, "Wi-Fi 7路由器值得买吗？实测告诉你", b.name);
        assertRow(rv, MessageAnswerPAYHolder.class, "¥ 2.5", "我的回答" + n, b.name);
        assertRow(rv, MessageSystemHolder.class, WELCOME);
        // Seven rows: six kinds raised by b plus the welcome message. The count shows that a's
        // comment on its own answer adds no notification.
        assertEquals(7, ((MessageSystemAdapter) rv.getAdapter()).getCount());
    }

    @Test
    public void tappingNotificationOpensItsPageAndMarksItRead() {
        String n = nonce();
        User a = user(), b = user();
        String[] ids = raise(a, b, n);

        RecyclerView rv = notifications(a);
        // Each tap must open the page with the uuid in the named extra and show the given text.
        // The article opens as a web page, so its check matches the WebView's loaded URL.
        tapAndExpect(rv, "他答" + n, QuestionActivity.class, "uuid", ids[0], "问题" + n);
        tapAndExpect(rv, "他评" + n, AnswerDetailedActivity.class, "answer_uuid", ids[1], "他评" + n);
        tapAndExpect(rv, "文章回复" + n, ArticleDetailActivity.class, "uuid", "article-0003", "webview?uuid=article-0003");
        // Gives the read marks sent by the taps time to reach the server before its list is read.
        settle(500);
        for (JsonElement e : list("/sys/messages", a.token)) {
            JsonObject m = e.getAsJsonObject();
            boolean tapped = !m.get("content").getAsString().startsWith(WELCOME);
            // On the server, isread 2 means read and 1 unread. All three raised notifications were
            // tapped, so only the welcome message stays at 1.
            assertEquals(m.get("content").getAsString(), tapped ? 2 : 1, m.get("isread").getAsInt());
        }
        // isRead_tv marks an unread row by being visible; after a tap it turns INVISIBLE rather
        // than GONE.
        assertEquals(View.VISIBLE, row(rv, WELCOME).findViewById(R.id.isRead_tv).getVisibility());
        assertEquals(View.INVISIBLE, row(rv, "他答" + n).findViewById(R.id.isRead_tv).getVisibility());

        // The rest through the toolbar's 全部已读, which only the 消息 tab shows.
        MainActivity main = (MainActivity) rv.getContext();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertEquals("全部已读", String.valueOf(menu.getItem(menu.size() - 1).getTitle()));
        ((MenuBuilder) menu).performItemAction(menu.getItem(menu.size() - 1), 0);
        assertTrue(idleUntil(() -> ShadowToast.showedToast("已全部设置为已读"), 10000));
        assertEquals(View.INVISIBLE, row(rv, WELCOME).findViewById(R.id.isRead_tv).getVisibility());
        for (JsonElement e : list("/sys/messages", a.token)) {
            assertEquals(2, e.getAsJsonObject().get("isread").getAsInt());
        }
        clickTab(main.findViewById(R.id.bottomBar), 4);
        // Switching to the Me tab (index 4) must take the item off the toolbar, leaving the menu
        // empty or ending in another title.
        assertTrue(idleUntil(() -> menu.size() == 0 || !"全部已读".equals(String.valueOf(menu.getItem(menu.size() - 1).getTitle())), 5000));
    }

    @Test
    public void tappingNotificationOfDeletedAnswerStaysOnList() {
        String n = nonce();
        User a = user(), b = user();
        // The answer the comment was made on is deleted first; tapping that comment's notification
        // must then open nothing.
        data("DELETE", "/question/answer/delete", a.token, "uuid", raise(a, b, n)[1]);
        RecyclerView rv = notifications(a);
        row(rv, "他评" + n).performClick();
        assertNull(shadowOf((Activity) rv.getContext()).peekNextStartedActivity());
    }

    @Test
    public void deletingNotificationRemovesIt() {
        User a = user();
        RecyclerView rv = notifications(a);
        row(rv, WELCOME).performLongClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(idleUntil(() -> texts(d.getWindow().getDecorView()).containsAll(Arrays.asList("选项", "删除这条信息")), 5000));
        ListView items = ((AlertDialog) d).getListView();
        // The first item of the long-press dialog deletes the message. As the welcome message was
        // the only one, both the adapter and the server list end up empty.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        assertTrue(idleUntil(() -> ((MessageSystemAdapter) rv.getAdapter()).getCount() == 0, 10000));
        assertEquals(0, list("/sys/messages", a.token).size());
    }

    @Test
    public void expiredTokenShowsErrorPanel() {
        User a = user();
        RecyclerView rv = notifications(a);
        MainActivity main = (MainActivity) rv.getContext();
        // Expiring the token and moving 私信 → 通知 → the Messages tab again makes the list reload and
        // fail.
        StandInServer.store().expireToken(MainActivity.token);
        // through 私信 and back to 通知, then reselect the tab
        clickTab(pager(main).findViewById(R.id.tab), 1);
        clickTab(pager(main).findViewById(R.id.tab), 0);
        clickTab(main.findViewById(R.id.bottomBar), 3);
        assertTrue(idleUntil(() -> ShadowToast.showedToast("登陆已过期，请重新登陆"), 10000));
        View page = rv;
        // findViewById also searches the view itself, so the walk stops at the first ancestor
        // whose subtree holds the error panel.
        while (page.findViewById(R.id.error_lin) == null) {
            page = (View) page.getParent();
        }
        View error = page.findViewById(R.id.error_lin);
        assertTrue(idleUntil(() -> error.getVisibility() == View.VISIBLE, 5000));
        assertTrue(texts(error).contains("加载失败，请检查网络"));
    }

    @Test
    public void chatShowsBothSidesAndSends() {
        String n = nonce();
        User a = user(), b = user();
        // b's message creates the thread, so a sees it in the private list.
        data("POST", "/msg/send", b.token, "uuid", a.uuid, "content", "你好" + n);
        ChatActivity chat = openChat(a, b, "你好" + n);
        RecyclerView rv = recycler(chat, ChatAdapter.class);
        // The other side's message is drawn by ChatOtherHolder, and a's own by ChatMyHolder.
        assertTrue(row(rv, "你好" + n) != null && rv.getChildViewHolder(row(rv, "你好" + n)) instanceof ChatOtherHolder);
        ((EditText) chat.findViewById(R.id.edit_et)).setText("收到" + n);
        chat.findViewById(R.id.send_btn).performClick();
        assertTrue(idleUntil(() -> row(rv, "收到" + n) != null, 10000));
        assertTrue(rv.getChildViewHolder(row(rv, "收到" + n)) instanceof ChatMyHolder);
        assertTrue(texts(row(rv, "收到" + n)).contains("刚刚"));
        // After sending, the message shows with a just-now time and the input is cleared.
        assertEquals("", ((EditText) chat.findViewById(R.id.edit_et)).getText().toString());
        JsonArray thread = data("GET", "/msg/user-list", b.token, "uuid", a.uuid).getAsJsonArray();
        // In b's view of the thread, index 0 is expected to be a's reply, ahead of b's opening
        // message.
        assertEquals("收到" + n, thread.get(0).getAsJsonObject().get("mess_content").getAsString());
    }

    @Test
    public void emptyChatMessageIsRefused() {
        String n = nonce();
        User a = user(), b = user();
        data("POST", "/msg/send", b.token, "uuid", a.uuid, "content", "你好" + n);
        ChatActivity chat = openChat(a, b, "你好" + n);
        chat.findViewById(R.id.send_btn).performClick();
        assertTrue(ShadowToast.showedToast("请输入消息内容"));
        settle(500);
        // The refused send reaches nothing on the server: b's thread still holds only the opening
        // message.
        assertEquals(1, data("GET", "/msg/user-list", b.token, "uuid", a.uuid).getAsJsonArray().size());
    }

    // ---------------------------------------------------------------- driving the app

    private static MainActivity start() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advances the main looper clock 2.1 s before the welcome screen's next activity is
        // expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Unlike MeSteps.start, this always expects the guide, which holds only for a fresh
        // install.
        GuideActivity guide = follow(welcome, GuideActivity.class);
        guide.findViewById(R.id.guide_btn).performClick();
        return follow(guide, MainActivity.class);
    }

    private static MainActivity openMessages(MainActivity main) {
        // Index 3 of the bottom bar is the Messages tab.
        clickTab(main.findViewById(R.id.bottomBar), 3);
        settle(350); // a user's next tap comes later than xUtils' 300 ms guard against double clicks
        return main;
    }

    /** From the launcher through the Messages tab's login panel and the login screen, back on the Messages tab. */
    private static MainActivity login(User u) {
        MainActivity main = openMessages(start());
        main.findViewById(R.id.ms_login).performClick();
        LoginActivity login = follow(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.input_username)).setText(u.phone);
        ((EditText) login.findViewById(R.id.input_password)).setText("pass1234");
        settle(400); // typing takes a user longer than xUtils' 300 ms guard against double clicks
        login.findViewById(R.id.btn_login).performClick();
        // Waits for login to start its next activity; its intent is what follow then opens as
        // MainActivity.
        assertTrue(idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 10000));
        return openMessages(follow(login, MainActivity.class));
    }

    private static RecyclerView notifications(User u) {
        MainActivity main = login(u);
        RecyclerView rv = recycler(main, MessageSystemAdapter.class);
        // The whole screen text serves as the failure message, to show what loaded instead.
        assertTrue(screen(main), idleUntil(() -> row(rv, WELCOME) != null, 15000));
        return rv;
    }

    private static ChatActivity openChat(User a, User b, String text) {
        MainActivity main = login(a);
        // Tab 1 of the pager is the private-message list.
        clickTab(pager(main).findViewById(R.id.tab), 1);
        RecyclerView rv = recycler(main, MessagePrivateAdapter.class);
        assertTrue(idleUntil(() -> row(rv, text) != null, 15000));
        assertTrue(texts(row(rv, text)).contains(b.name));
        row(rv, text).performClick();
        ChatActivity chat = follow(main, ChatActivity.class);
        assertTrue(idleUntil(() -> screen(chat).contains(text), 15000));
        assertTrue(screen(chat).contains(b.name));
        return chat;
    }

    private static void tapAndExpect(RecyclerView rv, String text, Class<? extends Activity> page, String key, String uuid, String shows) {
        Activity main = (Activity) rv.getContext();
        row(rv, text).performClick();
        // The intent is peeked before follow so its extra can be checked against the expected
        // uuid.
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals(uuid, next.getStringExtra(key));
        Activity opened = follow(main, page);
        if (shows != null) {
            assertTrue(shown(opened), idleUntil(() -> shown(opened).contains(shows), 15000));
        }
    }

    /** The screen's texts and the pages its WebViews loaded. */
    private static String shown(Activity a) {
        StringBuilder s = new StringBuilder(screen(a));
        WebView web = (WebView) find(a.getWindow().getDecorView(), v -> v instanceof WebView);
        // Only the first WebView found is reported, as its last loaded URL after a " | "
        // separator.
        return web == null ? s.toString() : s + " | " + shadowOf(web).getLastLoadedUrl();
    }

    /** The Messages tab's pager (通知 / 私信 or the login panel); the Find tab has views with the same ids. */
    private static View pager(Activity main) {
        // Returns the parent of the login panel, the container inside the Messages tab, so lookups
        // skip the Find tab's views with the same ids.
        return (View) main.findViewById(R.id.message_nologin_lin).getParent();
    }

    private static void clickTab(View tabLayout, int index) {
        ((ViewGroup) ((TabLayout) tabLayout).getChildAt(0)).getChildAt(index).performClick();
    }

    private static RecyclerView recycler(Activity a, Class<?> adapter) {
        // Returns the first RecyclerView in the window whose adapter is an instance of adapter, or
        // null if none.
        return (RecyclerView) find(a.getWindow().getDecorView(), v -> v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter()));
    }

    /**
     * Pre-order depth-first search: the view itself is tested before its children, in child order,
     * and the first match wins.
     */
    private static View find(View v, Predicate<View> p) {
        if (p.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), p);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The laid-out row whose texts include text, scrolling the list to find it; null if none. */
    private static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and the looper idled so its holder is laid out before
            // it is read. Positions that still get no holder are skipped.
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            // Texts are joined with "|", so a match is normally found within one view's text.
            if (h != null && String.join("|", texts(h.itemView)).contains(text)) {
                return h.itemView;
            }
        }
        return null;
    }

    /** The row found by the first text is drawn by holder and shows every text. */
    private static void assertRow(RecyclerView rv, Class<?> holder, String... shows) {
        View r = row(rv, shows[0]);
        assertNotNull(shows[0], r);
        // Compares exact classes, so a subclass of the expected holder fails.
        assertEquals(holder, rv.getChildViewHolder(r).getClass());
        List<String> t = texts(r);
        for (String s : shows) {
            assertTrue(t + " lacks " + s, String.join("|", t).contains(s));
        }
    }

    // ---------------------------------------------------------------- other users, through the server's HTTP API

    static final class User {
        /**
         * Filled in by user(): the phone from register, then the token, uuid and display name from
         * the server.
         */
        String phone, token, uuid, name;
    }

    private static String nonce() {
        // For example, a nanoTime ending in 04321 with seq 3 gives "4321-3".
        return System.nanoTime() % 100000 + "-" + (++seq);
    }

    /** b answers a's question, comments on a's answer and replies to a's article comment; returns {question, answer}. */
    private static String[] raise(User a, User b, String n) {
        // a asks a question and b answers it, which raises an answer notification for a.
        String q = s(data("POST", "/question/add", a.token, "title", "问题" + n), "article_uuid");
        data("POST", "/question/add/answer", b.token, "article_uuid", q, "content", "他答" + n);
        // a's answer goes on the seeded question-0002, and b's comment on it raises a comment
        // notification.
        String x = s(data("POST", "/question/add/answer", a.token, "article_uuid", "question-0002", "content", "我的回答" + n), "anwser_uuid");
        data("POST", "/question/add/comment", b.token, "answer_uuid", x, "comment_content", "他评" + n);
        String ac = s(data("POST", "/article/add/answer", a.token, "article_uuid", "article-0003", "content", "文章评论" + n), "anwser_uuid");
        // b's reply with answer_parent_uuid set to a's article comment raises the article @
        // notification.
        data("POST", "/article/add/answer", b.token, "article_uuid", "article-0003", "content", "文章回复" + n, "answer_parent_uuid", ac);
        return new String[]{q, x};
    }

    /** A new account made through the SMS register flow, then logged in over HTTP. */
    private static User user() {
        User u = new User();
        u.phone = register();
        // Login passes no token; its data gives the token and user_uuid, and /user/info gives the
        // display name.
        JsonElement l = data("POST", "/user/login", null, "account", u.phone, "password", "pass1234");
        u.token = s(l, "token");
        u.uuid = s(l, "user_uuid");
        u.name = s(data("GET", "/user/info", u.token), "user_name");
        return u;
    }

    private static JsonArray list(String path, String token) {
        // Reads one page of up to 100 entries, which covers the few messages each test makes.
        return data("GET", path, token, "page", "1", "limit", "100").getAsJsonArray();
    }

    /** Calls the server as a user would from another client; returns the envelope's data. */
    private static JsonElement data(String method, String path, String token, String... kv) {
        // Parses the whole response and returns only its data member; callers read fields from it.
        return JsonParser.parseString(api(method, path, token, kv)).getAsJsonObject().get("data");
    }

    private static String s(JsonElement e, String k) {
        // A missing key makes get return null, so the read fails with a NullPointerException.
        return e.getAsJsonObject().get(k).getAsString();
    }
}
