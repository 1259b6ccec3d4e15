/*
 * Binds a followed-user row and toggles following through the same request and callback flow as
 * the fans list row. Instead of a field, the checkbox's tag holds the item of the current bind.
 * Both callbacks compare the tag with the requested item by reference before touching the
 * checkbox. The item's be_cared flag is flipped only on a successful response, and tapping the
 * avatar opens PersonActivity with the user's uuid.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.MainActivity;
import cn.renrorex.www.android.activitys.PersonActivity;
import cn.renrorex.www.android.beans.FollowBean;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;
import cn.renrorex.www.android.views.CircleImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class Follow_Holder extends BaseViewHolder<FollowBean.DataBeanX.DataBean> {

    private CircleImageView head_civ;
    private Context context;
    private TextView name_tv, lable_text_tv;
    private CheckBox isfollow_cb;

    public Follow_Holder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
        head_civ = $(R.id.head_civ);
        name_tv = $(R.id.name_tv);
        lable_text_tv = $(R.id.lable_text_tv);
        isfollow_cb = $(R.id.isfollow_cb);
    }

    @Override
    public void setData(final FollowBean.DataBeanX.DataBean data) {

        name_tv.setText(data.getUser_profile().getUser_nickname());
        lable_text_tv.setText(data.getUser_profile().getUser_idiograph());
        Utils.displayHead(data.getUser_profile().getUser_head_img(), head_civ);

        // Checkbox state and label both come from be_cared, resetting whatever a recycled row last
        // showed.
        if (data.isBe_cared()) {
            isfollow_cb.setChecked(true);
            isfollow_cb.setText("已关注");
        } else {
            isfollow_cb.setChecked(false);
            isfollow_cb.setText("加关注");
        }

        // The tag is refreshed on every bind. If another item is bound later, a pending request's
        // callback skips the view update.
        isfollow_cb.setTag(data);
        isfollow_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CareRequest(data);
            }
        });

        head_civ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("uuid", data.getUser_profile().getUser_uuid());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Builds the request with the user's uuid as a parameter and the static MainActivity.token in
     * the query. Nothing changes locally until a callback runs.
     */
    private void CareRequest(final FollowBean.DataBeanX.DataBean data) {

        Map<String, String> map = new HashMap<>();
        map.put("uuid", data.getUser_profile().getUser_uuid());
        Log.i("RENROREX", "uuid---" + data.getUser_profile().getUser_uuid() + "------");
        HttpUtils.Get("https://api.service.example/common/care-user?token=" + MainActivity.token, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("RENROREX", "成功---");
                // The result string is ignored. The state becomes the inverse of the flag, and the
                // checkbox and label are updated to match while this row still shows the item.
                if (data.isBe_cared()) {
                    data.setBe_cared(false);
                    // The flag is changed before this check, so the item stays correct even when
                    // the row now shows another item.
                    if (isfollow_cb.getTag() != data) return;
                    isfollow_cb.setChecked(false);
                    isfollow_cb.setText("加关注");
                } else {
                    data.setBe_cared(true);
                    if (isfollow_cb.getTag() != data) return;
                    isfollow_cb.setChecked(true);
                    isfollow_cb.setText("已关注");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("RENROREX", "失败--" + ex.toString() + "-----");
                // The tap already toggled the checkbox, so on failure its checked state is put
                // back from the unchanged flag.
                if (isfollow_cb.getTag() == data) isfollow_cb.setChecked(data.isBe_cared());
                // Only HTTP errors show a toast, with the message parsed from the server's error
                // body; other failures are only logged.
                if (ex instanceof org.xutils.ex.HttpException) { // 网络错误
                    org.xutils.ex.HttpException httpEx = (org.xutils.ex.HttpException) ex;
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
}
