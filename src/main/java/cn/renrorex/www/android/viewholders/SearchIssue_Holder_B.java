/*
 * Binds one question search result that carries images. Besides the bold text, author avatar,
 * nickname and time-and-category line, it shows the result's first image, sized to a portrait tile
 * from the screen width. Tapping the author area opens PersonActivity, and tapping the image opens
 * Photo1Activity with a one-item list holding that first image. Both taps start activities through
 * the context passed to the constructor, while display metrics come from the holder's inherited
 * getContext().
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

public class SearchIssue_Holder_B extends BaseViewHolder<SearchIssueBean.DataBeanX.DataBean>
{



	private Context context;
	private ImageView longimage_iv;
	private TextView home_item_text;
	private CircleImageView home_item_head;
	private TextView home_item_name;
	private TextView home_item_time;
	private RelativeLayout go_person_lin;
	
	public SearchIssue_Holder_B(Context context, ViewGroup parent, @LayoutRes int res)
	{
		super(parent, res);
		this.context=context;
		longimage_iv= (ImageView) $(R.id.longimage_iv);
		home_item_text= $(R.id.home_item_text);
		home_item_head= $(R.id.home_item_head);
		home_item_name= $(R.id.home_item_name);
		home_item_time= $(R.id.home_item_time);
		go_person_lin= $(R.id.go_person_lin);
	}


	@Override
	public void setData(final SearchIssueBean.DataBeanX.DataBean data)
	{
		go_person_lin.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent intent=new Intent(context,PersonActivity.class);
				intent.putExtra("uuid",data.getAuthor().getUser_profile().getUser_uuid());
				context.startActivity(intent);
			}
		});
		home_item_text.setText(data.getArticle_content());
		home_item_text.getPaint().setFakeBoldText(true);
		
		Log.i("RENROREX",data.getArticle_content());
		Utils.displayHead(data.getAuthor().getUser_profile().getUser_head_img(),home_item_head);
		home_item_name.setText(data.getAuthor().getUser_profile().getUser_nickname());
		// The image view's existing layout params are edited in place, so the row layout must
		// already give this view params; setLayoutParams then applies the new size.
		ViewGroup.LayoutParams params=longimage_iv.getLayoutParams();
		DisplayMetrics dm=getContext().getResources().getDisplayMetrics();
		
		// half the screen wide minus margin, 3:4 aspect ratio
		params.width=dm.widthPixels/2- Utils.dip2px(getContext(),10);
		// width/3 is integer division done before multiplying by 4: on a 1080-pixel screen where
		// Utils.dip2px turns 10 into 30, the width is 540-30 = 510 and the height is 170*4 = 680,
		// and a width of 511 also gives 680.
		params.height= (int) (params.width/3*4);
		longimage_iv.setLayoutParams(params);
		// get(0) needs the image list to hold at least one entry, and only that first image is
		// loaded into the row.
		Utils.displayImg(data.getImgList().get(0),longimage_iv);
		
		longimage_iv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent intent=new Intent(context,Photo1Activity.class);

				ArrayList<String> imgs=new ArrayList<>();
				imgs.add(data.getImgList().get(0));
				// Only the first image is passed, under the "url" extra, with "itemnum" 0 as the
				// starting position in that one-item list.
				intent.putStringArrayListExtra("url",imgs);
				intent.putExtra("itemnum",0);
				context.startActivity(intent);
			}
		});
		if(data.getCategory()==null){
			home_item_time.setText(data.getArticle_create_time()+"未知");
		}else {
			home_item_time.setText(data.getArticle_create_time() + "  " + data.getCategory().getCategory_name());
		}
	}
}
