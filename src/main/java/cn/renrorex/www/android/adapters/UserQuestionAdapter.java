/*
 * EasyRecyclerView adapter for UserQuestionBean.DataBean items, each row a UserQuestionHolder
 * built with the userquestion_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.UserQuestionBean;
import cn.renrorex.www.android.holders.UserQuestionHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class UserQuestionAdapter extends RecyclerArrayAdapter<UserQuestionBean.DataBean> {
    Context context;

    public UserQuestionAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * viewType is ignored, so every row gets the same holder; the stored context is handed on to
     * it.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserQuestionHolder(context,parent,R.layout.userquestion_item);
    }
}
