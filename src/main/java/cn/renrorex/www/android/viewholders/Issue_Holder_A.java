/*
 * Binds one answer in a question's answer list: avatar and name, time, and content. When the
 * answer replies to someone, the content is prefixed with a coloured "回复@name:". Liking and
 * tipping both check MainActivity.isLogin first and otherwise show the login dialog. A like sends
 * a GET to the laud endpoint; on success it flips is_laud on the bean and changes the shown count,
 * and adding a like plays a pop animation on addont_iv. Tipping asks for an amount, turns it into
 * hundredths and posts it to the pay endpoint, whose reply is handed to Utils.WXPay.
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
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import cn.renrorex.www.android.activitys.IssueActivity;
import cn.renrorex.www.android.activitys.MainActivity;
import cn.renrorex.www.android.activitys.PersonActivity;
import cn.renrorex.www.android.beans.PayBean;
import cn.renrorex.www.android.beans.QuestionListBean;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;
import cn.renrorex.www.android.views.CircleImageView;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * Every field is a child view found once in the constructor, apart from context, which is used for
 * activities, dialogs and inflation.
 */
public class Issue_Holder_A extends BaseViewHolder<QuestionListBean.DataBean> {
    private Context context;
    private CircleImageView head_civ;
    private TextView head_name;
    private TextView head_time;
    private TextView head_content;
    private CheckBox isgood_cb;
    private ImageView addont_iv;
    private TextView pay_tv;
    private TextView head_lable;

    public Issue_Holder_A(Context context, ViewGroup parent, @LayoutRes int layoutRes) {
        super(parent, layoutRes);
        this.context = context;
        isgood_cb = $(R.id.isgood_cb);
        addont_iv = $(R.id.addont_iv);
        head_civ = $(R.id.head_civ);
        head_name = $(R.id.head_name);
        head_time = $(R.id.head_time);
        head_content = $(R.id.head_content);
        head_lable = $(R.id.head_lable);
        pay_tv = $(R.id.pay_tv);
    }

