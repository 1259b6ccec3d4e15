// Stand-in for LBehavior's LBottomBehavior (com.lauzy.freedom.lbehaviorlib.behavior), written from the
// app's calls: the behaviour of a bottom bar, a direct child of a CoordinatorLayout
// (app:layout_behavior="com.lauzy.freedom.lbehaviorlib.behavior.LBottomBehavior"), that slides down out
// of sight.
package com.lauzy.freedom.lbehaviorlib.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LBottomBehavior extends CommonBehavior {
    public LBottomBehavior() {
    }

    public LBottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float hiddenTranslation(View view) {
        return view.getHeight() + bottomMargin(view);
    }

    /** The view's behaviour; a view of a CoordinatorLayout without one gets an LBottomBehavior. */
    public static CommonBehavior from(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!(lp instanceof CoordinatorLayout.LayoutParams))
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) lp;
        if (!(params.getBehavior() instanceof CommonBehavior)) params.setBehavior(new LBottomBehavior());
        CommonBehavior behavior = (CommonBehavior) params.getBehavior();
        behavior.view = view;
        return behavior;
    }
}
