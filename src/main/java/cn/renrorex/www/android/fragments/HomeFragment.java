/*
 * Hosts four question-list child fragments in a tabbed ViewPager and reports the page "guangchang"
 * to Umeng on resume and pause. A SearchFragment listener opens SearchActivity with the entered
 * keyword as title. When an activity result arrives with code 1, Refresh asks each child to reload
 * through its setRefresh. initFragment must run before initTabs, and both must run before Refresh,
 * which uses the four fragment fields.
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
import cn.renrorex.www.android.activitys.SearchActivity;
import cn.renrorex.www.android.adapters.Find_Tab_Adapter;

import com.umeng.analytics.MobclickAgent;
import com.wyt.searchbox.SearchFragment;
import com.wyt.searchbox.custom.IOnSearchClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeFragment extends Fragment {

    private ASKAllFragment askAllFragment;
    private ASKPCFragment pcFragment;
    private ASKPhoneFragment phoneFragment;
    private ASKHardWareFragment hardWareFragment;

    @ViewInject(R.id.tab_askfind_title)
    private TabLayout tabLayout;
    @ViewInject(R.id.vp_askfind_pager)
    private ViewPager viewPager;

    private List<Fragment> list_fragment;
    private Find_Tab_Adapter find_tab_adapter;
    private List<String> list_title;
    private SearchFragment searchFragment;

    public static String type = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.homefragment, container, false);
        // Injects tabLayout and viewPager before initView uses them.
        x.view().inject(this, v);
        initView();
        Log.i("RENROREX", "加载视图...");
        return v;
    }


    private void initView() {
        searchFragment = SearchFragment.newInstance();
        searchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent .putExtra("title",keyword);
                startActivity(intent);
            }
        });
        initFragment();
        initTabs();
    }

    private void initFragment() {
        askAllFragment = new ASKAllFragment();
        pcFragment = new ASKPCFragment();
        phoneFragment = new ASKPhoneFragment();
        hardWareFragment = new ASKHardWareFragment();
        // List order gives tab order, and each fragment is paired by index with a title in
        // list_title.
        list_fragment = new ArrayList<>();
        list_fragment.add(askAllFragment);
        list_fragment.add(pcFragment);
        list_fragment.add(phoneFragment);
        list_fragment.add(hardWareFragment);
    }

    private void initTabs() {
        list_title = new ArrayList<>();
        list_title.add("全部");
        list_title.add("应用技巧");
        list_title.add("烧友茶馆");
        list_title.add("导购推荐");
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(2)));
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(3)));
        // The child fragment manager is used because these pages live inside this fragment.
        find_tab_adapter = new Find_Tab_Adapter(getChildFragmentManager(), list_fragment, list_title);
        // Keeps up to two pages on each side of the current one alive. With four tabs on tab 0,
        // tabs 1 and 2 are kept and tab 3 may be destroyed.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(find_tab_adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 刷新视图
     */
    public void Refresh() {
        // All four fields are set only in initFragment, so this needs onCreateView to have run
        // first.
        pcFragment.setRefresh();
        phoneFragment.setRefresh();
        hardWareFragment.setRefresh();
        askAllFragment.setRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 triggers a reload. RESULT_OK (-1), RESULT_CANCELED (0) and any other
        // code are ignored.
        if (resultCode == 1) {
            Refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so each visible period counts as one page view.
        MobclickAgent.onPageStart("guangchang");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("guangchang");
    }
}
