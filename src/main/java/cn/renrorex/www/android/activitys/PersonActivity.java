/*
 * Shows a user's profile page. On creation it reads the "uuid" extra and hides the follow and chat
 * buttons when that id equals MainActivity.uuid. It then builds four fragment tabs on a ViewPager
 * and requests the profile. The parsed UserBean fills the blurred header, avatar, name, counts and
 * follow icon. It is also kept in userBean, where the follow-toggle and chat actions read it, so
 * both do nothing until the request succeeds. Follow and fans lists are started for result, and a
 * result code of 3 on the viewer's own page re-fetches the profile.
 */
package cn.renrorex.www.android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.Find_Tab_Adapter;
import cn.renrorex.www.android.beans.UserBean;
import cn.renrorex.www.android.fragments.PersonEssayFragment;
import cn.renrorex.www.android.fragments.PersonIssueFragment;
import cn.renrorex.www.android.fragments.ReplyFragment;
import cn.renrorex.www.android.fragments.TrendsFragment;
import cn.renrorex.www.android.utils.BlurTransformation;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;
import cn.renrorex.www.android.views.CircleImageView;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 个人主页
 */
@ContentView(R.layout.activity_person)
public class PersonActivity extends AppCompatActivity {

    @ViewInject(R.id.head_iv)
    private CircleImageView head_iv;
    @ViewInject(R.id.user_name_tv)
    private TextView user_name_tv;
    @ViewInject(R.id.follow_tv)
    private TextView follow_tv;
    @ViewInject(R.id.fans_tv)
    private TextView fans_tv;
    @ViewInject(R.id.follow_iv)
    private ImageView follow_iv;
    @ViewInject(R.id.chat_iv)
    private ImageView chat_iv;
    @ViewInject(R.id.tab_person_title)
    private XTabLayout tabLayout;
    @ViewInject(R.id.vp_person_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.pserson_buler_iv)
    private ImageView pserson_buler_iv;


    /**
     * list_fragment and list_title are matched by index in Find_Tab_Adapter, so a new tab must be
     * added to both lists at the same position.
     */
    private List<Fragment> list_fragment;
    private List<String> list_title;
    private Find_Tab_Adapter find_tab_adapter;

    private TrendsFragment trendsFragment;
    private PersonIssueFragment issueFragment;
    private ReplyFragment replyFragment;
    private PersonEssayFragment personEssayFragment;

