/*
 * Binds one article comment row: the commenter's head image, nickname, time and text (with a
 * colored reply prefix when it answers someone), a row of attached images, a like checkbox and a
 * tip button. setData sets every click listener for the current item. A like click goes to
 * SendRequest, whose callback updates the checkbox and count and may run startAnimation. A tip
 * click goes to showPayDialog, which passes a parsed amount to payRequest. The checkbox tag holds
 * the bound item, so a callback can tell whether the holder has since been rebound to another row.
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
import android.widget.LinearLayout;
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

public class Aricle_Holder_C extends BaseViewHolder<AricleCommentBean.DataBean> {
    /**
     * Context from the caller, used to start activities and build the tip dialog; the image views
     * built in setData use the item view's own context from getContext() instead.
     */
    private final Context context;
    private final TextView pay_tv;
    private final CheckBox isgood_cb;
    /**
     * Icon that startAnimation pops in after a successful like and hides again when the animation
     * ends.
     */
    private final ImageView addont_iv;
    private final CircleImageView head_civ;
    private final TextView head_name;
    private final TextView head_time;
    private final TextView head_content;
    private final LinearLayout more_img_temp;

    public Aricle_Holder_C(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
        isgood_cb = $(R.id.isgood_cb);
        addont_iv = $(R.id.addont_iv);
        head_civ = $(R.id.head_civ);
        head_name = $(R.id.head_name);
        head_time = $(R.id.head_time);
        head_content = $(R.id.head_content);
        pay_tv = $(R.id.pay_tv);
        more_img_temp = $(R.id.more_img_temp);
    }

    @Override
    public void setData(final AricleCommentBean.DataBean data) {
        // Image views are rebuilt on every bind, and clearing first keeps a recycled row from
        // keeping the previous item's images.
        more_img_temp.removeAllViews();
        // The count comes from getType, not from the list size, so getImgList must hold at least
        // getType entries or get(i) below throws; a type of 0 or less adds no images.
        for (int i = 0; i < data.getType(); i++) {
            final ImageView imageView = new ImageView(getContext());
            // The loop index doubles as the view id, which the click handler reads back as the
            // position to open in the viewer.
            imageView.setId(i);
            imageView.setImageResource(R.drawable.timg);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // Four square cells share the width left after subtracting 87 dp, and integer division
            // drops any remainder. For example, if dip2px(87) returns 261 on a 1080-pixel-wide
            // screen, each side is (1080 - 261) / 4 = 204 px.
            params.width = (dm.widthPixels - Utils.dip2px(getContext(), 87)) / 4;
            params.height = params.width;
            params.leftMargin = Utils.dip2px(getContext(), 4);
            params.rightMargin = Utils.dip2px(getContext(), 4);
            params.topMargin = Utils.dip2px(getContext(), 2);
            params.bottomMargin = Utils.dip2px(getContext(), 2);
            imageView.setLayoutParams(params);

            Utils.displayImg(data.getImgList().get(i), imageView);
            Log.i("APP", "问题图片地址--" + data.getImgList().size() );
            more_img_temp.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, Photo1Activity.class);
                    // The whole list and the tapped index go to the viewer; the cast needs
                    // getImgList to return an ArrayList at runtime, or it throws
                    // ClassCastException.
                    intent.putStringArrayListExtra("url", (ArrayList<String>) data.getImgList());
                    intent.putExtra("itemnum", imageView.getId());
                    context.startActivity(intent);
                }
            });
        }
        // Listeners are set again on each bind and capture this bind's data, replacing those left
        // from the item a recycled holder showed before.
        head_civ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("uuid", data.getComment_user().getUser_profile().getUser_uuid());
                context.startActivity(intent);
            }
        });
        //头像
        Utils.displayHead(data.getComment_user().getUser_profile().getUser_head_img(), head_civ);
        // 昵称
        head_name.setText(data.getComment_user().getUser_profile().getUser_nickname());
        head_time.setText(data.getAnswer_time());
        // A null parent nickname marks a top-level comment shown as plain text; any other value,
        // even an empty one, takes the reply branch.
        if (data.getParent_user_nickname() == null) {
            Log.i("APP", "评论----");
            head_content.setText(data.getAnswer_content());
        } else {
            String str = "回复@" + data.getParent_user_nickname() + ": " + data.getAnswer_content();
            Log.i("APP", str);
            //第一个出现的位置
            int fstart = str.indexOf("@");
            // The span covers the @, the nickname and the colon. For nickname "Tom" the text is
            // "回复@Tom: hi", fstart is 2 and fend is 2 + 4 + 1 = 7, so indices 2 to 6, "@Tom:", are
            // colored and the space after the colon is not.
            int fend = fstart + (data.getParent_user_nickname() + ":").length() + 1;

            SpannableStringBuilder style = new SpannableStringBuilder(str);
            // 0xFF1296DB is an opaque ARGB color; EXCLUSIVE_INCLUSIVE lets text inserted at the
            // span's end take the color too.
            style.setSpan(new ForegroundColorSpan(0xFF1296DB), fstart, fend, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            head_content.setText(style);
        }
        // This text is parsed back as an integer when a like result arrives, so it must stay plain
        // digits.
        isgood_cb.setText("" + data.getLaud_count());
        // The tag records which item the holder shows now; the request callbacks compare it with
        // the item they were started for.
        isgood_cb.setTag(data);
        if (data.is_laud()) {
            isgood_cb.setChecked(true);
        } else {
            isgood_cb.setChecked(false);
        }
        // A CheckBox toggles itself when clicked, so its shown state changes before the server
        // answers; the callbacks then settle it from data.is_laud().
        isgood_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendRequest(data);
            }
        });
        pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPayDialog(data);
            }
        });
    }

    /**
     * Sends the like toggle for one comment as a GET with the comment's answer uuid and the shared
     * token from MainActivity. The same request serves liking and unliking; the callback picks the
     * direction from the item's flag as it was before the call.
     */
    private void SendRequest(final AricleCommentBean.DataBean data) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "comment");
        map.put("uuid", data.getAnwser_uuid());
        map.put("token", MainActivity.token);
        HttpUtils.Get("https://api.app.example/common/laud", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The holder was rebound while the request ran, so only the item's flag is flipped
                // and the views, which now show another item, are left alone.
                if (isgood_cb.getTag() != data) {
                    data.setIs_laud(!data.is_laud());
                    return;
                }
                // The checked state is set from the flag, overriding the click's self-toggle. The
                // count is read back from the checkbox text and moved by one, so "5" becomes "4"
                // on unlike or "6" on like.
                if (data.is_laud()) {
                    isgood_cb.setChecked(false);
                    data.setIs_laud(false);
                    isgood_cb.setText("" + (Integer.parseInt(isgood_cb.getText().toString()) - 1));
                } else {
                    isgood_cb.setChecked(true);
                    data.setIs_laud(true);
                    // Only a like, not an unlike, plays the pop-in animation.
                    startAnimation(addont_iv);
                    isgood_cb.setText("" + (Integer.parseInt(isgood_cb.getText().toString()) + 1));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Restores the checkbox from the unchanged flag, undoing the click's self-toggle,
                // but only while the holder still shows this item.
                if (isgood_cb.getTag() == data) {
                    isgood_cb.setChecked(data.is_laud());
                }
                // Only HttpException failures are reported, with a message that HttpUtils.getMsg
                // takes from the error body; other failures only restore the checkbox.
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.e("APP", "失败--" + errorResult + "-----");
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

    /**
     * Pops the icon in three phases. Phase one fades alpha from 0 to 1 while scaling both axes
     * from 0 to 1.5, phase two settles both scales from 1.5 to 1.0, and phase three holds at 1.0.
     * setDuration(200) on the set applies to each child, so the phases take about 600 ms in all.
     */
    private void startAnimation(final ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = new ObjectAnimator();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView, "scaleX",
                0f, 1.5f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(imageView, "scaleY",
                0f, 1.5f);
        //第二步
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(imageView, "scaleX",
                1.5f, 1.0f);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(imageView, "scaleY",
                1.5f, 1.0f);
        //第三步
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(imageView, "scaleX",
                1.0f, 1.0f);
        ObjectAnimator animator7 = ObjectAnimator.ofFloat(imageView, "scaleY",
                1.0f, 1.0f);

        // play(a).with(b) starts a and b together; chaining animator1 with animator2 and animator2
        // with animator3 puts all three in phase one.
        animatorSet.play(animator1).with(animator2);
        animatorSet.play(animator2).with(animator3);

        // Both second-phase scales start when animator3 ends, which is the end of phase one since
        // its animators run together.
        animatorSet.play(animator4).after(animator3);
        animatorSet.play(animator5).after(animator3);

        // The 1.0-to-1.0 pair keeps the icon at full size for one more 200 ms step before the end
        // listener hides it.
        animatorSet.play(animator6).after(animator5);
        animatorSet.play(animator7).after(animator5);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // INVISIBLE keeps the icon's layout space, so the row does not shift when it
                // disappears.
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
     * Asks for a tip amount in a dialog built from pay_item; the negative button has no listener,
     * so it only closes the dialog.
     */
    private void showPayDialog(final AricleCommentBean.DataBean data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View v = LayoutInflater.from(context).inflate(R.layout.pay_item, null);
        final EditText editText = v.findViewById(R.id.pay_et);
        builder.setView(v);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String mony = editText.getText().toString();
                // Empty input and text that Double.parseDouble cannot read are rejected.
                if (mony.isEmpty()) {
                    Utils.ToastUtils("金额不能为空");
                } else {
                    try {
                        // The amount is turned into hundredths, rounded and sent as the text of a
                        // double: input 1.234 gives 123.4, Math.round gives 123, and mony becomes
                        // "123.0".
                        mony = (double) Math.round(Double.parseDouble(mony) * 100) + "";
                    } catch (NumberFormatException e) {
                        Utils.ToastUtils("金额格式不正确");
                        return;
                    }
                    Log.i("APP", mony);
                    // The tip goes to the comment's author, tied to the article's uuid, with a
                    // fixed comment text.
                    payRequest(mony, data.getComment_user().getUser_profile().getUser_uuid(), "打赏", data.getArticle_uuid());
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Posts the tip order and hands the returned fields to Utils.WXPay. A progress dialog opened
     * first is closed in onFinished, which the xUtils callback runs after success and after
     * failure alike.
     */
    private void payRequest(String money, String to_user, String comment, String uuid) {
        Utils.initDialog("正在提交...", context);
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("to_user", to_user);
        map.put("comment", comment);
        map.put("uuid", uuid);
        // The token travels in the query string, while the other fields go in the posted map.
        String url = "https://api.app.example/pay/weixin/app-pay?token=" + MainActivity.token;
        HttpUtils.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("APP", result);
                // Gson maps the response body into PayBean, whose data part supplies the six
                // values the payment call takes, in the order shown.
                PayBean payBean = new Gson().fromJson(result, PayBean.class);
                Utils.WXPay(context, payBean.getData().getAppid(), payBean.getData().getPartnerid(), payBean.getData().getPrepayid(), payBean.getData().getNoncestr(), payBean.getData().getTimestamp(), payBean.getData().getSign());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.e("APP", "失败--" + errorResult + "-----");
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
