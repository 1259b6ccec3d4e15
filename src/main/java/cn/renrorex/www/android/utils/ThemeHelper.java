/*
 * Keeps the chosen theme number in its own preference file, separate from the user-info
 * preferences, and maps it to a color resource. setTheme writes the number, getTheme reads it
 * back, and getColorRes switches on it.
 */
package cn.renrorex.www.android.utils;

import android.content.Context;

import cn.renrorex.www.android.R;

/**
 * 主题色：1 粉 2 蓝 3 紫 4 绿 5 橙 6 红 7 灰，保存在偏好里（退出登录不清空），默认蓝
 */
public class ThemeHelper {

    public static final int PINK = 1;
    public static final int BLUE = 2;
    public static final int PURPLE = 3;
    public static final int GREEN = 4;
    public static final int ORANGE = 5;
    public static final int RED = 6;
    public static final int GREY = 7;

    private static final String THEME = "theme";

    public static int getTheme(Context context) {
        // Returns BLUE when no theme has ever been saved.
        return context.getSharedPreferences(THEME, Context.MODE_PRIVATE).getInt(THEME, BLUE);
    }

    public static void setTheme(Context context, int theme) {
        // commit writes synchronously, so the new value is on disk by the time this returns.
        context.getSharedPreferences(THEME, Context.MODE_PRIVATE).edit().putInt(THEME, theme).commit();
    }

    /** 当前主题的颜色资源 */
    public static int getColorRes(Context context) {
        switch (getTheme(context)) {
            case PINK:
                return R.color.pink;
            case PURPLE:
                return R.color.purple;
            case GREEN:
                return R.color.green;
            case ORANGE:
                return R.color.orange;
            case RED:
                return R.color.red;
            case GREY:
                return R.color.grey;
            // BLUE lands here, and so does any stored number outside 1 to 7; a stored 9, for
            // example, shows blue.
            default:
                return R.color.blue;
        }
    }
}
