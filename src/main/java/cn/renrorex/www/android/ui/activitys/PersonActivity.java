/*
 * Shows one user's page, identified by the userid extra, and adapts it depending on whether that
 * id is the signed-in user's. The header comes from one user-info request. That request is
 * repeated after a follow request and after returning from the follow list with result 3. Four
 * child fragments share the same userid under tabs. Following and chat need a login; opening the
 * follow and collection lists does not.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.FindPagerFragmentAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.UserBean;
import cn.renrorex.www.android.ui.fragment.person.child.page.UserAnswerFragment;
import cn.renrorex.www.android.ui.fragment.person.child.page.UserCommentFragment;
import cn.renrorex.www.android.ui.fragment.person.child.page.UserPayListFragment;
import cn.renrorex.www.android.ui.fragment.person.child.page.UserQuestionFragment;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 用户主页（extra userid）：资料、关注 / 私信、关注数与粉丝数、TA的收藏，以及 TA 的提问、回答、评论。
 */
@ContentView(R.layout.activity_user_home)
public class PersonActivity extends BaseActivity {

    @ViewInject(R.id.head_iv)
    CircleImageView head_iv;
    @ViewInject(R.id.user_name_tv)
    TextView user_name_tv;
    @ViewInject(R.id.idiograph_tv)
    TextView idiograph_tv;
    @ViewInject(R.id.isfollow_tv)
    TextView isfollow_tv;
    @ViewInject(R.id.chat_tv)
    TextView chat_tv;
    @ViewInject(R.id.follow_tv)
    TextView follow_tv;
    @ViewInject(R.id.fans_tv)
    TextView fans_tv;
    @ViewInject(R.id.collecton_tv)
    TextView collecton_tv;
    @ViewInject(R.id.tab)
    TabLayout mTab;
    @ViewInject(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Required extra; the equality check below fails if it is absent.
     */
    private String userid;
    /**
     * Null until the first info response arrives; chat reads the nickname from it.
     */
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAPPTheme(this);
        userid = getIntent().getStringExtra("userid");
        // Compared with MainActivity.user_uuid to pick the own-page labels.
        boolean me = userid.equals(MainActivity.user_uuid);
        setHeadTitle(me ? "我的主页" : "TA的主页");
        collecton_tv.setText(me ? "我的收藏" : "TA的收藏");
        // You cannot follow or message yourself, so both buttons are hidden on your own page.
        isfollow_tv.setVisibility(me ? View.GONE : View.VISIBLE);
        chat_tv.setVisibility(me ? View.GONE : View.VISIBLE);

        // Every fragment gets the same userid, and their order must match the titles below.
        List<Fragment> fragments = Arrays.<Fragment>asList(UserQuestionFragment.newInstance(userid), UserAnswerFragment.newInstance(userid),
                UserCommentFragment.newInstance(userid), UserPayListFragment.newInstance(userid));
        // A limit of 4 keeps all four tabs alive, so switching tabs does not reload them.
        viewPager.setOffscreenPageLimit(4);
        // The titles pair up by position: 提问, 回答, 评论, 打赏.
        viewPager.setAdapter(new FindPagerFragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList("提问", "回答", "评论", "打赏")));
        mTab.setupWithViewPager(viewPager);
        // The header stays empty until this request returns.
        getUserInfo();
    }

    /**
     * Sends the viewed user's uuid. Each reply replaces userBean and redraws every header view.
     */
    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", userid);
        HttpUtils.Get(MainActivity.token, "https://api.example/user/info", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                userBean = new Gson().fromJson(result, UserBean.class);
                UserBean.DataBean data = userBean.getData();
                Utils.displayHead(data.getUser_profile().getUser_head_img(), head_iv);
                user_name_tv.setText(data.getUser_profile().getUser_nickname());
                idiograph_tv.setText(data.getUser_profile().getUser_idiograph());
                // The 关注 count comes from cares.
                follow_tv.setText("关注 " + data.getCares());
                // The 粉丝 count comes from follows.
                fans_tv.setText("粉丝 " + data.getFollows());
                // be_cared decides the button's look and text.
                showCared(data.isBe_cared());
            }
        });
    }

    /**
     * Sets background, colour and text together so the three never disagree.
     */
    private void showCared(boolean cared) {
        isfollow_tv.setBackgroundResource(cared ? R.drawable.stroke_button_false_ripple : R.drawable.stroke_button_ripple);
        isfollow_tv.setTextColor(getResources().getColor(cared ? R.color.lable_color : R.color.color_primary));
        isfollow_tv.setText(cared ? "已关注" : "关注TA");
    }

    @Event({R.id.isfollow_tv, R.id.chat_tv, R.id.follow_tv, R.id.collecton_tv})
    private void Click(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.isfollow_tv:
                // Not logged in means a login prompt and no request.
                if (!MainActivity.isLogin) {
                    Utils.showLoginDialog(this);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uuid", userid);
                    // The same request is sent whatever the current state; the reply is not
                    // parsed, and the shown state comes only from the reload.
                    HttpUtils.Post(MainActivity.token, "https://api.example/common/care", map, new HttpCallback() {
                        @Override
                        public void onSuccess(String result) {
                            // 关注状态与粉丝数一起重新读取
                            getUserInfo();
                        }
                    });
                }
                break;
            case R.id.chat_tv:
                if (!MainActivity.isLogin) {
                    Utils.showLoginDialog(this);
                } else if (userBean != null) {
                    intent.setClass(this, ChatActivity.class);
                    intent.putExtra("uuid", userid);
                    // The nickname shown in chat comes from the loaded profile.
                    intent.putExtra("name", userBean.getData().getUser_profile().getUser_nickname());
                    startActivity(intent);
                }
                break;
            case R.id.follow_tv:
                intent.setClass(this, FollowActivity.class);
                intent.putExtra("uuid", userid);
                // Request code 3 matches the result code checked in onActivityResult.
                startActivityForResult(intent, 3);
                break;
            case R.id.collecton_tv:
                // Opens without a login check, for your own page or anyone else's.
                intent.setClass(this, CollotionActivity.class);
                intent.putExtra("uuid", userid);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 自己的关注列表里可能取消了关注，关注数要刷新
        if (resultCode == 3) {
            // Reloads the whole header, not just the counts.
            getUserInfo();
        }
    }
}
