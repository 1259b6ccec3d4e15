package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.PersonIssueBean;
import cn.renrorex.www.android.viewholders.PersonIssueHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PersonIssue_Adapter extends RecyclerArrayAdapter<PersonIssueBean.DataBeanX.DataBean> {
    Context context;

    public PersonIssue_Adapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonIssueHolder(context,parent,R.layout.trends_item);
    }
}
