/*
 * Binds one question entry to a list row: the asker's avatar and bold nickname, the title, the
 * HTML-stripped content, the time, the total count, and a category tag whose stroke and colour
 * depend on the category id. Tapping the header opens PersonActivity for the asker. Attached files
 * become square thumbnails built at bind time, up to three in the first row and the rest in a
 * second row. Tapping a thumbnail opens PhotoActivity at that image's position in the full URL
 * list.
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
import cn.renrorex.www.android.beans.AllQuestionTypeBean;
import cn.renrorex.www.android.ui.activitys.PersonActivity;
import cn.renrorex.www.android.ui.activitys.PhotoActivity;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class UnansweredAllHolder extends BaseViewHolder<AllQuestionTypeBean.DataBean> {

    CircleImageView img = $(R.id.img);
    TextView tv_content = $(R.id.tv_content);
    TextView time_tv = $(R.id.time_tv);
    LinearLayout head_lin = $(R.id.head_lin);
    TextView name_tv = $(R.id.name_tv);
    TextView tv_title = $(R.id.tv_title);
    LinearLayout imgs_lin = $(R.id.imgs_lin);
    LinearLayout imgs_lin_2 = $(R.id.imgs_lin_2);
    TextView number_tv = $(R.id.number_tv);
    TextView type_tv = $(R.id.type_tv);

    Context context;
    /**
     * Holds the file URLs of the current item and is rebuilt on each bind; the thumbnail click
     * listeners read this field when tapped, so they pass the list of the item bound last.
     */
    ArrayList<String> imgs;

    public UnansweredAllHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
    }

    @Override
    public void setData(final AllQuestionTypeBean.DataBean data) {
        super.setData(data);
        Utils.displayHead(data.getUser().getUser_head_img(), img);
        name_tv.setText(data.getUser().getUser_nickname());
        tv_title.setText(data.getArticle_title());
        name_tv.getPaint().setFakeBoldText(true);
        tv_content.setText(Utils.stripHtml(data.getArticle_content()));
        time_tv.setText(data.getArticle_create_time());
        number_tv.setText(data.getTotal() + "");
        type_tv.setText(data.getArticle_category());

        // Ids 7, 17 and 38 each get their own stroke and colour; 47 and any other id share the
        // commend style.
        switch (data.getArticle_category_id()) {
            case 7:
                type_tv.setBackgroundResource(R.drawable.stroke_teashop);
                type_tv.setTextColor(context.getResources().getColor(R.color.type_teashop));
                break;
            case 17:
                type_tv.setBackgroundResource(R.drawable.stroke_appskill);
                type_tv.setTextColor(context.getResources().getColor(R.color.type_appskill));
                break;
            case 38:
                type_tv.setBackgroundResource(R.drawable.stroke_shopadvice);
                type_tv.setTextColor(context.getResources().getColor(R.color.type_shopadvice));
                break;
            case 47:
                type_tv.setBackgroundResource(R.drawable.stroke_commend);
                type_tv.setTextColor(context.getResources().getColor(R.color.type_commend));
                break;

            default:
                type_tv.setBackgroundResource(R.drawable.stroke_commend);
                type_tv.setTextColor(context.getResources().getColor(R.color.type_commend));
                break;
        }

        head_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonActivity.class);
                // data is final so this anonymous listener can capture it; the extra carries the
                // asker's uuid under the key userid.
                intent.putExtra("userid", data.getUser().getUser_uuid());
                context.startActivity(intent);
            }
        });
        // With no files both rows are hidden and no thumbnails are built.
        if (data.getFiles().size()==0){
            imgs_lin.setVisibility(View.GONE);
            imgs_lin_2.setVisibility(View.GONE);
        }else {
            imgs_lin.setVisibility(View.VISIBLE);
            // The row is cleared before adding because holders are reused; without this,
            // thumbnails from earlier items would pile up ahead of the new ones.
            imgs_lin.removeAllViews();
            int i = 0;
            imgs = new ArrayList<>();
            for (i = 0; i < data.getFiles().size(); i++) {
                imgs.add(data.getFiles().get(i).getUrl());
            }
            // The second row is shown and cleared only for four or more files; with three or fewer
            // it is only hidden.
            if (data.getFiles().size()>3){
                imgs_lin_2.setVisibility(View.VISIBLE);
                imgs_lin_2.removeAllViews();
            }else {
                imgs_lin_2.setVisibility(View.GONE);
            }
            for (i=0;i<imgs.size();i++){
                final ImageView imageView = new ImageView(getContext());
                // The loop index is stored as the view id so the click listener can tell
                // PhotoActivity which image to open first; with five files the ids run from 0 to
                // 4.
                imageView.setId(i);
                imageView.setImageResource(R.drawable.test);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // 设置布局
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
                int realWidth = dm.widthPixels;
                    // Three thumbnails share the screen width minus a 65 dp inset, and each is
                    // then reduced by 6 dp, using integer division. On a 1080 px screen where
                    // dip2px returns 195 and 18, the width is (1080 - 195) / 3 - 18 = 277 px, and
                    // the height is set to match so the thumbnail is square.
                    params.width = (realWidth - Utils.dip2px(context,65)) / 3 - Utils.dip2px(getContext(), 6);
                params.height = params.width;
                params.leftMargin = Utils.dip2px(getContext(), 1);
                params.rightMargin = Utils.dip2px(getContext(), 1);
                imageView.setLayoutParams(params);
                imageView.setImageResource(R.drawable.default_base);
                Utils.displayImg(imgs.get(i),imageView);
                // Indices 0 to 2 go to the first row and each later index goes to the second, so
                // five files give rows of three and two.
                if (i<3){
                    imgs_lin.addView(imageView);
                }else {
                    imgs_lin_2.addView(imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,PhotoActivity.class);
                        intent.putStringArrayListExtra("url",imgs);
                        intent.putExtra("itemnum",imageView.getId());
                        context.startActivity(intent);
                    }
                });
            }
        }

    }
}
