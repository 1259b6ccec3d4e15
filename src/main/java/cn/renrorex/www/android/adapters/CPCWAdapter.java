/*
 * Feeds ArticleBean.DataBean items into an EasyRecyclerView, using one holder class and one layout
 * for every row.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.ArticleBean;
import cn.renrorex.www.android.holders.CPCWHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CPCWAdapter extends RecyclerArrayAdapter<ArticleBean.DataBean> {

    Context context;

    public CPCWAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public int getViewType(int position) {
        // Parity of the picture count, so 3 gives 1 and 4 gives 0; OnCreateViewHolder ignores it,
        // but it still keeps the two kinds in separate recycling pools.
        return getItem(position).getPic_counts()%2;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CPCWHolder(context,parent,R.layout.cpcw_item);
    }
}
