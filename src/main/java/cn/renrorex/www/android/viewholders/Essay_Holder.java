/*
 * Binds one article card from the CollowArticles list: cover image, creation time and title.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.CollowArticles;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class Essay_Holder extends BaseViewHolder<CollowArticles.DataBeanX.DataBean> {
    private Context context;
    private final TextView time_tv;
    private final TextView content_tv;
    private final ImageView img_iv;

    public Essay_Holder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        time_tv=$(R.id.time_tv);
        content_tv=$(R.id.content_tv);
        img_iv=$(R.id.img_iv);
    }

    @Override
    public void setData(CollowArticles.DataBeanX.DataBean data) {
        // A missing expand block means no cover URL, so a fixed literal is passed; unlike the Base
        // holders, time_tv shows the creation time and not a category.
        if(data.getArticle_expand()==null){
            Utils.displayImg("sss",img_iv);
        }else{
            Utils.displayImg(data.getArticle_expand().getArticle_cover(),img_iv);
        }

        time_tv.setText(data.getArticle_create_time());
        content_tv.setText(data.getArticle_title());
    }
}
