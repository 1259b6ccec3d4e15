/*
 * Displays a static help screen about earning points: the layout is bound through the xUtils
 * ContentView annotation, and onCreate only sets the header title before showing it.
 */
package cn.renrorex.www.android.activitys;

import android.os.Bundle;
import android.view.View;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_need_scro_activty)
public class NeedScroActivty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("如何获取积分");
    }

    @Event({R.id.home_ll})
    private void OnClick(View v) {
        switch (v.getId()) {

        }
    }

}
