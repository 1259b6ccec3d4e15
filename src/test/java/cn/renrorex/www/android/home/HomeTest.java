/*
 * Drives the Home tab end to end under Robolectric: each test launches the app through the welcome
 * and guide screens, logs in when given an account, then taps through the feed, category lists,
 * question, answer and person screens while checking visible text, toasts and dialogs. Many steps
 * are also checked against StandInServer's store, so an action is judged both by what the screen
 * shows and by what the server recorded. The helpers at the bottom wait 350 ms before every tap
 * and poll with idleUntil instead of assuming a reply has arrived, because replies land later on
 * the main looper. Lists are searched by scrolling row by row, so rows on later pages are found
 * too.
 */
package cn.renrorex.www.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.renrorex.www.android.AppTestSupport;
import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.ui.activitys.AnswerDetailedActivity;
import cn.renrorex.www.android.ui.activitys.ChatActivity;
import cn.renrorex.www.android.ui.activitys.CollotionActivity;
import cn.renrorex.www.android.ui.activitys.FollowActivity;
import cn.renrorex.www.android.ui.activitys.GuideActivity;
import cn.renrorex.www.android.ui.activitys.InvitationActivity;
import cn.renrorex.www.android.ui.activitys.LoginActivity;
import cn.renrorex.www.android.ui.activitys.PersonActivity;
import cn.renrorex.www.android.ui.activitys.QuestionActivity;
import cn.renrorex.www.android.ui.activitys.UnansweredQuestionsActivity;
import cn.renrorex.www.android.ui.activitys.WelcomeActivity;
import standin.server.StandInServer;
import standin.server.Store;

