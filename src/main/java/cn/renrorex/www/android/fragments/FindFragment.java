/*
 * Hosts TodyFragment and RenroRexFragment as two pages of a ViewPager bound to a TabLayout. It
 * reports page start and end to Umeng analytics under "faxian" on resume and pause. initFragment
 * must run before initTabs, because the tab adapter is built from list_fragment. A SearchFragment
 * is created with a listener that opens SearchAricleActivity, passing type 2 and the entered
 * keyword as title.
 */
package cn.renrorex.www.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.SearchAricleActivity;
import cn.renrorex.www.android.adapters.Find_Tab_Adapter;

import com.umeng.analytics.MobclickAgent;
import com.wyt.searchbox.SearchFragment;
import com.wyt.searchbox.custom.IOnSearchClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FindFragment extends Fragment {
    private RenroRexFragment renroRexFragment;
    private TodyFragment todyFragment;

    @ViewInject(R.id.tab_FindFragment_title)
    private TabLayout tabLayout;

    @ViewInject(R.id.vp_FindFragment_pager)
    private ViewPager viewPager;

    //fragment集合
    private List<Fragment> list_fragment;
    //tab标题集合
    private List<String> list_title;


    private Find_Tab_Adapter find_tab_adapter;

    private SearchFragment searchFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.findfragment, container, false);
        // Injects tabLayout and viewPager before initView uses them; without it both would be
        // null.
        x.view().inject(this, v);
        Log.i("RENROREX", "FindFragment创建视图...");
        initView();
        return v;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        initFragment();
        initTabs();
        searchFragment = SearchFragment.newInstance();
        //设置搜索监听
        searchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                // The keyword is passed under the "title" extra, and type goes as an int rather
                // than a String.
                Intent intent = new Intent(getActivity(), SearchAricleActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("title", keyword);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化两个fragment
     */
    private void initFragment() {
        todyFragment = new TodyFragment();
        renroRexFragment = new RenroRexFragment();
        // Order matters: the fragment at index i is paired with the title at index i in
        // list_title.
        list_fragment = new ArrayList<>();
        list_fragment.add(todyFragment);
        list_fragment.add(renroRexFragment);
    }

    /**
     * 初始化tab titles
     */
    private void initTabs() {
        list_title = new ArrayList<>();
        list_title.add("今日要闻");
        list_title.add("电脑报原文");
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(1)));
        // The child fragment manager is used because the pages are nested inside this fragment,
        // not inside the activity.
        find_tab_adapter = new Find_Tab_Adapter(getChildFragmentManager(), list_fragment, list_title);
        //viewpager加载adapter
        viewPager.setAdapter(find_tab_adapter);
        //tab_title置于viewPager之页面
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("RENROREX", "FindFragment销毁视图...");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so each visible period is reported as one page view.
        MobclickAgent.onPageStart("faxian");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("faxian");
    }
}
