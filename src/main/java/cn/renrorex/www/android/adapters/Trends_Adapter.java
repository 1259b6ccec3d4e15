package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.IssueBean;
import cn.renrorex.www.android.viewholders.TrendsHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class Trends_Adapter extends RecyclerArrayAdapter<IssueBean.DataBeanX.DataBean> {
    Context context;

    public Trends_Adapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrendsHolder(context,parent,R.layout.trends_item);
    }
}
