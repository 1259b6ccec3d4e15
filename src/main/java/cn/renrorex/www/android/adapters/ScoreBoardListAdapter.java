/*
 * EasyRecyclerView adapter for RankBean.DataBean items, each row a ScoreBoardListHolder built with
 * the rank_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.RankBean;
import cn.renrorex.www.android.holders.ScoreBoardListHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ScoreBoardListAdapter extends RecyclerArrayAdapter<RankBean.DataBean> {
    Context context;

    public ScoreBoardListAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * viewType is ignored, so every row gets the same holder; the stored context is handed on to
     * it.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreBoardListHolder(context,parent,R.layout.rank_item);
    }
}
