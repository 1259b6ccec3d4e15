/*
 * Hosts the find tab by returning a bare FrameLayout with the tab_container id and, on a fresh
 * start, loading the find ViewPagerFragment into it as the tab's root child.
 */
package cn.renrorex.www.android.ui.fragment.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseMainFragment;
import cn.renrorex.www.android.ui.fragment.find.child.ViewPagerFragment;

/**
 * 发现标签（第一个标签，在此按返回键两次退出）：今日头条、电脑报原文、专题。
 */
public class FindFirstFragment extends BaseMainFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(getActivity());
        view.setId(R.id.tab_container);
        // On a restore the fragment manager brings back the earlier child itself, so loading again
        // would add a second root.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.tab_container, ViewPagerFragment.newInstance());
        }
        return view;
    }
}
