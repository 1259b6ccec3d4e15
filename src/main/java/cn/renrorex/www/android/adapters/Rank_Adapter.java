package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.RankBean;
import cn.renrorex.www.android.viewholders.Rank_Holder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class Rank_Adapter extends RecyclerArrayAdapter<RankBean> {
    Context context;

    public Rank_Adapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new Rank_Holder(context,parent,R.layout.rank_item);
    }
}
