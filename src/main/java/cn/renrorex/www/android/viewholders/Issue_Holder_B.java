/*
 * Binds one answer from a question's list into a recycler row. It shows the author's avatar, name,
 * time and content, a like count, and one image sized from the screen width. Tapping the avatar or
 * the image opens another screen. The like box and the pay label send server requests, but only
 * when MainActivity.isLogin is set. The like box is tagged with the bound item, so replies that
 * arrive after the row has been reused change only that item and not the reused views. Paying
 * converts the typed amount to hundredths, posts it, and passes the returned fields to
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
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import cn.renrorex.www.android.activitys.IssueActivity;
import cn.renrorex.www.android.activitys.MainActivity;
import cn.renrorex.www.android.activitys.PersonActivity;
import cn.renrorex.www.android.activitys.Photo1Activity;
import cn.renrorex.www.android.beans.PayBean;
import cn.renrorex.www.android.beans.QuestionListBean;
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

public class Issue_Holder_B extends BaseViewHolder<QuestionListBean.DataBean> {
    private CheckBox isgood_cb_b;

    private ImageView addont_iv;
    private ImageView longimage_iv;
    private CircleImageView head_civ;
    private TextView head_name;
    private TextView head_time;
    private TextView head_content;
    private TextView head_lable;
    private TextView pay_tv;
    /**
     * Activity context used to start intents and build dialogs; layout sizing instead uses the
     * holder's own getContext().
     */
    private Context context;

    /**
     * Runs once per holder: $(id) looks up each child inside the inflated item, and setData is
     * then called again for every item the row shows.
     */
    public Issue_Holder_B(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
        isgood_cb_b = $(R.id.isgood_cb_b);
        addont_iv = $(R.id.addont_iv);
        longimage_iv = $(R.id.longimage_iv);
        head_civ = $(R.id.head_civ);
        head_name = $(R.id.head_name);
        head_time = $(R.id.head_time);
        head_content = $(R.id.head_content);
        head_lable = $(R.id.head_lable);
        pay_tv = $(R.id.pay_tv);
    }

    @Override
    public void setData(final QuestionListBean.DataBean data) {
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

        // The id is turned into a string so it can be compared with IssueActivity.userId; when
        // userId is null, equals is false and the label is hidden.
        if (String.valueOf(data.getAnswer_user().getUser_profile().getId()).equals(IssueActivity.userId)) {
            head_lable.setVisibility(View.VISIBLE);
        } else {
            head_lable.setVisibility(View.GONE);
        }
        head_civ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("uuid", data.getAnswer_user().getUser_uuid());
                context.startActivity(intent);
            }
        });
        //头像
        Utils.displayHead(data.getAnswer_user().getUser_profile().getUser_head_img(), head_civ);
        //名字
        head_name.setText(data.getAnswer_user().getUser_profile().getUser_nickname());
        //时间
        head_time.setText(data.getAnswer_time());
        // A null parent nickname marks a direct answer; otherwise the text is shown as a reply
        // with a colored "@name:" prefix.
        if (data.getParent_user_nickname() == null) {
            Log.i("RENROREX", "评论----");
            head_content.setText(Html.fromHtml(data.getAnswer_content()));
        } else {
            // Concatenating the result of Html.fromHtml turns it into a plain String, so only its
            // characters are kept in this branch.
            String str = "回复@" + data.getParent_user_nickname() + ": " + Html.fromHtml(data.getAnswer_content());
            Log.i("RENROREX", str);
            int fstart = str.indexOf("@");
            // For nickname "Tom" the string starts "回复@Tom: ", fstart is 2 and fend is 4 + 2 + 1 =
            // 7, so the span covers exactly "@Tom:".
            int fend = (data.getParent_user_nickname() + ":").length() + fstart + 1;
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            style.setSpan(new ForegroundColorSpan(0xff1296db), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            head_content.setText(style);
        }

        isgood_cb_b.setText(data.getLaud_count() + "");
        //长图
        ViewGroup.LayoutParams params = longimage_iv.getLayoutParams();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Half the screen minus a margin; for example, 1080 px and dip2px of 30 give a width of
        // 510.
        params.width = dm.widthPixels / 2 - Utils.dip2px(getContext(), 10f);
        // Integer division happens before multiplying, so 510 gives 170 * 4 = 680, and 511 also
        // gives 680.
        params.height = params.width / 3 * 4;
        longimage_iv.setLayoutParams(params);
        Log.i("RENROREX", "屏幕宽度" + dm.widthPixels + "----控件宽度" + params.width + "----控件高度" + params.height);
        // The image list must hold at least one entry; an empty list throws here.
        String imgUrl = data.getImgList().get(0);
        Utils.displayImg(imgUrl, longimage_iv);
        longimage_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Photo1Activity.class);
                // The cast needs the bean's list to be an ArrayList; itemnum 0 opens the viewer on
                // the first image.
                intent.putStringArrayListExtra("url", (ArrayList<String>) data.getImgList());
                intent.putExtra("itemnum", 0);
                context.startActivity(intent);
            }
        });
        isgood_cb_b.setText(data.getLaud_count() + "");
        // The tag records which item this row currently shows; the request callbacks compare it by
        // reference before touching the views.
        isgood_cb_b.setTag(data);
        // The checked state must be restored from the item because a reused row still holds the
        // previous item's state.
        if (data.is_laud()) {
            isgood_cb_b.setChecked(true);
        } else {
            isgood_cb_b.setChecked(false);
        }
        // A CheckBox toggles itself before onClick runs, so the box flips at once, and the
        // callbacks below then settle it from the item's flag.
        isgood_cb_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.isLogin) {
                    SendRequest(data);
                } else {
                    Utils.showLoginDialog(context);
                }
            }
        });
    }

    /**
     * The request carries no like or unlike direction, so the client treats each success as a
     * toggle of is_laud.
     */
    private void SendRequest(final QuestionListBean.DataBean data) {
        String url = "https://api.app.example/common/laud";
        Map<String, String> map = new HashMap<>();
        map.put("type", "answer");
        map.put("uuid", data.getAnwser_uuid());
        map.put("token", MainActivity.token);
        HttpUtils.Get(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The row now shows another item, so only the old item's flag is flipped; its
                // views are left alone.
                if (isgood_cb_b.getTag() != data) {
                    data.setIs_laud(!data.is_laud());
                    return;
                }
                // is_laud still holds the value from before the click, so true here means the
                // reply has undone a like.
                if (data.is_laud()) {
                    isgood_cb_b.setChecked(false);
                    data.setIs_laud(false);
                    // The count comes from the displayed text: "12" becomes "11" here, or "13" in
                    // the branch below.
                    isgood_cb_b.setText((Integer.parseInt(isgood_cb_b.getText().toString())-1)+"");
                } else {
                    isgood_cb_b.setChecked(true);
                    data.setIs_laud(true);
                    // The popping icon plays only when a like is added.
                    startAnimation(addont_iv);
                    isgood_cb_b.setText((Integer.parseInt(isgood_cb_b.getText().toString())+1)+"");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the box's automatic toggle by restoring the stored flag, but only while
                // the row still shows this item.
                if (isgood_cb_b.getTag() == data) {
                    isgood_cb_b.setChecked(data.is_laud());
                }
                Log.i("RENROREX", "点赞---"+ex.getLocalizedMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Three phases run in order: fade in while scaling from 0 to 1.5, then shrink to 1.0, then
     * hold at 1.0. setDuration gives each child 200 ms, so the whole effect lasts about 600 ms.
     */
    private void startAnimation(final ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        // 属性动画集
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alphaAnimator = new ObjectAnimator();
        alphaAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 0, 1);
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(imageView, "scaleX", 0, 1.5f);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(imageView, "scaleY", 0, 1.5f);

        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.5f, 1.0f);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.5f, 1.0f);

        ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.0f);
        ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.0f);
        // 设置动画顺序以及持续时间
        animatorSet.play(alphaAnimator).with(scaleX1);
        animatorSet.play(scaleX1).with(scaleY1);

        animatorSet.play(scaleX2).after(scaleY1);
        animatorSet.play(scaleY2).after(scaleY1);

        animatorSet.play(scaleX3).after(scaleY2);
        animatorSet.play(scaleY3).after(scaleY2);

        // The interpolator set on the AnimatorSet is passed to every child animation.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hiding the icon at the end means it is visible only while the animation plays.
                imageView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * Builds an amount prompt whose confirm button starts a payment to the answer's author for
     * this article.
     */
    private void showPayDialog(final QuestionListBean.DataBean data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View v = LayoutInflater.from(context).inflate(R.layout.pay_item, null);
        final EditText editText = (EditText) v.findViewById(R.id.pay_et);
        builder.setView(v);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String mony = editText.getText().toString();
                // The dialog closes after either button is pressed, so on empty or bad input the
                // user sees only the toast and must open it again.
                if (mony.isEmpty()) {
                    Utils.ToastUtils("金额不能为空");
                } else {
                    try {
                        // Converts the amount to hundredths: "12.345" gives 1234.5, which rounds
                        // to 1235 and becomes the string "1235.0" because the long is cast to
                        // double.
                        mony = (double) Math.round(Double.parseDouble(mony) * 100) + "";
                    } catch (NumberFormatException e) {
                        Utils.ToastUtils("金额格式不正确");
                        return;
                    }
                    Log.i("RENROREX", mony);
                    payRequest(mony, data.getAnswer_user().getUser_profile().getUser_uuid(), "打赏", data.getArticle_uuid());
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Shows a progress dialog and posts the payment order; onFinished runs after success, error or
     * cancel, so the dialog is always closed.
     */
    private void payRequest(String money, String to_user, String comment, String uuid) {
        Utils.initDialog("正在提交...", context);
        // The token goes in the query string, while the other fields are sent in the POST body.
        String url = "https://api.app.example/pay/weixin/app-pay?token=" + MainActivity.token;
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("to_user", to_user);
        map.put("comment", comment);
        map.put("uuid", uuid);
        HttpUtils.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("RENROREX", result);
                Gson gson = new Gson();
                // Assumes the reply parses into a PayBean with a data section; its six signing
                // fields are passed to Utils.WXPay to open the payment.
                PayBean payBean = gson.fromJson(result, PayBean.class);
                Utils.WXPay(context, payBean.getData().getAppid(), payBean.getData().getPartnerid(), payBean.getData().getPrepayid(), payBean.getData().getNoncestr(), payBean.getData().getTimestamp(), payBean.getData().getSign());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only HTTP errors show a message, taken from the response body by
                // HttpUtils.getMsg; other failures are only closed by onFinished.
                if (ex instanceof HttpException) {

                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.e("RENROREX", "失败--" + errorResult + "-----");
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
