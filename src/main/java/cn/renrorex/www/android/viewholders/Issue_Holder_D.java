/*
 * Binds one voice-answer row in a recycler list. It shows the answerer's avatar, name, answer
 * time, audio length and like count, and shows head_lable when the answerer's profile id matches
 * IssueActivity.userId. Every call to setData re-attaches the click handlers. The avatar opens
 * PersonActivity. The mic icon starts or stops playback through MediaManager, and the play flag on
 * the data item decides which. The like box calls SendRequest. The reward text opens
 * showPayDialog, which leads to payRequest and then Utils.WXPay. Liking and rewarding are only
 * offered while MainActivity.isLogin is true; otherwise the login dialog is shown.
 */
package cn.renrorex.www.android.viewholders;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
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
import cn.renrorex.www.android.utils.MediaManager;
import cn.renrorex.www.android.utils.Utils;
import cn.renrorex.www.android.views.CircleImageView;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 语音回答的列表条目
 */

public class Issue_Holder_D extends BaseViewHolder<QuestionListBean.DataBean> {

    /**
     * Context passed in by the constructor's caller; it is used to start activities, build the
     * reward dialog and inflate its layout.
     */
    private Context context;

    private CheckBox isgood_cb;
    private ImageView addont_iv;
    private CircleImageView head_civ;
    private TextView head_name;
    private TextView head_time;
    private TextView head_lable;// 自己
    private TextView audio_time_tv;// 音频时长
    /**
     * The frame animation most recently started from voiceAnim's background; it is replaced each
     * time playback starts.
     */
    private AnimationDrawable animation;
    private ImageView voiceAnim;// 音频动画
    private TextView pay_tv;// 打赏

    /**
     * Looks up each child view once so later binds reuse the references. The layout res must
     * contain every id used here with the matching widget types, or the casts fail.
     */
    public Issue_Holder_D(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
        isgood_cb = (CheckBox) $(R.id.isgood_cb_d);
        addont_iv = (ImageView) $(R.id.addont_iv);
        voiceAnim = (ImageView) $(R.id.voiceAnim);
        head_civ = (CircleImageView) $(R.id.head_civ);
        head_name = (TextView) $(R.id.head_name);
        head_time = (TextView) $(R.id.head_time);
        head_lable = (TextView) $(R.id.head_lable);
        audio_time_tv = (TextView) $(R.id.audio_time_tv);
        pay_tv = (TextView) $(R.id.pay_tv);
    }

