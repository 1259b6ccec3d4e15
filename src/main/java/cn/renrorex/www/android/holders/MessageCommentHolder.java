/*
 * Binds a comment system message with the same steps as MessageCommentATHolder. It shows the
 * sender's avatar and nickname, the HTML-stripped answer as the title, then the content, the time
 * and a read badge. The holder tolerates answers that no longer exist.
 */
package cn.renrorex.www.android.holders;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.SystemMessageBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageCommentHolder extends BaseViewHolder<SystemMessageBean.DataBean> {

    CircleImageView img = $(R.id.img);
    TextView title = $(R.id.tv_title);
    TextView name_tv = $(R.id.name_tv);
    TextView time = $(R.id.time);
    TextView tv_content = $(R.id.tv_content);
    TextView isRead_tv = $(R.id.isRead_tv);
    public MessageCommentHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(SystemMessageBean.DataBean data) {
        super.setData(data);
        Utils.displayHead(data.getFrom_user().getUser_head_img(),img);
        name_tv.setText(data.getFrom_user().getUser_nickname());
        // When getSource_answer is null, the title gets a fixed deleted notice rather than
        // dereferencing the missing answer and throwing.
        if(data.getSource_answer()==null)
        {
            title.setText("该回答已被删除");
        }else {
            title.setText(Utils.stripHtml(data.getSource_answer().getAnswer_content()));
        }
        time.setText(data.getTime());
        // The comment text itself comes straight from the message content, with no HTML stripping,
        // unlike the answer title above.
        tv_content.setText(data.getContent());
        // The badge shows only when isread equals 1 and is hidden otherwise. It is set on every
        // bind because rows are recycled.
        if(data.getIsread()==1){
            isRead_tv.setVisibility(View.VISIBLE);
        }else {
            isRead_tv.setVisibility(View.INVISIBLE);
        }
    }
}
