/*
 * Shows HomeBean.DataBean feed items, each drawn by one of three holders chosen from the item's
 * item type. Type 1 maps to HomeChild_MakeQuestion_Holder, 2 to HomeChild_AnswerQuestion_Holder
 * and 3 to HomeChild_ShareArticle_Holder, each with its own layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.HomeBean;
import cn.renrorex.www.android.holders.HomeChild_AnswerQuestion_Holder;
import cn.renrorex.www.android.holders.HomeChild_MakeQuestion_Holder;
import cn.renrorex.www.android.holders.HomeChild_ShareArticle_Holder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class HomeChildRVAdapter extends RecyclerArrayAdapter<HomeBean.DataBean> {
    Context context;

    public HomeChildRVAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public int getViewType(int position) {
        // This value is also the recycling key, so a row only reuses holders of its own type.
        return getItem(position).getItemType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // There is no default case, so item types outside 1 to 3 get no holder from this method.
        BaseViewHolder<HomeBean.DataBean> holder = null;
        switch (viewType){
            case 1:
                holder=new HomeChild_MakeQuestion_Holder(context,parent,R.layout.homechild_makequestion_item);
                break;
            case 2:
                holder=new HomeChild_AnswerQuestion_Holder(context,parent,R.layout.homechild_answerquestion_item);
                break;
            case 3:
                holder=new HomeChild_ShareArticle_Holder(context,parent,R.layout.homechild_sharearticle_item);
                break;
        }


        return holder;
    }
}
