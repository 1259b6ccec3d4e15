/*
 * Binds one article row with its author: the content text, head image, nickname, and creation time
 * followed by a category name. Tapping the author area opens PersonActivity for that author, using
 * the context given at construction.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.PersonActivity;
import cn.renrorex.www.android.beans.CollowIssueBean;
import cn.renrorex.www.android.utils.Utils;
import cn.renrorex.www.android.views.CircleImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class CollowIssue_Holder extends BaseViewHolder<CollowIssueBean.DataBeanX.DataBean> {
    private final TextView home_item_text;
    private final CircleImageView home_item_head;
    private final TextView home_item_name;
    private final TextView home_item_time;
    private final LinearLayout go_person_lin;
    private Context context;

    /**
     * The caller's context is kept because the click handler starts an activity with it.
     */
    public CollowIssue_Holder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context=context;
        home_item_text=$(R.id.home_item_text);
        home_item_head=$(R.id.home_item_head);
        home_item_name=$(R.id.home_item_name);
        home_item_time=$(R.id.home_item_time);
        go_person_lin=$(R.id.go_person_lin);
    }

    @Override
    public void setData(final CollowIssueBean.DataBeanX.DataBean data) {
        // The listener is replaced on each bind and captures this bind's data, so a recycled row
        // opens the author of the item it shows now.
        go_person_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(context,PersonActivity.class);
                // The author's uuid goes into the intent under the extra key "uuid".
                intent.putExtra("uuid",data.getAuthor().getUser_profile().getUser_uuid());
                context.startActivity(intent);
            }
        });
        // The article body, not its title, fills the main text view.
        home_item_text.setText(data.getArticle_content());
        Utils.displayHead(data.getAuthor().getUser_profile().getUser_head_img(),home_item_head);
        home_item_name.setText(data.getAuthor().getUser_profile().getUser_nickname());
        // Time and category name are joined by two spaces. As in the article holders, a missing
        // category leaves only the time.
        if (data.getCategory() != null) {
            home_item_time.setText(data.getArticle_create_time()+"  "+data.getCategory().getCategory_name());
        } else {
            home_item_time.setText(data.getArticle_create_time());
        }
    }
}
