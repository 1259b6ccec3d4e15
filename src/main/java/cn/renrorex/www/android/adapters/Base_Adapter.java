/*
 * Binds Base_Bean.DataBeanX.DataBean items to rows, using each item's type code directly as the
 * view type and picking one of two holder classes from it.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.Base_Bean;
import cn.renrorex.www.android.viewholders.Base_Holder;
import cn.renrorex.www.android.viewholders.Base_Holder_B;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class Base_Adapter extends RecyclerArrayAdapter<Base_Bean.DataBeanX.DataBean> {
    private Context context;

    public Base_Adapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public int getViewType(int position) {
        Base_Bean.DataBeanX.DataBean dataBeanXX = getItem(position);
        // No mapping is done here, so any int the item carries becomes a view type;
        // OnCreateViewHolder treats only 2 specially.
        return dataBeanXX.getType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<Base_Bean.DataBeanX.DataBean> baseViewHolder = null;
        switch (viewType) {
            case 2:
                baseViewHolder = new Base_Holder_B(parent, R.layout.base_item);
                break;
            // Every type but 2, e.g. 0, 1 or 5, gets Base_Holder with the today_item layout.
            default:
                baseViewHolder = new Base_Holder(parent, R.layout.today_item);
                break;

        }
        return baseViewHolder;
    }
}
