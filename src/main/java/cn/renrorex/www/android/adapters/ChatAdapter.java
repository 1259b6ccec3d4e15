/*
 * Shows ChatBean.DataBean messages, choosing a layout from each item's type: type 1 uses
 * ChatMyHolder with chat_my_item, and type 2 uses ChatOtherHolder with chat_other_item.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.ChatBean;
import cn.renrorex.www.android.holders.ChatMyHolder;
import cn.renrorex.www.android.holders.ChatOtherHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ChatAdapter extends RecyclerArrayAdapter<ChatBean.DataBean> {
    Context context;

    public ChatAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public int getViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Item types are expected to be 1 or 2; no other value gets a holder from this switch.
        BaseViewHolder<ChatBean.DataBean> holder = null;
        switch (viewType){
            case 1:
                holder = new ChatMyHolder(context,parent,R.layout.chat_my_item);
                break;
            case 2:
                holder = new ChatOtherHolder(context,parent,R.layout.chat_other_item);
                break;
        }
        return holder;
    }
}
