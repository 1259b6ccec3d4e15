/*
 * Two-tab search screen with essay results as the first page and issue results as the second. The
 * "title" extra becomes both the header and the public keyword field. The fragment and title lists
 * are built in matching order and handed together to Find_Tab_Adapter, and the tab bar is linked
 * to the ViewPager after the adapter is set. It reuses the collect layout, whose tab bar and pager
 * are injected by xUtils.
 */
package cn.renrorex.www.android.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.Find_Tab_Adapter;
import cn.renrorex.www.android.fragments.SearchEssayFragment;
import cn.renrorex.www.android.fragments.SearchIssueFragment;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_collect)
public class SearchAricleActivity extends BaseActivity {
    @ViewInject(R.id.tab_collect_title)
    private XTabLayout tabLayout;

    @ViewInject(R.id.vp_collect_pager)
    private ViewPager viewPager;

    public String keyword;

    private List<Fragment> list_fragment;
    private List<String> list_title;
    private Find_Tab_Adapter find_tab_adapter;
    private SearchIssueFragment issueFragment;
    private SearchEssayFragment essayFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView so keyword is set before the fragments exist; null when no "title"
        // extra was supplied.
        keyword = getIntent().getStringExtra("title");
        setHeadTitle(keyword);
        initView();
    }

    private void initView() {
        initFragment();
        initTabs();
    }

    private void initFragment() {
        issueFragment = new SearchIssueFragment();
        essayFragment = new SearchEssayFragment();
        list_fragment = new ArrayList<>();
        // The essay page is index 0 here, and list_title below lists its labels in the same order
        // so each tab matches its page.
        list_fragment.add(essayFragment);
        list_fragment.add(issueFragment);
    }
    private void initTabs() {
        list_title = new ArrayList<>();
        list_title.add("文章");
        list_title.add("问题");

        // Fixed mode shares the width between the two tabs instead of scrolling them.
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        /**
         * 设置tab的模式
         * 分别是MODE_FIXED和MODE_SCROLLABLE
         */
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(0)));
        /**
         * setText（String）函数是设置Tab对应的头标
         */
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(1)));

        find_tab_adapter = new Find_Tab_Adapter(getSupportFragmentManager(), list_fragment, list_title);
        viewPager.setAdapter(find_tab_adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
