// Stand-in for EasyRecyclerView's SpaceDecoration (com.jude.easyrecyclerview.decoration), written from
// the app's calls: equal gaps between the cells of a vertical list or grid, optionally on the outer
// edges, above the first row, and around headers/footers.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private boolean paddingEdgeSide = true, paddingStart = true, paddingHeaderFooter;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) return;
        int first = 0, count = adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            first = ((RecyclerArrayAdapter) adapter).getHeaderCount();
            count = ((RecyclerArrayAdapter) adapter).getCount();
        }
        int i = position - first;
        if (i < 0 || i >= count) { // header or footer: a full-width row
            if (paddingHeaderFooter) outRect.set(paddingEdgeSide ? space : 0, i < 0 && paddingStart ? space : 0, paddingEdgeSide ? space : 0, space);
            return;
        }
        // Spans and gaps are worked out here as for a vertical layout only, because the layout
        // manager's orientation is never read; the library's SpaceDecoration also handles
        // horizontal lists and grids.
        int spans = 1, span = 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lm instanceof StaggeredGridLayoutManager) {
            spans = ((StaggeredGridLayoutManager) lm).getSpanCount();
            span = ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
        } else if (lm instanceof GridLayoutManager) {
            spans = ((GridLayoutManager) lm).getSpanCount();
            span = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
        }
        if (span < 0) span = i % spans; // not laid out yet
        int left, right;
        if (paddingEdgeSide) {
            left = space - span * space / spans;
            right = (span + 1) * space / spans;
        } else {
            left = span * space / spans;
            right = space - (span + 1) * space / spans;
        }
        outRect.set(left, i < spans && paddingStart ? space : 0, right, space);
    }
}
