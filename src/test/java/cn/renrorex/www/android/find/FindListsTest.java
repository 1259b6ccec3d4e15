package cn.renrorex.www.android.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import cn.renrorex.www.android.AppTestSupport;
import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.ui.activitys.ArticleDetailActivity;
import cn.renrorex.www.android.ui.activitys.GuideActivity;
import cn.renrorex.www.android.ui.activitys.SearchActivity;
import cn.renrorex.www.android.ui.activitys.SpecialDetaileActivity;
import cn.renrorex.www.android.ui.activitys.WelcomeActivity;
import cn.renrorex.www.android.ui.fragment.find.child.ViewPagerFragment;
import cn.renrorex.www.android.ui.fragment.find.child.pagerchild.CPCWFragment;
import cn.renrorex.www.android.ui.fragment.find.child.pagerchild.SpecialFragment;
import cn.renrorex.www.android.ui.fragment.find.child.pagerchild.TodayFragment;
import cn.renrorex.www.android.ui.fragment.others.SearchArticleFragment;
import cn.renrorex.www.android.ui.fragment.others.SearchQuestionFragment;
import cn.renrorex.www.android.utils.Utils;
import standin.server.StandInServer;
import standin.server.Store;

/** The Find tab's lists: Today (banner, top, list, refresh, load-more), 电脑报原文, topics, search. */
@RunWith(RobolectricTestRunner.class)
public class FindListsTest extends AppTestSupport {

    /** xUtils keeps the first test's Application (x.app()) and with it the app's preferences: start each test afresh. */
    @Test
    public void todayShowsBannerTopAndListThenRefreshesAndLoadsMoreUntilNoMore() throws Exception {
        for (int i = 1; i <= 12; i++) addArticle("find-today-" + i, "今日测试文章" + i, 100 + i);
        MainActivity main = start();
        RecyclerView rv = recycler(fragment(main, TodayFragment.class).getView(), R.id.today_rv);
        assertTrue(idleUntil(() -> texts(rv).contains("置顶"), 15000));
        // the banner's first page, then the top rows: 置顶, title, "time · category"
        List<String> head = texts(rv);
        assertEquals("2025旗舰手机影像横评：谁才是夜景之王", head.get(0));
        assertTrue(head.contains("五千元装机方案：游戏与剪辑两不误") && head.stream().anyMatch(t -> t.endsWith(" · 手机影像专题")));

        List<String> seen = scrollThrough(rv);
        assertTrue(seen.contains("没有更多了"));
        for (int i = 1; i <= 12; i++) assertEquals(1, Collections.frequency(seen, "今日测试文章" + i));
        assertEquals(1, Collections.frequency(seen, "手机厂商秋季发布会汇总"));

        addArticle("find-today-new", "刚刚发布的测试文章", 0);
        rv.scrollToPosition(0);
        settle(100);
        pull((SwipeRefreshLayout) rv.getParent());
        assertTrue(idleUntil(() -> rowAt(rv, 1).contains("刚刚发布的测试文章"), 15000));
    }

    @Test
    public void cpcwListsOnlyCategory52AndOpensAnArticle() {
        MainActivity main = start();
        tab(main, 1);
        RecyclerView rv = recycler(fragment(main, CPCWFragment.class).getView(), R.id.today_rv);
        assertTrue(idleUntil(() -> rv.getChildCount() > 0, 15000));
        List<String> seen = scrollThrough(rv);
        assertTrue(seen.containsAll(Arrays.asList("电脑报本周看点：国产存储芯片再提速", "电脑报深度：AI PC到底能做什么",
                "电脑报专栏：旧电脑升级固态硬盘指南", "没有更多了")));
        assertFalse(seen.contains("降噪耳机横评：通勤党怎么选"));
        rowView(rv, 0).performClick();
        ArticleDetailActivity a = follow(main, ArticleDetailActivity.class);
        assertTrue(idleUntil(() -> a.findViewById(R.id.webView) != null, 5000));
        assertTrue(shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("?uuid=article-0004"));
    }

    @Test
    public void topicOpensItsArticles() {
        MainActivity main = start();
        tab(main, 2);
        RecyclerView rv = recycler(fragment(main, SpecialFragment.class).getView(), R.id.special_rv);
        // the topics are cover images only: 手机影像专题, 装机指南, 家庭网络 in the server's order
        assertTrue(idleUntil(() -> rv.getChildCount() >= 3, 15000));
        rv.getChildAt(1).performClick();
        SpecialDetaileActivity topic = follow(main, SpecialDetaileActivity.class);
        RecyclerView list = recycler(topic.getWindow().getDecorView(), R.id.specialDetaile_rv);
        assertTrue(idleUntil(() -> texts(list).contains("没有更多了"), 15000));
        assertTrue(texts(list).contains("五千元装机方案：游戏与剪辑两不误"));
        assertFalse(texts(list).contains("2025旗舰手机影像横评：谁才是夜景之王"));
    }

