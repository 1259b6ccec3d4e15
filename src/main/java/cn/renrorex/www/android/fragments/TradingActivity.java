/*
 * Shows the activity_trading layout, which xUtils applies from @ContentView, and after
 * BaseActivity's onCreate sets the header title through setHeadTitle.
 */
package cn.renrorex.www.android.fragments;

import android.os.Bundle;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.BaseActivity;

import org.xutils.view.annotation.ContentView;

/**
 * 钱包流水
 */

@ContentView(R.layout.activity_trading)
public class TradingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("钱包明细");
    }
}
