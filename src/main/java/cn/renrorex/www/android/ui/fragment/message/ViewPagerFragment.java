/*
 * Hosts the message screen: a two-tab pager holding the notification list and the private-message
 * list, with a login prompt shown instead when the user is not logged in. initData builds the
 * titles and fragments before initTab hands them to the pager adapter, so the two calls must run
 * in that order. The static messageCheck tracks which tab is showing, 8 for notifications and 15
 * for private messages. onResume switches between the pager and the login prompt based on
 * MainActivity.isLogin. The tab bar is coloured from the saved theme at setup and again on each
 * ThemeEvent.
 */
package cn.renrorex.www.android.ui.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.FindPagerFragmentAdapter;
import cn.renrorex.www.android.event.ThemeEvent;
import cn.renrorex.www.android.ui.activitys.LoginActivity;
import cn.renrorex.www.android.utils.LogUtils;
import cn.renrorex.www.android.utils.ThemeHelper;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ViewPagerFragment extends SupportFragment {
    @ViewInject(R.id.tab)
    private TabLayout mTab;
    @ViewInject(R.id.viewPager)
    private ViewPager mViewPager;

    private List<String> tabTitle;
    private List<SupportFragment> fragments;
    MessageSystemFragment messageSystemFragment;
    MessagePrivateFragment messagePrivateFragment;
    /**
     * Holds 8 while the notification page shows and 15 while the private-message page shows. It is
     * static, so it is shared across instances, and initTab resets it to 8.
     */
    public static int messageCheck = 8;

    @ViewInject(R.id.message_nologin_lin)
    LinearLayout message_nologin_lin;

    public static ViewPagerFragment newInstance() {
        Bundle args = new Bundle();
        ViewPagerFragment fragment = new ViewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_fragment_pager, container, false);
        x.view().inject(ViewPagerFragment.this, view);
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        // initData must run first, because initTab passes the fragments and tabTitle lists to the
        // pager adapter.
        initData();
        initTab();
    }

    private void initTab() {
        // Colours the tab bar from the saved theme; a value that matches no case leaves the
        // layout's own background.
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
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(2);
        mTab.addTab(mTab.newTab());
        mTab.addTab(mTab.newTab());

        mViewPager.setAdapter(new FindPagerFragmentAdapter(getChildFragmentManager(), fragments, tabTitle));
        // Reset because the pager starts on page 0, the notification tab.
        messageCheck = 8;
        // The tabs take their titles from the adapter, in the order set in initData.
        mTab.setupWithViewPager(mViewPager);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("RENROREX", position + "----");
                // Index 1 is the private-message fragment, following the list order in initData.
                if (position == 1) {
                    messageCheck = 15;
                } else {
                    messageCheck = 8;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /*在本Fragment重载,判断是否显示未登陆界面*/
    @Override
    public void onResume() {
        super.onResume();
        Log.i("RENROREX", "消息界面重载...");
        if (MainActivity.isLogin) {
            // Switches back only when the pager is hidden, as on returning from LoginActivity
            // after logging in; other resumes while logged in change nothing.
            if (mViewPager.getVisibility() == View.GONE) {
                message_nologin_lin.setVisibility(View.GONE);
                mTab.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
            }
        } else {
            message_nologin_lin.setVisibility(View.VISIBLE);
            mTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        }

    }

    private void initData() {
        tabTitle = new ArrayList<>();
        tabTitle.add("通知");
        tabTitle.add("私信");

        fragments = new ArrayList<>();
        messageSystemFragment = MessageSystemFragment.newInstance();
        messagePrivateFragment = MessagePrivateFragment.newInstance();

        // List order sets page order: index 0 is notifications and index 1 is private messages,
        // matching tabTitle and the values set in onPageSelected.
        fragments.add(messageSystemFragment);
        fragments.add(messagePrivateFragment);
    }

    @Event(R.id.ms_login)
    private void click(View v) {
        // Opens the login screen; onResume restores the pager when the user comes back logged in.
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onThemeEvent(ThemeEvent event) {
        LogUtils.i("收到主题消息---");
        // Uses the same codes 1 to 7 as the notification list's spinner, but any other code leaves
        // the tab colour unchanged rather than falling back.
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
