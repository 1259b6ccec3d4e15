/*
 * Binds a cover grid cell: it loads the cover image, sizes the image view from the screen width,
 * and shows the title and publish time.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.RenroRexPDFBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class RenroRexFirstHolder extends BaseViewHolder<RenroRexPDFBean.DataBean> {
    ImageView renrorex_img_iv=$(R.id.renrorex_img_iv);
    TextView renrorex_name_tv=$(R.id.renrorex_name_tv);
    TextView renrorex_time_tv=$(R.id.renrorex_time_tv);
    Context context;
    public RenroRexFirstHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context=context;
    }

    @Override
    public void setData(RenroRexPDFBean.DataBean data) {
        super.setData(data);
        Utils.displayImg(data.getCover(),renrorex_img_iv);
        // Fresh params replace any from the previous bind; the WRAP_CONTENT values are overwritten
        // by the computed width and height below.
        FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DisplayMetrics dm =  getContext().getResources().getDisplayMetrics();
        // two covers per row, each with a 5:7 aspect ratio
        para.width = (dm.widthPixels-Utils.dip2px(context,20))/2;
        // Integer division runs before the multiply, so the height is truncated: a width of 503
        // gives 503/5 = 100, then 700, not 704.
        para.height=para.width/5*7;
        renrorex_img_iv.setLayoutParams(para);

        renrorex_name_tv.setText(data.getTitle());
        renrorex_time_tv.setText(data.getPublish_time());
    }
}
