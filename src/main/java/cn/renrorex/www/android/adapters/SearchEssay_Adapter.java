package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.SearchEssayBean;
import cn.renrorex.www.android.viewholders.SearchEssay_Holder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SearchEssay_Adapter extends RecyclerArrayAdapter<SearchEssayBean.DataBeanX.DataBean> {
    public SearchEssay_Adapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchEssay_Holder(parent,R.layout.base_item);
    }
}
