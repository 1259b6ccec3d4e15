/*
 * EasyRecyclerView adapter for RecordsBean.DataBean items, each row a PayListHolder built with the
 * paylist_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.RecordsBean;
import cn.renrorex.www.android.holders.PayListHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PayListAdapter extends RecyclerArrayAdapter<RecordsBean.DataBean> {
    Context context;

    public PayListAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * viewType is ignored, so every row gets the same holder; the stored context is handed on to
     * it.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayListHolder(context,parent,R.layout.paylist_item);
    }
}
