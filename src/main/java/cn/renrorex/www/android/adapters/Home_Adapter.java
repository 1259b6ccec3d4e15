/*
 * Turns HomeBean.DataBeanX.DataBean items into rows with one of three layouts, chosen by the size
 * of each item's image list. getViewType maps that size to a TYPE_ constant and OnCreateViewHolder
 * creates Home_Holder_A, _B or _C for it, each given the adapter's Context, the parent and a
 * layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.HomeBean;
import cn.renrorex.www.android.viewholders.Home_Holder_A;
import cn.renrorex.www.android.viewholders.Home_Holder_B;
import cn.renrorex.www.android.viewholders.Home_Holder_C;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class Home_Adapter extends RecyclerArrayAdapter<HomeBean.DataBeanX.DataBean> {
    private Context context;
    public static final int TYPE_NOTIMG = 0;
    public static final int TYPE_LONGIMG = 1;
    public static final int TYPE_MOREIMG = 2;


    public Home_Adapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public int getViewType(int position) {
        HomeBean.DataBeanX.DataBean bean = getItem(position);
        // Sizes map as 0 to TYPE_NOTIMG, 1 to TYPE_LONGIMG, and any larger count, e.g. 4, to
        // TYPE_MOREIMG, so the three cases cover every size.
        switch (bean.getImgList().size()) {
            case 0:
                return TYPE_NOTIMG;
            case 1:
                return TYPE_LONGIMG;
            default:
                return TYPE_MOREIMG;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<HomeBean.DataBeanX.DataBean> baseViewHolder = null;
        // There is no default branch: the result is null for a type outside 0 to 2, which
        // getViewType never returns.
        switch (viewType) {
            case TYPE_NOTIMG:
                baseViewHolder = new Home_Holder_A(context, parent, R.layout.home_recycler_item_a);
                break;
            case TYPE_LONGIMG:
                baseViewHolder = new Home_Holder_B(context, parent, R.layout.home_recycler_item_b);
                break;
            case TYPE_MOREIMG:
                baseViewHolder = new Home_Holder_C(context, parent, R.layout.home_recycler_item_c);
                break;

        }
        return baseViewHolder;
    }
}
