/*
 * EasyRecyclerView adapter for SearchQuestionBean.DataBean items, each row a SearchQuestion_Holder
 * built with the searchquestion_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.SearchQuestionBean;
import cn.renrorex.www.android.holders.SearchQuestion_Holder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SearchQuestionAdapter extends RecyclerArrayAdapter<SearchQuestionBean.DataBean> {
    Context context;

    public SearchQuestionAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * viewType is ignored, so every row gets the same holder; the stored context is handed on to
     * it.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchQuestion_Holder(context,parent,R.layout.searchquestion_item);
    }
}
