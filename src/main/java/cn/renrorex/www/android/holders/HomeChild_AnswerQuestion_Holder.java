/*
 * Renders a home feed item about an answer: the actor's avatar, nickname, action text and expert
 * badge, then the question title, a category tag, an HTML-stripped answer preview and a vote,
 * comment and time label. When the answer is null, only a "deleted" title is shown. Tapping the
 * header opens the user's profile. Tapping the category opens UnansweredQuestionsActivity for that
 * category.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.HomeBean;
import cn.renrorex.www.android.ui.activitys.PersonActivity;
import cn.renrorex.www.android.ui.activitys.UnansweredQuestionsActivity;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeChild_AnswerQuestion_Holder extends BaseViewHolder<HomeBean.DataBean> {

    CircleImageView img ;
    TextView title;
    TextView content;
    TextView more;
    TextView nameType;
    TextView time_tv;
    LinearLayout head_lin;
    ImageView iexpert_iv;
    TextView action_tv;

    Context context;

    public HomeChild_AnswerQuestion_Holder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        img = $(R.id.img);
        title = $(R.id.tv_title);
        content = $(R.id.tv_content);
        more = $(R.id.more);
        nameType = $(R.id.nameType);
        time_tv = $(R.id.time_tv);
        head_lin = $(R.id.head_lin);
        iexpert_iv = $(R.id.iexpert_iv);
        action_tv = $(R.id.action_tv);
        this.context = context;
    }

    @Override
    public void setData(HomeBean.DataBean data) {
        super.setData(data);
        // getUser() is dereferenced here and in the header click without a check, so every bean
        // needs a user.
        Utils.displayHead(data.getUser().getUser_head_img(), img);
        nameType.setText(data.getUser().getUser_nickname());
        action_tv.setText(data.getAction());
        title.getPaint().setFakeBoldText(true);
        // Experts get a visible badge and a 2px primary-colour border. Others get the badge hidden
        // and a white zero-width border. Both branches reset the avatar, because holders are
        // reused.
        if (data.getUser().isExpert()) {
            iexpert_iv.setVisibility(View.VISIBLE);
            img.setBorderColor(context.getResources().getColor(R.color.colorPrimary));
            img.setBorderWidth(2);
        } else {
            iexpert_iv.setVisibility(View.GONE);
            img.setBorderColor(context.getResources().getColor(R.color.white100));
            img.setBorderWidth(0);
        }
        // A null answer hides the tag, preview and time label, because they all read from the
        // answer.
        if (data.getAnswer()== null) {
            more.setVisibility(View.GONE);
            title.setText("该回答已经被删除");
            content.setVisibility(View.GONE);
            time_tv.setVisibility(View.GONE);
        }else{
            // These views may have been hidden by an earlier bind with a deleted answer, so they
            // are shown again before filling.
            content.setVisibility(View.VISIBLE);
            time_tv.setVisibility(View.VISIBLE);
            more.setVisibility(View.VISIBLE);
            // This chain assumes the answer always has a question. Only the category is checked
            // for null, and the tag is hidden when it is missing.
            if(data.getAnswer().getQuestion().getCategory()==null){
                more.setVisibility(View.GONE);
            }else {
                more.setText(data.getAnswer().getQuestion().getCategory());
            }
            title.setText(data.getAnswer().getQuestion().getArticle_title());
            content.setText(Utils.stripHtml(data.getAnswer().getAnswer_content()));
            // For example, 12 votes, 3 comments and time t give "12赞同 · 3评论 · t".
            time_tv.setText(data.getAnswer().getLaud_count()+"赞同"+" · "+data.getAnswer().getComment_total()+"评论 · "+ data.getAnswer().getAnswer_time());
            // The listener is set only when an answer exists. In the deleted case the tag is GONE,
            // so an older listener on it cannot be tapped.
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UnansweredQuestionsActivity.class);
                    intent.putExtra("category", data.getAnswer().getQuestion().getCategory_id());
                    context.startActivity(intent);
                }
            });
        }
        // Set for both the deleted and the normal case, so the profile stays reachable even when
        // the answer is gone.
        head_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("userid", data.getUser().getUser_uuid());
                context.startActivity(intent);
            }
        });

    }
}
