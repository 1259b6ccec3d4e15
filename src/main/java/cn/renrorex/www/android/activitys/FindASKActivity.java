/*
 * Hosts five question-category fragments in a swipeable pager with matching tabs, plus a search
 * dialog and a reply-status filter bubble. initView builds the search fragment first, then the
 * fragment list, then the tabs and adapter; the adapter needs that list to already exist. Picking
 * a filter writes the public static type field and then calls setRefresh on each of the five
 * fragments, so every tab reloads and not only the visible one.
 */
package cn.renrorex.www.android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.Find_Tab_Adapter;
import cn.renrorex.www.android.fragments.ASKAllFragment;
import cn.renrorex.www.android.fragments.ASKHardWareFragment;
import cn.renrorex.www.android.fragments.ASKPCFragment;
import cn.renrorex.www.android.fragments.ASKPhoneFragment;
import cn.renrorex.www.android.fragments.ASKShootFragment;

import com.androidkun.xtablayout.XTabLayout;
import com.wyt.searchbox.SearchFragment;
import com.wyt.searchbox.custom.IOnSearchClickListener;
import com.yuyh.library.BubblePopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * ASK 发现的 Activity
 */
@ContentView(R.layout.activity_find_ask)
public class FindASKActivity extends BaseActivity {

    /**
     * initView dereferences these right after super.onCreate, so they must be injected by then.
     */
    @ViewInject(R.id.vp_askfind_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.tab_askfind_title)
    private XTabLayout tabLayout;
    private Find_Tab_Adapter find_tab_adapter;
    private List<Fragment> list_fragment;
    private List<String> list_title;
    /**
     * Kept as separate fields as well as in list_fragment, so Refresh can call setRefresh on each
     * concrete fragment type directly.
     */
    private ASKAllFragment askAllFragment;
    private ASKPCFragment pcFragment;
    private ASKPhoneFragment phoneFragment;
    private ASKShootFragment shootFragment;
    private ASKHardWareFragment hardWareFragment;
    private SearchFragment searchFragment;
    //筛选按钮 bubbPopwindow
    private BubblePopupWindow popupWindow;
    /**
     * Filter value written by the bubble's radio buttons: "" for all, "hasreply" or "noreply".
     * Being static, it is shared by every instance, is readable from other classes without a
     * reference to this activity, and keeps its last value after the activity is destroyed.
     */
    public static String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("找问题");
        initView();
    }

    private void initView() {
        // With five pages and a limit of 4, every other page stays within 4 of whichever page is
        // current. Once created, no fragment is torn down while swiping.
        viewPager.setOffscreenPageLimit(4);
        // Created once and reused each time the search button is pressed. A submitted keyword
        // opens SearchActivity with the keyword under the "title" extra.
        searchFragment = SearchFragment.newInstance();
        searchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                //搜索界面
                Intent intent = new Intent(FindASKActivity.this, SearchActivity.class);
                intent.putExtra("title", keyword);
                startActivity(intent);
            }
        });

        // Must run before initTabs, which passes list_fragment to the adapter.
        initFragment();

        initTabs();
    }

    private void initFragment() {
        askAllFragment = new ASKAllFragment();
        pcFragment = new ASKPCFragment();
        phoneFragment = new ASKPhoneFragment();
        shootFragment = new ASKShootFragment();
        hardWareFragment = new ASKHardWareFragment();
        list_fragment = new ArrayList<>();
        list_fragment.add(askAllFragment);
        list_fragment.add(pcFragment);
        list_fragment.add(phoneFragment);
        list_fragment.add(shootFragment);
        list_fragment.add(hardWareFragment);
    }

    private void initTabs() {
        // Titles must stay in the same order as list_fragment: the title at index i labels the
        // fragment at index i, and both lists go to the same adapter.
        list_title = new ArrayList<>();
        list_title.add("全部");
        list_title.add("PC硬件");
        list_title.add("手机平板");
        list_title.add("摄影影音");
        list_title.add("智能硬件");
        tabLayout.setTabMode(0);
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(2)));
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(3)));
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(4)));

        find_tab_adapter = new Find_Tab_Adapter(getSupportFragmentManager(), list_fragment, list_title);
        viewPager.setAdapter(find_tab_adapter);
        // Ties tab selection and page swipes together so either one moves the other.
        tabLayout.setupWithViewPager(viewPager);


    }

    /**
     * Clicks on both views are bound by the annotation. The method can stay private because the
     * binding is done by the annotation, not by a listener set in code.
     */
    @Event(value = {
            R.id.find_ask_fab,
            R.id.ask_more_iv
    })
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.find_ask_fab:
                searchFragment.show(getSupportFragmentManager(), "SearchFragment");
                break;

            case R.id.ask_more_iv:
                initPopupWindow(v);
                break;
        }
    }

    /**
     * Builds the bubble and its three radio handlers only on the first click and reuses them
     * afterwards. Each handler sets type, refreshes all fragments, then dismisses the bubble.
     */
    private void initPopupWindow(View view) {
        if (popupWindow == null) {
            View type_view = getLayoutInflater().inflate(R.layout.choice_ask_pop_view, null, false);
            popupWindow = new BubblePopupWindow(this);
            popupWindow.setBubbleView(type_view);

            RadioButton make_ask_typy_all = (RadioButton) type_view.findViewById(R.id.make_ask_typy_all);
            RadioButton make_ask_tyle_gone = (RadioButton) type_view.findViewById(R.id.make_ask_tyle_gone);
            RadioButton make_ask_tyle_now = (RadioButton) type_view.findViewById(R.id.make_ask_tyle_now);

            make_ask_typy_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = "";
                    Refresh();
                    popupWindow.dismiss();
                }
            });
            make_ask_tyle_gone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = "hasreply";
                    Refresh();
                    popupWindow.dismiss();
                }
            });
            make_ask_tyle_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = "noreply";
                    Refresh();
                    popupWindow.dismiss();
                }
            });
        }
        // Runs on every click, whether the bubble was just built or reused, anchoring it below the
        // clicked view.
        popupWindow.show(view, Gravity.BOTTOM, 250.0F);
    }

    //重新刷新数据
    private void Refresh() {
        // All five fragments are refreshed, including offscreen ones, so a tab swiped to later
        // already reflects the new type.
        pcFragment.setRefresh();
        phoneFragment.setRefresh();
        hardWareFragment.setRefresh();
        shootFragment.setRefresh();
        askAllFragment.setRefresh();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
