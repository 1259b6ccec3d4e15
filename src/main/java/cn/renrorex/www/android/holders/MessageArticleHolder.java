/*
 * Binds a system-message row about an article, with the same fields and layout ids as the mention
 * row: sender avatar and name, article title, time, raw content, and an unread marker for isread
 * equal to 1. Sender and source article are dereferenced directly, so a message missing either
 * cannot be bound here.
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

public class MessageArticleHolder extends BaseViewHolder<SystemMessageBean.DataBean> {
    CircleImageView img=$(R.id.img);
    TextView title=$(R.id.tv_title);
    TextView name_tv=$(R.id.name_tv);
    TextView time=$(R.id.time);
    TextView tv_content=$(R.id.tv_content);
    TextView isRead_tv=$(R.id.isRead_tv);
    @Override
    public void setData(SystemMessageBean.DataBean data) {
        super.setData(data);
        Utils.displayHead(data.getFrom_user().getUser_head_img(),img);
        name_tv.setText(data.getFrom_user().getUser_nickname());
        title.setText(data.getSource_article().getArticle_title());
        time.setText(data.getTime());
        // Content is displayed as given, with no HTML stripping.
        tv_content.setText(data.getContent());
        // The marker is INVISIBLE rather than GONE when read, so text positions don't shift
        // between read and unread rows.
        if(data.getIsread()==1){
            //未读
            isRead_tv.setVisibility(View.VISIBLE);
        }else {
            isRead_tv.setVisibility(View.INVISIBLE);
        }
    }

    public MessageArticleHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }
}
