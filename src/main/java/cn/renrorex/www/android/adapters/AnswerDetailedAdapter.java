/*
 * Feeds AnswerCommontBean.DataBean items into an EasyRecyclerView with a single row layout and no
 * view type override. The masterUUid given at construction is passed unchanged to every
 * AnswerDetailedHolder it creates.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.AnswerCommontBean;
import cn.renrorex.www.android.holders.AnswerDetailedHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AnswerDetailedAdapter extends RecyclerArrayAdapter<AnswerCommontBean.DataBean> {
    Context context;
    String masterUUid;

    public AnswerDetailedAdapter(Context context, String masterUUid) {
        super(context);
        this.context = context;
        this.masterUUid = masterUUid;
    }



    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row shares the articledetail_item layout, so all rows get the same holder class.
        return new AnswerDetailedHolder(context, parent, R.layout.articledetail_item, masterUUid);
    }
}
