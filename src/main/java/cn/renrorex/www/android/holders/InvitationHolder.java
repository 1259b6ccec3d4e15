/*
 * Binds one user row in an invite list and lets the user invite that person to an article. The row
 * shows avatar, nickname and signature, with the button styled either as already invited or as an
 * invite action. Tapping an uninvited row posts that user's uuid and the article uuid with the app
 * token. On success the item is marked invited, and the button is restyled only if the holder
 * still shows that item.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.InvitationBean;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class InvitationHolder extends BaseViewHolder<InvitationBean.DataBean> {
    CircleImageView head_civ=$(R.id.head_civ);
    TextView name_tv=$(R.id.name_tv);
    TextView lable_text_tv=$(R.id.lable_text_tv);
    TintTextView invitation_tv=$(R.id.invitation_tv);
    Context context;
    /**
     * Article uuid given at construction and sent with every invite request from this holder.
     */
    String uuid;
    /**
     * The item most recently bound; the request callback checks it because the holder may be
     * recycled to another row before the response arrives.
     */
    private InvitationBean.DataBean boundData;
    @Override
    public void setData(final InvitationBean.DataBean data) {
        super.setData(data);
        boundData=data;
        Utils.displayHead(data.getUser_head_img(),head_civ);
        name_tv.setText(data.getUser_nickname());
        lable_text_tv.setText(data.getUser_idiograph());
        // Both states are set explicitly so a recycled holder never keeps the previous row's
        // button look.
        if (data.isInvitation()){
            invitation_tv.setText("已邀请");
            invitation_tv.setBackgroundResource(R.drawable.stroke_button_false_ripple);
            invitation_tv.setTextColorById(R.color.lable_color);
        }else {
            invitation_tv.setText("邀请TA");
            invitation_tv.setBackgroundResource(R.drawable.stroke_button_ripple);
            invitation_tv.setTextColorById(R.color.color_primary);
        }
        invitation_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on already-invited items are ignored, so no request is sent for them.
                if (!data.isInvitation()){
                    sendRequest(data);
                }
            }
        });
    }

    private void sendRequest(final InvitationBean.DataBean data){
        Map<String, Object> map=new HashMap<>();
        map.put("uuid",data.getUser_uuid());
        map.put("article_uuid",uuid);
        HttpUtils.Post(MainActivity.token, "https://api.example/common/invite", map,new HttpCallback(){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Utils.ToastUtils("已邀请 "+data.getUser_nickname());
                // The flag is set on the item even when the view has moved on, so the next bind of
                // this item shows it as invited.
                data.setInvitation(true);
                // Compared by reference: a holder now bound to a different item returns here
                // without touching the button.
                if (boundData!=data){
                    return;
                }
                invitation_tv.setText("已邀请");
                invitation_tv.setBackgroundResource(R.drawable.stroke_button_false_ripple);
                invitation_tv.setTextColor(context.getResources().getColor(R.color.lable_color));
            }
        });
    }

    public InvitationHolder(Context context, ViewGroup parent, @LayoutRes int res, String uuid) {
        super(parent, res);
        this.context=context;
        this.uuid=uuid;
    }
}