    /**
     * Id of the profiled user from the launching Intent; it is placed in the profile URL path and
     * passed on to every child screen.
     */
    private String uuid;
    /**
     * Stays null until the first profile request succeeds; the follow and chat handlers test it
     * and silently ignore taps before then.
     */
    private UserBean userBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede initView, which immediately uses viewPager, follow_iv and
        // chat_iv.
        x.view().inject(this);
        initView();

    }

    private void initView() {
        // With four pages, a limit of 4 keeps every other page alive, so fragments are not torn
        // down and rebuilt when swiping between tabs.
        viewPager.setOffscreenPageLimit(4);
        uuid = getIntent().getStringExtra("uuid");
        // Equal ids mean the viewer is on their own page, where following or messaging oneself is
        // not offered.
        if (uuid.equals(MainActivity.uuid)){//判断是否是本人
            follow_iv.setVisibility(View.GONE);
            chat_iv.setVisibility(View.GONE);
        }else {
            follow_iv.setVisibility(View.VISIBLE);
            chat_iv.setVisibility(View.VISIBLE);
        }

        // Order matters: initTabs builds the adapter from list_fragment, so the fragments must
        // exist first; the network request comes last because its callback writes into the views.
        initFragment();
        initTabs();
        getUserInfoRequest();
    }

    private void initFragment() {
        trendsFragment = new TrendsFragment();
        issueFragment = new PersonIssueFragment();
        replyFragment = new ReplyFragment();
        personEssayFragment = new PersonEssayFragment();
        list_fragment = new ArrayList<>();
        list_fragment.add(trendsFragment);
        list_fragment.add(issueFragment);
        list_fragment.add(replyFragment);
        list_fragment.add(personEssayFragment);
    }

    private void initTabs() {
        list_title = new ArrayList<>();
        list_title.add("动态");
        list_title.add("提问");
        list_title.add("回复");
        list_title.add("文章");

        // Fixed mode spreads the four tabs evenly across the bar instead of scrolling.
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(2)));
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(3)));


        // The adapter takes the page list and the title list together, pairing them by position.
        find_tab_adapter = new Find_Tab_Adapter(getSupportFragmentManager(), list_fragment, list_title);
        viewPager.setAdapter(find_tab_adapter);

        //将ViewPager与TabLayout绑定在一起
        tabLayout.setupWithViewPager(viewPager);

    }


    /**
     * Only the six ids listed here are routed to this handler, each by its own case below.
     */
    @Event({R.id.follow_iv, R.id.person_fans_lin, R.id.person_follow_lin, R.id.chat_iv, R.id.person_back_iv,R.id.person_colloect_lin})
    private void OnClick(View v) {
        // One Intent is reused by whichever branch launches a screen; the follow and back branches
        // never use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.follow_iv://关注
                // Following needs both a signed-in user and a loaded profile; without login the
                // login dialog appears instead.
                if (MainActivity.isLogin) {
                    if (userBean != null) {
                        CareRequest();
                    }
                } else {
                    Utils.showLoginDialog(this);
                }
                break;
            case R.id.person_follow_lin://关注
                intent.setClass(this, FollowActivity.class);
                intent.putExtra("uuid", uuid);
                // The result code, not this request code, decides in onActivityResult whether the
                // profile is refreshed.
                startActivityForResult(intent, 3);
                break;
            case R.id.person_fans_lin://粉丝
                intent.setClass(this, FansActivity.class);
                intent.putExtra("uuid", uuid);
                startActivityForResult(intent, 3);
                break;
            case R.id.person_colloect_lin://收藏
                intent.setClass(this, CollectActivity.class);
                intent.putExtra("uuid", uuid);
                // Started without a result, so returning from the collection screen never triggers
                // a refresh.
                startActivity(intent);
                break;
            case R.id.chat_iv://私信
                if (MainActivity.isLogin) {
                    if (userBean != null) {
                        intent.setClass(this, ChatActivity.class);
                        intent.putExtra("uuid", uuid);
                        // Name and avatar path are passed along so the chat screen can show them
                        // without fetching the profile itself.
                        intent.putExtra("name", userBean.getData().getUser_profile().getUser_nickname());
                        intent.putExtra("headPath", userBean.getData().getUser_profile().getUser_head_img());
                        startActivity(intent);
                    }
                } else {
                    Utils.showLoginDialog(this);
                }

                break;
            case R.id.person_back_iv:
                finish();
                break;
        }
    }


    /**
     * 获取该用户信息
     */
    private void getUserInfoRequest() {
        // The progress dialog opened here is closed in onFinished, which runs after either success
        // or error.
        Utils.initDialog("请稍后..." ,this);
        HttpUtils.Get("https://api.service.example/user/" + uuid + "/index?token=" + MainActivity.token, null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("APP_LOG", "成功---");
                // Each call replaces userBean wholesale, so a refresh also resets the local follow
                // state to what the server reports.
                userBean = new Gson().fromJson(result, UserBean.class);

                // The same avatar image, blurred with radius 15, fills the header background
                // behind the round avatar.
                Glide.with(PersonActivity.this)
                        .load(userBean.getData().getUser_profile().getUser_head_img())
                        .transform(new BlurTransformation(x.app().getApplicationContext(), 15))
                        .into(pserson_buler_iv);

                user_name_tv.setText(userBean.getData().getUser_profile().getUser_nickname());
                Utils.displayHead(userBean.getData().getUser_profile().getUser_head_img(), head_iv);
                follow_tv.setText(userBean.getData().getCare_user_count() + "");
                fans_tv.setText(userBean.getData().getFollow_user_count() + "");
                // The server's be_cared flag picks the icon: followed when true, user_home_follow
                // when false.
                if (userBean.getData().isBe_cared()) {
                    follow_iv.setImageResource(R.drawable.followed);
                } else {
                    follow_iv.setImageResource(R.drawable.user_home_follow);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("APP_LOG", "失败--" + ex.toString() + "-----");
                // Only an HttpException carries a response body, whose message is shown via
                // HttpUtils.getMsg; any other error is just logged.
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                }
                Log.e("APP_LOG", "失败--" + ex.toString() + "-----");

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Utils.dismisDialog();
            }
        });
    }

    /**
     * 关注/取消关注
     */
    private void CareRequest() {
        // The target id is taken from the loaded profile data rather than the uuid extra.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", userBean.getData().getUser_uuid());
        // One endpoint serves both follow and unfollow; on success the client flips its local
        // flag, e.g. true becomes false, the icon reverts to user_home_follow and the unfollow
        // toast appears. No re-fetch occurs.
        HttpUtils.Get("https://api.service.example/common/care-user?token=" + MainActivity.token, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("APP_LOG", "成功---");
                if (userBean.getData().isBe_cared()) {
                    userBean.getData().setBe_cared(false);
                    follow_iv.setImageResource(R.drawable.user_home_follow);
                    Utils.ToastUtils("取消关注成功");
                } else {
                    userBean.getData().setBe_cared(true);
                    follow_iv.setImageResource(R.drawable.followed);
                    Utils.ToastUtils("关注成功");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("APP_LOG", "失败--" + ex.toString() + "-----");
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.i("APP_LOG", "失败--" + errorResult + "-----");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // No dialog is opened for this request, so there is nothing to dismiss.
            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refresh only when the child returned result code 3 and this is the viewer's own page,
        // e.g. after unfollowing someone from FollowActivity the own follow count is re-fetched.
        if (resultCode==3&&uuid.equals(MainActivity.uuid)){
            getUserInfoRequest();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent's session tracking needs onResume and onPause calls in pairs on
        // every screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
