/*
 * Binds one image-type home-feed entry into a recycled list row. The constructor caches every
 * child view through BaseViewHolder's $ lookup. Each setData call then resets the author and image
 * click targets, fills the header fields, and sizes the image to a 3:4 box half the screen wide
 * before loading the first image URL. It then rebuilds the inline answer rows from scratch,
 * colouring each answer's name prefix by whether it is a reply and whether either side is the
 * article's author.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.PersonActivity;
import cn.renrorex.www.android.activitys.Photo1Activity;
import cn.renrorex.www.android.beans.HomeBean;
import cn.renrorex.www.android.utils.Utils;
import cn.renrorex.www.android.views.CircleImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;

//图片类型的holder
public class Home_Holder_B extends BaseViewHolder<HomeBean.DataBeanX.DataBean> {
    /**
     * Sized in code on every bind rather than by the layout alone; it shows only the entry's first
     * image.
     */
    private ImageView longimage_iv;
    private TextView home_item_text;
    private CircleImageView home_item_head;
    private TextView home_item_name;
    private TextView home_item_time;
    private TextView home_item_answersum;
    private RelativeLayout go_person_lin;
    private LinearLayout commont_lin;
    private LinearLayout commont_temp_lin;
    private TextView allcomment_tv;
    private ImageView lable_iv;
    /**
     * Used to inflate answer rows and to start PersonActivity and Photo1Activity.
     */
    private Context context;
    public Home_Holder_B(Context context,ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
        longimage_iv = $(R.id.longimage_iv);
        home_item_text = $(R.id.home_item_text);
        home_item_head = $(R.id.home_item_head);
        home_item_name = $(R.id.home_item_name);
        home_item_time = $(R.id.home_item_time);
        home_item_answersum = $(R.id.home_item_answersum);
        go_person_lin = $(R.id.go_person_lin);
        commont_lin = $(R.id.commont_lin);
        commont_temp_lin = $(R.id.commont_temp_lin);
        allcomment_tv = $(R.id.allcomment_tv);
        lable_iv = $(R.id.lable_iv);
    }

    @Override
    public void setData(final HomeBean.DataBeanX.DataBean data) {
        // Re-registered on each bind so the profile opened matches the entry currently bound, with
        // the author uuid under the extra key uuid.
        go_person_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,PersonActivity.class);
                intent.putExtra("uuid",data.getAuthor_user_uuid());
                context.startActivity(intent);
            }
        });
        home_item_text.setText(data.getArticle_content());
        // Logs the full article text under the tag RENROREX on every bind.
        Log.i("RENROREX",data.getArticle_content());
        Utils.displayHead(data.getUser_head(), home_item_head);
        home_item_name.setText(data.getUser_nickname());
        // Time and category name are joined by two spaces; getCategory must not be null.
        home_item_time.setText(data.getArticle_create_time()+"  "+data.getCategory().getCategory_name());
        // The empty-string concatenation turns the answer count into its text form.
        home_item_answersum.setText(data.getArticle_answer()+"");


        // The existing layout params object is changed and then set back, which makes the view
        // apply the new size.
        final ViewGroup.LayoutParams params = longimage_iv.getLayoutParams();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Width is half the screen width minus 10dp converted to pixels. With a 1080 px screen and
        // dip2px returning 30, the width is 540 - 30 = 510.
        params.width = dm.widthPixels/2-Utils.dip2px(getContext(),10);
        // Dividing before multiplying truncates: width 510 gives (510/3)*4 = 680, and width 511
        // also gives 170*4 = 680 rather than 681.
        params.height=(params.width/3)*4;

        longimage_iv.setLayoutParams(params);
        // Only index 0 is used, so getImgList must hold at least one URL.
        Utils.displayImg(data.getImgList().get(0),longimage_iv);
        // The viewer receives a one-element list under the key url, with start index 0 pointing at
        // that single entry.
        longimage_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Photo1Activity.class);
                ArrayList<String> imgs = new ArrayList<>();
                imgs.add(data.getImgList().get(0));
                intent.putStringArrayListExtra("url", imgs);
                intent.putExtra("itemnum", 0);
                context.startActivity(intent);
            }
        });

        //评论
        if (data.getAnswers().size()==0){
            commont_temp_lin.setVisibility(View.GONE);
            lable_iv.setVisibility(View.GONE);
        }else {
            commont_temp_lin.setVisibility(View.VISIBLE);
            lable_iv.setVisibility(View.VISIBLE);
        }
        // The see-all link needs three or more listed answers, but its label shows the article's
        // answer total, not the list size.
        if (data.getAnswers().size()<3){
            allcomment_tv.setVisibility(View.GONE);;
        }else {
            allcomment_tv.setVisibility(View.VISIBLE);;
            allcomment_tv.setText("查看所有评论("+data.getArticle_answer()+")");
        }
        // Clears rows left from the previous bind so a reused holder does not stack old answers
        // under new ones.
        commont_lin.removeAllViews();
        for (int i=0;i<data.getAnswers().size();i++){
            // Inflated without a parent, so the row takes layout params only when added to
            // commont_lin at the end of the loop.
            View v = LayoutInflater.from(context).inflate(R.layout.commont_item,null);
            TextView textView = v.findViewById(R.id.content_tv);
            TextView name_1_tv = v.findViewById(R.id.name_1_tv);
            TextView ismaster_1_tv = v.findViewById(R.id.ismaster_1_tv);
            LinearLayout commont_temp = v.findViewById(R.id.commont_temp);
            TextView name_2_tv = v.findViewById(R.id.name_2_tv);
            TextView ismaster_2_tv = v.findViewById(R.id.ismaster_2_tv);


            // Stores the stripped content back on the bean itself, so the shared model is altered
            // and each rebind strips it again.
            data.getAnswers().get(i).setAnswer_content(Utils.stripHtml(data.getAnswers().get(i).getAnswer_content()));

            // No parent nickname means a top-level answer, so the reply-target block is hidden and
            // only name_1_tv is filled.
            if (data.getAnswers().get(i).getParent_answer_user_nickname()==null){
                commont_temp.setVisibility(View.GONE);
                if (data.getAnswers().get(i).getAnswer_user_uuid().equals(data.getAuthor_user_uuid())){
                    ismaster_1_tv.setVisibility(View.VISIBLE);
                    // Joining with + flattens Html.fromHtml's Spanned to a String. The span covers
                    // the nickname and the two-character 楼主, so Tom gives [0,5).
                    SpannableStringBuilder style = new SpannableStringBuilder(data.getAnswers().get(i).getAnswer_user_nickname()+"楼主:"+ Html.fromHtml(data.getAnswers().get(i).getAnswer_content()));
                    style.setSpan(new ForegroundColorSpan(0xff1296db), 0,data.getAnswers().get(i).getAnswer_user_nickname().length()+2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(style);
                }else {
                    ismaster_1_tv.setVisibility(View.GONE);
                    SpannableStringBuilder style = new SpannableStringBuilder(data.getAnswers().get(i).getAnswer_user_nickname()+":"+ Html.fromHtml(data.getAnswers().get(i).getAnswer_content()));
                    // The span stops at the nickname itself, [0,3) for Tom, leaving the colon and
                    // content in the default colour.
                    style.setSpan(new ForegroundColorSpan(0xff1296db), 0,data.getAnswers().get(i).getAnswer_user_nickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(style);
                }
                name_1_tv.setText(data.getAnswers().get(i).getAnswer_user_nickname());

            }else {
                // In a reply the badge rules check the answerer against the author before the
                // parent, so only one badge can be visible.
                commont_temp.setVisibility(View.VISIBLE);
                if (data.getAnswers().get(i).getAnswer_user_uuid().equals(data.getAuthor_user_uuid())){
                    ismaster_1_tv.setVisibility(View.VISIBLE);
                    ismaster_2_tv.setVisibility(View.GONE);
                    SpannableStringBuilder style = new SpannableStringBuilder(data.getAnswers().get(i).getAnswer_user_nickname()+"楼主回复"+data.getAnswers().get(i).getParent_answer_user_nickname()+":"+ Html.fromHtml(data.getAnswers().get(i).getAnswer_content()));
                    // End offset is the nickname length + 4 for 楼主回复 + the parent nickname length:
                    // Tom to Ann gives [0,10), colouring everything before the colon.
                    style.setSpan(new ForegroundColorSpan(0xff1296db), 0,data.getAnswers().get(i).getAnswer_user_nickname().length()+4+data.getAnswers().get(i).getParent_answer_user_nickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(style);
                }else if (data.getAnswers().get(i).getParent_answer_user_uuid().equals(data.getAuthor_user_uuid())){
                    ismaster_1_tv.setVisibility(View.GONE);
                    ismaster_2_tv.setVisibility(View.VISIBLE);
                    SpannableStringBuilder style = new SpannableStringBuilder(data.getAnswers().get(i).getAnswer_user_nickname()+"回复楼主"+data.getAnswers().get(i).getParent_answer_user_nickname()+":"+ Html.fromHtml(data.getAnswers().get(i).getAnswer_content()));
                    // Same offset as the author-reply case because 回复楼主 is also four characters.
                    style.setSpan(new ForegroundColorSpan(0xff1296db), 0,data.getAnswers().get(i).getAnswer_user_nickname().length()+4+data.getAnswers().get(i).getParent_answer_user_nickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(style);
                }else {
                    ismaster_1_tv.setVisibility(View.GONE);
                    ismaster_2_tv.setVisibility(View.GONE);
                    SpannableStringBuilder style = new SpannableStringBuilder(data.getAnswers().get(i).getAnswer_user_nickname()+"回复 "+data.getAnswers().get(i).getParent_answer_user_nickname()+":"+ Html.fromHtml(data.getAnswers().get(i).getAnswer_content()));
                    // 回复 plus its trailing space is three characters, hence +3: Tom to Ann spans
                    // [0,9).
                    style.setSpan(new ForegroundColorSpan(0xff1296db), 0,data.getAnswers().get(i).getAnswer_user_nickname().length()+3+data.getAnswers().get(i).getParent_answer_user_nickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(style);
                }
                name_1_tv.setText(data.getAnswers().get(i).getAnswer_user_nickname());
                name_2_tv.setText(data.getAnswers().get(i).getParent_answer_user_nickname());
            }
            // Appending keeps the rows in the order of getAnswers.
            commont_lin.addView(v);
        }
    }
}
