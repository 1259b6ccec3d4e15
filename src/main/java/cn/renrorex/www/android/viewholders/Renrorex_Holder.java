/*
 * Sizes one image cell to half the screen width with a 3:4 width-to-height shape; the bound item
 * itself is never read.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.TestBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class Renrorex_Holder extends BaseViewHolder<TestBean> {
    private Context context;
    private final ImageView renrorex_img_iv;

    public Renrorex_Holder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        renrorex_img_iv = $(R.id.renrorex_img_iv);
    }

    @Override
    public void setData(TestBean data) {
        // The existing layout params are edited in place, so the layout must already give the
        // image view its params.
        ViewGroup.LayoutParams params = renrorex_img_iv.getLayoutParams();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        params.width = dm.widthPixels / 2;
        // Integer math divides before it multiplies: a 1000-pixel screen gives width 500 and
        // height 500 / 3 * 4 = 664, not 666.
        params.height = params.width / 3 * 4;
        renrorex_img_iv.setLayoutParams(params);
    }
}
