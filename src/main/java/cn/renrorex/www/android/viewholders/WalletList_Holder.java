/*
 * Shows one wallet record, filling the type and sum views only for pay_type 1, a user reward. The
 * record's pay_user is compared with the user_nickname stored in Utils.getPreferences(): a match
 * means the current user paid, shown as a minus sum in the view's original colour; otherwise the
 * user received, shown as a plus sum in red.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.WalletListBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class WalletList_Holder extends BaseViewHolder<WalletListBean.DataBeanX.DataBean> {

    private TextView content_tv, type, time_tv, sum_tv;
    private Context context;
    private ColorStateList sumDefaultColors;

    public WalletList_Holder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);

        content_tv = $(R.id.content_tv);
        type = $(R.id.type);
        time_tv = $(R.id.time_tv);
        sum_tv = $(R.id.sum_tv);
        // Captured before any setTextColor call, so the paying branch can restore the layout's
        // colour on a recycled row that an earlier bind turned red.
        sumDefaultColors = sum_tv.getTextColors();
    }

    @Override
    public void setData(WalletListBean.DataBeanX.DataBean data) {
        //1=用户赞赏
        if (data.getPay_type() == 1) {
            if(data.getPay_user().equals(Utils.getPreferences().getString("user_nickname",""))){
                type.setText("打赏 " + data.getReceive_user());
                sum_tv.setTextColor(sumDefaultColors);

                sum_tv.setText("-" + Utils.toDouble(data.getPay_money() + ""));

            }else {
                type.setText("获得 " + data.getPay_user()+" 打赏");
                sum_tv.setTextColor(Color.RED);

                sum_tv.setText("+" + Utils.toDouble(data.getPay_money() + ""));

            }
        }
    }


}
