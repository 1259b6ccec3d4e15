package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.CollowIssueBean;
import cn.renrorex.www.android.viewholders.CollowIssue_Holder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CollowIssue_Adapter extends RecyclerArrayAdapter<CollowIssueBean.DataBeanX.DataBean> {
    Context context;

    public CollowIssue_Adapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollowIssue_Holder(context,parent,R.layout.collowissue_item);
    }
}
