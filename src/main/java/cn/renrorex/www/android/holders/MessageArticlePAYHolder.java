/*
 * Binds one paid-article system message into a list row. It shows the sender's avatar and
 * nickname, the article title in fake bold, the time, the paid amount in yuan and a read-state
 * badge. The view fields are resolved once per holder, while setData runs on every bind, including
 * when a recycled row is reused for another item.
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

public class MessageArticlePAYHolder extends BaseViewHolder<SystemMessageBean.DataBean> {

    /**
     * Field initializers run after super(parent, res) has inflated the row layout, so each $()
     * lookup finds its view inside that row.
     */
    CircleImageView img = $(R.id.img);
    TextView title = $(R.id.tv_title);
    TextView name_tv = $(R.id.name_tv);
    TextView time = $(R.id.time);
    TextView pay_tv = $(R.id.pay_tv);
    TextView isRead_tv = $(R.id.isRead_tv);
    public MessageArticlePAYHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(SystemMessageBean.DataBean data) {
        super.setData(data);
        Utils.displayHead(data.getFrom_user().getUser_head_img(),img);
        name_tv.setText(data.getFrom_user().getUser_nickname());
        title.setText(data.getSource_article().getArticle_title());
        TextPaint paint = title.getPaint();
        paint.setFakeBoldText(true);
        time.setText(data.getTime());
        // Content holds a whole number of cents as text, and division binds before concatenation.
        // "1250" parses to 1250, divided by 100.0 gives 12.5, and the row shows "¥ 12.5"; "100"
        // shows "¥ 1.0". Non-numeric content makes parseInt throw NumberFormatException.
        pay_tv.setText("¥ "+(Integer.parseInt(data.getContent())/100.0));
        // Both branches set visibility so a recycled row never keeps the badge state of its
        // previous item. INVISIBLE keeps the badge's space, so the layout does not shift.
        if(data.getIsread()==1){
            isRead_tv.setVisibility(View.VISIBLE);
        }else {
            isRead_tv.setVisibility(View.INVISIBLE);
        }
    }
}
