/*
 * Fills a favourite-question row with the asker's avatar and nickname, the question title, an
 * HTML-stripped body preview and a count and time label. Tapping the avatar starts PersonActivity
 * with the asker's uuid.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.FavQuestion;
import cn.renrorex.www.android.ui.activitys.PersonActivity;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class CollectionQuestionHolder extends BaseViewHolder<FavQuestion.DataBean> {

    CircleImageView img = $(R.id.img);
    TextView name = $(R.id.name_tv);
    TextView title = $(R.id.tv_title);
    TextView content = $(R.id.tv_content);
    TextView time = $(R.id.time_tv);

    Context context;

    public CollectionQuestionHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
    }

    @Override
    public void setData(FavQuestion.DataBean data) {
        super.setData(data);
        // Unlike the answer bean, the user fields sit directly on this bean, so no nested user
        // object has to exist.
        Utils.displayHead(data.getUser_head_img(), img);
        name.setText(data.getUser_nickname());
        content.setText(Utils.stripHtml(data.getArticle_content()));
        title.setText(data.getArticle_title());
        title.getPaint().setFakeBoldText(true);
        // The answer count, not a comment count, fills the number in front of the comment label.
        // For example, 3 answers gives "3评论 · t".
        time.setText(data.getAnswer_count()+"评论 · "+data.getArticle_create_time());
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("userid", data.getUser_uuid());
                context.startActivity(intent);
            }
        });
    }
}
