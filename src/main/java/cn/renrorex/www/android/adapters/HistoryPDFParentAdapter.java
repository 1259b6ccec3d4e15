/*
 * EasyRecyclerView adapter whose items are whole HistoryPDFBean objects, each row a
 * HistoryPDFParentHolder built with the historypdfparent_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.HistoryPDFBean;
import cn.renrorex.www.android.holders.HistoryPDFParentHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class HistoryPDFParentAdapter extends RecyclerArrayAdapter<HistoryPDFBean> {
    Context context;

    public HistoryPDFParentAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * One holder type for all rows whatever viewType says; the context kept by the constructor is
     * passed to it.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryPDFParentHolder(context,parent,R.layout.historypdfparent_item);
    }
}
