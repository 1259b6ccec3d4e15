/*
 * Binds a system-message row for a paid answer: payer avatar and name, the answer text with HTML
 * stripped or a deleted notice, the paid amount, the time and an unread marker. The amount is the
 * content string read as an integer count of hundredths.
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

//回答被付款 holder
public class MessageAnswerPAYHolder extends BaseViewHolder<SystemMessageBean.DataBean> {
    CircleImageView img=$(R.id.img);
    TextView title=$(R.id.tv_title);
    TextView name_tv=$(R.id.name_tv);
    TextView time=$(R.id.time);
    TextView pay_tv=$(R.id.pay_tv);
    TextView isRead_tv=$(R.id.isRead_tv);
    @Override
    public void setData(SystemMessageBean.DataBean data) {
        super.setData(data);
        Utils.displayHead(data.getFrom_user().getUser_head_img(),img);
        name_tv.setText(data.getFrom_user().getUser_nickname());
        if(data.getSource_answer()==null){
            title.setText("该回答已经被删除");
        }else {
            title.setText(Utils.stripHtml(data.getSource_answer().getAnswer_content()));
        }
        // Dividing by 100.0 gives a double, so content "1250" shows "¥ 12.5" and "100" shows "¥
        // 1.0"; content that isn't an integer makes parseInt throw NumberFormatException.
        pay_tv.setText("¥ "+Integer.parseInt(data.getContent())/100.0);
        time.setText(data.getTime());
        // 1 shows the marker; other values hide it with INVISIBLE so the layout keeps its spacing.
        if(data.getIsread()==1){
            //未读
            isRead_tv.setVisibility(View.VISIBLE);
        }else {
            isRead_tv.setVisibility(View.INVISIBLE);
        }
    }

    public MessageAnswerPAYHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }
}
