/*
 * Binds a chat message bean to a row that uses the same view ids as the other chat holder: avatar,
 * text and send time. Its avatar click starts PersonActivity with the sender's uuid under the
 * "userid" extra.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.ChatBean;
import cn.renrorex.www.android.ui.activitys.PersonActivity;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatOtherHolder extends BaseViewHolder<ChatBean.DataBean> {

    /**
     * These initializers run once the super constructor has inflated the layout, which is why the
     * $ lookups can be field initializers.
     */
    CircleImageView img = $(R.id.head_civ);
    TextView content_tv = $(R.id.content_tv);
    TextView time_tv = $(R.id.time_tv);

    Context context;

    public ChatOtherHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
    }

    @Override
    public void setData(ChatBean.DataBean data) {
        super.setData(data);
            Utils.displayHead(data.getSend_user_head(), img);
            content_tv.setText(data.getMess_content());
            time_tv.setText(data.getMess_send_time());
            // Replacing the listener on each bind keeps the avatar tied to the current message's
            // sender after the row is recycled.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonActivity.class);
                    intent.putExtra("userid", data.getSend_user_uuid());
                    context.startActivity(intent);
                }
            });
    }
}
