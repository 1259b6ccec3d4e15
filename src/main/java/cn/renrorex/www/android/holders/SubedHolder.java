/*
 * Binds one entry from the user's subscriptions: a title giving the start date and the issue
 * count, and the order time shown as it is stored.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.MySubedBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SubedHolder extends BaseViewHolder<MySubedBean.DataBean> {

    TextView title, time;
    Context context;

    public SubedHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        //这个布局直接的控件可以直接findview
        super(parent, res);
        title = $(R.id.title);
        time = $(R.id.time);
        this.context = context;
    }

    @Override
    public void setData(final MySubedBean.DataBean data) {
        super.setData(data);
        // start_time is turned into a String and formatted by Utils.timeStamp2Date with the
        // pattern yyyy年MM月dd日. With 12 issues the title ends "起的12期期刊".
        title.setText(Utils.timeStamp2Date(data.getStart_time() + "", "yyyy年MM月dd日")
                + "起的" + data.getTotal_count() + "期期刊");
        time.setText(data.getOrder_time());
    }

}
