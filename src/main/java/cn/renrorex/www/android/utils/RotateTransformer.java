/*
 * Page transformer for a ViewPager that shrinks pages as they move away from the centre. The
 * centred page is drawn at full size, neighbours scale linearly down to 0.8 at one full page of
 * offset, and pages further away stay at 0.8.
 */
package cn.renrorex.www.android.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 左右页面缩放平移动画
 */

public class RotateTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.80f;
    private static final float MAX_SCALE = 1.0f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) {

            // Example: at position 0.5 the scale is 0.8 + 0.2 × 0.5 = 0.9 and the translation is
            // −1.8 px. At position 0 the translation is left unchanged.
            float scaleFactor = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            if (position > 0) {
                page.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor * 2);
            }
            page.setScaleY(scaleFactor);

        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
