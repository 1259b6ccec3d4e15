/*
 * Binds one exchange record from RecordsBean into a row with the exchanged goods' image, name and
 * point cost, all read from the nested goods object. Unlike the mall row, the image value is
 * passed to Utils.displayImg as stored, without going through Utils.getImgPath.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.RecordsBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class Records_Holder extends BaseViewHolder<RecordsBean.DataBeanX.DataBean>
{


	private Context context;

	private ImageView records_iv;
	private TextView records_title;
	private TextView records_num;

	public Records_Holder(ViewGroup parent, @LayoutRes int res)
	{
		super(parent, res);
		records_iv= $(R.id.records_iv);
		records_title= $(R.id.records_title);
		records_num= $(R.id.records_num);

	}


	@Override
	public void setData(final RecordsBean.DataBeanX.DataBean data)
	{

		Utils.displayImg(data.getGoods().getGoods_img(),records_iv);
		records_title.setText(data.getGoods().getGoods_name());
		// The empty-string concatenation picks the CharSequence overload of setText, so the cost
		// is shown as digits.
		records_num.setText(data.getGoods().getNeeds_integral()+"");

	}
}
