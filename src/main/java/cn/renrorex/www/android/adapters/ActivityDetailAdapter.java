/*
 * Shows ArticleCommontBean.DataBean items in an EasyRecyclerView, choosing one of three row
 * layouts per item. Each item's own type value is returned as the view type, and
 * OnCreateViewHolder maps it to a holder class: 0 and 1 get their own holders, and any other value
 * falls to ActivityDetailHolder_2.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.ArticleCommontBean;
import cn.renrorex.www.android.holders.ActivityDetailHolder;
import cn.renrorex.www.android.holders.ActivityDetailHolder_1;
import cn.renrorex.www.android.holders.ActivityDetailHolder_2;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ActivityDetailAdapter extends RecyclerArrayAdapter<ArticleCommontBean.DataBean> {
    /**
     * Kept so each holder is built with the same context the adapter was created with.
     */
    Context context;

    public ActivityDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getViewType(int position) {
        // The item's type drives the switch below; for example, type 5 has no case of its own, so
        // it gets the default holder.
        return getItem(position).getType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<ArticleCommontBean.DataBean> holder = null;
        switch (viewType) {
            case 0:
                holder = new ActivityDetailHolder(context, parent, R.layout.actiivtydetail_item);
                break;
            case 1:
                holder = new ActivityDetailHolder_1(context, parent, R.layout.actiivtydetail_item_1);
                break;
            default:
                holder = new ActivityDetailHolder_2(context, parent, R.layout.actiivtydetail_item_2);
                break;
        }
        return holder;
    }
}
