/*
 * Binds one exchangeable goods entry from MallListBean into a list row built on the
 * EasyRecyclerView BaseViewHolder. The constructor looks up the row's views once through $(), and
 * setData fills them each time the row is bound. Each bind first makes the goods image a square
 * sized from the current screen width. It then loads the image path built by Utils.getImgPath and
 * writes the name, the remaining stock and the point cost as text.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.MallListBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class Mall_Holder extends BaseViewHolder<MallListBean.DataBeanX.DataBean>
{

	private Context context;
	private LinearLayout mall_item_lin;
	private ImageView mall_img_iv;
	private TextView mall_name_tv;
	private TextView surplus_mall_tv;
	private TextView price_tv;
	private TextView exchange_btn;



	public Mall_Holder(Context context, ViewGroup parent, @LayoutRes int res)
	{
		super(parent, res);
		this.context=context;
		mall_item_lin= $(R.id.mall_item_lin);
		mall_img_iv=$(R.id.mall_img_iv);
		mall_name_tv= (TextView) $(R.id.mall_name_tv);
		surplus_mall_tv= (TextView) $(R.id.surplus_mall_tv);
		price_tv= (TextView) $(R.id.price_tv);
		exchange_btn= (TextView) $(R.id.exchange_btn);
	}


	@Override
	public void setData(final MallListBean.DataBeanX.DataBean data)
	{
		// A new LinearLayout.LayoutParams replaces the image's params on every bind, so the size
		// is recomputed from the current display metrics each time.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		DisplayMetrics dm=getContext().getResources().getDisplayMetrics();

		// square image, half the screen wide
		params.width=dm.widthPixels/2;
		// The width uses integer division, so a 1080-pixel-wide screen gives 540 and a 1081-pixel
		// one also gives 540; the height then copies that width.
		params.height=params.width;
		Log.i("RENROREX",params.height+"---"+params.width);

		mall_img_iv.setLayoutParams(params);

		Utils.displayImg(Utils.getImgPath(data.getGoods_img()),mall_img_iv);
		mall_name_tv.setText(data.getGoods_name());
		surplus_mall_tv.setText("剩余 "+data.getSurplus());
		// Appending an empty string turns the number into a String, so the CharSequence overload
		// of setText is used instead of the int overload, which treats its argument as a resource
		// id.
		price_tv.setText(data.getNeeds_integral()+"");
	}
}
