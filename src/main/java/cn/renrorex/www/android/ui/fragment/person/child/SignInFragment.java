/*
 * Activity that shows the sign-in page: seven day markers, the consecutive sign-in count, the
 * user's score and the first two market items. onCreate applies the theme and calls initView,
 * which collects the seven radio buttons into sings. initView then fires three independent
 * requests whose callbacks each fill their own views, so they may complete in any order. Two
 * tappable areas open the scoreboard and the mall list.
 */
package cn.renrorex.www.android.ui.fragment.person.child;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.MarketBean;
import cn.renrorex.www.android.beans.SignBean;
import cn.renrorex.www.android.beans.UserBean;
import cn.renrorex.www.android.ui.fragment.person.child.mall.MallListFragment;
import cn.renrorex.www.android.ui.fragment.person.child.scoreboard.ScoreBoardListFragment;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.sign_in_fragment)
public class SignInFragment extends BaseActivity {
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.sign_rb1)
    RadioButton sign_rb1;
    @ViewInject(R.id.sign_rb2)
    RadioButton sign_rb2;
    @ViewInject(R.id.sign_rb3)
    RadioButton sign_rb3;
    @ViewInject(R.id.sign_rb4)
    RadioButton sign_rb4;
    @ViewInject(R.id.sign_rb5)
    RadioButton sign_rb5;
    @ViewInject(R.id.sign_rb6)
    RadioButton sign_rb6;
    @ViewInject(R.id.sign_rb7)
    RadioButton sign_rb7;
    @ViewInject(R.id.mall_iv1)
    ImageView mall_iv1;
    @ViewInject(R.id.mall_name_1)
    TextView mall_name_1;
    @ViewInject(R.id.surplus_mall_1)
    TextView surplus_mall_1;
    @ViewInject(R.id.price_tv1)
    TextView price_tv1;
    @ViewInject(R.id.mall_iv2)
    ImageView mall_iv2;
    @ViewInject(R.id.mall_name_2)
    TextView mall_name_2;
    @ViewInject(R.id.surplus_mall_2)
    TextView surplus_mall_2;
    @ViewInject(R.id.price_tv2)
    TextView price_tv2;

    /**
     * Day markers in display order: index i stands for day i+1, and isSignRequest relies on this
     * order to check the first sign_day entries.
     */
    List<RadioButton> sings = new ArrayList<>();
    @ViewInject(R.id.score_tv)
    TextView score_tv;
    @ViewInject(R.id.signday_tv)
    TextView signday_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAPPTheme(this);
        initView();
    }

    private void initView() {
        setHeadTitle("签到");
        sings.add(sign_rb1);
        sings.add(sign_rb2);
        sings.add(sign_rb3);
        sings.add(sign_rb4);
        sings.add(sign_rb5);
        sings.add(sign_rb6);
        sings.add(sign_rb7);
        // The buttons are disabled so they only display progress; each is labelled with its day
        // number i+1 followed by a fixed suffix.
        for (int i = 0; i < 7; i++) {
            sings.get(i).setEnabled(false);
            sings.get(i).setText((i + 1) + "分");
        }
        initToolBar();
        sendRequest();
        isSignRequest();
        getmyInfo();
    }

    /**
     * xUtils binds these two ids to this private method; both cases open plain activities without
     * expecting a result.
     */
    @Event({R.id.mScoreBoard_rel, R.id.meMall_btn})
    private void Click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mScoreBoard_rel:
                intent.setClass(this, ScoreBoardListFragment.class);
                startActivity(intent);
                break;
            case R.id.meMall_btn:
                intent.setClass(this, MallListFragment.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 获取请求数据
     */
    private void sendRequest() {
        // Asks for page 1 with limit 2, which is exactly the two items initMall reads; no token is
        // sent for this list.
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("limit", "2");
        HttpUtils.Get(null, "https://api.example/market/list", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("RENROREX", result);
                MarketBean bean = new Gson().fromJson(result, MarketBean.class);
                initMall(bean);
            }
        });
    }

    /**
     * 是否签到了
     */
    private void isSignRequest() {
        HttpUtils.Get(MainActivity.token, "https://api.example/user/sign", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                SignBean bean = new Gson().fromJson(result, SignBean.class);
                signday_tv.setText(bean.getData().getSign_day() + "");
                // Example: a sign_day of 3 checks buttons one to three and leaves the rest
                // unchecked, as set up in initView.
                for (int i = 0; i < bean.getData().getSign_day(); i++) {
                    sings.get(i).setChecked(true);
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getmyInfo() {
        HttpUtils.Get(MainActivity.token, "https://api.example/user/info", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                UserBean userBean = new Gson().fromJson(result, UserBean.class);
                // Stores the fresh profile the same way the personal-center screen does, then
                // shows user_integral in score_tv.
                Utils.saveUserInfo(userBean);
                score_tv.setText(userBean.getData().getUser_profile().getUser_integral() + "");
            }
        });
    }

    /**
     * Assumes the list holds at least two entries: entry 0 fills the first card and entry 1 the
     * second, each with image, name, remaining count and required points.
     */
    private void initMall(MarketBean bean) {
        MarketBean.DataBean bean1 = bean.getData().get(0);
        Utils.displayImg(bean1.getGoods_img(), mall_iv1);
        mall_name_1.setText(bean1.getGoods_name());
        surplus_mall_1.setText("剩余" + bean1.getSurplus());
        price_tv1.setText(bean1.getNeeds_integral() + "");
        MarketBean.DataBean bean2 = bean.getData().get(1);
        Utils.displayImg(bean2.getGoods_img(), mall_iv2);
        mall_name_2.setText(bean2.getGoods_name());
        surplus_mall_2.setText("剩余" + bean2.getSurplus());
        price_tv2.setText(bean2.getNeeds_integral() + "");

    }
}
