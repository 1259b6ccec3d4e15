/*
 * EasyRecyclerView adapter for RenroRexPDFBean.DataBean items, each row a RenroRexFirstHolder
 * built with the renrorexfirst_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.RenroRexPDFBean;
import cn.renrorex.www.android.holders.RenroRexFirstHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RenroRexFirstAdapter extends RecyclerArrayAdapter<RenroRexPDFBean.DataBean> {
    Context context;

    public RenroRexFirstAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * viewType is ignored, so every row gets the same holder; the stored context is handed on to
     * it.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RenroRexFirstHolder(context,parent,R.layout.renrorexfirst_item);
    }
}
