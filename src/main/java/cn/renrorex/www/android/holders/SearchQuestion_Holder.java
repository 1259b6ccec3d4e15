/*
 * Binds one question search result: author header, category, bold title and time, plus square
 * thumbnails built fresh on each bind from the bean's file URLs. The first three images go into
 * imgs_lin and any further ones into imgs_lin_2, which is shown only when there are more than
 * three. Tapping a thumbnail opens PhotoActivity with the whole URL list and the tapped index, and
 * tapping the header opens PersonActivity for the author. The imgs field is rebuilt on each bind
 * that has files and is read later by the thumbnail click listeners.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.SearchQuestionBean;
import cn.renrorex.www.android.ui.activitys.PersonActivity;
import cn.renrorex.www.android.ui.activitys.PhotoActivity;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SearchQuestion_Holder extends BaseViewHolder<SearchQuestionBean.DataBean> {
    CircleImageView img;
    TextView title, content, more, nameType, time_tv;
    LinearLayout imgs_lin, head_lin, imgs_lin_2;
    ArrayList<String> imgs;
    Context context;

    public SearchQuestion_Holder(Context context, ViewGroup parent, @LayoutRes int res) {
        //这个布局直接的控件可以直接findview
        super(parent, res);
        img = $(R.id.img);
        title = $(R.id.tv_title);
        content = $(R.id.tv_content);
        more = $(R.id.more);
        nameType = $(R.id.nameType);
        time_tv = $(R.id.time_tv);
        imgs_lin = $(R.id.imgs_lin);
        head_lin = $(R.id.head_lin);
        imgs_lin_2 = $(R.id.imgs_lin_2);
        this.context = context;
    }

    @Override
    public void setData(final SearchQuestionBean.DataBean data) {
        super.setData(data);
        Utils.displayHead(data.getUser().getUser_head_img(), img);
        nameType.setText(data.getUser().getUser_nickname());
        // setFakeBoldText makes the title's Paint draw bold strokes without needing a bold
        // typeface.
        title.getPaint().setFakeBoldText(true);
        more.setText(data.getCategory_name());
        title.setText(data.getArticle_title());
        content.setVisibility(View.GONE);
        time_tv.setText(data.getArticle_create_time());
        // getFiles() must be non-null; an empty list hides both image rows.
        if (data.getFiles().size() == 0) {
            imgs_lin.setVisibility(View.GONE);
            imgs_lin_2.setVisibility(View.GONE);
        } else {
            imgs_lin.setVisibility(View.VISIBLE);
            // Thumbnails left from a recycled row are removed before new ones are added.
            // imgs_lin_2 is cleared only when it will be shown; otherwise it is just hidden.
            imgs_lin.removeAllViews();
            // The URLs are copied into a new list, so the list handed to PhotoActivity belongs to
            // this bind.
            imgs = new ArrayList<>();
            for (int i = 0; i < data.getFiles().size(); i++) {
                imgs.add(data.getFiles().get(i));
            }
            //大于三张图片
            if (data.getFiles().size() > 3) {
                imgs_lin_2.setVisibility(View.VISIBLE);
                imgs_lin_2.removeAllViews();
            } else {
                imgs_lin_2.setVisibility(View.GONE);
            }
            for (int i = 0; i < imgs.size(); i++) {
                final ImageView imageView = new ImageView(getContext());
                // The view id is the image index; the click listener reads it back as "itemnum" to
                // tell PhotoActivity which image was tapped.
                imageView.setId(i);
                imageView.setImageResource(R.drawable.test);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
                // Three thumbnails share the screen width less 20dp, minus 6dp each. Example: if
                // widthPixels is 1080 and dip2px gives 60 for 20 and 18 for 6, then (1080 - 60) /
                // 3 - 18 = 322. Height equals width, so the thumbnails are square, with 2dp
                // margins on both sides.
                params.width = (dm.widthPixels - Utils.dip2px(context, 20)) / 3 - Utils.dip2px(getContext(), 6);
                params.height = params.width;
                params.leftMargin = Utils.dip2px(getContext(), 2);
                params.rightMargin = Utils.dip2px(getContext(), 2);
                imageView.setLayoutParams(params);

                // default_base replaces the test drawable set above as the last resource set
                // before Utils.displayImg loads the URL.
                imageView.setImageResource(R.drawable.default_base);
                Utils.displayImg(imgs.get(i), imageView);
                // Indexes 0 to 2 fill the first row and every index from 3 on goes into
                // imgs_lin_2, so five images give a row of three and a row of two.
                if (i < 3) {
                    imgs_lin.addView(imageView);
                } else {
                    imgs_lin_2.addView(imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PhotoActivity.class);
                        intent.putStringArrayListExtra("url", imgs);
                        intent.putExtra("itemnum", imageView.getId());
                        context.startActivity(intent);

                    }
                });
            }


        }


        // The listener is set again on every bind, so it captures the bean bound now and opens
        // that author's profile by uuid.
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
