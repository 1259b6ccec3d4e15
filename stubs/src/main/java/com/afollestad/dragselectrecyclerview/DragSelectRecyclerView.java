// Stand-in for DragSelectRecyclerView 1.x (com.afollestad.dragselectrecyclerview), written from the app's calls:
// a RecyclerView whose adapter implements IDragSelectAdapter. setDragSelectActive(true, i) selects
// item i; while the finger then moves, every item between i and the one under the finger is
// selected (items left behind are unselected again); lifting the finger ends the drag.
package com.afollestad.dragselectrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DragSelectRecyclerView extends RecyclerView {
    private IDragSelectAdapter adapter;
    private boolean dragSelectActive;
    private int initialIndex = -1, lastIndex = -1;

    public DragSelectRecyclerView(Context context) {
        super(context);
    }

    public DragSelectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSelectRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (!(adapter instanceof IDragSelectAdapter))
            throw new IllegalArgumentException("Adapter must implement IDragSelectAdapter.");
        this.adapter = (IDragSelectAdapter) adapter;
        super.setAdapter(adapter);
    }

    public boolean setDragSelectActive(boolean active, int initialIndex) {
        if (active && dragSelectActive) return false;
        if (active && !adapter.isIndexSelectable(initialIndex)) return false;
        dragSelectActive = active;
        this.initialIndex = lastIndex = active ? initialIndex : -1;
        if (active) adapter.setSelected(initialIndex, true);
        return active;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!dragSelectActive) return super.dispatchTouchEvent(e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragSelectActive = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            View child = findChildViewUnder(e.getX(), e.getY());
            int index = child == null ? NO_POSITION : getChildAdapterPosition(child);
            if (index != NO_POSITION && index != lastIndex) {
                int lo = Math.min(initialIndex, index), hi = Math.max(initialIndex, index);
                int oldLo = Math.min(initialIndex, lastIndex), oldHi = Math.max(initialIndex, lastIndex);
                for (int i = oldLo; i <= oldHi; i++)
                    if (i < lo || i > hi) adapter.setSelected(i, false);
                for (int i = lo; i <= hi; i++)
                    if ((i < oldLo || i > oldHi) && adapter.isIndexSelectable(i)) adapter.setSelected(i, true);
                lastIndex = index;
            }
        }
        return true;
    }
}
