/*
 * Feeds QuestionCommontBean.DataBean items into an EasyRecyclerView, using the
 * questiondetailed_item layout for every row. The masterUUid and context given at construction go
 * unchanged to each QuestionDetailedHolder.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.QuestionCommontBean;
import cn.renrorex.www.android.holders.QuestionDetailedHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class QuestionDetailedAdapter extends RecyclerArrayAdapter<QuestionCommontBean.DataBean> {

    Context context;
    String masterUUid;

    public QuestionDetailedAdapter(Context context, String masterUUid) {
        super(context);
        this.context = context;
        this.masterUUid = masterUUid;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // There is no view type override, so one holder class covers the whole list.
        return new QuestionDetailedHolder(context, parent, R.layout.questiondetailed_item, masterUUid);
    }
}
