package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.MallListBean;
import cn.renrorex.www.android.viewholders.Mall_Holder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class Mall_Adapter extends RecyclerArrayAdapter<MallListBean.DataBeanX.DataBean> {
    Context context;

    public Mall_Adapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new Mall_Holder(context,parent,R.layout.mall_item);
    }
}
