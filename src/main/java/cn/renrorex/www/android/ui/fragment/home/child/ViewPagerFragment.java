/*
 * Hosts the home screen's tab strip and ViewPager. onCreateView injects the views, registers for
 * EventBus, builds five tab titles and a fragment list holding one HomeChildFragment, then binds
 * them through FindPagerFragmentAdapter. Page changes write a code for the selected page into the
 * static homeCheck. The tab background follows the saved theme and later theme events.
 */
package cn.renrorex.www.android.ui.fragment.home.child;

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
import cn.renrorex.www.android.utils.LogUtils;
import cn.renrorex.www.android.utils.ThemeHelper;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ViewPagerFragment extends SupportFragment {
    /**
     * Static and shared: written on each page change, starting at 12 for the first page, which is
     * the position HomeChildFragment reacts to in its TabSelectedEvent handler.
     */
    public static int homeCheck = 12;
    @ViewInject(R.id.viewPager)
    private ViewPager mViewPager;
    @ViewInject(R.id.tab)
    private TabLayout mTab;
    private List<SupportFragment> fragments;
    private List<String> tabTitle;
    HomeChildFragment homeChildFragment;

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
        x.view().inject(this, view);
        // Unregistered in onDestroy rather than onDestroyView.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        initData();
        initTab();
    }

    /**
     * Unlike HomeChildFragment's color switches, these have no default, so an unknown theme leaves
     * the layout's own tab background.
     */
    private void initTab() {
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
        // Keeps up to five pages on each side of the current one alive, so page fragments are not
        // rebuilt when switching tabs.
        mViewPager.setOffscreenPageLimit(5);
        mTab.addTab(mTab.newTab());
        mTab.addTab(mTab.newTab());
        mTab.addTab(mTab.newTab());
        mTab.addTab(mTab.newTab());
        mTab.addTab(mTab.newTab());
        mViewPager.setAdapter(new FindPagerFragmentAdapter(getChildFragmentManager(), fragments, tabTitle));
        // Links the tabs to the pager so selecting either one moves the other; the tab titles come
        // from the adapter.
        mTab.setupWithViewPager(mViewPager);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("RENROREX", position + "----");
                // Positions 0 to 4 map to 12, 47, 7, 17 and 38; any other position leaves
                // homeCheck unchanged.
                switch (position) {
                    case 0:
                        homeCheck = 12;
                        break;
                    case 1:
                        homeCheck = 47;
                        break;
                    case 2:
                        homeCheck = 7;
                        break;
                    case 3:
                        homeCheck = 17;
                        break;
                    case 4:
                        homeCheck = 38;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Must run before initTab, since the adapter is built from tabTitle and fragments.
     */
    private void initData() {
        tabTitle = new ArrayList<>();
        tabTitle.add("社区动态");
        tabTitle.add("推荐问题");
        tabTitle.add("烧友茶馆");
        tabTitle.add("应用技巧");
        tabTitle.add("导购推荐");
        fragments = new ArrayList<>();
        // Kept in a field as well as in the list given to the pager adapter.
        homeChildFragment = HomeChildFragment.newInstance();
        fragments.add(homeChildFragment);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first stops menu items from other fragments piling up before home_menu is
        // inflated.
        menu.clear();
        inflater.inflate(R.menu.home_menu, menu);
        Log.i("RENROREX", "首页 --- 创建菜单");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        }
        // No item is handled here, so every selection goes to the default handling.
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
        // Theme codes 1 to 7 pick the tab color; other codes change nothing.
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
