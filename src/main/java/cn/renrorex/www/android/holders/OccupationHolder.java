/*
 * Binds an OccupationBean into a single tag view, showing its text and painting the tag's
 * background with the bean's colour.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.OccupationBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class OccupationHolder extends BaseViewHolder<OccupationBean> {

    TextView job_type_tv = $(R.id.job_type_tv);
    Context context;
    public OccupationHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
    }

    @Override
    public void setData(OccupationBean data) {
        super.setData(data);
        job_type_tv.setText(data.getText());
        // getColor goes straight to setBackgroundColor, so it must be a packed ARGB colour value
        // such as 0xFF3F51B5, not a colour resource id.
        job_type_tv.setBackgroundColor(data.getColor());
    }
}
