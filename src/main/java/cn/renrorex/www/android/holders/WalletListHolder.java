/*
 * Binds one wallet record to a list row: a label, a signed amount in yuan and the payment time.
 * Pay type 1 is treated as incoming reward money and every other type as a withdrawal, with the
 * text colour set in both branches so a recycled row never keeps the other colour.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.PayListBean;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class WalletListHolder extends BaseViewHolder<PayListBean.DataBean> {

    TextView type = $(R.id.type);
    TintTextView sum_tv = $(R.id.sum_tv);
    TextView time_tv = $(R.id.time_tv);

    Context context;
    public WalletListHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
    }

    @Override
    public void setData(PayListBean.DataBean data) {
        super.setData(data);
        if (data.getPay_type()==1){
            type.setText("获得"+data.getPay().getUser_nickname()+"打赏");
            // The amount is parsed from its string form and divided by 100, so 250 shows as
            // "+2.5"; a value that doesn't parse as a number throws NumberFormatException.
            sum_tv.setText("+"+Double.parseDouble(data.getMoney()+"")/(double)100);
            sum_tv.setTextColorById(R.color.color_primary);
        }else {
            type.setText("提现");
            sum_tv.setText("-"+Double.parseDouble(data.getMoney()+"")/(double)100);
            sum_tv.setTextColorById(R.color.fontcolor);
        }
        time_tv.setText(data.getPay_time());
    }
}
