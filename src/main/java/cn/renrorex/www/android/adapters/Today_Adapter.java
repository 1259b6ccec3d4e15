package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.Base_Bean;
import cn.renrorex.www.android.viewholders.Today_Holder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class Today_Adapter extends RecyclerArrayAdapter<Base_Bean.DataBeanX.DataBean> {
    public Today_Adapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new Today_Holder(parent,R.layout.today_item);
    }
}
