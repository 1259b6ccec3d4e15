// Stand-in for MagicaSakura's TintCheckBox (com.bilibili.magicasakura.widgets), written from the app's
// calls: a CheckBox that takes the theme's tint.
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

public class TintCheckBox extends AppCompatCheckBox {
    public TintCheckBox(Context context) {
        super(context);
    }

    public TintCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
