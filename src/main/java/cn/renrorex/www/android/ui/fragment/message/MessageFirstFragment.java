/*
 * Hosts the message tab by returning a bare FrameLayout with the tab_container id and, on a fresh
 * start, loading this package's ViewPagerFragment into it.
 */
package cn.renrorex.www.android.ui.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseMainFragment;

/**
 * 消息标签：通知与私信。
 */
public class MessageFirstFragment extends BaseMainFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(getActivity());
        view.setId(R.id.tab_container);
        // Skipped after a restore, when the earlier child is brought back from saved state.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.tab_container, ViewPagerFragment.newInstance());
        }
        return view;
    }
}
