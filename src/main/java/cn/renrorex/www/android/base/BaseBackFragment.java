/*
 * Fragmentation page base with two hooks: a view-created step that reaches into MainActivity, and
 * a helper that wires a toolbar's navigation button.
 */
package cn.renrorex.www.android.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 可返回的二级页面。在主界面的标签里打开时占满屏幕（隐藏标题栏与底栏，返回后由起始页 showBommobar）。
 */
public class BaseBackFragment extends SupportFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The type check lets the same page run under other activities without a cast failure.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideBommobar();
        }
    }

    /** 工具栏左上角的返回箭头 */
    protected void initToolbarNav(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the arrow through the activity's back handling, so tapping it behaves the
                // same as the system back key.
                getActivity().onBackPressed();
            }
        });
    }
}
