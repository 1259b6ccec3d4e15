package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.MessageBean;
import cn.renrorex.www.android.viewholders.MessageHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class Message_Adapter extends RecyclerArrayAdapter<MessageBean.DataBeanX.DataBean> {
    Context context;

    public Message_Adapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(context,parent,R.layout.message_item);
    }
}
