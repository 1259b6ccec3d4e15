/*
 * EasyRecyclerView adapter for UserAnswerBean.DataBean items, each row a UserAnswerHolder1 built
 * with the useranswer_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.UserAnswerBean;
import cn.renrorex.www.android.holders.UserAnswerHolder1;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class UserAnswerAdapter extends RecyclerArrayAdapter<UserAnswerBean.DataBean> {
    Context context;

    public UserAnswerAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * viewType is ignored, so every row gets the same holder; the stored context is handed on to
     * it.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserAnswerHolder1(context,parent,R.layout.useranswer_item);
    }
}
