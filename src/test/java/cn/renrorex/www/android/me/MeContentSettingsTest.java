/*
 * Exercises the Me tab's secondary screens under Robolectric: collections, submissions, an
 * activity page, settings and the version check. Each test logs in through MeSteps and follows the
 * screens the app starts. Data is set up or checked through StandInServer's store and the api
 * helper, so favourites and activity entries exist before the app fetches them. Two things are run
 * by hand: loadPage fetches the web page itself and feeds the page's embedded JSON to the
 * JavaScript bridge, and runUpdateService builds the update service from the intent the app asked
 * to start.
 */
package cn.renrorex.www.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.services.UpdataService;
import cn.renrorex.www.android.ui.activitys.ArticleDetailActivity;
import cn.renrorex.www.android.ui.activitys.CollotionActivity;
import cn.renrorex.www.android.ui.fragment.person.child.activity.ActivityDetailActivity;
import cn.renrorex.www.android.ui.fragment.person.child.collection.CollectionAnswerFragment;
import cn.renrorex.www.android.ui.fragment.person.child.collection.CollectionArticleFragment;
import cn.renrorex.www.android.ui.fragment.person.child.collection.CollectionQuestionFragment;
import cn.renrorex.www.android.ui.fragment.person.child.settings.AboutUsFragment;
import cn.renrorex.www.android.ui.fragment.person.child.settings.BeExpertsFragment;
import cn.renrorex.www.android.ui.fragment.person.child.settings.FeedBackFragment;
import cn.renrorex.www.android.ui.fragment.person.child.settings.SettingsFragment;
import cn.renrorex.www.android.ui.fragment.person.child.submission.SubmissionArticleFragment;
import com.allenliu.versionchecklib.core.VersionDialogActivity;
import standin.server.StandInServer;
import standin.server.Store;

/** Me tab: collections, submissions, activities, settings (cache, update, 红人认证, feedback, about). */
@RunWith(RobolectricTestRunner.class)
public class MeContentSettingsTest extends MeSteps {

    @Test
    public void collectionsListFavouritedQuestionsAnswersArticles() throws Exception {
        // The token lets the test call the API for this account before the app has logged in.
        String phone = register(), token = token(phone);
        // favourited on another device
        api("POST", "/common/add-fav", token, "type", "question", "uuid", "question-0002");
        api("POST", "/common/add-fav", token, "type", "answer", "uuid", "answer-0001");
        api("POST", "/common/add-fav", token, "type", "article", "uuid", "article-0003");
        Store s = StandInServer.store();

        MainActivity main = login(phone);
        tap(main, R.id.meCollection_rel);
        CollotionActivity c = follow(main, CollotionActivity.class);
        see(c, "我的收藏");
        TabLayout tabs = c.findViewById(R.id.tab);
        assertEquals("问题", tabs.getTabAt(0).getText());
        // The questions tab lists the favourited question by its title.
        assertTrue(texts(row(list(c, CollectionQuestionFragment.class, R.id.collectionAnswer_rv), 0)).contains(s.article("question-0002").title));
        tabs.getTabAt(1).select();
        // An answer row shows the title of its question, reached through the answer's article
        // field.
        assertTrue(texts(row(list(c, CollectionAnswerFragment.class, R.id.collectionAnswer_rv), 0)).toString().contains(s.article(s.answer("answer-0001").article).title));
        tabs.getTabAt(2).select();
        View article = row(list(c, CollectionArticleFragment.class, R.id.collectionArticle_rv), 0);
        assertTrue(texts(article).contains(s.article("article-0003").title));
        tap(article);
        // Tapping the article row opens the article screen with that article's uuid as its extra.
        assertEquals("article-0003", follow(c, ArticleDetailActivity.class).getIntent().getStringExtra("uuid"));
    }

    @Test
    public void submissionsListOwnArticles() throws Exception {
        MainActivity main = login("13800000004");  // the seed's editors wrote the articles
        tap(main, R.id.meSubmission_rel);
        SubmissionArticleFragment sub = follow(main, SubmissionArticleFragment.class);
        tap(row(sub.findViewById(R.id.submissionArticle_rv), 0));
        String uuid = follow(sub, ArticleDetailActivity.class).getIntent().getStringExtra("uuid");
        // The opened submission must be written by user-0004, the account logged in above.
        assertEquals("user-0004", StandInServer.store().article(uuid).author);
    }