/** The Home tab: the feed, questions by category, a question and its answers, an answer and its comments, user pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    @Test
    public void feedShowsTopAnswerRefreshesAndLoadsMore() {
        // A null phone keeps the user a guest, so only the public feed is shown.
        MainActivity main = home(null);
        EasyRecyclerView feed = main.findViewById(R.id.home_rv);
        // The header row's texts are joined with "|", so startsWith checks the author's line and
        // then the question title, in that order.
        String header = String.join("|", texts(feed.getRecyclerView().getChildAt(0)));
        assertTrue(header, header.startsWith("硬件控阿杰回答了一个问题|五千元预算，显卡选哪款比较好？")); // the most liked answer
        // Without this wait, the page the list requests on reaching its end could arrive in the
        // middle of the assertions below and change the item count.
        settle(1000); // the first load, and the next page it asks for at the end of the list, come in
        // another user answers meanwhile; tapping the tab again refreshes the feed
        String other = register();
        // The answer is posted straight to the API under another account, so the app has not
        // fetched it and the next assertion can show that it is missing.
        api("POST", "/question/add/answer", token(other), "article_uuid", "question-0002", "content", "夜景用三脚架" + other);
        assertFalse(screen(main).contains("夜景用三脚架" + other));
        // Home is already the selected tab, so this taps the selected tab a second time.
        tab(main, 1);
        see(main, "夜景用三脚架" + other);
        RecyclerView.Adapter<?> adapter = feed.getRecyclerView().getAdapter();
        // 1 + 15 + 1 = 17: the top-answer header, a first page of fifteen rows and the load-more
        // footer.
        assertEquals(1 + 15 + 1, adapter.getItemCount()); // header, page 1, load-more footer
        // Only the footer's end text is searched for, so rowWith keeps scrolling and loading pages
        // until the list runs out.
        rowWith(feed, "没有更多了"); // scrolling to the end loads the next page
        // More than 17 items means at least one further page was appended after the first.
        assertTrue(adapter.getItemCount() > 17);
    }

    @Test
    public void categoryCellListsQuestionsOfThatCategory() {
        MainActivity main = home(null);
        // The row's more view is the category cell, which opens the unanswered-questions list for
        // that question's category.
        click(rowWith(main.findViewById(R.id.home_rv), "提出了问题", "五千元预算").findViewById(R.id.more));
        UnansweredQuestionsActivity list = follow(main, UnansweredQuestionsActivity.class);
        see(list, "五千元预算，显卡选哪款比较好？");
        // The list's screen text begins with the category name, which shows the list was opened
        // for that category.
        assertTrue(screen(list).startsWith("导购推荐"));
        // A question from a different category must not appear in this list.
        assertFalse(screen(list).contains("手机夜景怎么拍才不糊？"));
        click(rowWith(list.findViewById(R.id.typeQuestionAll_rv), "五千元预算"));
        see(follow(list, QuestionActivity.class), "主要玩2K游戏");
        // an answer row's cell names its question's category
        click(rowWith(main.findViewById(R.id.home_rv), "回答了问题", "烧友茶馆").findViewById(R.id.more));
        UnansweredQuestionsActivity tea = follow(main, UnansweredQuestionsActivity.class);
        see(tea, "机械键盘的轴体怎么选？");
        assertTrue(screen(tea).startsWith("烧友茶馆"));
        assertFalse(screen(tea).contains("五千元预算"));
    }

    @Test
    public void answerQuestionInviteAndDeleteOwnAnswer() {
        // Two fresh accounts: the first logs in and answers, the second is the one invited.
        String me = register(), friend = register();
        MainActivity main = home(me);
        QuestionActivity q = openQuestion(main, "五千元预算");
        see(q, "五千元整机的话"); // its answers
        click(q.findViewById(R.id.answer_tv));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The input dialog's field is found as the first EditText in its view tree rather than by
        // id.
        first(d.getWindow().getDecorView(), EditText.class).setText("我的回答" + me);
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        toast("回答成功");
        View mine = rowWith(q.findViewById(R.id.question_rv), "我的回答" + me);
        // A new account's display name is 用户 followed by the account string from index 7 on; for
        // an 11-character phone number that is its last four characters.
        assertTrue(texts(mine).contains("用户" + me.substring(7)));

        click(q.findViewById(R.id.invitation_tv));
        InvitationActivity inv = follow(q, InvitationActivity.class);
        String friendName = "用户" + friend.substring(7);
        // The invite button is looked up inside the friend's row, so the assertions below check
        // that row's button and not another one.
        TextView invite = rowWith(inv.findViewById(R.id.invitation_rv), friendName).findViewById(R.id.invitation_tv);
        assertEquals("邀请TA", invite.getText().toString());
        click(invite);
        toast("已邀请 " + friendName);
        assertEquals("已邀请", invite.getText().toString());
        // Invitations are checked by the invitee's uuid, so the account is first mapped to its
        // stored user.
        String friendId = StandInServer.store().byAccount(friend).uuid;
        assertTrue(StandInServer.store().sysMsgs.stream().anyMatch(m -> m.to.equals(friendId) && m.type.equals("invite")
                && "question-0001".equals(m.article) && m.content.contains("邀请你回答")));

        // own answer: no tipping oneself, and it can be deleted
        Intent open = openRow(q, q.findViewById(R.id.question_rv), "我的回答" + me);
        // Building from the captured intent, rather than calling follow, keeps the same Intent
        // object that receiveResult needs below.
        AnswerDetailedActivity ad = Robolectric.buildActivity(AnswerDetailedActivity.class, open).setup().get();
        see(ad, "用户" + me.substring(7));
        // One yuan is enough to reach the server-side check, which refuses a tip on one's own
        // answer.
        tip(ad, "1");
        toast("不能打赏自己");
        MenuItem delete = ((Toolbar) ad.findViewById(R.id.toolbar)).getMenu().findItem(R.id.report_delete);
        assertTrue(delete.isVisible());
        // The delete item is passed straight to onOptionsItemSelected; it is only shown for the
        // answer's own author, as asserted just above.
        ad.onOptionsItemSelected(delete);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        toast("删除成功");
        assertTrue(ad.isFinishing());
        // Android would deliver the finished screen's result to the question screen; doing that
        // here makes the question screen reload its answers without the deleted one.
        shadowOf(q).receiveResult(open, shadowOf(ad).getResultCode(), shadowOf(ad).getResultIntent());
        settle(300);
        assertFalse(screen(q).contains("我的回答" + me));
    }

    @Test
    public void commentOnAnswerDeleteOwnCommentAndReport() {
        String me = register();
        MainActivity main = home(me);
        AnswerDetailedActivity ad = topAnswer(main);
        see(ad, "谢谢，正好在看这一款！");
        // The count is kept as a string so it can be compared exactly after the comment is
        // deleted.
        String count = countOf(ad);
        click(ad.findViewById(R.id.comment_lin));
        Dialog input = ShadowDialog.getLatestDialog();
        // Sending with the box still empty must be refused before any request is made.
        click(input.findViewById(R.id.sendCommont_ibtn));
        toast("内容不能为空");
        ((EditText) input.findViewById(R.id.comment_edit)).setText("评论" + me);
        click(input.findViewById(R.id.sendCommont_ibtn));
        toast("发送成功");
        // The expression is evaluated left to right: with a count of "3" it gives 3 + 1 = 4, then
        // "4条评论".
        assertEquals(Integer.parseInt(count) + 1 + "条评论", countOf(ad) + "条评论");
        assertTrue(screen(ad).contains("评论" + me));

        // someone else's comment: report or copy only
        rowWith(ad.findViewById(R.id.answer_rv), "谢谢，正好在看这一款！").performLongClick();
        // Long-pressing another user's comment offers no 删除 item.
        assertFalse(items().contains("删除"));
        // own comment: delete
        rowWith(ad.findViewById(R.id.answer_rv), "评论" + me).performLongClick();
        assertEquals("举报|复制|删除|取消", items());
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 in the menu order 举报|复制|删除|取消 is 删除.
        menu.getListView().performItemClick(null, 2, 2);
        idleUntil(() -> !screen(ad).contains("评论" + me), 8000);
        assertFalse(screen(ad).contains("评论" + me));
        // After the delete, the count is back to the value read before commenting.
        assertEquals(count, countOf(ad));

        // not one's own answer: report it, no delete
        MenuItem delete = ((Toolbar) ad.findViewById(R.id.toolbar)).getMenu().findItem(R.id.report_delete);
        assertFalse(delete.isVisible());
        // The report item is clicked through the shadow's menu, which runs the activity's own
        // handler for that item.
        shadowOf(ad).clickMenuItem(R.id.report_submit);
        toast("举报成功，我们会审核该条内容");
        String meId = StandInServer.store().byAccount(me).uuid;
        // answer-0001 is the top answer opened by topAnswer, so the report must name it and this
        // user.
        assertTrue(StandInServer.store().reports.stream().anyMatch(r -> r.user.equals(meId) && r.target.equals("answer-0001")));
    }

    @Test
    public void likeFavouriteTipAndShareAnswer() {
        String me = register();
        MainActivity main = home(me);
        // This picks an answer row by its author, which is not the top answer, so the like count
        // starts from that answer's own value.
        Intent open = openRow(main, main.findViewById(R.id.home_rv), "摄影师Lily", "回答了问题");
        // The controller is kept so the screen can be paused and resumed later, as on returning
        // from a payment app.
        ActivityController<AnswerDetailedActivity> screen = Robolectric.buildActivity(AnswerDetailedActivity.class, open).setup();
        AnswerDetailedActivity ad = screen.get();
        TextView like = ad.findViewById(R.id.like_tv);
        assertTrue(idleUntil(() -> like.getText().toString().endsWith("赞"), 10000)); // the answer's own count, not a comment's
        // For a label such as "12赞", dropping 赞 leaves 12.
        int likes = Integer.parseInt(like.getText().toString().replace("赞", ""));
        click(ad.findViewById(R.id.like_lin));
        assertTrue(idleUntil(() -> like.getText().toString().equals(likes + 1 + "赞"), 8000));
        // A second tap on like undoes the first and brings the count back to its start value.
        click(ad.findViewById(R.id.like_lin));
        assertTrue(idleUntil(() -> like.getText().toString().equals(likes + "赞"), 8000));

        click(ad.findViewById(R.id.collecton_lin));
        settle(1500);
        String answer = open.getStringExtra("answer_uuid");
        String meId = StandInServer.store().byAccount(me).uuid;
        // The favourite is checked on the server: the answer's favs set must hold this user's
        // uuid.
        assertTrue(StandInServer.store().answer(answer).favs.contains(meId));

        tip(ad, "");
        toast("金额不能为空");
        // 1.5 yuan is stored as 150, so the order holds the amount in hundredths of a yuan.
        tip(ad, "1.5");
        // The order is written when the server answers, so the test polls for it before reading
        // it.
        assertTrue(idleUntil(() -> StandInServer.store().orders.stream().anyMatch(o -> answer.equals(o.target) && o.user.equals(meId)), 8000));
        Store.Order order = StandInServer.store().orders.stream().filter(o -> answer.equals(o.target) && o.user.equals(meId)).findFirst().get();
        assertEquals(150, order.money);
        assertFalse(order.paid); // no WeChat here: the tip stays unpaid
        screen.pause().resume(); // back from WeChat
        settle(1000);
        // The order stays unpaid, so the tip total shown after resume is still zero.
        assertTrue(screen(ad).contains("获得打赏 ¥ 0.0"));

        click(ad.findViewById(R.id.share_lin));
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.share_qq));
        // Sharing to an app that is not installed shows a toast and leaves the sheet usable for
        // the copy option.
        toast("请先安装QQ");
        click(share.findViewById(R.id.share_copy));
        toast("已经复制到粘贴板");
        ClipboardManager clip = (ClipboardManager) ad.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the page of the answer's question, question-0002, not of the answer
        // itself.
        assertEquals("http://www.qa-forum.example/question/question-0002/show", clip.getText().toString());

        // the favourite is in my collections
        ad.finish();
        tab(main, 4);
        click(main.findViewById(R.id.meCollection_rel));
        CollotionActivity fav = follow(main, CollotionActivity.class);
        see(fav, "我的收藏");
        see(fav, "手机夜景怎么拍才不糊？");
    }

    @Test
    public void personPageFollowUnfollowChatAndCollections() {
        String me = register();
        MainActivity main = home(me);
        // The head area of 小李's question row opens that user's person page.
        click(rowWith(main.findViewById(R.id.home_rv), "小李", "提出了问题").findViewById(R.id.head_lin));
        PersonActivity li = follow(main, PersonActivity.class);
        see(li, "爱折腾的学生党");
        assertTrue(screen(li).startsWith("TA的主页"));
        see(li, "老电脑加内存还是换固态？"); // questions
        see(li, "这套方案不错，电源能再推荐一下吗？"); // answers
        see(li, "谢谢，正好在看这一款！"); // comments
        TextView fans = li.findViewById(R.id.fans_tv), followBtn = li.findViewById(R.id.isfollow_tv);
        // The fans label reads "粉丝 N"; removing the prefix leaves N.
        int before = Integer.parseInt(fans.getText().toString().replace("粉丝 ", ""));
        assertEquals("关注TA", followBtn.getText().toString());
        click(followBtn);
        assertTrue(idleUntil(() -> followBtn.getText().toString().equals("已关注"), 8000));
        // Following raises the shown fan count by exactly one.
        assertEquals("粉丝 " + (before + 1), fans.getText().toString());

        click(li.findViewById(R.id.chat_tv));
        see(follow(li, ChatActivity.class), "小李");
        click(li.findViewById(R.id.collecton_tv));
        see(follow(li, CollotionActivity.class), "TA的收藏");

        // my page: no follow or chat with myself; my follow list unfollows
        tab(main, 4);
        click(main.findViewById(R.id.mepage_rel));
        PersonActivity mine = follow(main, PersonActivity.class);
        // The single follow made above is the only one for this fresh account.
        see(mine, "关注 1");
        assertEquals(View.GONE, mine.findViewById(R.id.isfollow_tv).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.chat_tv).getVisibility());
        click(mine.findViewById(R.id.follow_tv));
        // The intent is peeked before follow consumes it, so it can be passed to receiveResult
        // later.
        Intent open = shadowOf(mine).peekNextStartedActivity();
        FollowActivity list = follow(mine, FollowActivity.class);
        TextView btn = rowWith(list.findViewById(R.id.fans_rv), "小李").findViewById(R.id.isfollow_tv);
        assertEquals("已关注", btn.getText().toString());
        click(btn);
        assertTrue(idleUntil(() -> btn.getText().toString().equals("关注TA"), 8000));
        EasyRecyclerView fansRv = list.findViewById(R.id.fans_rv);
        fansRv.getRecyclerView().getAdapter().notifyDataSetChanged(); // the row is bound again from its bean
        settle(100);
        // After the row is bound again it still shows 关注TA, so the unfollow was stored in the
        // row's data and not only in the button text.
        assertEquals("关注TA", ((TextView) rowWith(fansRv, "小李").findViewById(R.id.isfollow_tv)).getText().toString());
        list.finish();
        shadowOf(mine).receiveResult(open, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // Returning the follow list's result makes the person page reload, and the follow count
        // falls back to zero.
        see(mine, "关注 0");
    }

    @Test
    public void guestIsAskedToLogIn() {
        MainActivity main = home(null);
        AnswerDetailedActivity ad = topAnswer(main);
        // For each guarded action, a guest gets the not-logged-in notice instead of the action.
        for (int id : new int[]{R.id.like_lin, R.id.comment_lin, R.id.gratuity_lin, R.id.collecton_lin}) {
            click(ad.findViewById(id));
            see(ad, "未登录");
        }
        click(ad.findViewById(R.id.userHead_img));
        PersonActivity person = follow(ad, PersonActivity.class);
        see(person, "硬件控阿杰");
        click(person.findViewById(R.id.isfollow_tv));
        // Following someone from the person page also asks a guest to log in.
        assertLoginAsked(person);
        QuestionActivity q = openQuestion(main, "五千元预算");
        click(q.findViewById(R.id.answer_tv));
        assertLoginAsked(q);
        click(q.findViewById(R.id.invitation_tv));
        // The second prompt is kept so that its positive button can be pressed and shown to lead
        // to the login screen.
        AlertDialog ask = assertLoginAsked(q);
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        settle(100);
        follow(q, LoginActivity.class);
    }

    @Test
    public void answerRejectedWhenEmptyOrTokenExpired() {
        String me = register();
        MainActivity main = home(me);
        QuestionActivity q = openQuestion(main, "老电脑加内存还是换固态？");
        // Waiting for the answer count ensures the question has loaded before the answer dialog is
        // opened.
        see(q, "个回答");
        // An answer made only of spaces is treated as empty.
        writeAnswer(q, "   ");
        toast("内容不能为空");
        // The token the app holds in MainActivity.token is expired on the server, so the next
        // request is refused.
        StandInServer.store().expireToken(MainActivity.token);
        writeAnswer(q, "过期后的回答" + me);
        toast("登陆已过期，请重新登陆");
        String meId = StandInServer.store().byAccount(me).uuid;
        // Neither the blank answer nor the one sent with the expired token may reach the store.
        assertFalse(StandInServer.store().answers.values().stream().anyMatch(a -> a.user.equals(meId)));
    }

    // ---- steps

    /** From the launcher to the Home tab; logged in through the Me tab's login screen when phone is given. */
    private static MainActivity home(String phone) {
        // Every path starts at the launcher screen, just as the app is opened by a user.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advancing the main looper 2.1 s lets the welcome screen's delayed start of the guide
        // screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        GuideActivity guide = follow(welcome, GuideActivity.class);
        click(guide.findViewById(R.id.guide_btn));
        MainActivity main = follow(guide, MainActivity.class);
        // Logging in goes through the Me tab's login button and the login form.
        if (phone != null) {
            tab(main, 4);
            click(main.findViewById(R.id.me_login_iv));
            LoginActivity login = follow(main, LoginActivity.class);
            ((EditText) login.findViewById(R.id.input_username)).setText(phone);
            ((EditText) login.findViewById(R.id.input_password)).setText("pass1234");
            click(login.findViewById(R.id.btn_login));
            // The login reply arrives later, so the test waits up to 10 s for the login screen to
            // start its next screen.
            idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 10000);
            // Login starts a new MainActivity; that one replaces the guest screen and is the one
            // returned.
            main = follow(login, MainActivity.class);
        }
        tab(main, 1);
        see(main, "回答了一个问题"); // the top answer above the feed
        return main;
    }

    /**
     * Selects a bottom-bar tab by position; these tests use 1 for Home and 4 for Me.
     */
    private static void tab(MainActivity main, int index) {
        ((TabLayout) main.findViewById(R.id.bottomBar)).getTabAt(index).select();
    }

    private static QuestionActivity openQuestion(MainActivity main, String title) {
        // Question rows are matched by the phrase 提出了问题 together with the title, so answer rows
        // about the same question are skipped.
        click(rowWith(main.findViewById(R.id.home_rv), "提出了问题", title));
        QuestionActivity q = follow(main, QuestionActivity.class);
        see(q, title);
        return q;
    }

    private static AnswerDetailedActivity topAnswer(MainActivity main) {
        // The top-answer header is the row reading 回答了一个问题.
        click(rowWith(main.findViewById(R.id.home_rv), "回答了一个问题"));
        AnswerDetailedActivity ad = follow(main, AnswerDetailedActivity.class);
        // The comment count appears once the answer's details have loaded.
        see(ad, "条评论");
        return ad;
    }

    /** Taps a list row and returns the intent it started (for screens that answer with a result). */
    private static Intent openRow(Activity from, EasyRecyclerView list, String... parts) {
        click(rowWith(list, parts));
        // getNextStartedActivity removes the intent from the queue, so follow cannot be used for
        // the same start afterwards.
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Opens the answer dialog, types the text and presses OK, without waiting for the reply;
     * callers check the toast themselves.
     */
    private static void writeAnswer(QuestionActivity q, String text) {
        click(q.findViewById(R.id.answer_tv));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        first(d.getWindow().getDecorView(), EditText.class).setText(text);
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * The amount is typed as given, so an empty string or a decimal value reaches the screen's own
     * checks unchanged.
     */
    private static void tip(AnswerDetailedActivity ad, String yuan) {
        click(ad.findViewById(R.id.gratuity_lin));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.pay_et)).setText(yuan);
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static String countOf(AnswerDetailedActivity ad) {
        // The count is the first text in the window that ends with 条评论, with that suffix removed;
        // if no such text exists the test fails.
        for (String t : texts(ad.getWindow().getDecorView())) if (t.endsWith("条评论")) return t.replace("条评论", "");
        throw new AssertionError("no comment count");
    }

    private static AlertDialog assertLoginAsked(Activity on) {
        // The latest dialog must be showing and must hold the login question; it is returned so
        // the caller can press its buttons.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(texts(d.getWindow().getDecorView()).contains("您还未登录，是否前往登录？"));
        return d;
    }

    /** The items of the latest list dialog, joined with "|". */
    private static String items() {
        ListAdapter a = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        StringBuilder b = new StringBuilder();
        // A separator goes before every item except the first, which gives for example
        // 举报|复制|删除|取消.
        for (int i = 0; i < a.getCount(); i++) b.append(i == 0 ? "" : "|").append(a.getItem(i));
        return b.toString();
    }

    private static void see(Activity a, String text) {
        // Polls for up to 10 s; on failure, the message includes everything on the screen.
        assertTrue("expected \"" + text + "\" on " + screen(a), idleUntil(() -> screen(a).contains(text), 10000));
    }

    private static void toast(String text) {
        // showedToast checks every toast shown so far, not only the latest one, so a toast
        // followed by another still counts.
        assertTrue("toast " + text + ", latest " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> ShadowToast.showedToast(text), 8000));
    }

    /** xUtils drops a click that comes within 300 ms of the one before. */
    private static void click(View v) {
        // The 350 ms pause keeps each click past the 300 ms window mentioned above.
        settle(350);
        v.performClick();
    }

    /** Scrolls the list row by row (loading further pages on the way) to the first row showing all parts. */
    private static View rowWith(EasyRecyclerView list, String... parts) {
        RecyclerView rv = list.getRecyclerView();
        // A one-element array lets the lambda below store the row it finds.
        View[] found = new View[1];
        // Waits for the first items, so an empty list that is still loading is not scanned.
        idleUntil(() -> rv.getAdapter().getItemCount() > 0, 10000);
        // The 10 s deadline limits repeated passes over the list, while each row wait has its own
        // 5 s limit.
        long deadline = System.currentTimeMillis() + 10000;
        do { // a list that a reply is refreshing may show the row only on a later pass
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                int n = i;
                rv.scrollToPosition(n);
                // at the last row (the load-more footer) the next page may still be on its way
                idleUntil(() -> (found[0] = row(rv, n, parts)) != null || n + 1 < rv.getAdapter().getItemCount(), 5000);
                if (found[0] != null) return found[0];
            }
        } while (System.currentTimeMillis() < deadline);
        throw new AssertionError("no row with " + String.join(", ", parts) + " in " + texts(list));
    }

    private static View row(RecyclerView rv, int position, String... parts) {
        // A position that is not laid out has no holder; its text is then empty and it matches no
        // part.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        String row = h == null ? "" : String.join("|", texts(h.itemView));
        // Every part must appear somewhere in the row's joined text, in any order.
        for (String p : parts) if (!row.contains(p)) return null;
        return h.itemView;
    }

    private static <T extends View> T first(View root, Class<T> type) {
        // Search is depth-first, with the root first, so the first match in layout order is
        // returned, or null when there is none.
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T t = first(((ViewGroup) root).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    // ---- other clients of the stand-in server

}
