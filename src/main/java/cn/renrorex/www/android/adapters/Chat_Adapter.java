/*
 * Shows chat messages as rows laid out by sender: getViewType compares the sender's user uuid with
 * the static MainActivity.uuid and returns 1 for the current user's messages or 2 for anyone
 * else's, and OnCreateViewHolder turns those codes into Chat_My_Holder or Chat_Other_Holder.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.MainActivity;
import cn.renrorex.www.android.beans.ChatBean;
import cn.renrorex.www.android.viewholders.Chat_My_Holder;
import cn.renrorex.www.android.viewholders.Chat_Other_Holder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class Chat_Adapter extends RecyclerArrayAdapter<ChatBean.DataBeanX.DataBean>{
    private Context context;

    public Chat_Adapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public int getViewType(int position) {
        ChatBean.DataBeanX.DataBean dataBean=getItem(position);
        // equals is called on the message's own uuid, so a null sender uuid throws here, while a
        // null MainActivity.uuid just makes every message type 2.
        return  (dataBean.getSend_user().getUser_profile().getUser_uuid().equals(MainActivity.uuid)?1:2);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<ChatBean.DataBeanX.DataBean> baseViewHolder=null;
        switch (viewType){
            case 1:
                baseViewHolder=new Chat_My_Holder(parent,R.layout.chat_my_item);
                break;
            case 2:
                baseViewHolder=new Chat_Other_Holder(parent,R.layout.chat_other_item);
                break;

        }
        return baseViewHolder;
    }
}
