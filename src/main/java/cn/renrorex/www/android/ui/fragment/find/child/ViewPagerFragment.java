/*
 * Hosts a three-page pager of child fragments under a themed tab strip, plus a search dialog
 * opened from the options menu. onCreateView injects the views, subscribes to EventBus and calls
 * initView, which first builds the page list and titles and then wires the pager, tabs and search
 * callback to them. The static findCheck records which page is selected as a code and can be read
 * without a reference to this fragment. Theme changes arrive as ThemeEvent and recolour the tab
 * strip while the fragment is registered.
 */
package cn.renrorex.www.android.ui.fragment.find.child;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.FindPagerFragmentAdapter;
import cn.renrorex.www.android.event.ThemeEvent;
import cn.renrorex.www.android.ui.activitys.SearchActivity;
import cn.renrorex.www.android.ui.fragment.find.child.pagerchild.CPCWFragment;
import cn.renrorex.www.android.ui.fragment.find.child.pagerchild.SpecialFragment;
import cn.renrorex.www.android.ui.fragment.find.child.pagerchild.TodayFragment;
import cn.renrorex.www.android.utils.LogUtils;
import cn.renrorex.www.android.utils.ThemeHelper;

import com.wyt.searchbox.SearchFragment;
import com.wyt.searchbox.custom.IOnSearchClickListener;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ViewPagerFragment extends SupportFragment {

    @ViewInject(R.id.tab)
    private TabLayout mTab;

    @ViewInject(R.id.viewPager)
    private ViewPager mViewPager;
    /**
     * Titles and pages are kept in parallel: the entry at index i of tabTitle labels the fragment
     * at index i of fragments.
     */
    private List<String> tabTitle;
    private List<SupportFragment> fragments;
    /**
     * Direct references to the three pages, which are also stored in fragments; initData creates
     * them each time the view is built.
     */
    TodayFragment todayFragment;
    CPCWFragment cpcwFragment;
    SpecialFragment specialFragment;
    SearchFragment searchFragment;
    // 9, 10 or 11 for the currently selected page
    public static int findCheck = 9;

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back.
     */
    public static ViewPagerFragment newInstance() {
        Bundle args = new Bundle();
        ViewPagerFragment fragment = new ViewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find_fragment_pager, container, false);
        // xUtils fills the @ViewInject fields from the inflated view here, so mTab and mViewPager
        // stay null until this line runs and initView must come after it.
        x.view().inject(this, view);
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);

        // Registered from view creation until onDestroy, so ThemeEvent reaches onThemeEvent in
        // between.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        // initData must run first: initTab hands fragments and tabTitle to the adapter, and both
        // lists are null until initData fills them.
        initData();
        initTab();
    }

    private void initTab() {
        // Colours the tab strip from the stored theme; a theme value that matches no case leaves
        // the layout's own background in place.
        switch (ThemeHelper.getTheme(getActivity())) {
            case ThemeHelper.PINK:
                mTab.setBackgroundResource(R.color.pink);
                break;
            case ThemeHelper.BLUE:
                mTab.setBackgroundResource(R.color.blue);
                break;
            case ThemeHelper.PURPLE:
                mTab.setBackgroundResource(R.color.purple);
                break;
            case ThemeHelper.GREEN:
                mTab.setBackgroundResource(R.color.green);
                break;
            case ThemeHelper.ORANGE:
                mTab.setBackgroundResource(R.color.orange);
                break;
            case ThemeHelper.RED:
                mTab.setBackgroundResource(R.color.red);
                break;
            case ThemeHelper.GREY:
                mTab.setBackgroundResource(R.color.grey);
                break;
        }
        // With three pages and a limit of 3, every page stays attached once created, so none is
        // destroyed and rebuilt when the user swipes away from it.
        mViewPager.setOffscreenPageLimit(3);
        mTab.addTab(mTab.newTab());
        mTab.addTab(mTab.newTab());
        mTab.addTab(mTab.newTab());
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mViewPager.setAdapter(new FindPagerFragmentAdapter(getChildFragmentManager(), fragments, tabTitle));
        findCheck = 9;
        // Links the tabs to the pager so that tapping a tab switches pages and swiping moves the
        // tab indicator.
        mTab.setupWithViewPager(mViewPager);

        // The search dialog is built once here and reused by onOptionsItemSelected each time the
        // search action is tapped.
        searchFragment = SearchFragment.newInstance();
        searchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                // The typed keyword goes to SearchActivity under the extra key "key".
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("key", keyword);
                startActivity(intent);
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("APPLOG",position+"----");
                // Positions 0, 1 and 2 map to 9, 10 and 11. CPCWFragment reacts to 10 and
                // SpecialFragment to 11, so reordering pages means changing these values too.
                // onPageSelected is not called for the first page shown, so initTab sets
                // findCheck to 9 when the adapter is attached.
                switch (position){
                    case 0:
                        findCheck = 9;
                        break;
                    case 1:
                        findCheck = 10;

                        break;
                    case 2:
                        findCheck = 11;

                        break;
                    default:

                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initData() {
        tabTitle = new ArrayList<>();
        tabTitle.add("今日头条");
        tabTitle.add("电脑报原文");
        tabTitle.add("专题");
        fragments = new ArrayList<>();
        todayFragment = TodayFragment.newInstance();
        cpcwFragment = CPCWFragment.newInstance();
        specialFragment = SpecialFragment.newInstance();
        fragments.add(todayFragment);
        fragments.add(cpcwFragment);
        fragments.add(specialFragment);

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items put in by the host or by other fragments before inflating, so the menu
        // holds only this fragment's entries.
        menu.clear();
        inflater.inflate(R.menu.find_pager_menu, menu);
        Log.i("APPLOG", "首页 --- 创建菜单");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shows the dialog but still falls through to the superclass, so the return value is
        // whatever the default handling returns.
        if (item.getItemId() == R.id.action_search) {
            searchFragment.show(getChildFragmentManager(), "SearchFragment");
        }


        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onThemeEvent(ThemeEvent event) {
        LogUtils.i("收到主题消息---");
        switch (event.theme) {
            case 1:
                mTab.setBackgroundResource(R.color.pink);
                break;
            case 2:
                mTab.setBackgroundResource(R.color.blue);
                break;
            case 3:
                mTab.setBackgroundResource(R.color.purple);
                break;
            case 4:
                mTab.setBackgroundResource(R.color.green);
                break;
            case 5:
                mTab.setBackgroundResource(R.color.orange);
                break;
            case 6:
                mTab.setBackgroundResource(R.color.red);
                break;
            case 7:
                mTab.setBackgroundResource(R.color.grey);
                break;
        }
    }


}
