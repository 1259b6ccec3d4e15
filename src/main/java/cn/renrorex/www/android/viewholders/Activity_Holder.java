/*
 * Shows one activity entry in a list row. Its cover image is loaded into the image view through
 * Utils.displayImg, and its title and creation time are set as text.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.ActivityBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

//活动viewholder
public class Activity_Holder extends BaseViewHolder<ActivityBean.DataBeanX.DataBean> {
    /**
     * These $() lookups sit in field initializers, which run only after super(parent,res) returns,
     * so they search the item view that the base constructor has set up.
     */
    private ImageView activity_img=$(R.id.activity_img);
    private TextView activity_title=$(R.id.activity_title);
    private TextView activity_time=$(R.id.activity_time);
    private Context context;
    public Activity_Holder(ViewGroup parent,@LayoutRes int res) {
        super(parent,res);
    }

    @Override
    public void setData(ActivityBean.DataBeanX.DataBean data) {
        Utils.displayImg(data.getArticle_expand().getArticle_cover(),activity_img);
        activity_title.setText(data.getArticle_title());
        activity_time.setText(data.getArticle_create_time());
    }
}
