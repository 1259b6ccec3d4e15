/*
 * Hosts the newspaper tab by returning a bare FrameLayout with the tab_container id and, on a
 * fresh start, loading RenrorexFragment into it as the root.
 */
package cn.renrorex.www.android.ui.fragment.renrorex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseMainFragment;

/**
 * 电脑报标签：最新几期报纸与订阅入口。
 */
public class RenrorexFirstFragment extends BaseMainFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(getActivity());
        view.setId(R.id.tab_container);
        // Skipped after a restore, when the saved child comes back on its own.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.tab_container, RenrorexFragment.newInstance());
        }
        return view;
    }
}
