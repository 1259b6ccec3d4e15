/*
 * Shows agreement text in one activity whose title and body depend on the runtime class. The
 * subclass AgreementSubscribeActivity adds no code of its own and only changes which branch is
 * taken.
 */
package cn.renrorex.www.android.ui.activitys;

import android.os.Bundle;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 用户协议（注册页）；子类 AgreementSubscribeActivity 显示订阅协议（订阅页）。
 */
@ContentView(R.layout.activity_agreement)
public class AgreementActivity extends BaseActivity {

    @ViewInject(R.id.agreement_tv)
    TextView agreement_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAPPTheme(this);
        // Decided by the runtime type, so the subclass needs no extras and no overrides.
        boolean subscribe = this instanceof AgreementSubscribeActivity;
        setHeadTitle(subscribe ? "订阅协议" : "用户协议");
        // The text comes from string resources, not from a network call.
        agreement_tv.setText(subscribe ? R.string.agreement_subscribe : R.string.agreement_user);
    }
}
