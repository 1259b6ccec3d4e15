/*
 * Binds one question row in a consultation list. It shows the asker's avatar, the question title,
 * a line with the answer count and creation time, and the asker's nickname followed by a fixed
 * consulted-recently suffix. The Context passed at construction is stored on the holder.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.HotQuestionBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuestionStarListHolder extends BaseViewHolder<HotQuestionBean.DataBean> {

    CircleImageView img = $(R.id.img);
    TextView tv_content = $(R.id.tv_content);
    TextView name_tv = $(R.id.name_tv);
    TextView time_tv;
    TextView tv_lable = $(R.id.tv_lable);
    Context context;


    public QuestionStarListHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent,res);
        this.context = context;
    }

    @Override
    public void setData(HotQuestionBean.DataBean data) {
        super.setData(data);
        Utils.displayHead(data.getUser().getUser_head_img(),img);
        tv_content.setText(data.getArticle_title());
        // Concatenates the answer count, the fixed answers label and the creation time, e.g. 3
        // becomes "3个回答 · " followed by the time.
        tv_lable.setText(data.getArticle_answer()+"个回答 · "+data.getArticle_create_time());
        // The nickname is shown with a fixed suffix appended, so the name view carries a full
        // phrase rather than the bare nickname.
        name_tv.setText(data.getUser().getUser_nickname()+" 最近咨询了TA");

    }
}
