/*
 * EasyRecyclerView adapter for SpecialBean.DataBean items, each row a SpecialHolder built with the
 * special_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.SpecialBean;
import cn.renrorex.www.android.holders.SpecialHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SpecialAdapter extends RecyclerArrayAdapter<SpecialBean.DataBean> {
    Context context;

    public SpecialAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * viewType is ignored, so every row gets the same holder; the stored context is handed on to
     * it.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpecialHolder(context,parent,R.layout.special_item);
    }
}
