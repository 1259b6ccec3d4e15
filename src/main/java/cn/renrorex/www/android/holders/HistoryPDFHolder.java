/*
 * Shows one PDF issue as a cover image and title. The image is sized to a third of the screen
 * width at a 5:7 aspect ratio, for a three-column grid.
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

public class HistoryPDFHolder extends BaseViewHolder<RenroRexPDFBean.DataBean> {

    ImageView renrorex_img_iv;
    TextView renrorex_name_tv;
    Context context;

    public HistoryPDFHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        renrorex_img_iv = $(R.id.renrorex_img_iv);
        renrorex_name_tv = $(R.id.renrorex_name_tv);
        this.context = context;
    }

    @Override
    public void setData(RenroRexPDFBean.DataBean data) {
        super.setData(data);
        Utils.displayImg(data.getCover(), renrorex_img_iv);
        renrorex_name_tv.setText(data.getTitle());
        // New params are built on every bind, so the size follows the current display metrics.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The screen width, less 12dp converted to pixels, is split into three columns. For
        // example, at 1080px wide with 12dp equal to 36px, the width is (1080 − 36) / 3 = 348.
        params.width = (dm.widthPixels - Utils.dip2px(context, 12.0F)) / 3;
        // The division runs before the multiplication, in integers, so 348 / 5 = 69 and the height
        // is 69 × 7 = 483, not 487.
        params.height = params.width / 5 * 7;
        renrorex_img_iv.setLayoutParams(params);
    }
}
