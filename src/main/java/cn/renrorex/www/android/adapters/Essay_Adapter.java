package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.CollowArticles;
import cn.renrorex.www.android.viewholders.Essay_Holder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class Essay_Adapter extends RecyclerArrayAdapter<CollowArticles.DataBeanX.DataBean> {
    public Essay_Adapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new Essay_Holder(parent,R.layout.base_item);
    }
}
