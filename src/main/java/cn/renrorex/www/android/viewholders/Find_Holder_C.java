/*
 * Binds a discovery post with several images shown as square thumbnails, plus author, time and
 * participant fields like the other discovery holders. Each bind empties and refills both the
 * thumbnail container and the participant strip, since the holder is reused across items. Each
 * thumbnail's view id is set to its index. Its click handler reads that id back to tell
 * Photo1Activity which image of the full list to open first.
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
 * 多图
 */
public class Find_Holder_C extends BaseViewHolder<FindBean.DataBeanX.DataBean> {

    private ImageView more_iv;
    /**
     * more_img_temp holds the generated thumbnails and person_temp holds the participant avatars.
     */
    private LinearLayout person_temp, go_person_lin, more_img_temp;
    private Context context;
    private TextView home_item_answersum;
    private TextView home_item_text, home_item_name, home_item_time;
    private CircleImageView home_item_head;

    public Find_Holder_C(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;

        more_img_temp = $(R.id.more_img_temp);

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
        Log.i("RENROREX", data.getArticle_content());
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
        home_item_time.setText(data.getArticle_create_time()

                + "  " + data.getCategory().getCategory_name());

        //多图
        more_img_temp.removeAllViews();
        // One thumbnail is created per entry in the image list; an empty list leaves the container
        // empty.
        for (int i = 0; i < data.getImgList().size(); i++) {
            final ImageView imageView = new ImageView(getContext());
            // The id carries the index for the click handler; it is not used to look the view up.
            imageView.setId(i);
            // Placeholder shown until Utils.displayImg loads the real image.
            imageView.setImageResource(R.drawable.timg);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //设置自己需要的图片的宽高
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // Sized to fit four squares per row. For example, widthPixels 1080 with dip2px giving
            // 39 for 13dp yields 231 px. With 4dp margins on each side (12 px each at that
            // density), each cell takes 255 px, or 1020 for four.
            params.width = dm.widthPixels / 4 - Utils.dip2px(getContext(), 13);
            params.height = params.width;
            params.leftMargin = Utils.dip2px(getContext(), 4);
            params.rightMargin = Utils.dip2px(getContext(), 4);
            params.topMargin = Utils.dip2px(getContext(), 2);
            params.bottomMargin = Utils.dip2px(getContext(), 2);
            imageView.setLayoutParams(params);
            Utils.displayImg(data.getImgList().get(i), imageView);
            more_img_temp.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Photo1Activity.class);
                    // The whole list is passed so the viewer can page through every image. The
                    // cast requires the list object to be an ArrayList at runtime.
                    intent.putStringArrayListExtra("url", (ArrayList<String>) data.getImgList());
                    // imageView is final and captured per iteration, so each handler reads its own
                    // thumbnail's index.
                    intent.putExtra("itemnum", imageView.getId());
                    context.startActivity(intent);
                }
            });
        }

        //参与人
        data.setAnswer_heads(Utils.removeList(data.getAnswer_heads()));
        home_item_answersum.setText(data.getAnswer_heads().size() + "人参与");

        // Same rule as the other discovery rows: more than six participants shows more_iv.
        if (data.getAnswer_heads().size() > 6) {
            more_iv.setVisibility(View.VISIBLE);
        } else {
            more_iv.setVisibility(View.GONE);
        }

        // Cleared before rebuilding so avatars from a previous item do not remain.
        person_temp.removeAllViews();
        for (int i = 0; i < data.getAnswer_heads().size(); i++) {
            View v = LayoutInflater.from(context).inflate(R.layout.find_person_item, null);
            CircleImageView imageView = (CircleImageView) v.findViewById(R.id.find_person_iv);
            Utils.displayHead(data.getAnswer_heads().get(i), imageView);
            person_temp.addView(v);
        }
    }


}
