/*
 * Binds one leaderboard entry from RankBean. Ranks one to three get a medal drawable as background
 * and hide the rank number. Every other rank uses a plain oval background with the number drawn on
 * top. The avatar, nickname and point total are filled after the rank styling.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.RankBean;
import cn.renrorex.www.android.utils.Utils;
import cn.renrorex.www.android.views.CircleImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class Rank_Holder extends BaseViewHolder<RankBean>
{

	Context context;
	ImageView rank_bg;
	TextView rank_num;
	CircleImageView head_iv;
	TextView rank_name;
	TextView rank_sum;

	public Rank_Holder(Context context,ViewGroup parent, @LayoutRes int res)
	{
		super(parent, res);
		this.context=context;
		rank_bg= (ImageView) $(R.id.rank_bg);
		rank_num= (TextView) $(R.id.rank_num);
		head_iv= (CircleImageView) $(R.id.head_iv);
		rank_name= (TextView) $(R.id.rank_name);
		rank_sum= (TextView) $(R.id.rank_sum);

	}


	@Override
	public void setData(RankBean data)
	{
		// top three get a medal image instead of the number
		switch (data.getRank()){
			// Every case sets both the background and the number's visibility, so a recycled row
			// that moves from rank 2 to rank 7 shows the number again; rank 0 or a negative rank
			// falls into default and is printed as is.
			case 1:
				rank_bg.setImageResource(R.drawable.rank_first);
				rank_num.setVisibility(View.GONE);
				break;
			case 2:
				rank_bg.setImageResource(R.drawable.rank_second);
				rank_num.setVisibility(View.GONE);
				break;
			case 3:
				rank_bg.setImageResource(R.drawable.rank_third);
				rank_num.setVisibility(View.GONE);
				break;
			default:
				rank_bg.setImageResource(R.drawable.rank_bg_oval);
				rank_num.setVisibility(View.VISIBLE);
				// Prefixing an empty string makes a String, so setText shows the digits instead of
				// looking them up as a resource id.
				rank_num.setText(""+data.getRank());
				break;
		}

		Utils.displayHead(data.getUser_head_img(),head_iv);
		rank_name.setText(data.getUser_nickname());
		rank_sum.setText(data.getUser_integral());

	}
}
