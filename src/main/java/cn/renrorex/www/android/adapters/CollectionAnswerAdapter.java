/*
 * EasyRecyclerView adapter for FavAnswers.DataBean items, each row a CollectionAnswerHolder built
 * with the collectionanswer_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.FavAnswers;
import cn.renrorex.www.android.holders.CollectionAnswerHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CollectionAnswerAdapter extends RecyclerArrayAdapter<FavAnswers.DataBean> {
    Context context;

    public CollectionAnswerAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * viewType is not consulted, so all rows share one holder type; the context saved in the
     * constructor is passed along.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectionAnswerHolder(context,parent,R.layout.collectionanswer_item);
    }
}
