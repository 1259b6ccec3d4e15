/*
 * Binds one article card with a cover image, a label and a title; a missing expand block or
 * category falls back to fixed values rather than leaving the views empty.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.Base_Bean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class Base_Holder extends BaseViewHolder<Base_Bean.DataBeanX.DataBean> {
    private TextView today_time;
    private Context context;
    private TextView today_title;
    private ImageView today_img;

    public Base_Holder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        today_time = $(R.id.today_time);
        today_img = $(R.id.today_img);
        today_title = $(R.id.today_title);
    }

    @Override
    public void setData(Base_Bean.DataBeanX.DataBean data) {
        // With no expand block there is no cover URL, so displayImg gets a fixed literal instead.
        if(data.getArticle_expand()==null){
            Utils.displayImg("sss",today_img);
        }else{
            Utils.displayImg(data.getArticle_expand().getArticle_cover(),today_img);
        }

        // An article with no category shows a fixed label in the time view in place of a category
        // name.
        if(data.getCategory()==null){
            today_time.setText("推荐");
        }else{
            today_time.setText(data.getCategory().getCategory_name());
        }
        today_title.setText(data.getArticle_title());

    }
}
