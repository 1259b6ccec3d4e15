/*
 * Fills a row of the activity list with the item's cover image, title and creation time, showing
 * the time string as received.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.ActivityBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ActivityListHolder  extends BaseViewHolder<ActivityBean.DataBean>{
    ImageView img=$(R.id.img_iv);
    TextView title=$(R.id.title_tv);
    TextView time_tv=$(R.id.time_tv);
    Context context;
    public ActivityListHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context=context;
    }

    @Override
    public void setData(ActivityBean.DataBean data) {
        super.setData(data);
        Utils.displayImg(data.getArticle_cover(),img);
        title.setText(data.getArticle_title());
        time_tv.setText(data.getArticle_create_time());
    }
}
