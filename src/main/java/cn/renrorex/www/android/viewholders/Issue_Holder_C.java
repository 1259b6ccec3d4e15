/*
 * Binds one answer or reply from a question's answer list to a recycled list row: avatar,
 * nickname, time, content, like count and a strip of image thumbnails, plus the click handlers for
 * each. Tapping the like box sends a request, and its callback flips the bean's is_laud flag and
 * adjusts the shown count. The callback first compares the checkbox tag with its bean, so it never
 * redraws a row that has since been rebound to another item. The tip button opens an amount
 * dialog, turns the amount into hundredths, posts it to the payment endpoint and passes the
 * returned fields to Utils.WXPay. Login state and token are read from static fields on
 * MainActivity.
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
import android.widget.LinearLayout;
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

/**
 * The holder is reused across list positions, so setData sets every view state on each bind rather
 * than relying on what an earlier bind left.
 */
public class Issue_Holder_C extends BaseViewHolder<QuestionListBean.DataBean> {
    /**
     * Used for dialogs, toasts and starting activities; the thumbnails use getContext() instead.
     */
    private Context context;

    private LinearLayout more_img_temp;//更多的图片呈现的布局
    private CircleImageView head_civ;//用户头像
    private TextView head_name;//用户名称
    private TextView head_content;//回答和回复内容
    private TextView head_time;//回答和回复时间
    private CheckBox isgood_cb;//点赞按钮
    private TextView head_lable;//最佳回复
    private TextView pay_tv;//打赏
    private ImageView addont_iv;//加一

    /**
     * Child views are looked up once per holder here, so setData only fills them in.
     */
    public Issue_Holder_C(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;

        isgood_cb = $(R.id.isgood_cb_c);
        addont_iv = $(R.id.addont_iv);
        more_img_temp = $(R.id.more_img_temp);
        head_civ = $(R.id.head_civ);
        head_name = $(R.id.head_name);
        head_time = $(R.id.head_time);
        head_content = $(R.id.head_content);
        head_lable = $(R.id.head_lable);
        pay_tv = $(R.id.pay_tv);
    }

