/*
 * Binds a TestBean row without reading anything from it; only the title view's paint is switched
 * to fake bold, so the title keeps whatever text the inflated layout gives it.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.TestBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserAnswerHolder2 extends BaseViewHolder<TestBean> {

    TextView title = $(R.id.tv_title);
    ImageView img;
    TextView time_tv;
    Context context;

    public UserAnswerHolder2(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
    }

    @Override
    public void setData(TestBean data) {
        super.setData(data);
        title.getPaint().setFakeBoldText(true);
    }
}
