/*
 * Binds one home-feed row about a posted question: the poster's avatar, nickname and action text,
 * an expert badge, and either the question's title, stripped text, answer count, category and
 * image grid, or a deleted notice when the question is absent. Images become square thumbnails,
 * with the first three in one row and the rest in a second row, and tapping one opens the photo
 * viewer at that image's index. Tapping the header opens the poster's profile, and tapping the
 * category label opens the unanswered-questions list for that category. The context passed to the
 * constructor is kept for reading colors and starting activities.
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
import cn.renrorex.www.android.beans.HomeBean;
import cn.renrorex.www.android.ui.activitys.PersonActivity;
import cn.renrorex.www.android.ui.activitys.PhotoActivity;
import cn.renrorex.www.android.ui.activitys.UnansweredQuestionsActivity;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

//自己与别人发布的问题
public class HomeChild_MakeQuestion_Holder extends BaseViewHolder<HomeBean.DataBean> {
    CircleImageView img=$(R.id.img);
    TextView title=$(R.id.tv_title);
    TextView content=$(R.id.tv_content);
    TextView more=$(R.id.more);
    TextView nameType=$(R.id.nameType);
    TextView time_tv=$(R.id.time_tv);
    LinearLayout imgs_lin=$(R.id.imgs_lin);
    LinearLayout head_lin=$(R.id.head_lin);
    LinearLayout imgs_lin_2=$(R.id.imgs_lin_2);
    ImageView iexpert_iv=$(R.id.iexpert_iv);
    TextView action_tv=$(R.id.action_tv);
    /**
     * Context from the constructor, used for colors and to start every activity launched from this
     * row.
     */
    Context context;
    /**
     * Image URLs of the bound question, rebuilt on each bind that has files; the thumbnail click
     * handlers read this field when they fire, so a click sends the list from the latest such
     * bind.
     */
    ArrayList<String> imgs;

    @Override
    public void setData(final HomeBean.DataBean data) {
        super.setData(data);
        Utils.displayHead(data.getUser().getUser_head_img(),img);
        nameType.setText(data.getUser().getUser_nickname());
        action_tv.setText(data.getAction());
        // Both branches set badge visibility and border because a recycled holder may still carry
        // the previous row's styling; experts get a 4-pixel primary-color ring, others a
        // zero-width white one.
        if(data.getUser().isExpert()){
            iexpert_iv.setVisibility(View.VISIBLE);
            img.setBorderColor(context.getResources().getColor(R.color.colorPrimary));
            img.setBorderWidth(4);
        }else {
            iexpert_iv.setVisibility(View.GONE);
            img.setBorderColor(context.getResources().getColor(R.color.white100));
            img.setBorderWidth(0);
        }
        title.getPaint().setFakeBoldText(true);
        // With no question, every question-specific view is hidden and only the title is reused
        // for the deleted notice; the else branch turns those views back on for recycled holders.
        if(data.getQuestion()==null){
            title.setText("此问题已被删除");
            content.setVisibility(View.GONE);
            time_tv.setVisibility(View.GONE);
            imgs_lin.setVisibility(View.GONE);
            imgs_lin_2.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
        }else {
            content.setVisibility(View.VISIBLE);
            time_tv.setVisibility(View.VISIBLE);
            more.setVisibility(View.VISIBLE);
            more.setText(data.getQuestion().getCategory());
            title.setText(data.getQuestion().getArticle_title());
            content.setText(Utils.stripHtml(data.getQuestion().getArticle_content()));
            // For example, an answer count of 5 gives "5回答 · " followed by the creation time.
            time_tv.setText(data.getQuestion().getAnswer_count()+"回答 · "+data.getQuestion().getArticle_create_time());
            // getFiles() must return a list, possibly empty; an empty list hides both image rows.
            if (data.getQuestion().getFiles().size()==0){
                imgs_lin.setVisibility(View.GONE);
                imgs_lin_2.setVisibility(View.GONE);
            }else {
                imgs_lin.setVisibility(View.VISIBLE);
                // Thumbnails from a previous bind are removed before the new ones are added.
                imgs_lin.removeAllViews();
                imgs=new ArrayList<>();
                for (int i=0;i<data.getQuestion().getFiles().size();i++){
                    imgs.add(data.getQuestion().getFiles().get(i).getUrl());
                }
                // The second row is needed only past three images; it is cleared here so
                // thumbnails from an earlier bind don't pile up.
                if (data.getQuestion().getFiles().size()>3){
                    imgs_lin_2.setVisibility(View.VISIBLE);
                    imgs_lin_2.removeAllViews();

                }else {
                    imgs_lin_2.setVisibility(View.GONE);
                }
                for (int i=0;i<imgs.size();i++){
                    final ImageView imageView = new ImageView(getContext());
                    // The view id doubles as the image's index in imgs, which the click handler
                    // passes to the viewer as the starting item.
                    imageView.setId(i);
                    imageView.setImageResource(R.drawable.test);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//设置imageview的属性
                    LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(     //在定义ImageView布局属性时使用LinearLayout.LayoutParams
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
                    //设置宽高，每行三张
                    layoutparams.width = (dm.widthPixels - Utils.dip2px(context, 65)) / 3
                            - Utils.dip2px(getContext(), 6);
                    layoutparams.height = layoutparams.width;
                    //设置位置
                    layoutparams.leftMargin = Utils.dip2px(getContext(), 2);//左边距
                    layoutparams.rightMargin = Utils.dip2px(getContext(), 2);//右边距
                    //设置给布局属性对象
                    imageView.setLayoutParams(layoutparams);
                    // This placeholder shows until displayImg finishes loading the URL.
                    imageView.setImageResource(R.drawable.default_base);
                    Utils.displayImg(imgs.get(i),imageView);
                    // Indices 0 to 2 fill the first row and every later index goes to the second
                    // row, which was made visible above whenever there are more than three files.
                    if (i<3){
                        imgs_lin.addView(imageView);//imageview添加到LinearLayout中
                    }else {
                        imgs_lin_2.addView(imageView);
                    }
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(context,PhotoActivity.class);
                            intent.putStringArrayListExtra("url",imgs);
                            intent.putExtra("itemnum", imageView.getId());
                            context.startActivity(intent);
                        }
                    });
                }
            }
        }
        // Listeners are reassigned on each bind so they capture the current data item rather than
        // one from a recycled row.
        head_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,PersonActivity.class);
                intent.putExtra("userid",data.getUser().getUser_uuid());
                context.startActivity(intent);
            }
        });
        // The category label is GONE when the question is null, so this handler runs only for rows
        // that have a question.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,UnansweredQuestionsActivity.class);
                intent.putExtra("category",data.getQuestion().getCategory_id());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Field initializers run after this super call, so the $ lookups find their views in the
     * layout inflated from res into parent.
     */
    public HomeChild_MakeQuestion_Holder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context=context;
    }
}
