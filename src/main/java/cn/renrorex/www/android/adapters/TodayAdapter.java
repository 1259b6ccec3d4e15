/*
 * Shows ArticleBean.DataBean items in two layouts chosen by the parity of the picture count.
 * getViewType returns pic_counts % 2, and OnCreateViewHolder maps 0 to TodayHolder_1 and 1 to
 * TodayHolder_2.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.ArticleBean;
import cn.renrorex.www.android.holders.TodayHolder_1;
import cn.renrorex.www.android.holders.TodayHolder_2;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class TodayAdapter extends RecyclerArrayAdapter<ArticleBean.DataBean> {

    Context context;

    public TodayAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public int getViewType(int position) {
        // For example, 4 pictures give 0 and 3 give 1; a negative odd count gives -1, which the
        // default case sends to TodayHolder_1.
        return getItem(position).getPic_counts()%2;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<ArticleBean.DataBean> holder = null;
        switch (viewType){
            case 0://偶数
                holder =  new TodayHolder_1(context,parent,R.layout.today_item_1);
                break;
            case 1://奇数
                holder =  new TodayHolder_2(context,parent,R.layout.today_item_2);
                break;
            default:
                holder = new TodayHolder_1(context,parent,R.layout.today_item_1);
        }
        return holder;
    }
}
