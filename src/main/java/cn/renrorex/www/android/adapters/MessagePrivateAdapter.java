/*
 * Lists PrivateMessageBean.DataBean items with one MessagePrivateHolder per row. The context goes
 * only to the base adapter; the holder is built from the parent view and the privatemessage_item
 * layout alone.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.PrivateMessageBean;
import cn.renrorex.www.android.holders.MessagePrivateHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MessagePrivateAdapter extends RecyclerArrayAdapter<PrivateMessageBean.DataBean> {

    public MessagePrivateAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessagePrivateHolder(parent,R.layout.privatemessage_item);
    }
}
