package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.ActivityBean;
import cn.renrorex.www.android.viewholders.Activity_Holder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class Activity_Adapter extends RecyclerArrayAdapter<ActivityBean.DataBeanX.DataBean> {
    public Activity_Adapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new Activity_Holder(parent,R.layout.activity_item);
    }
}
