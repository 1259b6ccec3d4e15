package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.RecordsBean;
import cn.renrorex.www.android.viewholders.Records_Holder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class Records_Adapter extends RecyclerArrayAdapter<RecordsBean.DataBeanX.DataBean> {
    public Records_Adapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new Records_Holder(parent,R.layout.records_item);
    }
}