    @Test
    public void searchShowsMatchingQuestionsAndArticles() {
        SearchActivity search = search(start(), "固态");
        View q = fragment(search, SearchQuestionFragment.class).getView(), a = fragment(search, SearchArticleFragment.class).getView();
        assertTrue(idleUntil(() -> texts(q).contains("老电脑加内存还是换固态？") && texts(a).contains("电脑报专栏：旧电脑升级固态硬盘指南"), 15000));
        assertFalse(texts(q).contains("手机夜景怎么拍才不糊？") || texts(a).contains("降噪耳机横评：通勤党怎么选"));
    }

    @Test
    public void emptyKeywordIsRefused() {
        assertNull(search(start(), "   "));
    }

    // ---- steps

    /** From the launcher: splash, first-run guide, MainActivity on the Find tab. */
    static MainActivity start() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        GuideActivity guide = follow(welcome, GuideActivity.class);
        tap(guide.findViewById(R.id.guide_btn));
        return follow(guide, MainActivity.class);
    }

    /** A click on a view bound by xUtils' @Event: xUtils drops a click that comes within 300 ms of the one before. */
    static void tap(View v) {
        settle(320);
        v.performClick();
    }

    /** Types the keyword into the search box of the Find pager's 搜索 item; the search screen, or null if none opened. */
    static SearchActivity search(MainActivity main, String keyword) {
        shadowOf(main).clickMenuItem(R.id.action_search);
        settle(100);
        AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(box.getWindow().getDecorView(), v -> v instanceof EditText)).setText(keyword);
        box.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        return shadowOf(main).peekNextStartedActivity() == null ? null : follow(main, SearchActivity.class);
    }

    /** A news article (业界资讯) published hoursAgo. */
    static void addArticle(String uuid, String title, int hoursAgo) {
        Store s = StandInServer.store();
        synchronized (s) {
            Store.Article a = new Store.Article();
            a.uuid = uuid;
            a.type = "article";
            a.title = a.summary = title;
            a.content = "<p>" + title + "</p>";
            a.cover = s.article("article-0001").cover;
            a.author = "user-0004";
            a.category = 53;
            a.time = Store.now() - hoursAgo * 3600L;
            s.articles.put(uuid, a);
        }
    }

    static void tab(MainActivity main, int i) {
        ((TabLayout) fragment(main, ViewPagerFragment.class).getView().findViewById(R.id.tab)).getTabAt(i).select();
        settle(200);
    }

    static RecyclerView recycler(View root, int id) {
        return ((EasyRecyclerView) root.findViewById(id)).getRecyclerView();
    }

    /**
     * A pull on the list: SwipeRefreshLayout hands a finished pull to its OnRefreshListener at the end of its spinner
     * animation, which Robolectric never runs (it draws nothing), so the pull is handed to that listener here.
     */
    static void pull(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The texts of the row at position p, scrolled into view. */
    static List<String> rowAt(RecyclerView rv, int p) {
        rv.scrollToPosition(p);
        settle(20);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
        return h == null ? new ArrayList<>() : texts(h.itemView);
    }

    static View rowView(RecyclerView rv, int p) {
        rowAt(rv, p);
        return rv.findViewHolderForAdapterPosition(p).itemView;
    }

    /** The row at position p once its page has come (the load-more footer reads 正在加载… till then). */
    static List<String> settledRow(RecyclerView rv, int p) {
        List<String> t = new ArrayList<>();
        idleUntil(() -> {
            t.clear();
            t.addAll(rowAt(rv, p));
            return !t.isEmpty() && !t.contains("正在加载…");
        }, 10000);
        return t;
    }

    /** Scrolls row by row, reading each row as it shows and loading more as it goes, to 没有更多了. */
    static List<String> scrollThrough(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int p = 0; ; p++) {
            List<String> t = settledRow(rv, p);
            out.addAll(t);
            if (t.isEmpty() || t.contains("正在加载…") || t.contains("没有更多了")) return out;
        }
    }

    /** The first view under v that matches. */
    static View find(View v, Predicate<View> match) {
        if (match.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View in = find(((ViewGroup) v).getChildAt(i), match);
            if (in != null) return in;
        }
        return null;
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> c) {
        T f = find(a.getSupportFragmentManager(), c);
        if (f == null) throw new AssertionError("no " + c.getSimpleName());
        return f;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> c) {
        for (Fragment f : fm.getFragments()) {
            T in = c.isInstance(f) ? (T) f : f.isAdded() ? find(f.getChildFragmentManager(), c) : null;
            if (in != null) return in;
        }
        return null;
    }
}
