/*
 * Shows the user's collected items as two swipeable tabs, questions ("问题") and articles ("文章"),
 * each backed by its own fragment. The uuid from the launching Intent goes into a public static
 * field that other classes can read directly. initFragment must run before initTabs, because the
 * pager adapter is built from the fragment list.
 */
package cn.renrorex.www.android.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.Find_Tab_Adapter;
import cn.renrorex.www.android.fragments.EssayFragment;
import cn.renrorex.www.android.fragments.IssueFragment;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_collect)
public class CollectActivity extends BaseActivity {
    @ViewInject(R.id.vp_collect_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.tab_collect_title)
    private XTabLayout tabLayout;
    /**
     * Static, so it holds the uuid of the most recently created CollectActivity and is overwritten
     * each time one is created.
     */
    public static String uuid;

    private List<String> list_title;
    private List<Fragment> list_fragment;
    private Find_Tab_Adapter find_tab_adapter;
    //碎片
    private IssueFragment issueFragment;
    private EssayFragment essayFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("收藏");
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        uuid = getIntent().getStringExtra("uuid");
        initFragment();
        initTabs();
    }

    /**
     * 初始化碎片
     */
    private void initFragment() {
        issueFragment = new IssueFragment();
        essayFragment = new EssayFragment();
        // Order must match list_title: index 0 pairs with the questions tab, index 1 with the
        // articles tab.
        list_fragment = new ArrayList<>();
        list_fragment.add(issueFragment);
        list_fragment.add(essayFragment);
    }

    /**
     * 初始化TABS
     */
    private void initTabs() {
        list_title = new ArrayList<>();

        list_title.add("问题");
        list_title.add("文章");

        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(1)));
        find_tab_adapter = new Find_Tab_Adapter(getSupportFragmentManager(), list_fragment,
                list_title);
        viewPager.setAdapter(find_tab_adapter);
        // Ties tab taps and page swipes together, so selecting either one moves the other.
        tabLayout.setupWithViewPager(viewPager);
    }
}
