/*
 * Binds a chat message the same way as Chat_My_Holder; which layout it fills depends only on the
 * res passed to the constructor.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.ChatBean;
import cn.renrorex.www.android.utils.Utils;
import cn.renrorex.www.android.views.CircleImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class Chat_Other_Holder extends BaseViewHolder<ChatBean.DataBeanX.DataBean> {
    private final CircleImageView head_civ;
    private final TextView time_tv;
    private final TextView content_tv;
    private Context context;

    public Chat_Other_Holder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        head_civ=$(R.id.head_civ);
        time_tv=$(R.id.time_tv);
        content_tv=$(R.id.content_tv);
    }

    @Override
    public void setData(ChatBean.DataBeanX.DataBean data) {
        content_tv.setText(data.getMess_content());

        Utils.displayHead(data.getSend_user().getUser_profile().getUser_head_img(), head_civ);
        // Times over ten characters keep only the text up to and including the first 日; if there
        // is no 日, indexOf gives -1 and the shown time is empty.
        if(data.getMess_send_time().length()>10){
            time_tv.setText(data.getMess_send_time().substring(0,data.getMess_send_time().indexOf("日")+1));
        }else{
            time_tv.setText(data.getMess_send_time());
        }
    }
}
