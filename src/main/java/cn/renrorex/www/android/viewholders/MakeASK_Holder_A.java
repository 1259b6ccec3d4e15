/*
 * Binds a text-only question row: the question content, the author's avatar and nickname, and a
 * line joining the creation time and the category name with two spaces. Tapping the author area
 * opens PersonActivity for that author. Each bind overwrites the views and re-attaches the
 * listener, so a recycled row shows only the new item.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.MakeASKStarBean;
import cn.renrorex.www.android.ui.activitys.PersonActivity;
import cn.renrorex.www.android.utils.Utils;
import de.hdodenhof.circleimageview.CircleImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 列表的纯文本类型条目
 */

public class MakeASK_Holder_A extends BaseViewHolder<MakeASKStarBean.DataBeanX.DataBean> {

    /**
     * Used only to start PersonActivity from the click handler.
     */
    private Context context;

    private TextView home_item_text;
    private RelativeLayout go_person_lin;
    private CircleImageView home_item_head;
    private TextView home_item_name;
    private TextView home_item_time;

    /**
     * All five views are looked up once here. The layout res must provide these ids, including
     * go_person_lin as a RelativeLayout.
     */
    public MakeASK_Holder_A(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
        home_item_text = (TextView) $(R.id.home_item_text);
        home_item_head = (CircleImageView) $(R.id.home_item_head);
        home_item_name = (TextView) $(R.id.home_item_name);
        home_item_time = (TextView) $(R.id.home_item_time);
        go_person_lin = (RelativeLayout) $(R.id.go_person_lin);
    }

    @Override
    public void setData(final MakeASKStarBean.DataBeanX.DataBean data) {
        // Set again on every bind because the holder is recycled; the closure reads the author
        // through the current item's question.
        go_person_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonActivity.class);
                // The author's uuid travels under the extra key "userid", so the profile screen
                // must read that key.
                intent.putExtra("userid", data.getQuestion().getAuthor().getUser_profile().getUser_uuid());
                context.startActivity(intent);
            }
        });
        // 设置问题内容
        home_item_text.setText(data.getQuestion().getArticle_content());
        // 设置头像
        Utils.displayHead(data.getQuestion().getAuthor().getUser_profile().getUser_head_img(), home_item_head);
        // 设置名字
        home_item_name.setText(data.getQuestion().getAuthor().getUser_profile().getUser_nickname());
        // 设置时间 加 分类
        home_item_time.setText(data.getQuestion().getArticle_create_time() + "  " + data.getQuestion().getCategory().getCategory_name());
    }
}
