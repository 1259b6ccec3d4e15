/*
 * Binds one comment entry of an ArticleCommontBean to a recycled list row. The row shows the
 * author's avatar, name, text, time and laud count, a row of square thumbnails, and an optional
 * quoted parent reply. setData stores the item in bound and installs click listeners that open the
 * photo viewer, open the author's PersonActivity, or call sendLaud. sendLaud posts the laud
 * request and, on success, writes the returned state into the item that was bound at click time.
 * It redraws the laud view only when the row still shows that same item, so a row rebound to
 * another entry during the request is left alone.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.util.DisplayMetrics;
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
import cn.renrorex.www.android.ui.activitys.PhotoActivity;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivityDetailHolder_2 extends BaseViewHolder<ArticleCommontBean.DataBean> {
    ImageView img = $(R.id.img);
    TextView content= $(R.id.tv_content);
    TextView great_tv= $(R.id.great_tv);
    TextView time= $(R.id.time);
    TextView name_tv= $(R.id.name_tv);
    LinearLayout parent_lin= $(R.id.parent_lin);
    TextView parent_name_tv= $(R.id.parent_name_tv);
    TextView parent_tv_content= $(R.id.parent_tv_content);
    TextView hasparent_tv= $(R.id.hasparent_tv);
    TextView is_master= $(R.id.is_master);
    LinearLayout more_img_temp= $(R.id.more_img_temp);

    Context context;
    /**
     * Item currently shown by this row; replaced on every setData call and compared by identity in
     * sendLaud's callback to detect that the row was rebound.
     */
    ArticleCommontBean.DataBean bound;

    public ActivityDetailHolder_2(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent,res);
        this.context=context;
    }


    @Override
    public void setData(final   ArticleCommontBean.DataBean data) {
        super.setData(data);
        bound = data;
        Utils.displayImg(data.getUser().getUser_head_img(),img);
        content.setText(data.getAnswer_content());
        time.setText(data.getAnswer_time());
        // Concatenating with an empty string hands setText a text value, so a numeric count is
        // shown as digits and not looked up as a string resource id.
        great_tv.setText(""+data.getLaud_count());
        // Rows are recycled, so thumbnails from the previous binding are removed before new ones
        // are added; without this each rebind would append another set.
        more_img_temp.removeAllViews();
        // One thumbnail is built per count returned by getType, and each reads
        // getImgList().get(i), so the image list must hold at least that many entries or get
        // throws; a count of zero or less adds none.
        for (int i = 0; i <data.getType() ; i++) {
            final ImageView imageView=new ImageView(getContext());
            // the view id doubles as the image index passed to the photo viewer
            imageView.setId(i);
            imageView.setImageResource(R.drawable.default_base);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            DisplayMetrics dm =  getContext().getResources().getDisplayMetrics();
            // Three squares share the screen width minus a fixed dp allowance: with widthPixels
            // 1080 and dip2px(52) returning 156, each side is (1080-156)/3 = 308 px, with 2 dp
            // margins added on every side.
            para.width = (dm.widthPixels-Utils.dip2px(getContext(),52))/3;
            para.height=para.width;
            para.leftMargin= Utils.dip2px(getContext(),2);
            para.rightMargin= Utils.dip2px(getContext(),2);
            para.topMargin= Utils.dip2px(getContext(),2);
            para.bottomMargin= Utils.dip2px(getContext(),2);

            imageView.setLayoutParams(para);
            Utils.displayImg(data.getImgList().get(i),imageView);
            Log.i("RENROREX", "问题图片地址--" +data.getImgList().size());
            more_img_temp.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,PhotoActivity.class);
                    // The cast requires getImgList to return an ArrayList at runtime, otherwise
                    // the click throws ClassCastException.
                    intent.putStringArrayListExtra("url",(ArrayList<String>) data.getImgList());
                    intent.putExtra("itemnum",imageView.getId());
                    context.startActivity(intent);
                }
            });
        }
        // Liked and unliked states differ in both icon and text colour; the same branch is
        // repeated in sendLaud's callback, so a change to one has to be mirrored in the other.
        if(data.isBe_laud()){
            Drawable unlike=context.getResources().getDrawable(R.drawable.detail_like_icon_active);
            // setCompoundDrawables draws with the drawable's current bounds, so bounds are set to
            // its minimum size first or the icon would not appear.
            unlike.setBounds(0, 0, unlike.getMinimumWidth(), unlike.getMinimumHeight());
            great_tv.setCompoundDrawables(unlike, null, null, null);
            great_tv.setTextColor(content.getResources().getColor(R.color.colorPrimary));
        }else {
            Drawable unlike=context.getResources().getDrawable(R.drawable.detail_like_icon );
            unlike.setBounds(0, 0, unlike.getMinimumWidth(), unlike.getMinimumHeight());
            great_tv.setCompoundDrawables(unlike, null, null, null);
            great_tv.setTextColor(content.getResources().getColor(R.color.lable_color));
        }
        Log.i("RENROREX", "是否点赞---"+data.isBe_laud());
        name_tv.setText(data.getUser().getUser_nickname());
        // Both branches set visibility explicitly because a recycled row may still carry the
        // previous item's parent state.
        if(data.getParent()==null){
            parent_lin.setVisibility(View.GONE);
            hasparent_tv.setVisibility(View.GONE);
            parent_name_tv.setVisibility(View.GONE);
        }else {
            parent_name_tv.setVisibility(View.VISIBLE);
            hasparent_tv.setVisibility(View.VISIBLE);
            parent_lin.setVisibility(View.VISIBLE);
            parent_name_tv.setText(data.getParent().getUser_nickname());
            // Only the parent's content goes through Utils.crealHtml; the row's own content is set
            // as received.
            parent_tv_content.setText(Utils.crealHtml(data.getParent().getAnswer_content()));
        }

        // Listeners are replaced on each bind and capture this call's data, so a click acts on the
        // item shown at the time of binding.
        great_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The laud target type is "answer", with the item's getAnwser_uuid as the uuid.
                sendLaud(data.getAnwser_uuid(),"answer");
            }
        });

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, PersonActivity.class);
                // PersonActivity receives the author's uuid under the "userid" extra.
                intent.putExtra("userid",data.getUser().getUser_uuid());
                context.startActivity(intent);
            }
        });
    }


    /**
     * Sends the laud toggle for one uuid and type as parameters together with MainActivity.token;
     * only onSuccess is overridden here.
     */
    private void sendLaud(String uuid , String type){
        Map<String, Object> parms= new HashMap<>();
        parms.put("uuid",uuid);
        parms.put("type",type);
        // Captures the item bound at click time, since bound may point at another entry by the
        // time the response arrives.
        final ArticleCommontBean.DataBean item = bound;
        HttpUtils.Post(MainActivity.token, "https://api.example/common/laud", parms, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("RENROREX", "点赞----"+result);
                LaudBean answerCommontBean= new Gson().fromJson(result,LaudBean.class);
                // The returned state is written into the captured item even if the row has moved
                // on, so the entry shows the right laud state when it is bound again.
                item.setBe_laud(answerCommontBean.getData().isBe_laud());
                item.setLaud_count(answerCommontBean.getData().getLaud_count());
                // Identity check: the views belong to whichever item was bound last, so they are
                // redrawn only if that is still the captured one.
                if (bound != item) {
                    return;
                }

                if(answerCommontBean.getData().isBe_laud()){
                    Drawable unlike=context.getResources().getDrawable(R.drawable.detail_like_icon_active);
                    unlike.setBounds(0, 0, unlike.getMinimumWidth(), unlike.getMinimumHeight());
                    great_tv.setCompoundDrawables(unlike, null, null, null);
                    great_tv.setTextColor(content.getResources().getColor(R.color.colorPrimary));
                }else {
                    Drawable unlike=context.getResources().getDrawable(R.drawable.detail_like_icon );
                    unlike.setBounds(0, 0, unlike.getMinimumWidth(), unlike.getMinimumHeight());
                    great_tv.setCompoundDrawables(unlike, null, null, null);
                    great_tv.setTextColor(content.getResources().getColor(R.color.lable_color));
                }

                // The count shown comes from the server response, not from a local increment.
                great_tv.setText(""+answerCommontBean.getData().getLaud_count());
            }
        });
    }
}
