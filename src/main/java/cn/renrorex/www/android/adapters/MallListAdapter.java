/*
 * EasyRecyclerView adapter for MarketBean.DataBean items, each row a MallListHolder built with the
 * malllist_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.MarketBean;
import cn.renrorex.www.android.holders.MallListHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MallListAdapter extends RecyclerArrayAdapter<MarketBean.DataBean> {
    Context context;

    public MallListAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * viewType is ignored, so every row gets the same holder; the stored context is handed on to
     * it.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallListHolder(context,parent,R.layout.malllist_item);
    }
}
