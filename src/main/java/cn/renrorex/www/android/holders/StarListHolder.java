/*
 * Binds one entry in a list of popular answerers: avatar, nickname, the user's idiograph text and
 * a count of answered questions, all taken from a HotStarBean.DataBean.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.HotStarBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class StarListHolder extends BaseViewHolder<HotStarBean.DataBean> {
    CircleImageView img;
    TextView hot_name, hot_type, hot_sum;
    Context context;

    public StarListHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        //这个布局直接的控件可以直接findview
        super(parent, res);
        img = $(R.id.hot_head);
        hot_name = $(R.id.hot_name);
        hot_type = $(R.id.hot_type);
        hot_sum = $(R.id.hot_sum);
        this.context = context;
    }

    @Override
    public void setData(final HotStarBean.DataBean data) {
        super.setData(data);
        // Avatar loading goes through Utils.displayHead with the head image URL.
        Utils.displayHead(data.getUser_head_img(), img);
        hot_name.setText(data.getUser_nickname());
        hot_type.setText(data.getUser_idiograph());
        // An answer total of 8 shows as "已回答8个问题"; the total is joined into the text by plain
        // concatenation.
        hot_sum.setText("已回答" + data.getAnswer_total() + "个问题");
    }

}