    @Override
    public void setData(final QuestionListBean.DataBean data) {

        // The label shows when the answer author's profile id, turned into a string, equals
        // IssueActivity.userId. On every other bind it is hidden again.
        if (String.valueOf(data.getAnswer_user().getUser_profile().getId()).equals(IssueActivity.userId)) {
            head_lable.setVisibility(View.VISIBLE);
        } else {
            head_lable.setVisibility(View.GONE);
        }

        //跳转个人中心
        head_civ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("uuid", data.getAnswer_user().getUser_uuid());
                context.startActivity(intent);
            }
        });


        Utils.displayHead(data.getAnswer_user().getUser_profile().getUser_head_img(), head_civ);
        head_name.setText(data.getAnswer_user().getUser_profile().getUser_nickname());
        head_time.setText(data.getAnswer_time());
        if (data.getParent_user_nickname() == null) {
            Log.i("RENROREX", "评论----");
            head_content.setText(Html.fromHtml(data.getAnswer_content()));
        } else {
            //回复对象着色
            String cstr = "回复@" + data.getParent_user_nickname() + ": " + Html.fromHtml(data.getAnswer_content());
            Log.i("RENROREX",cstr);
            // "回复" has no "@", so fstart is 2. For the nickname "Tom", fend is 2 + 4 + 1 = 7, and
            // the colour covers "@Tom:", stopping before the space.
            int fstart = cstr.indexOf("@");
            int fend = fstart + (data.getParent_user_nickname() + ":").length() + 1;
            SpannableStringBuilder style = new SpannableStringBuilder(cstr);
            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end would take the
            // colour, while text inserted at its start would not.
            style.setSpan(new ForegroundColorSpan(0xff1296db), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            head_content.setText(style);
        }

        isgood_cb.setText(data.getLaud_count() + "");
        // The tag records which bean this row shows now; the like callback compares it so it
        // touches the views only if the row still shows the same item.
        isgood_cb.setTag(data);
        if (data.is_laud()) {
            isgood_cb.setChecked(true);
        } else {
            isgood_cb.setChecked(false);
        }

        //点赞
        isgood_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox toggles itself when tapped, so it is reset to the bean's state at
                // once. It changes only after the server answers with success.
                isgood_cb.setChecked(data.is_laud());
                if (MainActivity.isLogin) {
                    SendRequest(data);
                } else {
                    Utils.showLoginDialog(context);
                }
            }
        });
        //打赏
        pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.isLogin) {
                    showPayDialog(data);
                } else {
                    Utils.showLoginDialog(context);
                }
            }
        });

    }

    //点赞请求
    private void SendRequest(final QuestionListBean.DataBean data) {
        // The like request names the target as an answer by its uuid and carries the session
        // token; the same call serves both like and unlike, and the result is decided locally from
        // is_laud.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "answer");
        map.put("uuid", data.getAnwser_uuid());
        map.put("token", MainActivity.token);

        HttpUtils.Get("https://api.qa-site.example/common/laud", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The bean is always updated, even when the row has since been rebound to another
                // item. The views are changed only if the tag still points to this bean.
                boolean bound = isgood_cb.getTag() == data;
                if (data.is_laud()) {
                    data.setIs_laud(false);
                    if (bound) {
                        isgood_cb.setChecked(false);
                        // The new count comes from parsing the text now shown, which setData
                        // filled from getLaud_count, and adding or taking away one.
                        isgood_cb.setText(Integer.parseInt(isgood_cb.getText().toString()) - 1 + "");
                    }
                } else {
                    data.setIs_laud(true);
                    if (bound) {
                        isgood_cb.setChecked(true);
                        startAnimation(addont_iv);
                        isgood_cb.setText(Integer.parseInt(isgood_cb.getText().toString()) + 1 + "");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed like is only logged; the checkbox keeps the state it was reset to in
                // the click handler.
                Log.i("RENROREX", "点赞---" + ex.getLocalizedMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //赞动画
    private void startAnimation(final ImageView imageView) {
        // Alpha and size grow together from 0 to 1.5, then the size goes back to 1, then a 1-to-1
        // step holds it there. At the end the icon is made INVISIBLE again.
        imageView.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        new ObjectAnimator();
        ObjectAnimator fade = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f);
        ObjectAnimator set1 = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1.5f);
        ObjectAnimator set2 = ObjectAnimator.ofFloat(imageView, "scaleY", 0f, 1.5f);
        ObjectAnimator set3 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.5f, 1f);
        ObjectAnimator set4 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.5f, 1f);
        ObjectAnimator set5 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1f);
        ObjectAnimator set6 = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1f);

        // Each play/with/after call links animators in one graph. fade, set1 and set2 start
        // together, set3 and set4 follow set2, and set5 and set6 follow set4.
        animatorSet.play(fade).with(set1);
        animatorSet.play(set1).with(set2);
        animatorSet.play(set3).after(set2);
        animatorSet.play(set4).after(set2);
        animatorSet.play(set5).after(set4);
        animatorSet.play(set6).after(set4);

        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                imageView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // The set's duration applies to every child, so each of the three phases lasts 200 ms,
        // about 600 ms in all.
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    //打赏弹窗
    private void showPayDialog(final QuestionListBean.DataBean data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.pay_item, null);
        final EditText editText = (EditText) v.findViewById(R.id.pay_et);
        builder.setView(v);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // An empty field and unparsable text each show a toast. A valid amount is turned
                // into hundredths and rounded: "12.345" becomes 1234.5, then 1235, and is sent as
                // "1235.0" because the long is cast to double before it is turned into a string.
                String mony = editText.getText().toString();
                if (mony.isEmpty()) {
                    Utils.ToastUtils("金额不能为空");
                } else {
                    try {
                        mony = (double) Math.round(Double.parseDouble(mony) * 100) + "";
                    } catch (NumberFormatException e) {
                        Utils.ToastUtils("金额格式不正确");
                        return;
                    }
                    Log.i("RENROREX", mony);
                    // The tip goes to the answer author's uuid, marked with the fixed comment 打赏,
                    // for the article this answer belongs to.
                    payRequest(mony, data.getAnswer_user().getUser_profile().getUser_uuid(), "打赏", data.getArticle_uuid());
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();

    }

    //打赏请求
    private void payRequest(String money, String toUser, String comment, String artUuid) {
        // The progress dialog opened here is closed in onFinished, which runs after either success
        // or error.
        Utils.initDialog("正在提交...",context);
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("to_user", toUser);
        map.put("comment", comment);
        map.put("uuid", artUuid);
        // The token travels in the query string, while the amount, recipient, comment and article
        // uuid go in the post body.
        HttpUtils.Post("https://api.qa-site.example/pay/weixin/app-pay?token=" + MainActivity.token, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("RENROREX", result);
                // The reply is parsed into PayBean, and its data fields are passed in order to
                // Utils.WXPay to start payment in the app.
                PayBean payBean = new Gson().fromJson(result, PayBean.class);
                Utils.WXPay(context,payBean.getData().getAppid(),payBean.getData().getPartnerid(),payBean.getData().getPrepayid(),payBean.getData().getNoncestr(),payBean.getData().getTimestamp(),payBean.getData().getSign());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only an HttpException has a server body to show; HttpUtils.getMsg pulls a
                // message from it for the toast. Other error types only reach onFinished.
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));

                    Log.e("RENROREX", "失败--" + errorResult + "-----");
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
    }
}
