/*
 * EasyRecyclerView adapter for SubscribeListBean.DataBean items, each row a SubscribeListHolder
 * built with the subscribelist_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.SubscribeListBean;
import cn.renrorex.www.android.holders.SubscribeListHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SubscribeListAdapter extends RecyclerArrayAdapter<SubscribeListBean.DataBean> {
    Context context;

    public SubscribeListAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * One holder type for all rows whatever viewType says; the context kept by the constructor is
     * passed to it.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubscribeListHolder(context,parent,R.layout.subscribelist_item);
    }
}
