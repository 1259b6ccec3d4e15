/*
 * EasyRecyclerView adapter for HotQuestionBean.DataBean items, each row a QuestionStarListHolder
 * built with the questionstarlist_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.HotQuestionBean;
import cn.renrorex.www.android.holders.QuestionStarListHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class QuestionStarListAdapter extends RecyclerArrayAdapter<HotQuestionBean.DataBean> {
    Context context;

    public QuestionStarListAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * One holder type for all rows whatever viewType says; the context kept by the constructor is
     * passed to it.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionStarListHolder(context,parent,R.layout.questionstarlist_item);
    }
}