    @Test
    public void activityPageCommentsLikeReportDeleteShare() throws Exception {
        String phone = register(), other = register();
        // The account suffix makes both comment texts unique, so each row can be found by its
        // text.
        String mine = "我的桌面" + phone.substring(7), theirs = "晒桌面" + other.substring(7);
        // taken part on another device, by this user and by someone else
        api("POST", "/article/add/answer", token(phone), "article_uuid", "activity-0001", "content", mine);
        api("POST", "/article/add/answer", token(other), "article_uuid", "activity-0001", "content", theirs);

        MainActivity main = login(phone);
        tap(main, R.id.meActivity_rel);
        // The activity list is only in the view tree after the tap, so the test waits for it.
        assertTrue(idleUntil(() -> main.findViewById(R.id.activity_rv) != null, 5000));
        EasyRecyclerView list = main.findViewById(R.id.activity_rv);
        View first = row(list, 0);
        assertTrue(texts(first).contains("晒出你的桌面，赢机械键盘"));
        tap(first);
        ActivityDetailActivity page = follow(main, ActivityDetailActivity.class);
        // Without loadPage, the page's title and author would not reach the screen.
        loadPage(page);
        see(page, "晒出你的桌面，赢机械键盘");
        see(page, "电脑报编辑部");

        EasyRecyclerView comments = page.findViewById(R.id.articleDetaile_rv);
        // Both rows are found by text and kept as adapter positions for the steps below.
        int theirRow = rowWith(comments, theirs), myRow = rowWith(comments, mine);
        // The like count is one of the row's texts; it reads 0 before the tap and 1 after.
        assertTrue(texts(row(comments, theirRow)).contains("0"));
        tap(row(comments, theirRow).findViewById(R.id.great_tv));
        assertTrue(idleUntil(() -> texts(row(comments, theirRow)).contains("1"), 10000));

        // report from the menu, which offers no 删除 here
        assertFalse(((Toolbar) page.findViewById(R.id.toolbar)).getMenu().findItem(R.id.report_delete).isVisible());
        // A RoboMenuItem with only the report id is enough for the screen's menu handler.
        page.onOptionsItemSelected(new RoboMenuItem(R.id.report_submit));
        toast("举报成功，我们会审核该条内容");

        // long press on someone else's comment: 举报 / 复制 / 取消; on one's own also 删除
        row(comments, theirRow).performLongClick();
        // Three items: 举报, 复制 and 取消.
        assertEquals(3, ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
        // Dismissing the first menu makes the next long press's dialog the latest one.
        ShadowDialog.getLatestDialog().dismiss();
        row(comments, myRow).performLongClick();
        // Index 2 on one's own comment is 删除.
        choose(2);
        assertTrue(idleUntil(() -> !screen(page).contains(mine), 10000));

        tap(page, R.id.share_lin);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        tap(sheet.findViewById(R.id.share_weiBo));
        toast("分享失败");
        tap(sheet.findViewById(R.id.share_copy));
        // The copied link is the activity's public article page.
        assertEquals("http://www.news.example/article/activity-0001/show",
                ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void settingsCacheExpertsFeedbackAbout() throws Exception {
        MainActivity main = login(register());
        // the images shown so far (the Find tab's covers) are in the image cache
        File cache = new File(main.getCacheDir(), "image_manager_disk_cache");
        // The wait for more than one cache entry ensures there is a nonzero size to clear.
        assertTrue(idleUntil(() -> cache.list() != null && cache.list().length > 1, 10000));
        tap(main, R.id.meSettings_rel);
        SettingsFragment settings = follow(main, SettingsFragment.class);
        // The size is shown as digits and dots followed by KB, MB or GB, for example 1.2MB.
        assertTrue(idleUntil(() -> text(settings, R.id.setting_cache_tv).matches("[\\d.]+[KMG]B"), 10000));
        tap(settings, R.id.clearcache_rel);
        toast("缓存已清除");
        // After clearing, the cache line reads 0B.
        shows(settings, R.id.setting_cache_tv, "0B");

        tap(settings, R.id.setting_experts_rel);
        BeExpertsFragment experts = follow(settings, BeExpertsFragment.class);
        // The experts counter starts at 0 for a new account.
        shows(experts, R.id.experts_num_tv, "0");
        tap(experts, R.id.experts_rel);
        choose(2);  // 10积分
        press(null);
        // After confirming, the counter shows the chosen 10.
        shows(experts, R.id.experts_num_tv, "10");
        tap(experts, R.id.experts_rel);
        choose(0);  // then 取消: the choice is not kept
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        tap(experts, R.id.experts_rel);
        press(null);
        // Confirming without choosing again keeps 10, so the cancelled choice of index 0 was not
        // stored.
        shows(experts, R.id.experts_num_tv, "10");

        tap(settings, R.id.setting_feedback_rel);
        FeedBackFragment feedback = follow(settings, FeedBackFragment.class);
        // The checks run in order: empty content, content of only spaces, missing contact, and
        // then success.
        tap(feedback, R.id.mq_commit_btn);
        toast("请输入反馈的问题");
        ((EditText) feedback.findViewById(R.id.make_question_edit)).setText("   ");
        tap(feedback, R.id.mq_commit_btn);
        toast("请输入反馈的问题");
        String text = "夜间模式 " + System.nanoTime();
        ((EditText) feedback.findViewById(R.id.make_question_edit)).setText(text);
        tap(feedback, R.id.mq_commit_btn);
        toast("请输入您的联系方式");
        ((EditText) feedback.findViewById(R.id.make_question_title)).setText("qq 10001");
        tap(feedback, R.id.mq_commit_btn);
        toast("提交成功");
        // A successful submission clears the content box.
        assertEquals("", text(feedback, R.id.make_question_edit));
        boolean stored = false;
        // Each stored feedback entry is checked, and the flag stays true once one matches both
        // content and contact.
        for (Store.Feedback f : StandInServer.store().feedback) stored |= text.equals(f.content) && "qq 10001".equals(f.contact);
        assertTrue(stored);

        tap(settings, R.id.setting_aboutus_rel);
        // The about screen shows the app's own version name.
        shows(follow(settings, AboutUsFragment.class), R.id.version_name, "必修 Ver 1.0");
    }

    @Test
    public void updateDialogOnlyWhenServerVersionIsNewer() throws Exception {
        Store s = StandInServer.store();
        // The store's latest version is saved and restored in finally, so later tests see the
        // original value.
        String latest = s.latestVersion;
        try {
            MainActivity main = login(register());
            tap(main, R.id.meSettings_rel);
            SettingsFragment settings = follow(main, SettingsFragment.class);
            // With the store's initial value, the settings screen reports a newer version.
            shows(settings, R.id.isupdate_tv, "发现新版本");
            tap(settings, R.id.setting_updata_rel);
            // Robolectric does not run started services, so the requested update service is built
            // and started here.
            runUpdateService();
            // The update dialog is started from the application context, so the application's
            // shadow is polled.
            assertTrue(idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(VersionDialogActivity.class.getName(), next.getComponent().getClassName());
            Robolectric.buildActivity(VersionDialogActivity.class, next).setup();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("发现新版本(" + latest + ")", shadowOf(dialog).getTitle().toString());
            // The store keeps update notes separated by ';'; the dialog shows each note on its own
            // line.
            assertEquals(s.updateInfo.replace(";", "\n"), shadowOf(dialog).getMessage().toString());

            // the server's version is now the app's own: the screen (opened before) offers the check, no dialog follows
            s.latestVersion = "1.0";
            tap(settings, R.id.setting_updata_rel);
            runUpdateService();
            settle(1500);
            // No dialog activity was started after the second check.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            // A fresh settings screen runs its check again and now finds no newer version.
            tap(main, R.id.meSettings_rel);
            SettingsFragment reopened = follow(main, SettingsFragment.class);
            shows(reopened, R.id.isupdate_tv, "已是最新版本");
            // With no newer version, the update row is disabled.
            assertFalse(reopened.findViewById(R.id.setting_updata_rel).isEnabled());
        } finally {
            s.latestVersion = latest;
        }
    }

    /** Android starting the service the version check asked for. */
    private static void runUpdateService() {
        Intent service;
        // Started services are removed from the queue until the update service's intent is
        // reached.
        do {  // the push service started at the app's start-up comes first
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(UpdataService.class.getName()));
        // create and then startCommand, with flags 0 and start id 1, is how Android would run the
        // service.
        Robolectric.buildService(UpdataService.class, service).create().startCommand(0, 1);
    }

    /** What the WebView would do: load the page with the app's token and run its script's calls to the bridge. */
    private static void loadPage(ActivityDetailActivity page) throws Exception {
        WebView view = page.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(view);
        // The page is fetched with the app's token, as the WebView would request it.
        String html = get(web.getLastLoadedUrl(), MainActivity.token);
        ActivityDetailActivity.JavaScriptInterface js = (ActivityDetailActivity.JavaScriptInterface) web.getJavascriptInterface("JSInterface");
        onBridgeThread(() -> {
            // Both bridge calls get the JSON blocks embedded in the fetched page, looked up by
            // their script ids.
            js.getArticleInfo(script(html, "article-info"));
            js.getAboutArticles(script(html, "about-articles"));
            return null;
        });
        // onPageFinished is called last, after the bridge has received its data.
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
    }

    private static String script(String html, String id) {
        // The non-greedy group stops at the first closing script tag after the block with the
        // given id.
        Matcher m = Pattern.compile("<script type=\"application/json\" id=\"" + id + "\">(.*?)</script>").matcher(html);
        assertTrue(id, m.find());
        // Restores the "</" sequences that the page escapes as "<\/" inside the script block.
        return m.group(1).replace("<\\/", "</");
    }

    private static int rowWith(EasyRecyclerView list, String text) {
        int[] found = {-1};
        assertTrue("no row with " + text, idleUntil(() -> {
            // Position 0 is skipped, and the loop stops at the first match.
            for (int p = 1; p < list.getRecyclerView().getAdapter().getItemCount() && found[0] < 0; p++) {
                if (texts(row(list, p)).contains(text)) found[0] = p;
            }
            return found[0] > 0;
        }, 10000));
        return found[0];
    }

    private static EasyRecyclerView list(CollotionActivity c, Class<? extends Fragment> page, int id) {
        // The fragment must exist and have its view inflated before its list can be looked up.
        assertTrue(idleUntil(() -> fragment(c, page) != null && fragment(c, page).getView() != null, 10000));
        return fragment(c, page).getView().findViewById(id);
    }

    private static Fragment fragment(CollotionActivity c, Class<? extends Fragment> page) {
        // Returns the first attached fragment of the given class, or null if it has not been added
        // yet.
        for (Fragment f : c.getSupportFragmentManager().getFragments()) if (page.isInstance(f)) return f;
        return null;
    }
}
