/*
 * EasyRecyclerView adapter for HotStarBean.DataBean items, each row a StarListHolder built with a
 * StarListHolder row.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.HotStarBean;
import cn.renrorex.www.android.holders.StarListHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class StarListAdapter extends RecyclerArrayAdapter<HotStarBean.DataBean> {
    Context context;

    public StarListAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * It reuses the askperson_item layout that AskPerson_Adapter also uses, so layout changes
     * affect both lists.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new StarListHolder(context,parent,R.layout.askperson_item);
    }
}
