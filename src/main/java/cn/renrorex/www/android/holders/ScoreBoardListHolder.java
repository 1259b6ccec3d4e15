/*
 * Binds one leaderboard row: each time the holder is bound, the user's avatar, rank, nickname and
 * points total are copied from a RankBean.DataBean into the row's views.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.RankBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ScoreBoardListHolder extends BaseViewHolder<RankBean.DataBean> {

    CircleImageView head_iv;
    TextView rank_num, rank_name, rank_sum;
    Context context;

    public ScoreBoardListHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        //这个布局直接的控件可以直接findview
        super(parent, res);
        head_iv = $(R.id.head_iv);
        rank_num = $(R.id.rank_num);
        rank_name = $(R.id.rank_name);
        rank_sum = $(R.id.rank_sum);
        this.context = context;
    }

    @Override
    public void setData(final RankBean.DataBean data) {
        super.setData(data);
        // Avatar loading is handed to Utils.displayHead with the image URL from the bean.
        Utils.displayHead(data.getUser_head_img(), head_iv);
        // Concatenating with "" gives setText a String whatever type the getters return; a null
        // nickname shows as the text "null".
        rank_num.setText(data.getRank()+"");
        rank_name.setText(data.getUser_nickname()+"");
        rank_sum.setText(data.getUser_integral() + "");
    }

}
