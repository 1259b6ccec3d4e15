/*
 * Shows a single image in a row by loading the bound TestBean's url into the image view.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.TestBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class RenrorexPDFHolder extends BaseViewHolder<TestBean> {
    ImageView img=$(R.id.img_iv);
    RelativeLayout renrorex_pdf_rel=$(R.id.renrorex_pdf_rel);
    Context context;
    public RenrorexPDFHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context=context;
    }

    @Override
    public void setData(TestBean data) {
        super.setData(data);
        // Only the image is bound and no listener or text is set, so each bind just reloads the
        // url into the same view.
        Utils.displayImg(data.getUrl(),img);

    }
}
