// Stand-in for the MuPDF viewer (com.artifex.mupdfdemo), written from the app's calls:
// the view of one page. Nothing is rendered here: it shows a blank (white) page, sized to fit the
// parent size with the page's proportions once setPage gives them.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;

public class PageView extends View {
    private final Point parentSize;
    private PointF size;
    private int page = -1;

    public PageView(Context context, Point parentSize) {
        super(context);
        this.parentSize = parentSize;
        setBackgroundColor(Color.WHITE);
    }

    public int getPage() {
        return page;
    }

    public void blank(int page) {
        this.page = page;
        size = null;
        requestLayout();
        invalidate();
    }

    public void setPage(int page, PointF size) {
        this.page = page;
        this.size = size;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float scale = size == null || size.x <= 0 || size.y <= 0 ? 1
                : Math.min(parentSize.x / size.x, parentSize.y / size.y);
        setMeasuredDimension(size == null ? parentSize.x : (int) (size.x * scale),
                size == null ? parentSize.y : (int) (size.y * scale));
    }
}
