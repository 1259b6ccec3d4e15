/*
 * Binds one comment that has images into a recycler row: avatar, text, time, like state and count,
 * author, and the optional quoted parent comment. The first image is shown in an ImageView sized
 * from the screen width, and tapping it opens PhotoActivity with the whole image list. Tapping the
 * count sends a laud request, and tapping the avatar opens PersonActivity. currentData records the
 * bound item, so a laud reply that arrives after the row is recycled updates only its own item and
 * not the row's views.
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

public class ActivityDetailHolder_1 extends BaseViewHolder<ArticleCommontBean.DataBean> {
    ImageView img = $(R.id.img);
    TextView content = $(R.id.tv_content);//评论内容
    TextView great_tv = $(R.id.great_tv);//点赞数目
    TextView time = $(R.id.time);//评论时间
    TextView name_tv = $(R.id.name_tv);//名称
    LinearLayout parent_lin = $(R.id.parent_lin);//父亲节点
    TextView parent_name_tv = $(R.id.parent_name_tv);//评论的名称
    TextView parent_tv_content = $(R.id.parent_tv_content);//评论的内容
    TextView hasparent_tv = $(R.id.hasparent_tv);//有父亲的样式
    TextView is_master = $(R.id.is_master);
    ImageView longimage_iv = $(R.id.longimage_iv);//评论图片
    Context context;
    /**
     * The item bound most recently, checked by reference when a laud reply arrives.
     */
    ArticleCommontBean.DataBean currentData;
    public ActivityDetailHolder_1(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context=context;

    }
    @Override
    public void setData(final ArticleCommontBean.DataBean data) {
        super.setData(data);
        // Recorded before the click listeners are set, so sendLaud targets this item.
        currentData = data;
        Utils.displayImg(data.getUser().getUser_head_img(),img);
        content.setText(data.getAnswer_content());
        time.setText(data.getAnswer_time());
        // Concatenating with "" gives a String, because setText with an int would be read as a
        // resource id.
        great_tv.setText(""+data.getLaud_count());
        // Width is half the screen minus Utils.dip2px of 40, and height is width/3*4 in integer
        // math. Example: 1080 px and a dip2px result of 120 give width 420 and height 560. A width
        // of 421 also gives 560, because the division drops the remainder first.
        ViewGroup.LayoutParams params = longimage_iv.getLayoutParams();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        params.width = dm.widthPixels / 2 - Utils.dip2px(getContext(), 40);
        params.height = params.width / 3 * 4;
        longimage_iv.setLayoutParams(params);
        Log.i("APP", "屏幕宽度"+dm.widthPixels+"----控件宽度"+params.width+"----控件高度"+params.height);
        // getImgList must be non-empty, since get(0) on an empty list throws
        // IndexOutOfBoundsException.
        Utils.displayImg(data.getImgList().get(0), longimage_iv);
        longimage_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PhotoActivity.class);
                // putStringArrayListExtra needs an ArrayList, so the list must really be one or
                // the cast throws ClassCastException.
                intent.putStringArrayListExtra("url",(ArrayList<String>) data.getImgList());
                // Index 0 opens the viewer on the same first image the row shows.
                intent.putExtra("itemnum",0);
                context.startActivity(intent);
            }
        });
        // setCompoundDrawables uses each drawable's preset bounds, so each icon gets its minimum
        // size before it is attached.
        if (data.isBe_laud()){
            Drawable likeicon=context.getResources().getDrawable(R.drawable.detail_like_icon_active);
            likeicon.setBounds(0,0,likeicon.getMinimumWidth(),likeicon.getMinimumHeight());  //一定要设置边界
            great_tv.setCompoundDrawables(likeicon,null,null,null);
            great_tv.setTextColor(content.getResources().getColor(R.color.colorPrimary));
        }else {
            Drawable likeicon=context.getResources().getDrawable(R.drawable.detail_like_icon);
            likeicon.setBounds(0,0,likeicon.getMinimumWidth(),likeicon.getMinimumHeight());  //一定要设置边界
            great_tv.setCompoundDrawables(likeicon,null,null,null);
            great_tv.setTextColor(content.getResources().getColor(R.color.lable_color));
        }
        Log.i("APP", "是否点赞---"+data.isBe_laud());
        name_tv.setText(data.getUser().getUser_nickname());
        // Visibility is set in both branches because recycled rows keep the state from their
        // previous item.
        if (data.getParent()==null){
            parent_lin.setVisibility(View.GONE);
            hasparent_tv.setVisibility(View.GONE);
            parent_name_tv.setVisibility(View.GONE);
        }else {
            parent_name_tv.setVisibility(View.VISIBLE);
            hasparent_tv.setVisibility(View.VISIBLE);
            parent_lin.setVisibility(View.VISIBLE);
            parent_name_tv.setText(data.getParent().getUser_nickname());
            parent_tv_content.setText(Utils.crealHtml(data.getParent().getAnswer_content()));
        }
        great_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLaud(data.getAnwser_uuid(),"answer");
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,PersonActivity.class);
                intent.putExtra("userid",data.getUser().getUser_uuid());
                context.startActivity(intent);
            }
        });
    }
    /**
     * Sends the item uuid and type "answer" with MainActivity.token. The parsed LaudBean's state
     * and count are copied onto the captured item.
     */
    private void sendLaud(String uuid, String type){
        Map<String,Object> map=new HashMap<>();
        map.put("uuid",uuid);
        map.put("type",type);
        final ArticleCommontBean.DataBean target = currentData;
        HttpUtils.Post(MainActivity.token, "https://api.example/common/laud", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("APP", "点赞----"+result);
                LaudBean bean =new Gson().fromJson(result,LaudBean.class);
                target.setBe_laud(bean.getData().isBe_laud());
                target.setLaud_count(bean.getData().getLaud_count());
                // If the row now shows a different item, stop after saving the result onto the
                // original item.
                if (currentData != target) {
                    return;
                }
                if (bean.getData().isBe_laud()){
                    Drawable likeicon=context.getResources().getDrawable(R.drawable.detail_like_icon_active);
                    likeicon.setBounds(0,0,likeicon.getMinimumWidth(),likeicon.getMinimumHeight());  //一定要设置边界
                    great_tv.setCompoundDrawables(likeicon,null,null,null);
                    great_tv.setTextColor(content.getResources().getColor(R.color.colorPrimary));
                }else {
                    Drawable likeicon=context.getResources().getDrawable(R.drawable.detail_like_icon);
                    likeicon.setBounds(0,0,likeicon.getMinimumWidth(),likeicon.getMinimumHeight());  //一定要设置边界
                    great_tv.setCompoundDrawables(likeicon,null,null,null);
                    great_tv.setTextColor(content.getResources().getColor(R.color.lable_color));
                }
                // The shown count is the server's value, not a local increment.
                great_tv.setText(""+bean.getData().getLaud_count());
            }
        });
    }
}
