/*
 * EasyRecyclerView adapter for RenroRexPDFBean.DataBean items, each row a HistoryPDFHolder built
 * with the historypdf_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.RenroRexPDFBean;
import cn.renrorex.www.android.holders.HistoryPDFHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class HistoryPDFAdapter extends RecyclerArrayAdapter<RenroRexPDFBean.DataBean> {
    Context context;

    public HistoryPDFAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * viewType is ignored, so every row gets the same holder; the stored context is handed on to
     * it.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryPDFHolder(context,parent,R.layout.historypdf_item);
    }
}
