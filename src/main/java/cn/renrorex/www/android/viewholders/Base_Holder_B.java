/*
 * Binds the same article item as Base_Holder onto a layout whose views are time_tv, content_tv and
 * img_iv, with the same fallbacks for a missing cover or category.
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

public class Base_Holder_B extends BaseViewHolder<Base_Bean.DataBeanX.DataBean> {
    private final TextView time_tv;
    private Context context;
    private final TextView content_tv;
    private final ImageView img_iv;

    public Base_Holder_B(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        time_tv=$(R.id.time_tv);
        content_tv=$(R.id.content_tv);
        img_iv=$(R.id.img_iv);
    }

    @Override
    public void setData(Base_Bean.DataBeanX.DataBean data) {
        // A missing expand block means no cover URL, so a fixed literal is passed to displayImg.
        if(data.getArticle_expand()==null){
            Utils.displayImg("sss",img_iv);
        }else{
            Utils.displayImg(data.getArticle_expand().getArticle_cover(),img_iv);
        }

        // time_tv holds the category name here, not a time; an article without a category gets a
        // fixed label.
        if(data.getCategory()==null){
            time_tv.setText("推荐");
        }else{
            time_tv.setText(data.getCategory().getCategory_name());
        }
        content_tv.setText(data.getArticle_title());
    }
}
