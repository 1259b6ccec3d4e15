/*
 * Binds one home-feed post to a recycled list row: the author header, the post text, a row of
 * square thumbnails and one coloured line for each answer. setData rebuilds the dynamic children
 * on every bind and clears both containers first, so a reused row never keeps another post's
 * images or comments. A tap on the author area opens PersonActivity with the author uuid. A tap on
 * a thumbnail opens Photo1Activity with the whole image list and that thumbnail's position. Each
 * comment line is styled by comparing the answer's uuid, and its parent's uuid, with the post
 * author's uuid.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

/**
 * The context given to the constructor is kept apart from getContext(); it is used to inflate
 * comment rows and to start activities.
 */
public class Home_Holder_C extends BaseViewHolder<HomeBean.DataBeanX.DataBean> {


    private Context context;
    private TextView home_item_text;
    private LinearLayout more_img_temp;
    private CircleImageView home_item_head;
    private TextView home_item_name;
    private TextView home_item_time;
    private TextView home_item_answersum;
    private LinearLayout commont_lin;
    private LinearLayout commont_temp_lin;
    private TextView allcomment_tv;
    private ImageView lable_iv;
    private RelativeLayout go_person_lin;

    /**
     * Each child view is looked up once here, so setData only assigns values. layoutRes must
     * contain every one of these ids.
     */
    public Home_Holder_C(Context context, ViewGroup parent, @LayoutRes int layoutRes) {
        super(parent, layoutRes);
        this.context = context;
        more_img_temp = $(R.id.more_img_temp);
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

    /**
     * This runs on each bind, and every listener is replaced by a new one that captures this data,
     * so a tap always acts on the item now shown.
     */
    @Override
    public void setData(final HomeBean.DataBeanX.DataBean data) {

        Log.i("RENROREX",data.getArticle_content());
        //跳转个人
        go_person_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("uuid", data.getAuthor_user_uuid());
                context.startActivity(intent);
            }
        });

        home_item_text.setText(data.getArticle_content());
        Utils.displayHead(data.getUser_head(), home_item_head);
        home_item_name.setText(data.getUser_nickname());
        // The time and the category name are joined by two spaces, so getCategory() must not
        // return null.
        home_item_time.setText(data.getArticle_create_time() + "  " + data.getCategory().getCategory_name());
        // Concatenating with "" turns the int into text, so setText(CharSequence) is chosen rather
        // than the setText(int) overload, which treats its argument as a resource id.
        home_item_answersum.setText("" + data.getArticle_answer());


        //动态添加图片
        more_img_temp.removeAllViews();
        for (int i = 0; i < data.getImgList().size(); i++) {
            // Each thumbnail's view id is its loop index; the click listener reads that id back as
            // the start position sent to Photo1Activity.
            final ImageView imageView = new ImageView(getContext());
            //设置图片layout
            imageView.setId(i);
            imageView.setImageResource(R.drawable.timg);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // Four thumbnails share the screen width; each side is a quarter of widthPixels minus
            // Utils.dip2px(13), so a 1080-pixel-wide screen gives 270 minus that value. The square
            // keeps width and height equal.
            int w = dm.widthPixels / 4 - Utils.dip2px(getContext(), 13);
            lp.width = w;
            lp.height = w;
            lp.leftMargin = Utils.dip2px(getContext(), 4);
            lp.rightMargin = Utils.dip2px(getContext(), 4);
            lp.topMargin = Utils.dip2px(getContext(), 2);
            lp.bottomMargin = Utils.dip2px(getContext(), 2);
            imageView.setLayoutParams(lp);
            Utils.displayImg(data.getImgList().get(i), imageView);
            more_img_temp.addView(imageView);
            //跳转显示大图页
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, Photo1Activity.class);
                    // The full url list goes under "url" and the tapped index under "itemnum", so
                    // the viewer can page through every image of the post.
                    intent.putStringArrayListExtra("url", (ArrayList<String>) data.getImgList());
                    intent.putExtra("itemnum", imageView.getId());
                    context.startActivity(intent);
                }
            });
        }


        //添加评论组件
        if (data.getAnswers().size() == 0) {
            // With no answers, the comment block and its label are both hidden; with any answers,
            // both are shown again, which undoes a previous bind that hid them.
            commont_temp_lin.setVisibility(View.GONE);
            lable_iv.setVisibility(View.GONE);
        } else {
            commont_temp_lin.setVisibility(View.VISIBLE);
            lable_iv.setVisibility(View.VISIBLE);
        }
        // The all-comments link appears only from three answers upward. Its count is
        // article_answer, the post's total, not the size of the answer list.
        if (data.getAnswers().size() < 3) {
            allcomment_tv.setVisibility(View.GONE);
        } else {
            allcomment_tv.setVisibility(View.VISIBLE);
            allcomment_tv.setText("查看所有评论(" + data.getArticle_answer() + ")");
        }
        // Old comment rows are cleared before the new ones are added; otherwise a recycled row
        // would pile up rows from earlier binds.
        commont_lin.removeAllViews();
        for (int i = 0; i < data.getAnswers().size(); i++) {
            // The row is inflated with no parent, so the root attributes of commont_item are not
            // turned into layout params for commont_lin.
            View v = LayoutInflater.from(context).inflate(R.layout.commont_item, null);
            TextView textView = (TextView) v.findViewById(R.id.content_tv);
            TextView name_1_tv = (TextView) v.findViewById(R.id.name_1_tv);
            TextView ismaster_1_tv = (TextView) v.findViewById(R.id.ismaster_1_tv);

            LinearLayout commont_temp  = (LinearLayout) v.findViewById(R.id.commont_temp);

            TextView name_2_tv = (TextView) v.findViewById(R.id.name_2_tv);
            TextView ismaster_2_tv = (TextView) v.findViewById(R.id.ismaster_2_tv);
            //过滤html
            data.getAnswers().get(i).setAnswer_content(Utils.stripHtml(data.getAnswers().get(i).getAnswer_content()));

            // The line above writes the stripped text back into the bean, so later binds of this
            // item see the already stripped content. A null parent nickname marks a top-level
            // answer, which hides the second-name area.
            if (data.getAnswers().get(i).getParent_answer_user_nickname() == null) {
                //第一层评论
                commont_temp.setVisibility(View.GONE);

                if (data.getAnswers().get(i).getAnswer_user_uuid().equals(data.getAuthor_user_uuid())) {
                    ismaster_1_tv.setVisibility(View.VISIBLE);
                    SpannableStringBuilder spannableStr= new SpannableStringBuilder(
                            data.getAnswers().get(i).getAnswer_user_nickname() + "楼主:" + Html.fromHtml(data.getAnswers().get(i).getAnswer_content()));
                    // The colour covers the nickname plus the two-character marker 楼主. For the
                    // nickname "Ann" the text is "Ann楼主:…" and the span is 0 to 5.
                    spannableStr.setSpan(new ForegroundColorSpan(0xff1296db), 0, data.getAnswers().get(i).getAnswer_user_nickname().length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableStr);
                } else {
                    ismaster_1_tv.setVisibility(View.GONE);
                    SpannableStringBuilder spannableStr= new SpannableStringBuilder(
                            data.getAnswers().get(i).getAnswer_user_nickname() + ":" + Html.fromHtml(data.getAnswers().get(i).getAnswer_content()));
                    // Here only the nickname is coloured, so "Ann:…" gets the span 0 to 3.
                    spannableStr.setSpan(new ForegroundColorSpan(0xff1296db), 0, data.getAnswers().get(i).getAnswer_user_nickname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableStr);
                }
                name_1_tv.setText(data.getAnswers().get(i).getAnswer_user_nickname());
            } else {
                //第二层评论
                commont_temp.setVisibility(View.VISIBLE);
                if (data.getAnswers().get(i).getAnswer_user_uuid().equals(data.getAuthor_user_uuid())) {
                    //楼主回复xxx
                    ismaster_1_tv.setVisibility(View.VISIBLE);
                    ismaster_2_tv.setVisibility(View.GONE);
                    SpannableStringBuilder spannableStr= new SpannableStringBuilder(
                            data.getAnswers().get(i).getAnswer_user_nickname() + "楼主回复" + data.getAnswers().get(i).getParent_answer_user_nickname() + ":" + Html.fromHtml(data.getAnswers().get(i).getAnswer_content()));
                    // The span runs from the replier's name through the four characters 楼主回复 and
                    // the parent's name, and it stops before the colon.
                    spannableStr.setSpan(new ForegroundColorSpan(0xff1296db), 0, data.getAnswers().get(i).getAnswer_user_nickname().length() + 4 + data.getAnswers().get(i).getParent_answer_user_nickname().length() , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableStr);
                } else if (data.getAnswers().get(i).getParent_answer_user_uuid().equals(data.getAuthor_user_uuid())) {
                    //xxx回复楼主
                    ismaster_1_tv.setVisibility(View.GONE);
                    ismaster_2_tv.setVisibility(View.VISIBLE);
                    SpannableStringBuilder spannableStr= new SpannableStringBuilder(
                            data.getAnswers().get(i).getAnswer_user_nickname() + "回复楼主" + data.getAnswers().get(i).getParent_answer_user_nickname() + ":" + Html.fromHtml(data.getAnswers().get(i).getAnswer_content()));
                    // 回复楼主 is also four characters, so the same length formula colours everything
                    // up to the colon.
                    spannableStr.setSpan(new ForegroundColorSpan(0xff1296db), 0, data.getAnswers().get(i).getAnswer_user_nickname().length() + 4 + data.getAnswers().get(i).getParent_answer_user_nickname().length() , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableStr);
                } else {
                    //xxx回复xx
                    ismaster_1_tv.setVisibility(View.GONE);
                    ismaster_2_tv.setVisibility(View.GONE);
                    SpannableStringBuilder spannableStr= new SpannableStringBuilder(
                            data.getAnswers().get(i).getAnswer_user_nickname() + "回复 " + data.getAnswers().get(i).getParent_answer_user_nickname() + ":" + Html.fromHtml(data.getAnswers().get(i).getAnswer_content()));
                    // "回复 " is three characters including its space, hence +3. For "Ann" replying
                    // to "Bob" the span is 0 to 9 and covers "Ann回复 Bob".
                    spannableStr.setSpan(new ForegroundColorSpan(0xff1296db), 0, data.getAnswers().get(i).getAnswer_user_nickname().length() + 3 + data.getAnswers().get(i).getParent_answer_user_nickname().length() , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableStr);
                }
                name_1_tv.setText(data.getAnswers().get(i).getAnswer_user_nickname());
                name_2_tv.setText(data.getAnswers().get(i).getParent_answer_user_nickname());
            }
            // Rows are appended in list order, so answers are shown in the order the bean holds
            // them.
            commont_lin.addView(v);
        }
    }

}
