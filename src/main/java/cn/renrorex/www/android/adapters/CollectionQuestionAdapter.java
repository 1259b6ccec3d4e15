/*
 * EasyRecyclerView adapter for FavQuestion.DataBean items, each row a CollectionQuestionHolder
 * built with the collectionquestion_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.FavQuestion;
import cn.renrorex.www.android.holders.CollectionQuestionHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CollectionQuestionAdapter extends RecyclerArrayAdapter<FavQuestion.DataBean> {
    Context context;

    public CollectionQuestionAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * viewType is not consulted, so all rows share one holder type; the context saved in the
     * constructor is passed along.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectionQuestionHolder(context,parent,R.layout.collectionquestion_item);
    }
}
