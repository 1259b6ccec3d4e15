/*
 * Binds one question from PersonIssueBean into a row with a title and a label line. The label
 * joins the creation time and the category name with a single space, and falls back to a fixed
 * placeholder word when the category is null.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.PersonIssueBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class PersonIssueHolder extends BaseViewHolder<PersonIssueBean.DataBeanX.DataBean>
{



	private Context context;
	private TextView title_tv;
	private TextView lable_tv;
	
	public PersonIssueHolder(Context context, ViewGroup parent, @LayoutRes int res)
	{
		super(parent, res);
		this.context=context;
		title_tv= $(R.id.title_tv);
		lable_tv= $(R.id.lable_tv);
		
		
	}


	@Override
	public void setData(PersonIssueBean.DataBeanX.DataBean data)
	{
		title_tv.setText(data.getArticle_title());
		// Only the category is null-checked here; the title and creation time are written exactly
		// as returned.
		if(data.getCategory()!=null){
			lable_tv.setText(data.getArticle_create_time()+" "+data.getCategory().getCategory_name());
		}else {
			lable_tv.setText(data.getArticle_create_time()+" "+"未知");
		}

	}
}
