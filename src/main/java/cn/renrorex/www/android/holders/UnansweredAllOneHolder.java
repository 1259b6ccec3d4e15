/*
 * Binds one question entry to a single-image list row: the asker's avatar and bold nickname, the
 * title, the HTML-stripped content, the time, the total count, and a category tag styled by
 * category id. Only the first attached file is shown, and tapping it opens PhotoActivity with that
 * one URL; tapping the header opens PersonActivity for the asker.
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
import cn.renrorex.www.android.beans.AllQuestionTypeBean;
import cn.renrorex.www.android.ui.activitys.PersonActivity;
import cn.renrorex.www.android.ui.activitys.PhotoActivity;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class UnansweredAllOneHolder extends BaseViewHolder<AllQuestionTypeBean.DataBean> {

    CircleImageView img = $(R.id.img);
    TextView tv_content = $(R.id.tv_content);
    TextView time_tv = $(R.id.time_tv);
    LinearLayout head_lin = $(R.id.head_lin);
    TextView name_tv = $(R.id.name_tv);
    TextView tv_title = $(R.id.tv_title);
    TextView number_tv = $(R.id.number_tv);
    TextView type_tv = $(R.id.type_tv);
    ImageView img_iv = $(R.id.img_iv);
    Context context;
    /**
     * Holds at most the first file URL of the item bound last; the image click listener reads it
     * when tapped.
     */
    ArrayList<String> imgs;

    public UnansweredAllOneHolder(Context context, ViewGroup parent, @LayoutRes int res) {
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
        // The list is created again on every bind so a recycled row never passes an earlier item's
        // URL to PhotoActivity.
        imgs = new ArrayList<>();
        // Only index 0 is used even when several files exist. With no files the image is hidden,
        // so its click listener can't be reached and the list stays empty.
        if (data.getFiles().size()>0){
            img_iv.setVisibility(View.VISIBLE);
            Utils.displayImg(data.getFiles().get(0).getUrl(),img_iv);
            imgs.add(data.getFiles().get(0).getUrl());
        }else {
            img_iv.setVisibility(View.GONE);
        }

        img_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,PhotoActivity.class);
                intent.putStringArrayListExtra("url",imgs);
                // Position 0 always matches, since the list passed holds only the one URL.
                intent.putExtra("itemnum",0);
                context.startActivity(intent);
            }
        });

        // Ids 7, 17 and 38 pick their own stroke and text colour, while 47 and every unlisted id
        // fall back to the commend style, so the tag never keeps the colours of a recycled row.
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
                // The asker's uuid goes under the key userid; data is final so the listener can
                // capture it.
                intent.putExtra("userid", data.getUser().getUser_uuid());
                context.startActivity(intent);
            }
        });
    }
}
