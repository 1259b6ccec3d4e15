// Stand-in for LBehavior's CommonBehavior (com.lauzy.freedom.lbehaviorlib.behavior), written from the
// app's calls: a CoordinatorLayout behaviour that slides its view out while the content scrolls down
// and back in when it scrolls up; show() and hide() do the same on demand.
package com.lauzy.freedom.lbehaviorlib.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public abstract class CommonBehavior extends CoordinatorLayout.Behavior<View> {
    View view;
    private boolean hidden;

    public CommonBehavior() {
    }

    public CommonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Translation that puts the view out of sight. */
    protected abstract float hiddenTranslation(View view);

    public void show() {
        hidden = false;
        if (view != null) view.animate().translationY(0).setDuration(200).start();
    }

    public void hide() {
        hidden = true;
        if (view != null) view.animate().translationY(hiddenTranslation(view)).setDuration(200).start();
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        view = child;
        return false;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        view = child;
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (dy > 0 && !hidden) hide();
        else if (dy < 0 && hidden) show();
    }

    static int bottomMargin(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lp).bottomMargin : 0;
    }
}
