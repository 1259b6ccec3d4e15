/*
 * Binds an invitation-type system message. It shows the sender's avatar and nickname, the source
 * article's title in fake bold, the time and a read badge. A message whose source article is gone
 * gets a fixed deleted-question notice as its title.
 */
package cn.renrorex.www.android.holders;

import android.support.annotation.LayoutRes;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.SystemMessageBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageInvitationHolder extends BaseViewHolder<SystemMessageBean.DataBean> {

    CircleImageView img = $(R.id.img);
    TextView title = $(R.id.tv_title);
    TextView name_tv = $(R.id.name_tv);
    TextView time = $(R.id.time);
    TextView isRead_tv = $(R.id.isRead_tv);
    public MessageInvitationHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(SystemMessageBean.DataBean data) {
        super.setData(data);
        Utils.displayHead(data.getFrom_user().getUser_head_img(),img);
        name_tv.setText(data.getFrom_user().getUser_nickname());

        // A null source article would throw on getArticle_title, so the fixed deleted notice takes
        // its place.
        if(data.getSource_article()==null){
            title.setText("该问题已经被删除");
        }else {
            title.setText(data.getSource_article().getArticle_title());
        }

        // Bold is applied after either title branch, so the notice and the real title look the
        // same.
        TextPaint paint = title.getPaint();
        paint.setFakeBoldText(true);
        time.setText(data.getTime());
        // The badge shows only when isread is 1. Setting it both ways clears state left by a
        // recycled row.
        if(data.getIsread()==1){
            isRead_tv.setVisibility(View.VISIBLE);
        }else {
            isRead_tv.setVisibility(View.INVISIBLE);
        }
    }
}
