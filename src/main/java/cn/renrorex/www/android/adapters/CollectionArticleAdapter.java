/*
 * EasyRecyclerView adapter for FavArticle.DataBean items, each row a CollectionArticleHolder built
 * with the collectionarticle_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.FavArticle;
import cn.renrorex.www.android.holders.CollectionArticleHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CollectionArticleAdapter extends RecyclerArrayAdapter<FavArticle.DataBean> {
    Context context;

    public CollectionArticleAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * viewType is not consulted, so all rows share one holder type; the context saved in the
     * constructor is passed along.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectionArticleHolder(context,parent,R.layout.collectionarticle_item);
    }
}
