/*
 * EasyRecyclerView adapter for ActivityBean.DataBean items, each row an ActivityListHolder built
 * with the activitylist_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.ActivityBean;
import cn.renrorex.www.android.holders.ActivityListHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ActivityListAdapter extends RecyclerArrayAdapter<ActivityBean.DataBean> {
    Context context;

    public ActivityListAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * viewType is ignored, so every row gets the same holder; the stored context is handed on to
     * it.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActivityListHolder(context,parent,R.layout.activitylist_item);
    }
}
