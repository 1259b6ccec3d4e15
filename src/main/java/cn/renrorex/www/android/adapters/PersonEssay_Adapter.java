package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.PersonEssayBean;
import cn.renrorex.www.android.viewholders.PersonEssay_Holder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PersonEssay_Adapter extends RecyclerArrayAdapter<PersonEssayBean.DataBeanX.DataBean> {
    public PersonEssay_Adapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonEssay_Holder(parent,R.layout.base_item);
    }
}
