package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.MessageListBean;
import cn.renrorex.www.android.viewholders.PrivateMessageHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PrivateMessage_Adapter extends RecyclerArrayAdapter<MessageListBean.DataBeanX.DataBean> {
    Context context;

    public PrivateMessage_Adapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrivateMessageHolder(context,parent,R.layout.message_item);
    }
}
