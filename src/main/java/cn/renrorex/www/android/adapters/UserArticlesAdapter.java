/*
 * EasyRecyclerView adapter for UserArticlesBean.DataBean items, each row a UserArticlesHolder
 * built with the userarticles_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.UserArticlesBean;
import cn.renrorex.www.android.holders.UserArticlesHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class UserArticlesAdapter extends RecyclerArrayAdapter<UserArticlesBean.DataBean> {
    Context context;

    public UserArticlesAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * viewType is ignored, so every row gets the same holder; the stored context is handed on to
     * it.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserArticlesHolder(context,parent,R.layout.userarticles_item);
    }
}
