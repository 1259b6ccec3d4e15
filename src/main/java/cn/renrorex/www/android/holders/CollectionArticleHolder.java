package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.FavArticle;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * Each bind shows a favourite article's cover image, title and creation time.
 */
public class CollectionArticleHolder extends BaseViewHolder<FavArticle.DataBean> {

    ImageView img = $(R.id.img_iv);
    TextView title =  $(R.id.title_tv);
    TextView time_tv = $(R.id.time_tv);

    Context context;

    public CollectionArticleHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
    }

    @Override
    public void setData(FavArticle.DataBean data) {
        super.setData(data);
        // The image loads through the shared helper, which also loads the covers in the history
        // grid.
        Utils.displayImg(data.getArticle_cover(),img);
        title.setText(data.getArticle_title());
        time_tv.setText(data.getArticle_create_time());
    }
}