    @Override
    public void setData(final QuestionListBean.DataBean data) {
        // The holder is recycled, so this listener is set again on every bind and captures the
        // current item. Login is checked when the click happens, not when the row is bound.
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
        // 设置音频的时长
        audio_time_tv.setText(Utils.getTime(data.getAnswer_voice()) + "'");
        // 设置 我
        if (String.valueOf(data.getAnswer_user().getUser_profile().getId()).equals(IssueActivity.userId)) {
            head_lable.setVisibility(View.VISIBLE);
        } else {
            head_lable.setVisibility(View.GONE);
        }
        // 点击头像跳转到个人中心
        head_civ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("uuid", data.getAnswer_user().getUser_uuid());
                context.startActivity(intent);
            }
        });
        // 设置头像
        Utils.displayHead(data.getAnswer_user().getUser_profile().getUser_head_img(), head_civ);
        // 设置名字
        head_name.setText(data.getAnswer_user().getUser_profile().getUser_nickname());
        // 设置时间
        head_time.setText(data.getAnswer_time());
        // 设置点赞数
        isgood_cb.setText(data.getLaud_count() + "");
        // The play flag lives on the data item, not the view. A row bound to an item still marked
        // as playing keeps its current background; any other item gets the static mic icon.
        if (!data.isPlay()) {
            voiceAnim.setBackgroundResource(R.drawable.mic_default);
        }
        voiceAnim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles playback using the item's flag. The stop path stops MediaManager's
                // playback, restores the static icon and clears the flag, so the next tap starts
                // playback again.
                if (data.isPlay()) {
                    MediaManager.playStop();
                    voiceAnim.setBackgroundResource(R.drawable.mic_default);
                    data.setPlay(false);
                } else {
                    if (animation != null) {
                        voiceAnim.setBackgroundResource(R.drawable.mic_default);
                    }
                    // Setting the animation resource and then reading getBackground yields the
                    // AnimationDrawable. It does not run until start() is called.
                    voiceAnim.setBackgroundResource(R.drawable.anim_play_audio);
                    animation = (AnimationDrawable) voiceAnim.getBackground();
                    animation.start();
                    data.setPlay(true);
                    // 播放
                    MediaManager.playSound(data.getAnswer_voice(), voiceAnim, data, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            voiceAnim.setBackgroundResource(R.drawable.mic_default);
                            data.setPlay(false);
                        }
                    });
                }
            }
        });

        //  点赞
        isgood_cb.setText(data.getLaud_count() + "");
        // The checked state is reset from the item on every bind, so a recycled row does not keep
        // the previous item's like state.
        if (data.is_laud()) {
            isgood_cb.setChecked(true);
        } else {
            isgood_cb.setChecked(false);
        }
        // A CheckBox toggles its own checked state when clicked. The request callbacks below then
        // set the state explicitly from the server outcome.
        isgood_cb.setOnClickListener(new View.OnClickListener() {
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
     * 点赞请求
     */
    private void SendRequest(final QuestionListBean.DataBean data) {
        // The same endpoint is called for both like and unlike, with type "answer", the answer
        // uuid and the token. The direction is decided from data.is_laud() when the response
        // arrives.
        Map<String, String> map = new HashMap<>();
        map.put("type", "answer");
        map.put("uuid", data.getAnwser_uuid());
        map.put("token", MainActivity.token);
        HttpUtils.Get("https://api.qa-service.example/common/laud", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The count is read back from the displayed text, not from the bean. For example,
                // "12" becomes "11" when the item was liked and "13" when it was not, and the flag
                // flips to match.
                if (data.is_laud()) {
                    isgood_cb.setChecked(false);
                    data.setIs_laud(false);
                    isgood_cb.setText((Integer.parseInt(isgood_cb.getText().toString()) - 1) + "");
                } else {
                    isgood_cb.setChecked(true);
                    data.setIs_laud(true);
                    // The pop-up animation on addont_iv plays only when a like is added.
                    startAnimation(addont_iv);
                    isgood_cb.setText((Integer.parseInt(isgood_cb.getText().toString()) + 1) + "");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the box is set back to the item's stored flag, which undoes the
                // automatic toggle from the click. The count text is left unchanged.
                Log.i("APP_LOG", "点赞---" + ex.getLocalizedMessage());
                isgood_cb.setChecked(data.is_laud());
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
     * Makes the view visible, fades it in from alpha 0 to 1 while both axes grow from 0 to 1.5,
     * shrinks them back to 1, runs a 1-to-1 hold step, and then hides the view. setDuration(200)
     * applies to every child animation, so the three chained stages take about 600 ms in total.
     */
    private void startAnimation(final ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        final AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator obj2;
        ObjectAnimator rotate = new ObjectAnimator();
        ObjectAnimator obj1 = ObjectAnimator.ofFloat(imageView, "alpha", 0, 1);
        obj2 = ObjectAnimator.ofFloat(imageView, "scaleX", 0, 1.5f);
        rotate = ObjectAnimator.ofFloat(imageView, "scaleY", 0, 1.5f);
        ObjectAnimator obj3 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.5f, 1);
        ObjectAnimator obj6 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.5f, 1);
        ObjectAnimator obj4 = ObjectAnimator.ofFloat(imageView, "scaleX", 1, 1);
        ObjectAnimator obj5 = ObjectAnimator.ofFloat(imageView, "scaleY", 1, 1);

        // These calls build a dependency graph. obj1, obj2 and rotate start together; obj3 and
        // obj6 start once rotate ends; obj4 and obj5 start once obj6 ends.
        animatorSet.play(obj1).with(obj2);
        animatorSet.play(obj2).with(rotate);
        animatorSet.play(obj3).after(rotate);
        animatorSet.play(obj6).after(rotate);
        animatorSet.play(obj4).after(obj6);
        animatorSet.play(obj5).after(obj6);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE rather than GONE keeps the view's layout space, so the row does not
                // shift when the animation ends.
                imageView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * 提示打赏
     */
    private void showPayDialog(final QuestionListBean.DataBean data) {
        // Builds the reward dialog from the pay_item layout. Its confirm button reads the amount
        // typed into pay_et; the cancel button just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View v = LayoutInflater.from(context).inflate(R.layout.pay_item, null);
        final EditText editText = (EditText) v.findViewById(R.id.pay_et);
        builder.setView(v);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String mony = editText.getText().toString();
                // An empty amount or a number that cannot be parsed shows a toast and sends
                // nothing.
                if (mony.isEmpty()) {
                    Utils.ToastUtils("金额不能为空");
                } else {
                    try {
                        // Converts the amount to hundredths and rounds it. Because the result is
                        // cast to double before concatenation, the text keeps a ".0" suffix; for
                        // example, "1.234" gives 123.4, rounds to 123 and is sent as "123.0".
                        mony = (double) Math.round(Double.parseDouble(mony) * 100) + "";
                    } catch (NumberFormatException e) {
                        Utils.ToastUtils("金额格式不正确");
                        return;
                    }
                    Log.i("APP_LOG", mony);
                    // The recipient is the answerer's user uuid, and the uuid field carries the
                    // item's article uuid.
                    payRequest(mony, data.getAnswer_user().getUser_profile().getUser_uuid(), "打赏", data.getArticle_uuid());
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Shows a progress dialog and posts money, to_user, comment and uuid as form values, with the
     * token in the URL query. On success it parses the response as a PayBean and passes its appid,
     * partnerid, prepayid, noncestr, timestamp and sign to Utils.WXPay.
     */
    private void payRequest(String money, String to_user, String comment, String uuid) {
        Utils.initDialog("正在提交...", context);
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("to_user", to_user);
        map.put("comment", comment);
        map.put("uuid", uuid);
        HttpUtils.Post("https://api.qa-service.example/pay/weixin/app-pay?token=" + MainActivity.token, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("APP_LOG", result);
                PayBean payBean = new Gson().fromJson(result, PayBean.class);
                Utils.WXPay(context, payBean.getData().getAppid(), payBean.getData().getPartnerid(), payBean.getData().getPrepayid(), payBean.getData().getNoncestr(), payBean.getData().getTimestamp(), payBean.getData().getSign());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An HttpException carries the server's response body, and HttpUtils.getMsg
                // extracts the message to show. Any other error is reported as a network failure.
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.e("APP_LOG", "失败--" + errorResult + "-----");
                } else {
                    Utils.ToastUtils("提交失败，请检查网络");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after either success or error, so the progress dialog is
                // dismissed in both cases.
                Utils.dismisDialog();
            }
        });
    }
}
