/*
 * Binds one private-message conversation row so that it always shows the other party. When the
 * current user, held in MainActivity.user_uuid, sent the message, the recipient's nickname and
 * head are shown. Otherwise the sender's are shown. The row also sets the send time, the message
 * content and an unread badge.
 */
package cn.renrorex.www.android.holders;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.PrivateMessageBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessagePrivateHolder extends BaseViewHolder<PrivateMessageBean.DataBean> {

    CircleImageView head_civ = $(R.id.head_civ);
    TextView isRead_tv = $(R.id.isRead_tv);
    TextView name_tv = $(R.id.name_tv);
    TextView time_tv = $(R.id.time_tv);
    TextView idiograph_tv = $(R.id.idiograph_tv);


    public MessagePrivateHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(PrivateMessageBean.DataBean data) {
        super.setData(data);
        // Here the badge hides only when mess_isread is 2. Every other value, including 0 and 1,
        // shows it. This is the opposite check from the system-message holders, which show their
        // badge on 1.
        if(data.getMess_isread()==2){
            isRead_tv.setVisibility(View.INVISIBLE);
        }else {
            isRead_tv.setVisibility(View.VISIBLE);
        }

        // Calling equals on the sender uuid requires it to be non-null. A null
        // MainActivity.user_uuid simply falls to the else branch and shows the sender.
        if(data.getSend_user_uuid().equals(MainActivity.user_uuid)){
            name_tv.setText(data.getRecv_user_nickname());
            Utils.displayHead(data.getRecv_user_head(),head_civ);
        }else {
            name_tv.setText(data.getSend_user_nickname());
            Utils.displayHead(data.getSend_user_head(),head_civ);
        }

        // The time and content are the same whichever side sent the message, so they are set once
        // after the branch.
        time_tv.setText(data.getSend_time());
        idiograph_tv.setText(data.getMess_content());
    }
}
