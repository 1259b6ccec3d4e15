/*
 * Binds a text-only discovery post: content, author avatar and name, creation time with category
 * name, and a strip of participant avatars. setData passes the participant list through
 * Utils.removeList, writes the result back onto the item, then rebuilds the avatar strip from
 * scratch. Tapping the author area opens PersonActivity for that user.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.PersonActivity;
import cn.renrorex.www.android.beans.FindBean;
import cn.renrorex.www.android.utils.Utils;
import cn.renrorex.www.android.views.CircleImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 纯文字
 */
public class Find_Holder_A extends BaseViewHolder<FindBean.DataBeanX.DataBean> {

    /**
     * Shown only when there are more than six participants.
     */
    private ImageView more_iv;
    private LinearLayout person_temp, go_person_lin;
    private Context context;
    private TextView home_item_answersum;
    private TextView home_item_text, home_item_name, home_item_time;
    private CircleImageView home_item_head;

    public Find_Holder_A(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;

        home_item_text = $(R.id.home_item_text);
        home_item_head = $(R.id.home_item_head);
        home_item_name = $(R.id.home_item_name);
        home_item_time = $(R.id.home_item_time);
        home_item_answersum = $(R.id.home_item_answersum);
        go_person_lin = $(R.id.go_person_lin);
        person_temp = $(R.id.person_temp);
        more_iv = $(R.id.more_iv);
    }

    @Override
    public void setData(final FindBean.DataBeanX.DataBean data) {

        // The listener is replaced on each bind so it captures the current item.
        go_person_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("uuid", data.getUser_profile().getUser_uuid());
                context.startActivity(intent);
            }
        });

        //内容
        home_item_text.setText(data.getArticle_content());
        //头像
        Utils.displayHead(data.getUser_profile().getUser_head_img(), home_item_head);
        //名字
        home_item_name.setText(data.getUser_nickname());
        //时间
        home_item_time.setText(data.getArticle_create_time() + "  " + data.getCategory().getCategory_name());
        //参与人
        data.setAnswer_heads(Utils.removeList(data.getAnswer_heads()));
        // The count uses the list returned by Utils.removeList, so it matches the number of
        // avatars added below. That list is stored on the item, so later binds start from it.
        home_item_answersum.setText(data.getAnswer_heads().size() + "人参与");

        // For example, seven participants make more_iv visible and six hide it; all avatars are
        // added either way.
        if (data.getAnswer_heads().size() > 6) {
            more_iv.setVisibility(View.VISIBLE);
        } else {
            more_iv.setVisibility(View.GONE);
        }

        // Cleared first because the holder is reused; without this, avatars from earlier binds
        // would pile up.
        person_temp.removeAllViews();

        for (int i = 0; i < data.getAnswer_heads().size(); i++) {
            // Inflating with a null parent drops the layout_* attributes of the inflated root, so
            // each avatar gets the LinearLayout's default parameters when added.
            View v = LayoutInflater.from(context).inflate(R.layout.find_person_item, null);
            CircleImageView imageView = (CircleImageView) v.findViewById(R.id.find_person_iv);
            Utils.displayHead(data.getAnswer_heads().get(i), imageView);
            person_temp.addView(v);
        }
    }


}
