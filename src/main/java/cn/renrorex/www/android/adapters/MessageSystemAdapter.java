/*
 * Lists SystemMessageBean.DataBean notifications, choosing one of nine holder and layout pairs
 * from each message's msgType. getViewType returns msgType unchanged, and OnCreateViewHolder maps
 * 1 through 9 to MessageAnswerHolder, MessageCommentHolder, MessageCommentATHolder,
 * MessageSystemHolder, MessageInvitationHolder, MessageArticleATHolder, MessageArticleHolder,
 * MessageArticlePAYHolder and MessageAnswerPAYHolder, in that order. Each holder is built from the
 * parent and its layout only.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.SystemMessageBean;
import cn.renrorex.www.android.holders.MessageAnswerHolder;
import cn.renrorex.www.android.holders.MessageAnswerPAYHolder;
import cn.renrorex.www.android.holders.MessageArticleATHolder;
import cn.renrorex.www.android.holders.MessageArticleHolder;
import cn.renrorex.www.android.holders.MessageArticlePAYHolder;
import cn.renrorex.www.android.holders.MessageCommentATHolder;
import cn.renrorex.www.android.holders.MessageCommentHolder;
import cn.renrorex.www.android.holders.MessageInvitationHolder;
import cn.renrorex.www.android.holders.MessageSystemHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MessageSystemAdapter extends RecyclerArrayAdapter<SystemMessageBean.DataBean> {
    public MessageSystemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        SystemMessageBean.DataBean bean = getItem(position);
        // Because msgType is the recycling key, a row is only reused for messages of the same
        // kind, so each holder only has to bind the views of its own layout.
        return bean.getMsgType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Starts as null and the switch has no default case, so a msgType outside 1 to 9 leaves it
        // null.
        BaseViewHolder<SystemMessageBean.DataBean> holder = null;
        switch (viewType){
            case 1:
                holder = new MessageAnswerHolder(parent,R.layout.messageanswer_item);
                break;
            case 2:
                holder = new MessageCommentHolder(parent,R.layout.messagecomment_item);
                break;
            case 3:
                holder = new MessageCommentATHolder(parent,R.layout.messagecomment_at_item);
                break;
            case 4:
                holder = new MessageSystemHolder(parent,R.layout.messagesystem_item);
                break;
            case 5:
                holder = new MessageInvitationHolder(parent,R.layout.messageinvitation_item);
                break;
            case 6:
                holder = new MessageArticleATHolder(parent,R.layout.messagearticle_at_item);
                break;
            case 7:
                holder = new MessageArticleHolder(parent,R.layout.messagearticle_item);
                break;
            case 8:
                holder = new MessageArticlePAYHolder(parent,R.layout.messagearticle_pay_item);
                break;
            case 9:

                // Type 9 uses the pay variant of the answer layout, matching type 8 for articles.
                holder = new MessageAnswerPAYHolder(parent,R.layout.messageanswer_pay_item);
                break;
        }


        return holder;
    }
}
