/*
 * Binds one article comment that carries images into a list row. The first image is shown in
 * longimage_iv, sized to about half the screen width with a height four thirds of the width.
 * Tapping it opens Photo1Activity with the full image list. The avatar opens PersonActivity. The
 * like checkbox calls the laud endpoint: on success it flips the bean's flag and the count, and on
 * error it puts the checkbox back to the bean's state. The reward button takes an amount,
 * multiplies it by 100 and posts it to the WeChat pay endpoint, then passes the signed reply to
 * Utils.WXPay.
 */
package cn.renrorex.www.android.viewholders;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.MainActivity;
import cn.renrorex.www.android.activitys.PersonActivity;
import cn.renrorex.www.android.activitys.Photo1Activity;
import cn.renrorex.www.android.beans.AricleCommentBean;
import cn.renrorex.www.android.beans.PayBean;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;
import cn.renrorex.www.android.views.CircleImageView;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

//文章评论viewholder,带有长图
public class Aricle_Holder_B extends BaseViewHolder<AricleCommentBean.DataBean>{
    /**
     * This is the like toggle, and its text is the like count. The request callback reads that
     * text back as an integer, so it must stay a plain number.
     */
    private CheckBox isgood_cb;
    private Context context;
    private CircleImageView head_civ;
    private ImageView longimage_iv;
    private TextView head_name;
    //发布时间
    private TextView head_time;
    //微信支付按钮
    private TextView pay_tv;
    //评论内容
    private TextView head_content;
    //点赞
    private ImageView addont_iv;
    /**
     * Stores the given context for starting activities and building the reward dialog. It then
     * finds all eight views in the item view that super() has set up.
     */
    public Aricle_Holder_B(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent,res);
        this.context=context;
        isgood_cb=$(R.id.isgood_cb);
        addont_iv=$(R.id.addont_iv);
        head_civ=$(R.id.head_civ);
        head_name=$(R.id.head_name);
        head_time=$(R.id.head_time);
        head_content=$(R.id.head_content);
        pay_tv=$(R.id.pay_tv);
        longimage_iv=$(R.id.longimage_iv);
    }

    @Override
    public void setData(final AricleCommentBean.DataBean data) {
        // The thumbnail size is recomputed on every bind from the current display metrics and
        // written back through setLayoutParams.
        ViewGroup.LayoutParams params=longimage_iv.getLayoutParams();
        DisplayMetrics dm=getContext().getResources().getDisplayMetrics();
        //设置长图的展示效果,设置宽度约为屏幕的一半,图片的高度为宽度的4/3
        params.width=dm.widthPixels/2- Utils.dip2px(getContext(),10);
        params.height=(params.width/3)*4;
        longimage_iv.setLayoutParams(params);

        Log.i("APP_LOG","屏幕宽度"+dm.widthPixels+"----控件宽度"+params.width+"----控件高度"+params.height);
        // Only the first image is shown, so the list must hold at least one entry, or get(0)
        // throws.
        Utils.displayImg(data.getImgList().get(0),longimage_iv);
        longimage_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,Photo1Activity.class);
                // The cast requires getImgList() to return an ArrayList, or it throws
                // ClassCastException. The extra itemnum is set to 0, the index of the image shown
                // in the row.
                intent.putStringArrayListExtra("url", (ArrayList<String>) data.getImgList());
                intent.putExtra("itemnum",0);
                context.startActivity(intent);
            }
        });

        // Listeners are reassigned on each bind because the holder is reused. Each one closes over
        // the bean from this call.
        head_civ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,PersonActivity.class);
                intent.putExtra("uuid",data.getComment_user().getUser_profile().getUser_uuid());
                context.startActivity(intent);
            }
        });
        Utils.displayHead(data.getComment_user().getUser_profile().getUser_head_img(),head_civ);
        head_name.setText(data.getComment_user().getUser_profile().getUser_nickname());
        head_time.setText(data.getAnswer_time());
        // A null parent nickname means a plain comment. Otherwise the text gets a reply prefix and
        // the mention is coloured.
        if(data.getParent_user_nickname()==null) {
            Log.i("APP_LOG","评论----");
            head_content.setText(data.getAnswer_content());
        }else{
            //回复
            String s="回复@"+data.getParent_user_nickname()+": "+data.getAnswer_content();
            Log.i("APP_LOG",s);
            // Example: nickname "Ann" and content "ok" give s = "回复@Ann: ok". "@" is at index 2
            // and fend = 2 + "Ann:".length() + 1 = 7, so the coloured span [2,7) is exactly
            // "@Ann:".
            int fstart=s.indexOf("@");
            int fend=fstart+(data.getParent_user_nickname()+":").length()+1;
            SpannableStringBuilder style=new SpannableStringBuilder(s);
            style.setSpan(new ForegroundColorSpan(0xff1296db), fstart, fend, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            head_content.setText(style);
        }
        //点赞数
        isgood_cb.setText(data.getLaud_count()+"");
        // This is set from the bean on each bind, so a reused row drops the checked state of the
        // comment it showed before.
        if(data.is_laud()){
            isgood_cb.setChecked(true);
        }else {
            isgood_cb.setChecked(false);
        }
        // The CheckBox has already toggled itself when this runs. Only the callback below decides
        // its final state.
        isgood_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendRequest(data);
            }
        });
        //点击打赏按钮
        pay_tv.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          showPayDialog(data);
                                      }
                                  }
        );
    }


    //评论点赞方法
    private void SendRequest(final AricleCommentBean.DataBean data){
        // The query sends the fixed type "comment", this comment's answer uuid and the static
        // login token.
        Map<String,String> map=new HashMap<>();
        map.put("type","comment");
        map.put("uuid",data.getAnwser_uuid());
        map.put("token", MainActivity.token);
        HttpUtils.Get("https://api.app-host.example/common/laud", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The decision uses the bean's prior flag because the click already flipped the
                // checkbox. Example: "12" while liked becomes "11" and unchecked. While not liked,
                // it becomes "13", checked, with the animation.
                if(data.is_laud()){
                    isgood_cb.setChecked(false);
                    data.setIs_laud(false);
                    isgood_cb.setText((Integer.parseInt(isgood_cb.getText().toString())-1)+"");
                }else {
                    isgood_cb.setChecked(true);
                    data.setIs_laud(true);
                    startAnimation(addont_iv);
                    isgood_cb.setText((Integer.parseInt(isgood_cb.getText().toString())+1)+"");
                }

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the checkbox goes back to the bean's flag, undoing the toggle from
                // the click. The count text is left unchanged.
                isgood_cb.setChecked(data.is_laud());
                // Only an HttpException carries a server reply to show as a toast. Other errors
                // just leave the restored checkbox.
                if(ex instanceof HttpException){
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.e("APP_LOG","失败--"+errorResult+"-----");
                }
            }
            @Override
            public void onCancelled(CancelledException cex) {

            }
            @Override
            public void onFinished() {

            }
        });
    }

    //点赞动画
    private void startAnimation(final ImageView imageView) {
        // The overlay shows only while the animation runs; onAnimationEnd sets it back to
        // INVISIBLE.
        imageView.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet=new AnimatorSet();
        ObjectAnimator objectAnimator=new ObjectAnimator();
        objectAnimator=ObjectAnimator.ofFloat(imageView,"alpha",0,1);
        ObjectAnimator sx=ObjectAnimator.ofFloat(imageView,"scaleX",0,1.5f);
        ObjectAnimator sy=ObjectAnimator.ofFloat(imageView,"scaleY",0,1.5f);
        ObjectAnimator sx1=ObjectAnimator.ofFloat(imageView,"scaleX",1.5f,1);
        ObjectAnimator sy1=ObjectAnimator.ofFloat(imageView,"scaleY",1.5f,1);
        ObjectAnimator sx2=ObjectAnimator.ofFloat(imageView,"scaleX",1,1);
        ObjectAnimator sy2=ObjectAnimator.ofFloat(imageView,"scaleY",1,1);
        // Alpha 0→1 and scale 0→1.5 on both axes start together. Scale 1.5→1 follows sy, then a
        // 1→1 pair follows sy1 and holds the size.
        animatorSet.play(objectAnimator).with(sx);
        animatorSet.play(sx).with(sy);
        animatorSet.play(sx1).after(sy);
        animatorSet.play(sy1).after(sy);
        animatorSet.play(sx2).after(sy1);
        animatorSet.play(sy2).after(sy1);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Each child animator gets 200 ms, so the three phases run for roughly 600 ms in all.
        animatorSet.setDuration(200);
        animatorSet.start();


    }

    //弹出Pay对话框
    private void showPayDialog(AricleCommentBean.DataBean data){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        View v= LayoutInflater.from(context).inflate(R.layout.pay_item,null);
        // The field is final so the positive-button listener can read the entered amount.
        final EditText editText=(EditText)v.findViewById(R.id.pay_et);
        builder.setView(v);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String mony=editText.getText().toString();
                // Empty input shows only a toast. The dialog still closes and nothing is sent.
                if(mony.isEmpty()){
                    Utils.ToastUtils("金额不能为空");
                }else {
                    try {
                        // Rounding after the ×100 keeps near-integer products whole. For example,
                        // "1.99" gives Math.round result 199, which is sent as "199.0" after the
                        // cast to double.
                        mony = (double) Math.round(Double.parseDouble(mony) * 100) + "";
                    } catch (NumberFormatException e) {
                        Utils.ToastUtils("金额格式不正确");
                        return;
                    }
                    Log.i("APP_LOG",mony);
                    // The payee is the comment author's uuid. The note is fixed, and the article
                    // uuid is sent as uuid.
                    payRequest(mony,data.getComment_user().getUser_profile().getUser_uuid(),"打赏",data.getArticle_uuid());
                }

            }
        });
        builder.setNegativeButton("取消",null);
        builder.show();
    }

    //微信支付方法
    private void payRequest(String money,String to_user,String comment,String uuid){
        // The progress dialog opened here is dismissed in onFinished, which runs after any outcome
        // of the request.
        Utils.initDialog("正在提交...",context);
        Map<String,Object> map=new HashMap<>();
        map.put("money",money);
        map.put("to_user",to_user);
        map.put("comment",comment);
        map.put("uuid",uuid);

        // The token is appended to the URL, while the other four values go in the map given to
        // HttpUtils.Post.
        HttpUtils.Post("https://api.app-host.example/pay/weixin/app-pay?token="+ MainActivity.token, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("APP_LOG",result);
                // Gson maps the reply onto PayBean. Its six data fields are passed to Utils.WXPay
                // with the stored context.
                PayBean payBean=new Gson().fromJson(result,PayBean.class);
                Utils.WXPay(context,payBean.getData().getAppid(),
                        payBean.getData().getPartnerid(),
                        payBean.getData().getPrepayid(),
                        payBean.getData().getNoncestr(),
                        payBean.getData().getTimestamp(),
                        payBean.getData().getSign());
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only an HttpException has a server reply whose message can be shown as a toast.
                if(ex instanceof HttpException){
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.e("APP_LOG","失败--"+errorResult+"-----");
                }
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
}
