/*
 * Binds one answer of an ArticleCommontBean to a recycled row without thumbnails, styling the laud
 * view through TintTextView resource ids. setData keeps the item in currentData, wires the laud
 * click to sendLaud with type answer, and wires the avatar click to PersonActivity. sendLaud posts
 * the laud and copies the server's state into the item captured at click time. It repaints only if
 * currentData is still that same object.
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
import cn.renrorex.www.android.beans.ArticleCommontBean;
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

public class ArticleDetailHolder extends BaseViewHolder<ArticleCommontBean.DataBean> {
    ImageView img = $(R.id.img);
    TextView content= $(R.id.tv_content);
    /**
     * The cast is explicit here, unlike the other $ lookups; R.id.great_tv must be a TintTextView
     * in the inflated layout, or construction fails with ClassCastException.
     */
    TintTextView great_tv= (TintTextView) $(R.id.great_tv);
    TextView time= $(R.id.time);
    TextView name_tv= $(R.id.name_tv);
    LinearLayout parent_lin= $(R.id.parent_lin);
    TextView parent_name_tv= $(R.id.parent_name_tv);
    TextView parent_tv_content= $(R.id.parent_tv_content);
    TextView hasparent_tv= $(R.id.hasparent_tv);
    TextView is_master= $(R.id.is_master);
    Context context;
    /**
     * Item of the latest bind, compared by identity in the laud callback.
     */
    ArticleCommontBean.DataBean currentData;

    public ArticleDetailHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent,res);
        this.context=context;
    }


    @Override
    public void setData(final   ArticleCommontBean.DataBean data) {
        super.setData(data);
        currentData = data;
        Utils.displayImg(data.getUser().getUser_head_img(),img);
        content.setText(data.getAnswer_content());
        time.setText(data.getAnswer_time());
        // Concatenated into a string so the count is shown as text, not read as a resource id.
        great_tv.setText(""+data.getLaud_count());
        // Resource ids let TintTextView apply the colour and icon;
        // setCompoundDrawablesWithIntrinsicBounds sizes the icon from its intrinsic dimensions.
        if(data.isBe_laud()){
            great_tv.setTextColorById(R.color.color_primary);
            great_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_detail_like2,0,0,0);
        }else {
            great_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_detail_like_false2,0,0,0);
            great_tv.setTextColorById(R.color.lable_color);
        }
        Log.i("RENROREX", "是否点赞---"+data.isBe_laud());
        name_tv.setText(data.getUser().getUser_nickname());
        // Both branches set visibility because rows are reused and may keep the previous item's
        // state.
        if(data.getParent()==null){
            parent_lin.setVisibility(View.GONE);
            hasparent_tv.setVisibility(View.GONE);
            parent_name_tv.setVisibility(View.GONE);
        }else {
            parent_name_tv.setVisibility(View.VISIBLE);
            hasparent_tv.setVisibility(View.VISIBLE);
            parent_lin.setVisibility(View.VISIBLE);
            parent_name_tv.setText(data.getParent().getUser_nickname());
            // Parent content is set as received, with no crealHtml step as in
            // ActivityDetailHolder_2.
            parent_tv_content.setText(data.getParent().getAnswer_content());
        }

        great_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's data and replaces the one set by the previous
                // bind.
                sendLaud(data.getAnwser_uuid(),"answer");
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
     * Posts uuid and type together with MainActivity.token; only onSuccess is overridden.
     */
    private void sendLaud(String uuid , String type){
        Map<String, Object> parms= new HashMap<>();
        parms.put("uuid",uuid);
        parms.put("type",type);
        // Captured so the response updates the clicked item even if the row is rebound meanwhile.
        final ArticleCommontBean.DataBean target = currentData;
        HttpUtils.Post(MainActivity.token, "https://api.example/common/laud", parms, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("RENROREX", "点赞----"+result);
                LaudBean answerCommontBean= new Gson().fromJson(result, LaudBean.class);
                // Written to the captured item regardless of rebinding, so the stored state
                // matches the server for the next bind.
                target.setBe_laud(answerCommontBean.getData().isBe_laud());
                target.setLaud_count(answerCommontBean.getData().getLaud_count());
                // The identity check skips the repaint once the row shows another item.
                if (currentData != target) {
                    return;
                }
                if(answerCommontBean.getData().isBe_laud()){
                    great_tv.setTextColorById(R.color.color_primary);
                    great_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_detail_like2,0,0,0);
                }else {
                    great_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_detail_like_false2,0,0,0);
                    great_tv.setTextColorById( R.color.lable_color);
                }
                // The count comes from the response, not a local increment.
                great_tv.setText(""+answerCommontBean.getData().getLaud_count());
            }
        });
    }
}
