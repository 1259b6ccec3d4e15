/*
 * EasyRecyclerView adapter for UserCommentBean.DataBean items, each row a UserCommentHolder built
 * with the usercomment_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.UserCommentBean;
import cn.renrorex.www.android.holders.UserCommentHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class UserCommentAdapter extends RecyclerArrayAdapter<UserCommentBean.DataBean> {
    Context context;

    public UserCommentAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * viewType is ignored, so every row gets the same holder; the stored context is handed on to
     * it.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserCommentHolder(context,parent,R.layout.usercomment_item);
    }
}
