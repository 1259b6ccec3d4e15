// Stand-in for EasyRecyclerView's BaseViewHolder (com.jude.easyrecyclerview.adapter), written from the
// app's calls: a ViewHolder inflated from a layout, with view lookup and data binding.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    RecyclerArrayAdapter owner; // set by the adapter that binds this holder

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        this(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V $(@IdRes int id) {
        return (V) itemView.findViewById(id);
    }

    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** Position in the adapter's data, headers not counted. */
    protected int getDataPosition() {
        return getAdapterPosition() - (owner == null ? 0 : owner.getHeaderCount());
    }

    protected RecyclerView getOwnerRecyclerView() {
        return owner == null ? null : owner.recyclerView;
    }
}
