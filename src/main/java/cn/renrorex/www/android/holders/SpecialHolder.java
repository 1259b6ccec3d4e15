/*
 * Binds one banner image: it loads the bean's image URL and sizes the ImageView to the screen
 * width less 20dp, with a height of three sevenths of that width.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.SpecialBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SpecialHolder extends BaseViewHolder<SpecialBean.DataBean> {


    ImageView img;
    Context context;

    public SpecialHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        //这个布局直接的控件可以直接findview
        super(parent, res);
        img = $(R.id.img_iv);
        this.context = context;
    }

    @Override
    public void setData(final SpecialBean.DataBean data) {
        super.setData(data);

        Utils.displayImg(data.getImg_url(), img);

        // The existing layout params are changed and set back, which requests a new layout at the
        // new size.
        ViewGroup.LayoutParams params = img.getLayoutParams();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        params.width = (dm.widthPixels - Utils.dip2px(getContext(), 20));
        // Integer division runs before the multiply: a width of 1020 gives 1020 / 7 = 145, then
        // 145 * 3 = 435, slightly below the exact 437.
        params.height = params.width / 7 * 3;
        Log.i("RENROREX", params.width + "-----");
        img.setLayoutParams(params);
    }
}
