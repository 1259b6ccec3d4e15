// Stand-in for MagicaSakura's ThemeUtils (com.bilibili.magicasakura.utils), written from the app's calls:
// colours pass through the app's switchColor, and refreshUI re-tints an activity's Tint widgets.
package com.bilibili.magicasakura.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.bilibili.magicasakura.widgets.TintTextView;

public class ThemeUtils {
    /** The app's mapping of colours to the chosen theme. */
    public interface switchColor {
        @ColorInt int replaceColorById(Context context, @ColorRes int colorId);
        @ColorInt int replaceColor(Context context, @ColorInt int color);
    }

    public interface ExtraRefreshable {
        void refreshGlobal(Activity activity);
        void refreshSpecificView(View view);
    }

    private static switchColor mSwitchColor;

    public static void setSwitchColor(switchColor color) {
        mSwitchColor = color;
    }

    public static int getColorById(Context context, @ColorRes int colorId) {
        return mSwitchColor != null ? mSwitchColor.replaceColorById(context, colorId) : ContextCompat.getColor(context, colorId);
    }

    public static int getThemeAttrColor(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        if (value.resourceId != 0) return getColorById(context, value.resourceId);
        return mSwitchColor != null ? mSwitchColor.replaceColor(context, value.data) : value.data;
    }

    /** Calls extra.refreshGlobal once, then re-tints and hands every view of the activity to extra. */
    public static void refreshUI(Context context, ExtraRefreshable extra) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper)
            context = ((ContextWrapper) context).getBaseContext();
        Activity activity = (Activity) context;
        if (extra != null) extra.refreshGlobal(activity);
        refreshView(activity.getWindow().getDecorView(), extra);
    }

    private static void refreshView(View view, ExtraRefreshable extra) {
        // Only TintTextView is re-tinted in this stub; MagicaSakura re-tints every widget that
        // implements its Tintable interface, TintCheckBox included.
        if (view instanceof TintTextView) ((TintTextView) view).tint();
        if (extra != null) extra.refreshSpecificView(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) refreshView(((ViewGroup) view).getChildAt(i), extra);
    }
}
