package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.FollowBean;
import cn.renrorex.www.android.viewholders.Follow_Holder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class Follw_Adapter extends RecyclerArrayAdapter<FollowBean.DataBeanX.DataBean> {
    Context context;

    public Follw_Adapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new Follow_Holder(context,parent,R.layout.follow_item);
    }
}
