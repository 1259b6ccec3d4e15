/*
 * Binds a system-message row about an answer: sender avatar and name, the source question's title,
 * the time, the message content with HTML stripped, and an unread marker. A null sender or a null
 * source question falls back to a fixed notice, so the row still renders when either has been
 * removed.
 */
package cn.renrorex.www.android.holders;

import android.support.annotation.LayoutRes;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.SystemMessageBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageAnswerHolder extends BaseViewHolder<SystemMessageBean.DataBean> {
    CircleImageView img=$(R.id.img);
    TextView title=$(R.id.tv_title);
    TextView name_tv=$(R.id.name_tv);
    TextView time=$(R.id.time);
    TextView tv_content=$(R.id.tv_content);
    TextView isRead_tv=$(R.id.isRead_tv);
    @Override
    public void setData(SystemMessageBean.DataBean data) {
        super.setData(data);
        // A null sender gets a fixed placeholder path for the avatar and the cancelled-account
        // text, so no fields of a missing user are read.
        if(data.getFrom_user()==null){
            Utils.displayHead("ss",img);
            name_tv.setText("用户已被注销");
        }else{
            Utils.displayHead(data.getFrom_user().getUser_head_img(),img);
            name_tv.setText(data.getFrom_user().getUser_nickname());
        }
        if(data.getSource_article()==null){
            title.setText("该问题已经被删除");
        }else {
            title.setText(data.getSource_article().getArticle_title());
        }
        time.setText(data.getTime());
        // The content goes through stripHtml before display, unlike the raw value logged on the
        // next line.
        tv_content.setText(Utils.stripHtml(data.getContent()));
        Log.i("RENROREX",data.getContent());
        // An isread value of 1 shows the marker; any other value makes it INVISIBLE rather than
        // GONE, so the row keeps its layout space either way.
        if(data.getIsread()==1){
            //未读
            isRead_tv.setVisibility(View.VISIBLE);
        }else {
            isRead_tv.setVisibility(View.INVISIBLE);
        }
    }

    public MessageAnswerHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }
}
