/*
 * Binds one article from PersonEssayBean into a row with a cover image, a line joining the time
 * and category, and the title. The constructor resolves the three views once, and setData fills
 * them on each bind.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.PersonEssayBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class PersonEssay_Holder extends BaseViewHolder<PersonEssayBean.DataBeanX.DataBean>
{



	private Context context;
	private TextView time_tv;
	private ImageView  img_iv;
	private TextView  content_tv;

	public PersonEssay_Holder(ViewGroup parent, @LayoutRes int res)
	{
		super(parent, res);
		time_tv= $(R.id.time_tv);
		img_iv= $(R.id.img_iv);
		content_tv= $(R.id.content_tv);
	}


	@Override
	public void setData(final PersonEssayBean.DataBeanX.DataBean data)
	{
		// When there is no cover, a fixed path string is still passed to Utils.displayImg, so
		// displayImg runs for every row whether or not it has a cover.
		if (data.getArticle_cover() != null)
		{

			Utils.displayImg(data.getArticle_cover(), img_iv);
		} else
		{

			Utils.displayImg("sss", img_iv);

		}

		// Rows without a category get a fixed fallback word after the " · " separator, in place of
		// the category name.
		if(data.getCategory()==null){
			time_tv.setText(data.getArticle_create_time() + " · " +"推荐");
		}else {
			time_tv.setText(data.getArticle_create_time() + " · " + data.getCategory().getCategory_name());
		}
		content_tv.setText(data.getArticle_title());


	}
}
