/*
 * Binds one search-result post to a recycled list row: the article text in bold, the author's head
 * image and nickname, a row of square thumbnails rebuilt on every bind, and a line joining
 * creation time with the category name. Tapping the author area opens PersonActivity with the
 * author's user uuid. Tapping a thumbnail opens Photo1Activity with the whole image list and that
 * thumbnail's index. The Context given to the constructor starts both activities, while thumbnail
 * views are created from the holder's own getContext().
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.PersonActivity;
import cn.renrorex.www.android.activitys.Photo1Activity;
import cn.renrorex.www.android.adapters.SearchIssueBean;
import cn.renrorex.www.android.utils.Utils;
import cn.renrorex.www.android.views.CircleImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;

public class SearchIssue_Holder_C extends BaseViewHolder<SearchIssueBean.DataBeanX.DataBean> {
    private TextView home_item_text, home_item_time;
    private CircleImageView home_item_head;
    private TextView home_item_name;
    private LinearLayout more_img_temp;
    private RelativeLayout go_person_lin;
    private Context context;

    /**
     * Child views are looked up once here so setData only fills them; c is kept for starting
     * activities from the click listeners.
     */
    public SearchIssue_Holder_C(Context c, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = c;

        more_img_temp = $(R.id.more_img_temp);
        home_item_text = $(R.id.home_item_text);
        home_item_head = $(R.id.home_item_head);
        home_item_name = $(R.id.home_item_name);
        home_item_time =$(R.id.home_item_time);
        go_person_lin =$(R.id.go_person_lin);


    }

        @Override
    public void setData(final SearchIssueBean.DataBeanX.DataBean data) {
            Log.i("RENROREX",data.getArticle_content());
        // The listener is set again on every bind so it captures the current data, not the item
        // this recycled row showed before.
        go_person_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,PersonActivity.class);
                intent.putExtra("uuid",data.getAuthor().getUser_profile().getUser_uuid());
                context.startActivity(intent);
            }
        });
        home_item_text.setText(data.getArticle_content());
        home_item_text.getPaint().setFakeBoldText(true);
        //展示头像
        Utils.displayHead(data.getAuthor().getUser_profile().getUser_head_img(), home_item_head);
        //展示用户名
        home_item_name.setText(data.getAuthor().getUser_profile().getUser_nickname());



        //移除此前的所有view

        more_img_temp.removeAllViews();
            // The container was cleared just above because rows are recycled; without that,
            // thumbnails from earlier items would pile up. One ImageView is added per URL, and an
            // empty list leaves the container empty.
            for (int i = 0; i < data.getImgList().size(); i++) {
                //实例化
                final ImageView imageView = new ImageView(getContext());
                // The id doubles as the thumbnail's index and is read back in the click listener
                // as the itemnum extra, so the viewer opens at the tapped image.
                imageView.setId(i);
                imageView.setImageResource(R.drawable.timg);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                //获取屏幕的尺寸
                DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
                // The square's side is a quarter of the screen width less
                // Utils.dip2px(getContext(), 13); for example a 1080 px wide screen with that call
                // returning 39 gives 270 - 39 = 231 px.
                int screenWidth = dm.widthPixels / 4 - Utils.dip2px(getContext(), 13);
                layoutParams.width = layoutParams.height = screenWidth;

                layoutParams.leftMargin = Utils.dip2px(getContext(), 4);
                layoutParams.rightMargin = Utils.dip2px(getContext(), 4);
                layoutParams.topMargin = layoutParams.bottomMargin = Utils.dip2px(getContext(), 2);


                imageView.setLayoutParams(layoutParams);

                //开始展示图片



                Utils.displayImg(data.getImgList().get(i), imageView);

                more_img_temp.addView(imageView);


                //设置监听
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent i = new Intent(context, Photo1Activity.class);
                        i.putStringArrayListExtra("url", (ArrayList<String>) data.getImgList());
                        i.putExtra("itemnum", imageView.getId());
                        context.startActivity(i);
                    }
                });

            }



            //添加当前的时间和分类信息
        if(data.getCategory()==null){
            // Without a category the time is followed directly by 未知 with no separating spaces,
            // unlike the two spaces used before a category name.
            home_item_time.setText(data.getArticle_create_time()+ "未知");
        }else {
            home_item_time.setText(data.getArticle_create_time() + "  " + data.getCategory().getCategory_name());
        }
    }


}
