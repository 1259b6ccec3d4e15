/*
 * EasyRecyclerView adapter for PayListBean.DataBean items, each row a WalletListHolder built with
 * the walletlist_item layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.PayListBean;
import cn.renrorex.www.android.holders.WalletListHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class WalletListAdapter extends RecyclerArrayAdapter<PayListBean.DataBean> {
    Context context;

    public WalletListAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * viewType is ignored, so every row gets the same holder; the stored context is handed on to
     * it.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new WalletListHolder(context,parent,R.layout.walletlist_item);
    }
}
