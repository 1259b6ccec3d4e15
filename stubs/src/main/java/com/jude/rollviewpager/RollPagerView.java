// Stand-in for RollViewPager (com.jude.rollviewpager), written from the app's calls: a ViewPager that
// moves to the next page every play delay (paused while touched) with a hint view along its bottom.
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.hintview.HintView;

public class RollPagerView extends RelativeLayout {
    private final ViewPager pager;
    private final FrameLayout hintBox;
    private HintView hintView;
    private int delay;
    private final Runnable roll = new Runnable() {
        @Override public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 1)
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount(), true);
            schedule();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    /**
     * In this stub the attrs go only to RelativeLayout, so the library's own XML attributes, such
     * as play delay and hint gravity, are not read. Rolling therefore stays off until setPlayDelay
     * is called, and the hint is always centred.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        hintBox = new FrameLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(hintBox, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                if (hintView != null) hintView.setCurrent(position);
            }
        });
    }

    /** null removes the hint. */
    public void setHintView(HintView hintView) {
        hintBox.removeAllViews();
        this.hintView = hintView;
        if (hintView == null) return;
        hintBox.addView((View) hintView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        initHint();
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        hintBox.setPadding(left, top, right, bottom);
    }

    /** Milliseconds between pages; 0 stops rolling. */
    public void setPlayDelay(int delay) {
        this.delay = delay;
        schedule();
    }

    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
        initHint();
        schedule();
    }

    private void initHint() {
        if (hintView != null && pager.getAdapter() != null) {
            hintView.initView(pager.getAdapter().getCount(), Gravity.CENTER);
            hintView.setCurrent(pager.getCurrentItem());
        }
    }

    private void schedule() {
        removeCallbacks(roll);
        if (delay > 0 && pager.getAdapter() != null) postDelayed(roll, delay);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) removeCallbacks(roll);
        else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) schedule();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}
