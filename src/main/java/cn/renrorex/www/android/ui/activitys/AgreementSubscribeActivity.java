package cn.renrorex.www.android.ui.activitys;

/**
 * 订阅协议（订阅页“订阅协议”）。
 */
public class AgreementSubscribeActivity extends AgreementActivity {
}
