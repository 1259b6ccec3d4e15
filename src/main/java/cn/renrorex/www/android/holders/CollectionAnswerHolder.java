/*
 * Fills a favourite-answer row with the answerer's avatar and nickname, the question title, a
 * plain-text preview of the answer and a comment-count and time label. A missing question shows a
 * fixed message instead of a title. Tapping the avatar opens PersonActivity for the answerer.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.FavAnswers;
import cn.renrorex.www.android.ui.activitys.PersonActivity;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class CollectionAnswerHolder extends BaseViewHolder<FavAnswers.DataBean> {

    CircleImageView img = $(R.id.img);
    TextView name = $(R.id.name_tv);
    TextView title = $(R.id.tv_title);
    TextView content = $(R.id.tv_content);
    TextView time = $(R.id.time_tv);

    Context context;

    public CollectionAnswerHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
    }

    @Override
    public void setData(FavAnswers.DataBean data) {
        super.setData(data);
        // The user object is read without a null check here and in the click handler, so every
        // bean must carry one. The question, in contrast, is checked just below.
        Utils.displayHead(data.getUser().getUser_head_img(), img);
        // A null question takes the fixed-text branch, so getArticle_title is never called on
        // null.
        if (data.getQuestion() == null) {
            title.setText("问题已被删除");
        } else {
            title.setText(data.getQuestion().getArticle_title());
        }
        // The answer body is HTML, so it is stripped before being shown as a preview.
        content.setText(Utils.stripHtml(data.getAnswer_content()));
        title.getPaint().setFakeBoldText(true);
        name.setText(data.getUser().getUser_nickname());
        // With a comment count of 5 and an answer time t, the label reads "5评论 · t".
        time.setText(data.getComment_count()+"评论 · "+data.getAnswer_time());
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("userid", data.getUser().getUser_uuid());
                context.startActivity(intent);
            }
        });
    }
}
