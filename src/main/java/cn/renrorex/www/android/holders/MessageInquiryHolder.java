/*
 * Binds a TestBean row by loading its url as the avatar and rendering the title view in fake bold.
 */
package cn.renrorex.www.android.holders;

import android.support.annotation.LayoutRes;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.TestBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageInquiryHolder extends BaseViewHolder<TestBean> {

    CircleImageView img = $(R.id.img);
    TextView title = $(R.id.tv_title);
    TextView content = $(R.id.tv_content);


    public MessageInquiryHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(TestBean data) {
        super.setData(data);
        Utils.displayHead(data.getUrl(),img);
        // Fake bold is a flag on the view's own paint, so it persists across rebinds of the
        // recycled row; setting it again on each bind is harmless.
        TextPaint paint = title.getPaint();
        paint.setFakeBoldText(true);
    }
}
