package cn.renrorex.www.android.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.ActivityActivity;
import cn.renrorex.www.android.activitys.CollectActivity;
import cn.renrorex.www.android.activitys.EditActivity;
import cn.renrorex.www.android.activitys.LoginActivity;
import cn.renrorex.www.android.activitys.MainActivity;
import cn.renrorex.www.android.activitys.MallActivity;
import cn.renrorex.www.android.activitys.MessageActivity;
import cn.renrorex.www.android.activitys.PersonActivity;
import cn.renrorex.www.android.activitys.PrivateMessageActivity;
import cn.renrorex.www.android.activitys.SettingsActivity;
import cn.renrorex.www.android.activitys.WalletActivity;
import cn.renrorex.www.android.beans.CodeBean;
import cn.renrorex.www.android.beans.IsSignBean;
import cn.renrorex.www.android.beans.MSGReadBean;
import cn.renrorex.www.android.beans.SignBean;
import cn.renrorex.www.android.beans.UserBean;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;
import cn.renrorex.www.android.views.CircleImageView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MeFragment extends Fragment{
    @ViewInject(R.id.head_iv)
    private CircleImageView head_iv;

    @ViewInject(R.id.me_name_tv)
    private TextView me_name_tv;

    @ViewInject(R.id.myscro_tv)
    private TextView myscro_tv;

    private String headImg;

    private String nickName;

    @ViewInject(R.id.message_lable)
    private View message_lable;

    @ViewInject(R.id.day_1)
    private RadioButton day_1;

    @ViewInject(R.id.day_2)
    private RadioButton day_2;

    @ViewInject(R.id.day_3)
    private RadioButton day_3;

    @ViewInject(R.id.day_4)
    private RadioButton day_4;

    @ViewInject(R.id.day_5)
    private RadioButton day_5;

    @ViewInject(R.id.day_6)
    private RadioButton day_6;

    @ViewInject(R.id.day_7)
    private RadioButton day_7;

    @ViewInject(R.id.sign_content)
    private TextView sign_content;

    @ViewInject(R.id.sign_tv)
    private TextView sign_tv;

    @ViewInject(R.id.sign_lin)
    private  LinearLayout sign_lin;

    @ViewInject(R.id.content_tv)
    private TextView content_tv;

    @ViewInject(R.id.privatemessage_lable)
    private View privatemessage_lable;

    private RadioButton[] ids;

    TextView oval1;
    TextView oval2;
    TextView oval3;
    TextView oval4;
    TextView oval5;
    TextView oval6;
    List<TextView> ovals;
    List<Float> floats;
    View viewDialog;
    Dialog dialog;
    ImageView dia_iv;


    Handler handler=new Handler();

    int i=0;
    Runnable runnable=new Runnable() {

        @Override
        public void run() {
            try{
            if(i<ovals.size()){
                handler.postDelayed(this, 50);

                //得到当前的位置
                float curTranslationX = ovals.get(i).getTranslationX();
            ObjectAnimator animator=ObjectAnimator.ofFloat(ovals.get(i), "translationY", curTranslationX,-1800);
            ObjectAnimator animator1=ObjectAnimator.ofFloat(ovals.get(i), "translationY", curTranslationX-1800,curTranslationX-1800+200);
                AnimatorSet set=new AnimatorSet();
                set.play(animator).before(animator1);
                set.start();
            floats.add(curTranslationX-1800+200);
            i++;
         }else{
                handler.removeCallbacks(runnable);
            }

            }catch (Exception e){
                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                   @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.mefragment,container,false);
        x.view().inject(this, v);
        initView();
       return v;
    }

    private void initView() {
        if(MainActivity.isLogin){
            nickName=Utils.getPreferences().getString("user_nickname","未知");
            headImg =Utils.getPreferences().getString("user_head_img","未知");
            myscro_tv.setVisibility(View.VISIBLE);
            content_tv.setVisibility(View.VISIBLE);
            isSignRequest();

        }else{
            nickName="点击登录";
            myscro_tv.setVisibility(View.GONE);
            content_tv.setVisibility(View.GONE);

        }

        me_name_tv.setText(nickName);
        Utils.displayHead(headImg, head_iv);
        ids=new RadioButton[]{day_1,day_2,day_3,day_4,day_5,day_6,day_7};



        if(viewDialog==null){
        viewDialog= LayoutInflater.from(getActivity()).inflate(R.layout.share_dialog_layout,null);
        oval1=(TextView)viewDialog.findViewById(R.id.share_weixin);
        oval2=(TextView)viewDialog.findViewById(R.id.share_weixinc);
        oval3=(TextView)viewDialog.findViewById(R.id.share_qq);
        oval4=(TextView)viewDialog.findViewById(R.id.share_sina);
        oval5=(TextView)viewDialog.findViewById(R.id.share_qzone);
        oval6=(TextView)viewDialog.findViewById(R.id.share_copy);
        ovals=new ArrayList<TextView>();
        ovals.add(oval1);
        ovals.add(oval2);
        ovals.add(oval3);
        ovals.add(oval4);
        ovals.add(oval5);
        ovals.add(oval6);
        floats=new ArrayList<Float>();
        }
    }

    @Event({R.id.edit_lin,R.id.sign_lin,R.id.person_lin,R.id.setting_message_rel,R.id.setting_privatemessage_rel,R.id.me_collect_lin,R.id.me_mall_rel
            ,R.id.me_wallet_rel,R.id.me_share_rel,R.id.me_setting_rel,R.id.me_activity_rel
    })
    private void OnClick(View v){
        Intent intent=new Intent();
        switch (v.getId()){
            case R.id.edit_lin:
                if(MainActivity.isLogin){
                        intent.setClass(getActivity(), EditActivity.class);
                        startActivityForResult(intent, 2);
                }else{
                        intent.setClass(getActivity(), LoginActivity.class);
                        startActivity(intent);
                }
                break;
            case R.id.sign_lin:
                if(MainActivity.isLogin){
                    SignRequest();
                }else{
                    Utils.showLoginDialog(getActivity());
                }
                break;
            case R.id.person_lin:
                if(MainActivity.isLogin){
                    intent.setClass(getActivity(), PersonActivity.class);
                    intent.putExtra("uuid",MainActivity.uuid);
                    startActivity(intent);
                }else{
                    Utils.showLoginDialog(getActivity());
                }
                break;
            case R.id.setting_message_rel:
                if(MainActivity.isLogin){
                    intent.setClass(getActivity(), MessageActivity.class);
                    startActivity(intent);
                }else{
                    Utils.showLoginDialog(getActivity());
                }
                break;
            case R.id.setting_privatemessage_rel:
                if(MainActivity.isLogin){
                    intent.setClass(getActivity(), PrivateMessageActivity.class);
                    startActivity(intent);
                }else{
                    Utils.showLoginDialog(getActivity());
                }
                break;
            case R.id.me_collect_lin:
                if(MainActivity.isLogin){
                    intent.setClass(getActivity(), CollectActivity.class);
                    intent.putExtra("uuid",MainActivity.uuid);
                    startActivity(intent);
                }else{
                    Utils.showLoginDialog(getActivity());
                }
                break;
            case R.id.me_mall_rel:
                intent.setClass(getActivity(), MallActivity.class);
                startActivity(intent);
                break;
            case R.id.me_wallet_rel:
                if(MainActivity.isLogin){
                    intent.setClass(getActivity(), WalletActivity.class);
                    startActivity(intent);
                }else{
                    Utils.showLoginDialog(getActivity());
                }
                break;
            case R.id.me_activity_rel:
                intent.setClass(getActivity(), ActivityActivity.class);
                startActivity(intent);
                break;
            case R.id.me_share_rel:
                    showShareDialog();
                break;
            case R.id.me_setting_rel:
                intent.setClass(getActivity(), SettingsActivity.class);
                startActivityForResult(intent, 4);
                break;
        }
    }

    private void sendMSGReadRequest() {
        Log.i("RENROREX", "https://api.app.example/common/new-msg");
        HttpUtils.Get("https://api.app.example/common/new-msg?token=" +MainActivity.token,null ,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MSGReadBean msgReadBean= new Gson().fromJson(result,MSGReadBean.class);
                Log.i("RENROREX", "未读私信----" + msgReadBean.getData().getNew_private_msg());
                if(msgReadBean.getData().getNew_private_msg()==0){
                    privatemessage_lable.setVisibility(View.GONE);
                }else{
                    privatemessage_lable.setVisibility(View.VISIBLE);
                }
                if(msgReadBean.getData().getNew_system_msg()==0){
                    message_lable.setVisibility(View.GONE);
                }else{
                    message_lable.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("RENROREX", "失败--" + ex.toString() + "-----");
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.i("RENROREX", "失败--" + errorResult + "-----");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void isSignRequest() {

        HttpUtils.Get("https://api.app.example/common/sign/status?token=" +MainActivity.token,null ,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("RENROREX", "签到状态---" + result);
                IsSignBean bean=new Gson().fromJson(result,IsSignBean.class);
                if(bean.getData().isIs_sign()){
                    sign_lin.setEnabled(false);
                    sign_lin.setBackgroundResource(R.drawable.sign_button_shape_false);
                    sign_tv.setText("已签到");
                    if(bean.getData().getSign_day()>6){
                        sign_content.setText("明日签到积分+7");
                        for(int i=0;i<7;i++){
                            ids[i].setChecked(true);
                        }
                    }else if(bean.getData().getSign_day()>0){
                        sign_content.setText("明日签到积分+"+(bean.getData().getSign_day()+1));
                        for(int i=0;i<bean.getData().getSign_day();i++){
                            ids[i].setChecked(true);
                        }
                    }else{
                        sign_content.setText("明日签到积分+"+(bean.getData().getSign_day()+1));
                    }

                }else{
                    sign_lin.setEnabled(true);
                    sign_lin.setBackgroundResource(R.drawable.sign_button_shape);
                    sign_tv.setText("签到");
                    if(bean.getData().getSign_day()>6){
                        sign_content.setText("今日签到积分+7");
                        for(int i=0;i<7;i++){
                            ids[i].setChecked(true);
                        }
                    }else if(bean.getData().getSign_day()>0){
                        sign_content.setText("今日签到积分+"+(bean.getData().getSign_day()+1));
                        for(int i=0;i<bean.getData().getSign_day();i++){
                            ids[i].setChecked(true);
                        }
                    }else{
                        sign_content.setText("今日签到积分+"+(bean.getData().getSign_day()+1));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("RENROREX", "失败--" + ex.toString() + "-----");
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.i("RENROREX", "失败--" + errorResult + "-----");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void SignRequest()  {
        HttpUtils.Get("https://api.app.example/common/sign?token=" + MainActivity.token, null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SignBean signBean = new Gson().fromJson(result, SignBean.class);
                Utils.ToastUtils(signBean.getData().getResult());
                isSignRequest();
                getUserInfoRequest();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("RENROREX", "失败--" + ex.toString() + "-----");
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.i("RENROREX", "失败--" + errorResult + "-----");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void showShareDialog(){

        if(dialog==null) {
            dialog = new Dialog(getActivity(), R.style.Transparent);
            dia_iv=(ImageView)viewDialog.findViewById(R.id.dia_iv);

            TextView share_qq = (TextView) viewDialog.findViewById(R.id.share_qq);
            share_qq.setOnClickListener(new Click());
            TextView share_weixin=(TextView)viewDialog.findViewById(R.id.share_weixin);
            share_weixin.setOnClickListener(new Click());
            TextView share_weixinc=(TextView)viewDialog.findViewById(R.id.share_weixinc);
            share_weixinc.setOnClickListener(new Click());
            TextView share_sina=(TextView)viewDialog.findViewById(R.id.share_sina);
            share_sina.setOnClickListener(new Click());
            TextView share_qzone=(TextView)viewDialog.findViewById(R.id.share_qzone);
            share_qzone.setOnClickListener(new Click());
            TextView share_copy=(TextView)viewDialog.findViewById(R.id.share_copy);
            share_copy.setOnClickListener(new Click());
            ImageView close_share=(ImageView)viewDialog.findViewById(R.id.close_share);
            close_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            int width = (int) display.getWidth();
            int height = (int)display.getHeight();
            ViewGroup.LayoutParams attributes2 = new ViewGroup.LayoutParams(width, height);
            dialog.setContentView(viewDialog, attributes2);
            dialog.show();
            Utils.applyBlur(dia_iv,getActivity());


            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    handler.removeCallbacks(runnable);
                    i=0;

                    for(int i=0;i<floats.size();i++){
                        //得到当前的位置
                        float curTranslationX = ovals.get(i).getTranslationX();
                        float currentTranslationX = floats.get(i);
                        ObjectAnimator transAnimator = ObjectAnimator.ofFloat(ovals.get(i), "translationY", currentTranslationX, curTranslationX);
                        transAnimator.setDuration(50);  // 动画时长
                        transAnimator.start();
                    }
                    floats.clear();
                }
            });
        }else{
            dialog.show();
        }
        handler.postDelayed(runnable, 50);
    }

    private void showPopwindow(View view){
        View v=getActivity().getLayoutInflater().inflate(R.layout.share_layout,null);
        PopupWindow po=new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        po.setFocusable(true);
        po.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        po.setOutsideTouchable(true);
        backgroundAlpha(0.5f);
        po.setOnDismissListener(new poponDismissListener());
        po.setAnimationStyle(R.style.mypopwindow_anim_style);
        po.showAtLocation(view, Gravity.BOTTOM,0,0);

        TextView share_qq=(TextView)v.findViewById(R.id.share_qq);
        share_qq.setOnClickListener(new Click());
        TextView share_weixin=(TextView)v.findViewById(R.id.share_weixin);
        share_weixin.setOnClickListener(new Click());
        TextView share_weixinc=(TextView)v.findViewById(R.id.share_weixinc);
        share_weixinc.setOnClickListener(new Click());
        TextView share_sina=(TextView)v.findViewById(R.id.share_sina);
        share_sina.setOnClickListener(new Click());
        TextView share_qzone=(TextView)v.findViewById(R.id.share_qzone);
        share_qzone.setOnClickListener(new Click());
        TextView share_copy=(TextView)v.findViewById(R.id.share_copy);
        share_copy.setOnClickListener(new Click());
    }

    class poponDismissListener implements  PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    class Click implements View.OnClickListener{

        @Override
        public void onClick(View view) {

            switch (view.getId()){
                case R.id.share_weixin:
                    if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                        getCode(SHARE_MEDIA.WEIXIN);
                    } else {
                        Utils.ToastUtils("请先安装微信");
                    }

                    break;
                case R.id.share_weixinc:
                    if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                        getCode(SHARE_MEDIA.WEIXIN_CIRCLE);
                    } else {
                        Utils.ToastUtils("请先安装微信");
                    }


                    break;
                case R.id.share_qq:
                    if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                        getCode(SHARE_MEDIA.QQ);
                    } else {
                        Utils.ToastUtils("请先安装QQ");
                    }



                    break;
                case R.id.share_sina:
                    if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.SINA)) {

                        getCode(SHARE_MEDIA.SINA);

                    } else {
                        Utils.ToastUtils("请先安装微博");
                    }
                    break;
                case R.id.share_qzone:
                    if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.QZONE)) {

                        getCode(SHARE_MEDIA.QZONE);
                    } else {
                        Utils.ToastUtils("请先安装QQ空间");
                    }


                    break;
                case R.id.share_copy:
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                    cm.setText("http://a.app.qq.com/o/simple.jsp?pkgname=cn.renrorex.www.android");
                    Utils.ToastUtils("已经复制到粘贴板");




                    break;
            }
            dialog.dismiss();
        }
    }


    private void Share(SHARE_MEDIA s,UMWeb umWeb){
        new ShareAction(getActivity()).setPlatform(s)
                .withMedia(umWeb)
                .setCallback(umShareListener)
                .share();
    }

    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    private void getCode(final SHARE_MEDIA s){
        if(MainActivity.isLogin){
            Utils.initDialog("请稍后...",getActivity());
            HttpUtils.Get("https://api.app.example/common/invite-code?token="+ MainActivity.token,null,new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    CodeBean codeBean=new Gson().fromJson(result,CodeBean.class);
                    UMImage thumb = new UMImage(getActivity(), R.drawable.push);
                    UMWeb web = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=cn.renrorex.www.android");
                    web.setTitle("IT问题找必修！邀请码："+codeBean.getData().getInvite_code());
                    web.setThumb(thumb);
                    web.setDescription("快来抽iphone7");
                    Share(s,web);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (ex instanceof HttpException) { // 网络错误
                        HttpException httpEx = (HttpException) ex;
                        String errorResult = httpEx.getResult();
                        Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    Utils.dismisDialog();
                }
            });
        }else{
            UMImage thumb = new UMImage(getActivity(), R.drawable.push);
            UMWeb web = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=cn.renrorex.www.android");
            web.setTitle("IT问题找必修！");
            web.setThumb(thumb);
            web.setDescription("快来抽iphone7");
            Share(s,web);
        }
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {}

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat","platform"+platform);
            Utils.ToastUtils("分享成功");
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode==2){
            headImg =Utils.getPreferences().getString("user_head_img","未知");
            Utils.displayHead(headImg,head_iv);
            nickName=Utils.getPreferences().getString("user_nickname","未知");
            me_name_tv.setText(nickName);
        }else if(resultCode==4){
            Log.i("RENROREX","退出登陆了 fragment");
            headImg="ss";
            MainActivity.token="";
            MainActivity.uuid="";
            MainActivity.isLogin=false;
            Utils.displayHead(headImg, head_iv);
            sign_lin.setEnabled(true);
            sign_lin.setBackgroundResource(R.drawable.sign_button_shape);
            sign_tv.setText("签到");
            sign_content.setText("今日签到积分+0");

            for (int i = 0; i < 7; i++) {
                ids[i].setChecked(false);
            }
            initView();
        }

    }

    private void getUserInfoRequest(){
        Log.i("RENROREX", "https://api.app.example/user/" + MainActivity.uuid + "/index");
        HttpUtils.Get("https://api.app.example/user/" + MainActivity.uuid + "/index", null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("RENROREX", "成功---" + result);

                UserBean userBean=new Gson().fromJson(result,UserBean.class);
                myscro_tv.setText(userBean.getData().getUser_profile().getUser_integral());
                content_tv.setText(userBean.getData().getUser_profile().getUser_idiograph());
                Utils.getPreferences().edit().putString("user_integral", userBean.getData().getUser_profile().getUser_integral()).commit();
                //存
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                }
                Log.e("RENROREX", "失败--个人信息" + ex.toString() + "-----");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }


        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(MainActivity.isLogin) {
            sendMSGReadRequest();
            Log.i("RENROREX","回到个人中心---"+Utils.getPreferences().getString("user_integral","0"));

            getUserInfoRequest();
        }
        MobclickAgent.onPageStart("wode"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("wode");
    }
}
