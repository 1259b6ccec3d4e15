/*
 * EasyRecyclerView adapter for JobBean items, each row a Job_Holder built with the job_item
 * layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.JobBean;
import cn.renrorex.www.android.viewholders.Job_Holder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class Job_Adapter extends RecyclerArrayAdapter<JobBean> {
    public Job_Adapter(Context context) {
        super(context);
    }

    /**
     * Every viewType yields the same holder, and since that holder takes no context the adapter
     * stores none.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new Job_Holder(parent,R.layout.job_item);
    }
}
