/*
 * Binds a TestBean into a row, using its url as the circular avatar source and its title as the
 * content text.
 */
package cn.renrorex.www.android.holders;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.TestBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageContentHolder extends BaseViewHolder<TestBean> {

    CircleImageView img = $(R.id.img);
    TextView title = $(R.id.tv_title);
    TextView content = $(R.id.tv_content);


    /**
     * res is the row layout inflated into parent; the fields above are resolved from that inflated
     * view.
     */
    public MessageContentHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(TestBean data) {
        super.setData(data);
        Utils.displayHead(data.getUrl(),img);
        // The bean's title goes into the content view rather than into the title view.
        content.setText(data.getTitle());
    }
}
