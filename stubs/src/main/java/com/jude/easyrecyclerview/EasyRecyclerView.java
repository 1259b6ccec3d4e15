// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), written from the app's calls:
// a RecyclerView inside a SwipeRefreshLayout, with a progress view shown until the adapter first changes.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipe;
    private final RecyclerView recycler;
    private final ProgressBar progress;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() { showRecycler(); }
        @Override public void onItemRangeChanged(int start, int count) { showRecycler(); }
        @Override public void onItemRangeInserted(int start, int count) { showRecycler(); }
        @Override public void onItemRangeRemoved(int start, int count) { showRecycler(); }
        @Override public void onItemRangeMoved(int from, int to, int count) { showRecycler(); }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context);
        swipe.setEnabled(false); // pull to refresh only once a refresh listener is set
        recycler = new RecyclerView(context);
        swipe.addView(recycler, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(swipe, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** With layout_height wrap_content it is as tall as the list's rows (the SwipeRefreshLayout alone measures 0 there). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getLayoutParams() != null && getLayoutParams().height == LayoutParams.WRAP_CONTENT
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            recycler.measure(widthMeasureSpec, heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(recycler.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public RecyclerView getRecyclerView() {
        return recycler;
    }

    /** Shows the progress view until the adapter reports its first change (data, header, footer). */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        recycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
        if (adapter.getItemCount() == 0) showProgress();
        else showRecycler();
    }

    public void showProgress() {
        progress.setVisibility(VISIBLE);
        swipe.setVisibility(INVISIBLE);
    }

    private void showRecycler() {
        progress.setVisibility(GONE);
        swipe.setVisibility(VISIBLE);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recycler.addOnScrollListener(listener);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recycler.setItemAnimator(animator);
    }

    public void scrollToPosition(int position) {
        recycler.scrollToPosition(position);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipe.setEnabled(true);
        swipe.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipe.setRefreshing(refreshing);
    }

    public void setRefreshingColor(int... colors) {
        swipe.setColorSchemeColors(colors);
    }
}
