/*
 * Lists ReadBean items, each drawn by a ReadHolder on the test_item layout. The single MuPDFCore
 * passed in is shared by all holders, so every row works with the same core object.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.ReadBean;
import cn.renrorex.www.android.holders.ReadHolder;

import com.artifex.mupdfdemo.MuPDFCore;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ReadAdapter extends RecyclerArrayAdapter<ReadBean> {
    MuPDFCore core;
    Context context;
    public ReadAdapter(Context context,MuPDFCore core) {
        super(context);
        this.core=core;
        this.context=context;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReadHolder(context,parent,R.layout.test_item,core);
    }
}
