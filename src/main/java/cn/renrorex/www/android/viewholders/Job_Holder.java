/*
 * Shows one job type as a text label whose background fill is tinted with the color carried by its
 * JobBean.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.JobBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 职业类型列表的数据显示
 */
public class Job_Holder extends BaseViewHolder<JobBean> {

    private Context context;

    private TextView view;

    public Job_Holder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        view = (TextView) $(R.id.job_type_tv);
    }

    @Override
    public void setData(JobBean data) {
        view.setText(data.getText());
        // mutate() gives this view its own drawable state, so setColor does not recolor other
        // labels sharing the same background resource. The background must be a GradientDrawable,
        // or the cast fails.
        GradientDrawable myGrad = (GradientDrawable) view.getBackground().mutate();
        myGrad.setColor(data.getColor());
    }
}
