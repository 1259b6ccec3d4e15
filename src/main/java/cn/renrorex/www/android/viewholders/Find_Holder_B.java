/*
 * Binds a discovery post with a single tall image, plus the same author, time and participant
 * fields as the text-only row. On each bind the image view is resized from the screen width to a
 * 3:4 box and loads the first entry of the item's image list. Tapping it opens Photo1Activity with
 * a one-element list starting at index 0. The participant strip is rebuilt the same way as in the
 * text-only holder.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.PersonActivity;
import cn.renrorex.www.android.activitys.Photo1Activity;
import cn.renrorex.www.android.beans.FindBean;
import cn.renrorex.www.android.utils.Utils;
import cn.renrorex.www.android.views.CircleImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;

/**
 * 一张长图
 */
public class Find_Holder_B extends BaseViewHolder<FindBean.DataBeanX.DataBean> {

    private ImageView more_iv, longimage_iv;
    private LinearLayout person_temp, go_person_lin;
    private Context context;
    private TextView home_item_answersum;
    private TextView home_item_text, home_item_name, home_item_time;
    private CircleImageView home_item_head;

    public Find_Holder_B(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;

        longimage_iv = $(R.id.longimage_iv);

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
        Log.i("RENROREX", data.getArticle_content());
        //头像
        Utils.displayHead(data.getUser_profile().getUser_head_img(), home_item_head);
        //名字
        home_item_name.setText(data.getUser_nickname());
        //时间
        home_item_time.setText(data.getArticle_create_time() + "  " + data.getCategory().getCategory_name());

        //长图
        ViewGroup.LayoutParams params = longimage_iv.getLayoutParams();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();

        // Half the screen width less 10dp. For example, widthPixels 1080 with dip2px returning 30
        // gives 510.
        params.width = dm.widthPixels / 2 - Utils.dip2px(getContext(), 10);
        // The division happens first, so the height is always a multiple of four: 510/3 = 170,
        // times 4 = 680. A width of 511 also yields 680.
        params.height = (params.width / 3) * 4;
        // Setting the params back makes the view lay out again with the resized box.
        longimage_iv.setLayoutParams(params);
        // Assumes the item carries at least one image; only the first is shown.
        Utils.displayImg(data.getImgList().get(0), longimage_iv);
        longimage_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Photo1Activity.class);
                // Only the displayed image is passed to the viewer, so index 0 is its position in
                // that list.
                ArrayList<String> imgs = new ArrayList<>();
                imgs.add(data.getImgList().get(0));
                intent.putStringArrayListExtra("url", imgs);
                intent.putExtra("itemnum", 0);
                context.startActivity(intent);
            }
        });


        //参与人
        data.setAnswer_heads(Utils.removeList(data.getAnswer_heads()));
        home_item_answersum.setText(data.getAnswer_heads().size() + "人参与");

        // More than six participants shows the more indicator. The count text and the avatars
        // reflect the list after Utils.removeList.
        if (data.getAnswer_heads().size() > 6) {
            more_iv.setVisibility(View.VISIBLE);
        } else {
            more_iv.setVisibility(View.GONE);
        }

        // Cleared before adding so a reused row does not keep a previous item's avatars.
        person_temp.removeAllViews();
        for (int i = 0; i < data.getAnswer_heads().size(); i++) {
            View v = LayoutInflater.from(context).inflate(R.layout.find_person_item, null);
            CircleImageView imageView = (CircleImageView) v.findViewById(R.id.find_person_iv);
            Utils.displayHead(data.getAnswer_heads().get(i), imageView);
            person_temp.addView(v);
        }


    }


}
