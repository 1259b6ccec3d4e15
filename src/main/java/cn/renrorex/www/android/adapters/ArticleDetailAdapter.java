/*
 * EasyRecyclerView adapter for ArticleCommontBean.DataBean comment items, each row an
 * ArticleDetailHolder built with the articledetail_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.ArticleCommontBean;
import cn.renrorex.www.android.holders.ArticleDetailHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ArticleDetailAdapter extends RecyclerArrayAdapter<ArticleCommontBean.DataBean> {
    Context context;

    public ArticleDetailAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * One holder type for all rows whatever viewType says; the context kept by the constructor is
     * passed to it.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleDetailHolder(context,parent,R.layout.articledetail_item);
    }
}
