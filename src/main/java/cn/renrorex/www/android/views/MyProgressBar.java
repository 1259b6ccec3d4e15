/*
 * A horizontal ProgressBar that draws its percentage as centered text on top of the bar;
 * MyProgressBarSmall changes only the text size.
 */
package cn.renrorex.www.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * 横向下载进度条，中间显示百分比
 */
public class MyProgressBar extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyProgressBar(Context context) {
        this(context, null);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        // Passing progressBarStyleHorizontal as the default style makes the bar horizontal without
        // a style set in XML.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(14);
    }

    protected void setTextSize(float sp) {
        // Converts sp to pixels, so the text follows the user's font-size setting.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer arithmetic truncates: progress 37 of max 200 gives 3700 / 200, which is 18%.
        String text = getProgress() * 100 / getMax() + "%";
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down
        // until the text is centered vertically.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, y, paint);
    }
}