    @Override
    public void setData(final QuestionListBean.DataBean data) {

        // Listeners are replaced on every bind so each one captures the bean of the current
        // position.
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

        //最佳回复
        if (String.valueOf(data.getAnswer_user().getUser_profile().getId()).equals(IssueActivity.userId)) {
            // The label shows when the answer author's profile id, as a string, equals
            // IssueActivity.userId; both branches run so a recycled row never keeps an old label.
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
        Utils.displayHead(data.getAnswer_user().getUser_profile().getUser_head_img(), head_civ);
        head_name.setText(data.getAnswer_user().getUser_profile().getUser_nickname());
        head_time.setText(data.getAnswer_time());
        // A null parent nickname marks a top-level answer; any other value is shown as a reply
        // with a coloured prefix.
        if (data.getParent_user_nickname() == null) {
            Log.i("APP_LOG", "评论----");
            head_content.setText(Html.fromHtml(data.getAnswer_content()));
        } else {
            String str = "回复@" + data.getParent_user_nickname() + ": " + Html.fromHtml(data.getAnswer_content());
            Log.i("APP_LOG", str);
            // Worked example for nickname "Tom": str begins "回复@Tom: ", fstart is 2 and fend is 2
            // + 4 + 1 = 7, so characters 2 to 6, "@Tom:", are coloured; the +1 covers the '@'
            // itself.
            int fstart = str.indexOf("@");
            int fend = fstart + (data.getParent_user_nickname() + ":").length() + 1;
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            style.setSpan(new ForegroundColorSpan(0xff1296db), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            head_content.setText(style);
        }
        isgood_cb.setText("" + data.getLaud_count());
        // Thumbnails from the previous bind are cleared before new ones are added.
        more_img_temp.removeAllViews();
        // The thumbnail count comes from getType(), not from the list size, so imgList must hold
        // at least that many entries or get(i) throws.
        for (int i = 0; i < data.getType(); i++) {
            final ImageView imageView = new ImageView(getContext());
            // The index is stored as the view id so the click handler can tell the viewer which
            // image to open first.
            imageView.setId(i);
            imageView.setImageResource(R.drawable.timg);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//显示效果自拉伸
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();//拿到屏幕的对象
            // Four squares share the width left after 87dp. For example, on a 1080px screen at
            // density 3, 87dp is 261px, so (1080 - 261) / 4 = 204px per side in integer division.
            params.width = (int) ((dm.widthPixels - Utils.dip2px(getContext(), 87)) / 4);
            params.height = params.width;
            params.leftMargin = Utils.dip2px(getContext(), 4);
            params.rightMargin = Utils.dip2px(getContext(), 4);
            params.topMargin = Utils.dip2px(getContext(), 2);
            params.bottomMargin = Utils.dip2px(getContext(), 2);
            imageView.setLayoutParams(params);
            Utils.displayImg(data.getImgList().get(i), imageView);
            Log.i("APP_LOG", "问题图片地址--" + data.getImgList().size());
            more_img_temp.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, Photo1Activity.class);
                    // The cast needs the bean's list to be an ArrayList, as the extra requires.
                    intent.putStringArrayListExtra("url", (ArrayList<String>) data.getImgList());
                    intent.putExtra("itemnum", imageView.getId());
                    context.startActivity(intent);
                }
            });
        }
        isgood_cb.setText("" + data.getLaud_count());
        if (data.is_laud()) {
            isgood_cb.setChecked(true);
        } else {
            isgood_cb.setChecked(false);
        }
        // The tag records which bean this row currently shows; the request callbacks compare
        // against it.
        isgood_cb.setTag(data);
        isgood_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.isLogin) {
                    SendRequest(data);
                } else {
                    // The click has already toggled the box, so it is set back to the bean's state
                    // before asking the user to log in.
                    isgood_cb.setChecked(data.is_laud());
                    Utils.showLoginDialog(context);
                }
            }
        });
    }

    /**
     * Sends the same GET for liking and unliking; the client treats any success as a toggle of the
     * bean's like state.
     */
    private void SendRequest(final QuestionListBean.DataBean data) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "answer");
        map.put("uuid", data.getAnwser_uuid());
        map.put("token", MainActivity.token);
        HttpUtils.Get("https://api.service.example/common/laud", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // If the row now shows another bean, only this bean's flag is flipped and the
                // views are left alone.
                if (isgood_cb.getTag() != data) {
                    data.setIs_laud(!data.is_laud());
                    return;
                }
                if (data.is_laud()) {
                    isgood_cb.setChecked(false);
                    data.setIs_laud(false);
                    // The count is read back from the label text, so "5" becomes "4" here and "6"
                    // in the branch below.
                    isgood_cb.setText((Integer.parseInt(isgood_cb.getText().toString()) - 1) + "");
                } else {
                    isgood_cb.setChecked(true);
                    data.setIs_laud(true);
                    // The plus-one animation plays only when a like is added.
                    startAnimation(addont_iv);
                    isgood_cb.setText((Integer.parseInt(isgood_cb.getText().toString()) + 1) + "");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("APP_LOG", "点赞---" + ex.getLocalizedMessage());
                // The box is reset only if the row still shows this bean, since the tap had
                // already toggled it before the request.
                if (isgood_cb.getTag() == data) {
                    isgood_cb.setChecked(data.is_laud());
                }
                Utils.ToastUtils("点赞失败");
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
     * Fades the view in while it grows from 0 to 1.5 times its size, then shrinks it back to 1,
     * runs a steady 1-to-1 step, and finally hides it again.
     */
    private void startAnimation(final ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator = new ObjectAnimator();
        ObjectAnimator alpha = objectAnimator.ofFloat(imageView, "alpha", 0.0f, 1f);
        ObjectAnimator scaleX1 = objectAnimator.ofFloat(imageView, "scaleX", 0.0f, 1.5f);
        ObjectAnimator scaleY2 = objectAnimator.ofFloat(imageView, "scaleY", 0.0f, 1.5f);
        ObjectAnimator scaleX3 = objectAnimator.ofFloat(imageView, "scaleX", 1.5f, 1f);
        ObjectAnimator scaleY4 = objectAnimator.ofFloat(imageView, "scaleY", 1.5f, 1f);
        ObjectAnimator scaleX5 = objectAnimator.ofFloat(imageView, "scaleX", 1f, 1f);
        ObjectAnimator scaleY6 = objectAnimator.ofFloat(imageView, "scaleY", 1f, 1f);
        // scaleX1 and scaleY2 start with the fade; the shrink pair follows scaleY2, and the last
        // pair follows scaleY4, giving three phases.
        animatorSet.play(alpha).with(scaleX1);
        animatorSet.play(scaleX1).with(scaleY2);
        animatorSet.play(scaleX3).after(scaleY2);
        animatorSet.play(scaleY4).after(scaleY2);
        animatorSet.play(scaleX5).after(scaleY4);
        animatorSet.play(scaleY6).after(scaleY4);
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
        // The set's duration applies to each child animator, so each phase takes 200ms and the
        // whole effect about 600ms.
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * Opens a dialog with an amount field; the positive button checks the input and starts the
     * payment request.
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
                if (mony.isEmpty()) {
                    Utils.ToastUtils("金额不能为空");
                } else {
                    try {
                        // The amount becomes hundredths: "12.345" gives 1234.5, which rounds to
                        // 1235 and is sent as "1235.0". Input that is not a number shows a toast
                        // and sends nothing.
                        mony = (double) Math.round(Double.parseDouble(mony) * 100) + "";
                    } catch (NumberFormatException e) {
                        Utils.ToastUtils("金额格式不正确");
                        return;
                    }
                    Log.i("APP_LOG", mony);
                    // The tip goes to the answer author's uuid and carries the fixed comment "打赏"
                    // and the article uuid.
                    payRequest(mony, data.getAnswer_user().getUser_profile().getUser_uuid(), "打赏", data.getArticle_uuid());
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Shows a progress dialog, posts the payment fields with the token in the query string, and on
     * success parses a PayBean and passes its fields to Utils.WXPay.
     */
    private void payRequest(String money, String to_user, String comment, String uuid) {
        Utils.initDialog("正在提交...", context);
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("to_user", to_user);
        map.put("comment", comment);
        map.put("uuid", uuid);
        HttpUtils.Post("https://api.service.example/pay/weixin/app-pay?token=" + MainActivity.token, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("APP_LOG", result);
                PayBean payBean = new Gson().fromJson(result, PayBean.class);
                Utils.WXPay(context, payBean.getData().getAppid(), payBean.getData().getPartnerid(), payBean.getData().getPrepayid(), payBean.getData().getNoncestr(), payBean.getData().getTimestamp(), payBean.getData().getSign());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only HttpException shows the server's message; other errors show nothing, though
                // onFinished still closes the dialog.
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.e("APP_LOG", "失败--" + errorResult + "-----");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success and after error, so the progress dialog always closes.
                Utils.dismisDialog();
            }
        });
    }


}
