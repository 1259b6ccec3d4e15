/*
 * Shows the personal-center screen inside the main activity, switching between a logged-out panel
 * and a logged-in panel with the user's name, avatar, signature and sign-in state. onCreateView
 * inflates and injects the views and builds the share bottom sheet once. onResume then picks the
 * panel and, on the first switch to logged in, calls initUserData, which either renders from
 * preferences or fetches the profile first and calls itself again. Sign-in state is read and
 * posted through the token-authenticated user/sign endpoint. Menu taps in OnClick open the other
 * screens, some with request code 3, so that a result code of 3 re-renders the profile.
 */
package cn.renrorex.www.android.ui.fragment.person.child;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.SignBean;
import cn.renrorex.www.android.beans.UserBean;
import cn.renrorex.www.android.ui.activitys.CollotionActivity;
import cn.renrorex.www.android.ui.activitys.EditMeActivity;
import cn.renrorex.www.android.ui.activitys.LoginActivity;
import cn.renrorex.www.android.ui.activitys.MySubscribeActivity;
import cn.renrorex.www.android.ui.activitys.PersonActivity;
import cn.renrorex.www.android.ui.activitys.ThemeActivity;
import cn.renrorex.www.android.ui.fragment.person.child.activity.ActivityFragment;
import cn.renrorex.www.android.ui.fragment.person.child.mall.MallListFragment;
import cn.renrorex.www.android.ui.fragment.person.child.settings.SettingsFragment;
import cn.renrorex.www.android.ui.fragment.person.child.submission.SubmissionArticleFragment;
import cn.renrorex.www.android.ui.fragment.person.child.wallet.WalletFragment;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import me.yokeyword.fragmentation.SupportFragment;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PersonChildFragment extends SupportFragment {
    @ViewInject(R.id.me_nologin_lin)
    RelativeLayout me_nologin_lin;
    @ViewInject(R.id.me_login_lin)
    ScrollView me_login_lin;
    @ViewInject(R.id.my_name_tv)
    TextView my_name_tv;
    @ViewInject(R.id.my_idiograph_tv)
    TextView my_idiograph_tv;
    @ViewInject(R.id.my_head_iv)
    CircleImageView my_head_iv;
    @ViewInject(R.id.signin_tv)
    TextView signin_tv;
    @ViewInject(R.id.looksignin_tv)
    TextView looksignin_tv;
    /**
     * Built once in createBottomSheetDialog and reused; the share menu item toggles it and a
     * successful share dismisses it.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * True only around the nested initUserData call in getmyInfo's success callback, so an empty
     * headimg from the server is rendered as-is instead of triggering another fetch and an endless
     * request loop.
     */
    private boolean profileJustFetched = false;


    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back.
     */
    public static PersonChildFragment newInstance() {

        Bundle args = new Bundle();
        PersonChildFragment fragment = new PersonChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_childfragment, container, false);
        // Binds the @ViewInject fields and routes the @Event click handler for the inflated view;
        // it has to run after inflate and before any injected field is touched.
        x.view().inject(this, view);
        initView();
        Log.i("RENROREX", "个人中心创建视图......");
        return view;
    }

    private void initView() {
        createBottomSheetDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("RENROREX", "个人中心重建....");
        // Only switches panels and loads data when the logged-in panel is currently GONE, so
        // resumes while it is already showing do not repeat the profile and sign-state requests;
        // later profile refreshes come from onActivityResult.
        if (MainActivity.isLogin) {
            if (me_login_lin.getVisibility() == View.GONE) {
                me_nologin_lin.setVisibility(View.GONE);
                me_login_lin.setVisibility(View.VISIBLE);
                initUserData();

            }
        } else {
            // When logged out, both panels are reset on every resume, so logging out elsewhere
            // hides the profile on return.
            me_nologin_lin.setVisibility(View.VISIBLE);
            me_login_lin.setVisibility(View.GONE);

        }
    }

    /**
     * 创建下滑分享
     */
    private void createBottomSheetDialog() {
        // Needs the fragment to be attached, since both the dialog and its inflater use
        // getActivity().
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.share_dialog, null, false);
        mBottomSheetDialog.setContentView(view);
        // Each of the six targets gets its own shareClick instance, and the listener tells them
        // apart by view id, so these ids must match the cases in shareClick.onClick.
        TextView share_qq = (TextView) view.findViewById(R.id.share_qq);
        share_qq.setOnClickListener(new shareClick());
        TextView share_qZone = (TextView) view.findViewById(R.id.share_qZone);
        share_qZone.setOnClickListener(new shareClick());
        TextView share_weChat = (TextView) view.findViewById(R.id.share_weChat);
        share_weChat.setOnClickListener(new shareClick());
        TextView share_friend = (TextView) view.findViewById(R.id.share_friend);
        share_friend.setOnClickListener(new shareClick());
        TextView share_weiBo = (TextView) view.findViewById(R.id.share_weiBo);
        share_weiBo.setOnClickListener(new shareClick());
        TextView share_copy = (TextView) view.findViewById(R.id.share_copy);
        share_copy.setOnClickListener(new shareClick());
    }

    /**
     * 社会化分享点击事件
     */
    class shareClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A new web card with title, thumbnail and description is built on every tap, even for
            // the copy case, which only uses the link text.
            UMWeb web = new UMWeb("http://sj.qq.com/myapp/detail.htm?apkName=cn.renrorex.www.android");
            web.setTitle("电脑报-必修");//标题
            UMImage umImage = new UMImage(getActivity(), R.mipmap.icon);
            web.setThumb(umImage);
            web.setDescription("点击下载电脑报客户端-必修");
            switch (v.getId()) {
                case R.id.share_qq:
                    // The QQ and WEIXIN targets check that the client app is installed and show a
                    // toast otherwise; QZONE and SINA are passed straight to Share without a
                    // check.
                    if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                        Share(SHARE_MEDIA.QQ, web);
                    }else {
                        Utils.ToastUtils("请先安装QQ");
                    }
                    break;
                case R.id.share_qZone:
                    Share(SHARE_MEDIA.QZONE, web);
                    break;
                case R.id.share_weChat:
                    if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                        Share(SHARE_MEDIA.WEIXIN, web);
                    }else {
                        Utils.ToastUtils("请先安装微信");
                    }
                    break;
                case R.id.share_friend:
                    // Moments sharing goes through the same WEIXIN client, so the install check
                    // uses WEIXIN while the share target is WEIXIN_CIRCLE.
                    if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                        Share(SHARE_MEDIA.WEIXIN_CIRCLE, web);
                    }else {
                        Utils.ToastUtils("请先安装微信");
                    }
                    break;
                case R.id.share_weiBo:
                    Share(SHARE_MEDIA.SINA, web);
                    break;
                case R.id.share_copy:
                    Utils.ToastUtils("复制链接");
                    // Copies the same download link the web card points at; the dialog stays open
                    // afterwards.
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText("http://sj.qq.com/myapp/detail.htm?apkName=cn.renrorex.www.android");
                    Utils.ToastUtils("已经复制到粘贴板");
                    break;
                default:
                    break;

            }
        }
    }


    /**
     * Shared callback for every Share call; only a successful result closes the bottom sheet,
     * while error and cancel leave it open so the user can pick another target.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Utils.ToastUtils("分享成功");
            if (mBottomSheetDialog.isShowing()) {
                mBottomSheetDialog.dismiss();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Utils.ToastUtils("分享失败");
            Log.e("RENROREX", t.toString());

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Utils.ToastUtils("分享取消");
        }
    };

    /**
     * 开始分享
     */
    private void Share(SHARE_MEDIA platform, UMWeb umWeb) {
        // Hands the card to the platform chosen in shareClick and reports back through
        // umShareListener.
        new ShareAction(getActivity()).setPlatform(platform).withMedia(umWeb).
                setCallback(umShareListener).share();
    }

    /**
     * 设置用户信息
     */
    private void initUserData() {
        // Trace: on first display headimg is empty and the flag is false, so the profile is
        // fetched. Its callback sets the flag and re-enters here, taking the else branch even if
        // headimg is still empty, then clears the flag.
        if (Utils.getPreferences().getString("headimg", "").equals("") && !profileJustFetched) {
            getmyInfo();

        } else {
            Utils.displayHead(Utils.getPreferences().getString("headimg", ""), my_head_iv);
            my_name_tv.setText(Utils.getPreferences().getString("username", ""));
            // An empty stored signature shows a fixed prompt text in its place.
            if (Utils.getPreferences().getString("user_idiograph", "").equals("")) {
                my_idiograph_tv.setText("编辑你的个人介绍");
            } else {
                my_idiograph_tv.setText(Utils.getPreferences().getString("user_idiograph", ""));
            }
        }
        // Runs at the end of each call, so on the fetch path the sign state is requested both
        // before the profile arrives and again after it.
        isSignRequest();
    }

    /**
     * xUtils binds these ids to this private method during injection in onCreateView; one Intent
     * is prepared up front and each case fills in its target.
     */
    @Event(value = {R.id.signin_tv, R.id.looksignin_tv, R.id.edit_me_cd, R.id.mepage_rel, R.id.meCollection_rel,
            R.id.meMall_rel, R.id.meShare_rel, R.id.meTheme_rel, R.id.meSettings_rel,
            R.id.me_login_iv, R.id.meSubscribe_rel, R.id.meSubmission_rel, R.id.meWallet_rel, R.id.meActivity_rel,
            R.id.looksignin_tv})
    private void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.signin_tv:
                SignInRequest();
                break;
            case R.id.looksignin_tv:
                intent.setClass(getActivity(), SignInFragment.class);
                startActivity(intent);
                break;
            case R.id.edit_me_cd:
                intent.setClass(getActivity(), EditMeActivity.class);
                // Request code 3 goes with the result check in onActivityResult, which tests for
                // result code 3 to re-render the profile after editing.
                startActivityForResult(intent, 3);
                break;
            case R.id.mepage_rel:
                intent.setClass(getActivity(), PersonActivity.class);
                // The person page takes the user id under the key userid, while the collection
                // screen below takes it under uuid.
                intent.putExtra("userid", MainActivity.user_uuid);
                startActivityForResult(intent,3);
                break;
            case R.id.meSubscribe_rel:
                intent.setClass(getActivity(), MySubscribeActivity.class);
                startActivity(intent);
                break;
            case R.id.meCollection_rel:
                intent.setClass(getActivity(), CollotionActivity.class);
                intent.putExtra("uuid", MainActivity.user_uuid);
                startActivity(intent);
                break;
            case R.id.meSubmission_rel:
                intent.setClass(getActivity(), SubmissionArticleFragment.class);
                startActivity(intent);
                break;
            case R.id.meWallet_rel:
                intent.setClass(getActivity(), WalletFragment.class);
                startActivity(intent);
                break;
            case R.id.meActivity_rel:
                ActivityFragment activityFragment = ActivityFragment.newInstance();
                // Started through the fragment stack rather than an Intent, so its return arrives
                // in onFragmentResult.
                startForResult(activityFragment, 0);
                break;
            case R.id.meMall_rel:
                intent.setClass(getActivity(), MallListFragment.class);
                startActivity(intent);
                break;
            case R.id.meShare_rel:
                // Tapping the share item toggles the sheet: a second tap while it is showing
                // closes it.
                if (mBottomSheetDialog != null) {
                    if (mBottomSheetDialog.isShowing()) {
                        mBottomSheetDialog.dismiss();
                    } else {
                        mBottomSheetDialog.show();
                    }
                }
                break;
            case R.id.meTheme_rel:
                intent.setClass(getActivity(), ThemeActivity.class);
                startActivity(intent);
                break;
            case R.id.meSettings_rel:
                intent.setClass(getActivity(), SettingsFragment.class);
                startActivity(intent);
                break;
            case R.id.me_login_iv:
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getmyInfo() {
        // Token-authenticated profile fetch; the parsed bean is stored with Utils.saveUserInfo
        // before initUserData renders from preferences.
        HttpUtils.Get(MainActivity.token, "https://api.example/user/info", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                UserBean userBean = new Gson().fromJson(result, UserBean.class);
                Utils.saveUserInfo(userBean);
                // The flag is true only for the duration of this nested call, which breaks the
                // fetch-render cycle traced in initUserData.
                profileJustFetched = true;
                initUserData();
                profileJustFetched = false;
            }
        });
    }

    /**
     * 是否签到过了
     */
    private void isSignRequest() {
        HttpUtils.Get(MainActivity.token, "https://api.example/user/sign", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                SignBean bean = new Gson().fromJson(result, SignBean.class);
                // If the user has already signed in today, the button for viewing sign-in history
                // is shown instead of the sign button.
                if (bean.getData().isIs_sign()) {
                    signin_tv.setVisibility(View.GONE);
                    looksignin_tv.setVisibility(View.VISIBLE);
                } else {
                    signin_tv.setVisibility(View.VISIBLE);
                    looksignin_tv.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 签到请求
     */
    private void SignInRequest() {
        HttpUtils.Post(MainActivity.token, "https://api.example/user/sign", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                SignBean bean = new Gson().fromJson(result, SignBean.class);
                // The buttons are flipped locally on POST success without re-querying the sign
                // state; the toast appends the awarded score from data.add_score, and then the
                // sign-in page is opened.
                signin_tv.setVisibility(View.GONE);
                looksignin_tv.setVisibility(View.VISIBLE);
                Utils.ToastUtils("签到成功，积分+" + bean.getData().getAdd_score());
                Intent intent = new Intent(getActivity(), SignInFragment.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        Log.i("RENROREX", "回到个人中心");
        // Runs when the fragment started with startForResult returns, and calls showBommobar on
        // the main activity's static instance.
        MainActivity.activity.showBommobar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks resultCode, not requestCode, so any started activity that returns result 3
        // triggers a re-render from preferences.
        if (resultCode == 3) {
            initUserData();
        }
    }
}
