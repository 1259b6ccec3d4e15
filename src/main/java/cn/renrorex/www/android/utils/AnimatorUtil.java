package cn.renrorex.www.android.utils;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.View;

/**
 * Animation util class.
 */
public class AnimatorUtil {

    /**
     * One stateless interpolator is shared by both animations.
     */
    public static final LinearOutSlowInInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR =
            new LinearOutSlowInInterpolator();


    /**
     * Makes the view visible and slides it up to show the content.
     * @param view The needed animation view.
     * @param viewPropertyAnimatorListener The animation listener.
     */
    public static void scaleShow(View view, ViewPropertyAnimatorListener viewPropertyAnimatorListener) {

        view.setVisibility(View.VISIBLE);
        // Visibility is set first so the slide can be seen. Translation is absolute, so the view
        // ends at -50 px from any start.
        ViewCompat.animate(view).translationY(-50).setDuration(300)
                .setListener(viewPropertyAnimatorListener)
                .setInterpolator(FAST_OUT_SLOW_IN_INTERPOLATOR).start();
    }

    /**
     * This function is used to slide the view down to hide content.
     *
     * @param view                         The hide content view.
     * @param viewPropertyAnimatorListener The view property animator listener.
     */
    public static void scaleHide(View view,
                                 ViewPropertyAnimatorListener viewPropertyAnimatorListener) {

        // The view is left VISIBLE at 600 px below its laid-out spot. scaleShow brings it back to
        // -50.
        ViewCompat.animate(view).translationY(600).setDuration(300)
                .setInterpolator(FAST_OUT_SLOW_IN_INTERPOLATOR)
                .setListener(viewPropertyAnimatorListener).start();
    }
}
