/*
 * Binds a follower row with an avatar, nickname, signature and a follow button styled by is_cared.
 * When the user is logged in, a tap posts the row's uuid to the care endpoint. Otherwise it shows
 * the login prompt. The response updates the bean. The button is restyled only if this holder
 * still shows that same bean, which is why setData and the asynchronous callback share boundData.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.CareBean;
import cn.renrorex.www.android.beans.FansBean;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class FansHolder extends BaseViewHolder<FansBean.DataBean> {

    TintTextView isfollow_tv;
    TextView name_tv;
    TextView lable_text_tv;
    CircleImageView head_civ;
    Context context;
    /**
     * Holds the bean from the latest setData call. The HTTP callback compares against it by
     * reference to find out whether the row was rebound while the request was running.
     */
    private FansBean.DataBean boundData;

    public FansHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
        isfollow_tv = $(R.id.isfollow_tv);
        name_tv = $(R.id.name_tv);
        lable_text_tv = $(R.id.lable_text_tv);
        head_civ = $(R.id.head_civ);
    }

    @Override
    public void setData(FansBean.DataBean data) {
        super.setData(data);
        boundData = data;
        isfollow_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login state is read from the static flag on MainActivity each time the
                // button is tapped, not when the row is bound.
                if (MainActivity.isLogin) {
                    sendRquest(data.getUser_uuid());
                } else {
                    // The login prompt is anchored on the RecyclerView that owns this holder.
                    Utils.showLogin(getOwnerRecyclerView(), context);
                }
            }
        });
        Utils.displayHead(data.getUser_head_img(), head_civ);
        name_tv.setText(data.getUser_nickname());
        lable_text_tv.setText(data.getUser_idiograph());
        // Both branches set background, text colour and text, so a recycled row never keeps the
        // styling of its previous item.
        if (data.is_cared()) {
            isfollow_tv.setBackgroundResource(R.drawable.stroke_button_false_ripple);
            isfollow_tv.setTextColorById(R.color.lable_color);
            isfollow_tv.setText("已关注");
        }else{
            isfollow_tv.setBackgroundResource(R.drawable.stroke_button_ripple);
            isfollow_tv.setTextColorById(R.color.color_primary);
            isfollow_tv.setText("关注TA");
        }
    }

    /**
     * Sends the uuid as the only form field, with MainActivity's token, and lets the server decide
     * the new followed state.
     */
    private void sendRquest(String uuid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);
        // Captures the bean bound when the request starts, because boundData may point to another
        // item by the time the response arrives.
        final FansBean.DataBean target = boundData;
        HttpUtils.Post(MainActivity.token, "https://api.example/common/care", map, new HttpCallback() {
            @Override
            public void onSuccess(String string) {
                super.onSuccess(string);
                Log.i("APP_LOG", string);
                // The parse assumes the response has a non-null data object. A body without one
                // fails on the next line.
                CareBean bean = new Gson().fromJson(string, CareBean.class);
                // The bean is updated before the recycling check, so if the row is rebound later,
                // setData shows the server's state.
                target.setIs_cared(bean.getData().isBe_cared());
                // If the holder now shows a different item, its button is left as that item's bind
                // set it.
                if (boundData != target) {
                    return;
                }
                if (bean.getData().isBe_cared()) {
                    isfollow_tv.setBackgroundResource(R.drawable.stroke_button_false_ripple);
                    isfollow_tv.setTextColorById(R.color.lable_color);
                    isfollow_tv.setText("已关注");
                } else {
                    isfollow_tv.setBackgroundResource(R.drawable.stroke_button_ripple);
                    isfollow_tv.setTextColorById(R.color.color_primary);
                    isfollow_tv.setText("关注TA");
                }
            }
        });
    }
}
