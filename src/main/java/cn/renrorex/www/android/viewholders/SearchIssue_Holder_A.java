/*
 * Binds one text-only question from SearchIssueBean search results into a row. The row shows the
 * bold question text, the author's avatar and nickname, and a line joining the time and category.
 * Tapping the author area opens PersonActivity for that author, started through the context given
 * to the constructor. SearchIssue_Holder_B binds the same data type and adds an image.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.PersonActivity;
import cn.renrorex.www.android.adapters.SearchIssueBean;
import cn.renrorex.www.android.utils.Utils;
import cn.renrorex.www.android.views.CircleImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SearchIssue_Holder_A extends BaseViewHolder<SearchIssueBean.DataBeanX.DataBean>
{



	private Context context;
	private TextView home_item_text;
	private CircleImageView home_item_head;
	private TextView home_item_name;
	private TextView home_item_time;
	private RelativeLayout go_person_lin;
	
	public SearchIssue_Holder_A(Context context, ViewGroup parent, @LayoutRes int res)
	{
		super(parent, res);
		this.context=context;
		home_item_text= $(R.id.home_item_text);
		home_item_head= $(R.id.home_item_head);
		home_item_name= $(R.id.home_item_name);
		home_item_time= $(R.id.home_item_time);
		go_person_lin= $(R.id.go_person_lin);
	}


	@Override
	public void setData(final SearchIssueBean.DataBeanX.DataBean data)
	{
		// The listener is replaced on every bind and reads the author from the captured data, so a
		// recycled row always opens the author of the item it currently shows.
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
		// Fake bold makes the Paint draw the text thicker instead of switching to a bold typeface,
		// and the flag stays set on the reused view's Paint.
		home_item_text.getPaint().setFakeBoldText(true);

		Utils.displayHead(data.getAuthor().getUser_profile().getUser_head_img()
					,home_item_head);


		home_item_name.setText(data.getAuthor().getUser_profile().getUser_nickname());
		// Without a category, the fallback word is appended straight after the time with no space;
		// a category name is separated from the time by two spaces.
		if(data.getCategory()==null){
			home_item_time.setText(data.getArticle_create_time()+"未知");
		}else {
			home_item_time.setText(data.getArticle_create_time() + "  " + data.getCategory().getCategory_name());
		}

	}
}
