/*
 * Binds one shop list row: the goods image, the name, the remaining stock as "剩余" followed by the
 * count, and the points price. The constructor keeps the context; binding reads only the data
 * item.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.MarketBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MallListHolder extends BaseViewHolder<MarketBean.DataBean> {
    ImageView mall_img_iv=$(R.id.mall_img_iv);
    TextView mall_name_tv=$(R.id.mall_name_tv);
    TextView surplus_mall_tv=$(R.id.surplus_mall_tv);
    TextView price_tv=$(R.id.price_tv);
    Context context;
    @Override
    public void setData(MarketBean.DataBean data) {
        super.setData(data);
        Utils.displayImg(data.getGoods_img(),mall_img_iv);
        mall_name_tv.setText(data.getGoods_name());
        // For example, a surplus of 8 shows "剩余8".
        surplus_mall_tv.setText("剩余"+data.getSurplus());
        // The empty-string prefix turns the value into text; a bare int passed to setText would be
        // taken as a string resource id.
        price_tv.setText(""+data.getNeeds_integral());
    }

    public MallListHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context=context;
    }
}
