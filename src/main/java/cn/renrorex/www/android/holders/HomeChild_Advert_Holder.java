/*
 * Loads an advert bean's image URL into the row's single ImageView.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.TestBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class HomeChild_Advert_Holder extends BaseViewHolder<TestBean> {

    ImageView item_img;
    Context context;

    public HomeChild_Advert_Holder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        item_img = $(R.id.item_img);
        this.context = context;
    }

    @Override
    public void setData(TestBean data) {
        super.setData(data);
        // The image is replaced on every bind, so a recycled row never shows the previous advert.
        Utils.displayImg(data.getUrl(), item_img);
    }
}
