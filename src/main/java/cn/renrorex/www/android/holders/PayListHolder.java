/*
 * Binds one redemption-record row. It shows the goods' image, name and score price, and a state
 * label that is styled bold in the primary colour for the shipped state and plain in the label
 * colour otherwise. The Context given at construction serves only to resolve those colours.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.RecordsBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class PayListHolder extends BaseViewHolder<RecordsBean.DataBean> {

    ImageView img = $(R.id.img_iv);
    TextView title = $(R.id.title_tv);
    TextView price_tv = $(R.id.price_tv);
    TextView state_tv = $(R.id.state_tv);
    Context context;

    public PayListHolder(Context context,ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
    }

    @Override
    public void setData(RecordsBean.DataBean data) {
        super.setData(data);
        Utils.displayImg(data.getGoods().getGoods_img(),img);
        title.setText(data.getGoods().getGoods_name());
        // Appending "" turns the score into text. Passing an int directly to setText would be read
        // as a string resource id.
        price_tv.setText(data.getGoods().getGoods_score() + "");
        state_tv.setText(data.getState());
        TextPaint paint = state_tv.getPaint();
        // This is an exact text match against the shipped state. Calling equals on getState
        // requires the state to be non-null.
        if(data.getState().equals("已发货")){
            paint.setFakeBoldText(true);
            state_tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else {
            paint.setFakeBoldText(false);
            state_tv.setTextColor(context.getResources().getColor(R.color.lable_color));
        }
    }
}
