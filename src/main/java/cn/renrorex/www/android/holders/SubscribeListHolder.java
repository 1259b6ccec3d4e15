/*
 * Binds one subscription entry to a recycled list row, showing its name, a price in yuan worked
 * out from an integer amount in cents, and a check mark. When the sale price is below the list
 * price, the sale price becomes the main price, and the list price is shown struck through next to
 * a sale icon; otherwise only the list price is shown.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.SubscribeListBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SubscribeListHolder extends BaseViewHolder<SubscribeListBean.DataBean> {

    ImageView img_check = $(R.id.img_check);
    TextView name_tv = $(R.id.name_tv);
    ImageView sale_iv = $(R.id.sale_iv);
    TextView price_tv = $(R.id.price_tv);
    TextView salePrice_tv = $(R.id.salePrice_tv);

    Context context;

    public SubscribeListHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
    }

    @Override
    public void setData(SubscribeListBean.DataBean data) {
        super.setData(data);
        name_tv.setText(data.getName());
        // Visibility is set in both branches because a recycled row may still show the sale views
        // of its previous item. Equal prices fall to the else branch.
        if (data.getSales_price() < data.getPrice()){
            salePrice_tv.setVisibility(View.VISIBLE);
            sale_iv.setVisibility(View.VISIBLE);
            // Amounts are divided by 100.0, so 1990 becomes "¥ 19.9" and 2000 becomes "¥ 20.0".
            salePrice_tv.setText("¥ "+data.getPrice()/(double)100);
            price_tv.setText("¥ "+data.getSales_price()/(double)100);
            salePrice_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            salePrice_tv.setVisibility(View.GONE);
            sale_iv.setVisibility(View.GONE);
            price_tv.setText("¥ "+data.getPrice()/(double)100);
        }

        if (data.isCheck()){
            img_check.setVisibility(View.VISIBLE);
        }else {
            img_check.setVisibility(View.GONE);
        }
    }
}
