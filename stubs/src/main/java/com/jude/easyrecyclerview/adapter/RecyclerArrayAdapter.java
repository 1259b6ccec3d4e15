// Stand-in for EasyRecyclerView's RecyclerArrayAdapter (com.jude.easyrecyclerview.adapter), written from
// the app's calls: a list adapter with header/footer views and a load-more footer. The footer shows the
// "more" layout (reaching it asks the OnLoadMoreListener for the next page), the "no more" layout (an
// empty page arrived, or stopMore) or the error layout (pauseMore; a click on it goes to onErrorClick).
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public interface ItemView {
        View onCreateView(ViewGroup parent);
        void onBindView(View headerView);
    }
    public interface OnLoadMoreListener { void onLoadMore(); }
    public interface OnErrorListener { void onErrorShow(); void onErrorClick(); }
    public interface OnItemClickListener { void onItemClick(int position); }
    public interface OnItemLongClickListener { boolean onItemLongClick(int position); }

    private static final int STATUS_TYPE = Integer.MIN_VALUE + 1;
    private static final int INITIAL = 0, MORE = 1, NO_MORE = 2, ERROR = 3;

    private final List<T> objects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>(), footers = new ArrayList<>();
    private int status = INITIAL, moreRes, noMoreRes, errorRes;
    private Runnable pendingLoad; // set while a requested page has not arrived
    private OnLoadMoreListener moreListener;
    private OnErrorListener errorListener;
    private OnItemClickListener itemClick;
    private OnItemLongClickListener itemLongClick;
    RecyclerView recyclerView;

    public RecyclerArrayAdapter(Context context) {
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    // ---- data

    public void add(T object) {
        objects.add(object);
        arrived(1);
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) objects.addAll(collection);
        arrived(collection == null ? 0 : collection.size());
    }

    public void insert(T object, int index) {
        objects.add(index, object);
        notifyItemInserted(headers.size() + index);
    }

    public void remove(int position) {
        objects.remove(position);
        notifyItemRemoved(headers.size() + position);
    }

    public void clear() {
        objects.clear();
        status = INITIAL;
        pendingLoad = null;
        notifyDataSetChanged();
    }

    public void removeAll() {
        clear();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public List<T> getAllData() {
        return objects;
    }

    public int getCount() {
        return objects.size();
    }

    /** A page arrived: an empty one means there is no more. */
    private void arrived(int size) {
        setStatus(size > 0 ? MORE : NO_MORE);
    }

    private void setStatus(int status) {
        this.status = status;
        pendingLoad = null;
        notifyDataSetChanged();
    }

    // ---- load more

    public View setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        moreRes = res;
        moreListener = listener;
        return null;
    }

    public View setNoMore(@LayoutRes int res) {
        noMoreRes = res;
        return null;
    }

    public View setError(@LayoutRes int res, OnErrorListener listener) {
        errorRes = res;
        errorListener = listener;
        return null;
    }

    public void pauseMore() {
        setStatus(ERROR);
    }

    public void resumeMore() {
        setStatus(MORE);
    }

    public void stopMore() {
        setStatus(NO_MORE);
    }

    private int statusRes() {
        return status == MORE ? moreRes : status == NO_MORE ? noMoreRes : status == ERROR ? errorRes : 0;
    }

    // ---- headers and footers

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void removeAllHeader() {
        headers.clear();
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // ---- clicks

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClick = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClick = listener;
    }

    // ---- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + footers.size() + (statusRes() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int h = headers.size(), n = objects.size();
        if (position < h) return headers.get(position).hashCode();
        if (position < h + n) return getViewType(position - h);
        if (position < h + n + footers.size()) return footers.get(position - h - n).hashCode();
        return STATUS_TYPE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        List<ItemView> extra = new ArrayList<>(headers);
        extra.addAll(footers);
        for (ItemView item : extra)
            if (item.hashCode() == viewType) return new ExtraHolder(item.onCreateView(parent));
        if (viewType == STATUS_TYPE) return new ExtraHolder(new FrameLayout(parent.getContext()));
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int h = headers.size(), n = objects.size();
        if (position < h) { headers.get(position).onBindView(holder.itemView); return; }
        if (position >= h + n + footers.size()) { bindStatus((FrameLayout) holder.itemView); return; }
        if (position >= h + n) { footers.get(position - h - n).onBindView(holder.itemView); return; }
        holder.owner = this;
        if (itemClick != null) holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                int p = holder.getAdapterPosition() - headers.size();
                if (itemClick != null && p >= 0) itemClick.onItemClick(p);
            }
        });
        if (itemLongClick != null) holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                int p = holder.getAdapterPosition() - headers.size();
                return itemLongClick != null && p >= 0 && itemLongClick.onItemLongClick(p);
            }
        });
        holder.setData(objects.get(position - h));
    }

    private void bindStatus(FrameLayout box) {
        box.removeAllViews();
        LayoutInflater.from(box.getContext()).inflate(statusRes(), box, true);
        box.setOnClickListener(status != ERROR ? null : new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (status == ERROR && errorListener != null) errorListener.onErrorClick();
            }
        });
        if (status == ERROR && errorListener != null) errorListener.onErrorShow();
        if (status == MORE && pendingLoad == null && moreListener != null) {
            // posted out of the layout pass, so the listener may change the adapter at once
            pendingLoad = new Runnable() {
                @Override public void run() {
                    if (pendingLoad == this) moreListener.onLoadMore();
                }
            };
            new Handler(Looper.getMainLooper()).post(pendingLoad);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (holder instanceof ExtraHolder && lp instanceof StaggeredGridLayoutManager.LayoutParams)
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    /** Holder of a header, a footer or the load-more footer: full width. */
    private static class ExtraHolder extends BaseViewHolder<Object> {
        ExtraHolder(View view) {
            super(view);
            if (view.getLayoutParams() == null)
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
