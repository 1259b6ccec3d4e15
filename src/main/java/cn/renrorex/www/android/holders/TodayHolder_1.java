/*
 * Binds one article entry to a list row: the cover image loaded through Utils.displayImg, the
 * title, and a caption that joins the formatted creation time and the category name with a middle
 * dot.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.ArticleBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class TodayHolder_1 extends BaseViewHolder<ArticleBean.DataBean> {

    TextView title = $(R.id.tv_title);
    TextView time = $(R.id.time);
    ImageView today_img = $(R.id.today_img);
    Context context;

    public TodayHolder_1(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
    }

    @Override
    public void setData(ArticleBean.DataBean data) {
        super.setData(data);
        Utils.displayImg(data.getArticle_cover(),today_img);
        title.setText(data.getArticle_title());
        // Utils.stampToDate turns the creation time stamp into a date string before the category
        // is appended, for example "<date> · <category>".
        time.setText(Utils.stampToDate(data.getArticle_create_time())+" · "+data.getCategory_name());
    }
}
