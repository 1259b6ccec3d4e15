/*
 * Binds one article search result from SearchEssayBean into a row with a cover, a category label
 * and the title. The cover is read through the nested article_expand object. The label shows only
 * the category name, or a fixed word when no category is attached.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.SearchEssayBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SearchEssay_Holder extends BaseViewHolder<SearchEssayBean.DataBeanX.DataBean>
{



	private Context context;
	private TextView time_tv;
	private ImageView  img_iv;
	private TextView  content_tv;

	public SearchEssay_Holder(ViewGroup parent, @LayoutRes int res)
	{
		super(parent, res);
		time_tv= $(R.id.time_tv);
		img_iv= $(R.id.img_iv);
		content_tv= $(R.id.content_tv);
	}


	@Override
	public void setData(final SearchEssayBean.DataBeanX.DataBean data)
	{
		// The null check is on article_expand, not on the cover itself; when article_expand is
		// absent, a fixed path string is still passed so displayImg runs for every row.
		if (data.getArticle_expand() != null)
		{

			Utils.displayImg(data.getArticle_expand().getArticle_cover(), img_iv);
		} else
		{

			Utils.displayImg("sss", img_iv);

		}

		if(data.getCategory()==null){
			time_tv.setText("推荐");
		}else {
			time_tv.setText(data.getCategory().getCategory_name());
		}
		content_tv.setText(data.getArticle_title());


	}
}
