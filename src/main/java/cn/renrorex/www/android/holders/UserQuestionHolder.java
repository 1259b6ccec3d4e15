/*
 * Binds one of the user's questions to a list row: the title in bold and a caption joining the
 * creation time with the answer count, so a count of 4 gives "<time> · 4个回答".
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.UserQuestionBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserQuestionHolder extends BaseViewHolder<UserQuestionBean.DataBean> {

    TextView title = $(R.id.tv_title);
    ImageView img;
    TextView time_tv = $(R.id.time_tv);
    Context context;

    public UserQuestionHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
    }

    @Override
    public void setData(UserQuestionBean.DataBean data) {
        super.setData(data);
        title.setText(data.getArticle_title());
        title.getPaint().setFakeBoldText(true);
        time_tv.setText(data.getArticle_create_time()+" · "+data.getAnswer_count()+"个回答");
    }
}
