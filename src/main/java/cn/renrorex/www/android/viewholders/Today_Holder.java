/*
 * Fills a list row for one article with its cover image, its category name (or 推荐 when it has
 * none) and its title.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.Base_Bean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class Today_Holder extends BaseViewHolder<Base_Bean.DataBeanX.DataBean> {
    private TextView today_time, today_title;
    private ImageView today_img;
    private Context context;

    public Today_Holder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        today_time = $(R.id.today_time);
        today_title = $(R.id.today_title);
        today_img = $(R.id.today_img);


    }


    @Override
    public void setData(Base_Bean.DataBeanX.DataBean data) {
        // Without article_expand there is no cover field to read, so a fixed literal string is
        // handed to Utils.displayImg instead and nothing is logged.
        if(data.getArticle_expand()==null){
            Utils.displayImg("sss", today_img);
        }else {
            Utils.displayImg(data.getArticle_expand().getArticle_cover(), today_img);
            Log.i("RENROREX",data.getArticle_expand().getArticle_cover());
        }
        // The today_time view holds the category label, not a time; 推荐 fills it for uncategorised
        // items.
        if(data.getCategory()==null){
            today_time.setText("推荐");
        }else{
            today_time.setText(data.getCategory().getCategory_name());
        }
        today_title.setText(data.getArticle_title());
    }


}
