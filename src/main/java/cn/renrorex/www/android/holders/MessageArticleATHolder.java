/*
 * Binds a system-message row for an article mention: sender avatar and name, the source article's
 * title, the time, the raw message content, and an unread marker shown when isread is 1. Sender
 * and source article are read without null checks, so both must be present.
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

//文章被@ holder
public class MessageArticleATHolder extends BaseViewHolder<SystemMessageBean.DataBean> {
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
        // Content is set as given, without the stripHtml pass used by the answer holders.
        tv_content.setText(data.getContent());
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not the marker
        // shows.
        if(data.getIsread()==1){
            //未读
            isRead_tv.setVisibility(View.VISIBLE);
        }else {
            isRead_tv.setVisibility(View.INVISIBLE);
        }
    }

    public MessageArticleATHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }
}
