/*
 * Binds a system notification row. The message content becomes the bold title, the row shows the
 * time, and a read badge is set from the isread flag. Unlike the other message holders, it reads
 * no sender or source object from the message.
 */
package cn.renrorex.www.android.holders;

import android.support.annotation.LayoutRes;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.SystemMessageBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageSystemHolder extends BaseViewHolder<SystemMessageBean.DataBean> {

    CircleImageView img = $(R.id.img);
    TextView title = $(R.id.tv_title);
    TextView time = $(R.id.time);
    TextView isRead_tv = $(R.id.isRead_tv);
    public MessageSystemHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(SystemMessageBean.DataBean data) {
        super.setData(data);
        // System messages have no sender or source here, so the raw content itself serves as the
        // title.
        title.setText(data.getContent());
        time.setText(data.getTime());
        TextPaint paint = title.getPaint();
        paint.setFakeBoldText(true);
        // An isread value of 1 shows the badge, and other values hide it. Both branches run
        // because the row is reused.
        if(data.getIsread()==1){
            isRead_tv.setVisibility(View.VISIBLE);
        }else {
            isRead_tv.setVisibility(View.INVISIBLE);
        }
    }
}
