/*
 * EasyRecyclerView adapter for FansBean.DataBean items, each row a FansHolder built with the
 * fans_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.FansBean;
import cn.renrorex.www.android.holders.FansHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class FansAdapter extends RecyclerArrayAdapter<FansBean.DataBean> {
    Context context;

    public FansAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * viewType is ignored, so every row gets the same holder; the stored context is handed on to
     * it.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FansHolder(context,parent,R.layout.fans_item);
    }
}
