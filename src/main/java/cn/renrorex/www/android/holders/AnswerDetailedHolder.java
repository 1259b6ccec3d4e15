/*
 * Binds one comment of an AnswerCommontBean to a recycled row, showing the avatar, name, text,
 * time, laud state and an optional quoted parent comment. The constructor receives masterUUid,
 * which is compared against the comment's author and the parent's author to toggle the is_master
 * and is_master2 badges. setData records the item in currentData and wires the laud and avatar
 * clicks. sendLaud posts a laud of type comment and stores the server's result in the item
 * captured at click time. It repaints the laud view only if the row still shows a comment with
 * that uuid.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.AnswerCommontBean;
import cn.renrorex.www.android.beans.LaudBean;
import cn.renrorex.www.android.ui.activitys.PersonActivity;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class AnswerDetailedHolder extends BaseViewHolder<AnswerCommontBean.DataBean> {
    ImageView img = $(R.id.img);
    TextView content= $(R.id.tv_content);
    TintTextView great_tv= $(R.id.great_tv);
    TextView time= $(R.id.time);
    TextView name_tv= $(R.id.name_tv);
    LinearLayout parent_lin= $(R.id.parent_lin);
    TextView parent_name_tv= $(R.id.parent_name_tv);
    TextView parent_tv_content= $(R.id.parent_tv_content);
    TextView hasparent_tv= $(R.id.hasparent_tv);
    TextView is_master= $(R.id.is_master);
    TextView is_master2= $(R.id.is_master2);
    Context context;
    /**
     * Uuid of the author to mark with a badge; only the constructor sets it, so it is fixed for
     * the holder's lifetime.
     */
    String masterUUid;
    /**
     * Item of the latest setData call; sendLaud captures it at click time, and its callback checks
     * against it again.
     */
    AnswerCommontBean.DataBean currentData;

    public AnswerDetailedHolder(Context context, ViewGroup parent, @LayoutRes int res, String masterUUid) {
        super(parent,res);
        this.context=context;
        this.masterUUid=masterUUid;
    }


    @Override
    public void setData(  final AnswerCommontBean.DataBean data) {
        super.setData(data);
        currentData = data;
        Utils.displayImg(data.getUser().getUser_head_img(),img);
        content.setText(data.getComment_content());
        time.setText(data.getComment_time());
        // Concatenated into a string so the count is shown as text, not taken as a resource id.
        great_tv.setText(""+data.getLaud_count());
        if(data.isBe_laud()){
            // TintTextView takes resource ids here, and setCompoundDrawablesWithIntrinsicBounds
            // sizes the icon itself, so no setBounds step is needed as with the plain TextView in
            // ActivityDetailHolder_2.
            great_tv.setTextColorById(R.color.color_primary);
            great_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_detail_like2,0,0,0);
        }else {
            great_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_detail_like_false2,0,0,0);
            great_tv.setTextColorById(R.color.lable_color);
        }

        Log.i("RENROREX", "是否点赞---"+data.isBe_laud());
        name_tv.setText(data.getUser().getUser_nickname());
        // equals is called on the author's uuid, so a null author uuid throws, while a null
        // masterUUid simply gives no badge.
        if(data.getUser().getUser_uuid().equals(masterUUid)){
            is_master.setVisibility(View.VISIBLE);
        }else {
            is_master.setVisibility(View.GONE);
        }


        // is_master2 is hidden along with the parent block, so a recycled row never shows a badge
        // for a parent it no longer has.
        if(data.getParent()==null){
            parent_lin.setVisibility(View.GONE);
            hasparent_tv.setVisibility(View.GONE);
            parent_name_tv.setVisibility(View.GONE);
            is_master2.setVisibility(View.GONE);
        }else {
            parent_name_tv.setVisibility(View.VISIBLE);
            hasparent_tv.setVisibility(View.VISIBLE);
            parent_lin.setVisibility(View.VISIBLE);
            parent_name_tv.setText(data.getParent().getUser_nickname());
            parent_tv_content.setText(data.getParent().getComment_content());
            // The same badge rule is applied to the quoted parent's author.
            if(data.getParent().getUser_uuid().equals(masterUUid)){

                is_master2.setVisibility(View.VISIBLE);
            }else {
                is_master2.setVisibility(View.GONE);
            }
        }

        great_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The laud type here is "comment", keyed by getComment_uuid.
                sendLaud(data.getComment_uuid(),"comment");
            }
        });

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, PersonActivity.class);
                intent.putExtra("userid",data.getUser().getUser_uuid());
                context.startActivity(intent);
            }
        });
    }


    /**
     * uuid is final because the callback compares it with the row's current comment uuid.
     */
    private void sendLaud(final String uuid , String type){
        Map<String, Object> parms= new HashMap<>();
        parms.put("uuid",uuid);
        parms.put("type",type);
        // Captured so the server result lands on the item that was clicked, even if currentData
        // changes before the response arrives.
        final AnswerCommontBean.DataBean target = currentData;
        HttpUtils.Post(MainActivity.token, "https://api.example/common/laud", parms, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("RENROREX", "点赞----"+result);
                LaudBean answerCommontBean= new Gson().fromJson(result, LaudBean.class);
                target.setBe_laud(answerCommontBean.getData().isBe_laud());
                target.setLaud_count(answerCommontBean.getData().getLaud_count());
                // Unlike the identity checks in the other detail holders, this compares by comment
                // uuid: a rebind to a different object with the same uuid still gets the repaint,
                // and a null uuid throws here.
                if(!uuid.equals(currentData.getComment_uuid())){
                    return;
                }

               if(answerCommontBean.getData().isBe_laud()){
                  great_tv.setTextColorById(R.color.color_primary);
                  great_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_detail_like2,0,0,0);
                }else {
                   great_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_detail_like_false2,0,0,0);
                   great_tv.setTextColorById( R.color.lable_color);
                }

                // The count comes from the response.
                great_tv.setText(""+answerCommontBean.getData().getLaud_count());
            }
        });
    }
}
