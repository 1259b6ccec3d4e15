/*
 * Binds one person row: head image, nickname, a count of answered questions and the user's
 * idiograph line, all read from the item's user profile.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.HotBean;
import cn.renrorex.www.android.utils.Utils;
import de.hdodenhof.circleimageview.CircleImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class AskPerson_Holder extends BaseViewHolder<HotBean.DataBean> {
    private final CircleImageView hot_head;
    private final TextView hot_name;
    private final TextView hot_sum;
    private final TextView hot_type;
    private Context context;

    public AskPerson_Holder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        hot_head = $(R.id.hot_head);
        hot_name = $(R.id.hot_name);
        hot_sum = $(R.id.hot_sum);
        hot_type = $(R.id.hot_type);
    }

    @Override
    public void setData(HotBean.DataBean data) {
        Utils.displayHead(data.getUser_profile().getUser_head_img(), hot_head);
        hot_name.setText(data.getUser_profile().getUser_nickname());
        // The answer count is set inside a fixed sentence, so a count of 12 puts 12 between the
        // prefix and the suffix.
        hot_sum.setText("已回答"+data.getAnswer_count()+"个问题");
        hot_type.setText(data.getUser_profile().getUser_idiograph());
    }
}
