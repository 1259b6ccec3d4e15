package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.WalletListBean;
import cn.renrorex.www.android.viewholders.WalletList_Holder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class WalletList_Adapter extends RecyclerArrayAdapter<WalletListBean.DataBeanX.DataBean> {
    public WalletList_Adapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new WalletList_Holder(parent,R.layout.walletlist_item);
    }
}
