/*
 * EasyRecyclerView adapter for SearchQuestionBean.DataBean items, each row a SearchArticle_Holder
 * built with the searcharticle_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.SearchQuestionBean;
import cn.renrorex.www.android.holders.SearchArticle_Holder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SearchArticleAdapter extends RecyclerArrayAdapter<SearchQuestionBean.DataBean> {
    Context context;

    public SearchArticleAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * It shares its item type with SearchQuestionAdapter and differs only in the holder and
     * layout; viewType is ignored.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchArticle_Holder(context,parent,R.layout.searcharticle_item);
    }
}
