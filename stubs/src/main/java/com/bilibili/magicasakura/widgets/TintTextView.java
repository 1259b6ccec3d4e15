// Stand-in for MagicaSakura's TintTextView (com.bilibili.magicasakura.widgets), written from the app's
// calls: a TextView whose colour, set by resource id, follows ThemeUtils' colour switch.
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.bilibili.magicasakura.utils.ThemeUtils;

public class TintTextView extends AppCompatTextView {
    private int colorId;

    public TintTextView(Context context) {
        super(context);
    }

    public TintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColorById(@ColorRes int colorId) {
        this.colorId = colorId;
        tint();
    }

    @Override
    public void setTextColor(int color) {
        colorId = 0;
        super.setTextColor(color);
    }

    /** Re-applies the colour set by id, as the colour switch now maps it. */
    public void tint() {
        if (colorId != 0) super.setTextColor(ThemeUtils.getColorById(getContext(), colorId));
    }
}
