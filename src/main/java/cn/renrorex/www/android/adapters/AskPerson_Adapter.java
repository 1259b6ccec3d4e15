/*
 * EasyRecyclerView adapter for HotBean.DataBean items, each row an AskPerson_Holder built with the
 * askperson_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.HotBean;
import cn.renrorex.www.android.viewholders.AskPerson_Holder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AskPerson_Adapter extends RecyclerArrayAdapter<HotBean.DataBean> {
    public AskPerson_Adapter(Context context) {
        super(context);
    }

    /**
     * Every viewType yields the same holder, and since that holder takes no context the adapter
     * stores none.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AskPerson_Holder(parent,R.layout.askperson_item);
    }
}
