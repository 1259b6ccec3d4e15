/*
 * The same percentage bar with smaller text; the parent constructor first sets 14sp, and this
 * class then replaces it with 10sp.
 */
package cn.renrorex.www.android.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表行里的小号下载进度条
 */
public class MyProgressBarSmall extends MyProgressBar {

    public MyProgressBarSmall(Context context) {
        this(context, null);
    }

    public MyProgressBarSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(10);
    }
}
