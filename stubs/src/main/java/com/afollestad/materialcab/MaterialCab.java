// Stand-in for MaterialCab 0.x (com.afollestad.materialcab), written from the app's calls:
// a contextual action bar: a Toolbar put in place of the view with the given id (a ViewStub is
// replaced, a Toolbar is used as it is, another ViewGroup gets the Toolbar as a child), with a close
// button, a menu and a title; its events go to the Callback.
package com.afollestad.materialcab;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

public class MaterialCab {
    public interface Callback {
        boolean onCabCreated(MaterialCab cab, Menu menu);

        boolean onCabItemClicked(MenuItem item);

        boolean onCabFinished(MaterialCab cab);
    }

    private final AppCompatActivity activity;
    private final int attachToId;
    private int menuRes, closeDrawableRes;
    private CharSequence title;
    private Toolbar toolbar;
    private Callback callback;
    private boolean active;

    public MaterialCab(AppCompatActivity activity, int attachToId) {
        this.activity = activity;
        this.attachToId = attachToId;
    }

    public MaterialCab setMenu(int menuRes) {
        this.menuRes = menuRes;
        if (toolbar != null) {
            toolbar.getMenu().clear();
            if (menuRes != 0) toolbar.inflateMenu(menuRes);
        }
        return this;
    }

    public MaterialCab setCloseDrawableRes(int closeDrawableRes) {
        this.closeDrawableRes = closeDrawableRes;
        if (toolbar != null) toolbar.setNavigationIcon(closeDrawableRes);
        return this;
    }

    public MaterialCab setTitleRes(int titleRes, Object... formatArgs) {
        title = activity.getString(titleRes, formatArgs);
        if (toolbar != null) toolbar.setTitle(title);
        return this;
    }

    public MaterialCab start(Callback callback) {
        this.callback = callback;
        if (toolbar == null) {
            View target = activity.findViewById(attachToId);
            if (target instanceof Toolbar) {
                toolbar = (Toolbar) target;
            } else {
                toolbar = new Toolbar(activity);
                if (target instanceof ViewStub) {
                    ViewGroup parent = (ViewGroup) target.getParent();
                    int index = parent.indexOfChild(target);
                    parent.removeView(target);
                    toolbar.setId(attachToId);
                    parent.addView(toolbar, index, target.getLayoutParams());
                } else {
                    ((ViewGroup) target).addView(toolbar, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            toolbar.setNavigationOnClickListener(v -> finish());
            toolbar.setOnMenuItemClickListener(item -> this.callback != null && this.callback.onCabItemClicked(item));
        }
        setMenu(menuRes);
        if (closeDrawableRes != 0) toolbar.setNavigationIcon(closeDrawableRes);
        toolbar.setTitle(title);
        active = callback == null || callback.onCabCreated(this, toolbar.getMenu());
        toolbar.setVisibility(active ? View.VISIBLE : View.GONE);
        return this;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public boolean isActive() {
        return active;
    }

    /** Clears the title and menu set so far. */
    public MaterialCab reset() {
        title = null;
        if (toolbar != null) toolbar.setTitle(null);
        return setMenu(0);
    }

    public void finish() {
        if (callback == null || callback.onCabFinished(this)) {
            active = false;
            if (toolbar != null) toolbar.setVisibility(View.GONE);
        }
    }

    public void saveState(Bundle out) {
        out.putInt("mcab_attach", attachToId);
        out.putInt("mcab_menu", menuRes);
        out.putInt("mcab_close", closeDrawableRes);
        out.putCharSequence("mcab_title", title);
        out.putBoolean("mcab_active", active);
    }

    /** The cab saved in the bundle by saveState, started again if it was active; null when none was saved. */
    public static MaterialCab restoreState(Bundle in, AppCompatActivity activity, Callback callback) {
        if (in == null || !in.containsKey("mcab_attach")) return null;
        MaterialCab cab = new MaterialCab(activity, in.getInt("mcab_attach"));
        cab.menuRes = in.getInt("mcab_menu");
        cab.closeDrawableRes = in.getInt("mcab_close");
        cab.title = in.getCharSequence("mcab_title");
        if (in.getBoolean("mcab_active")) cab.start(callback);
        return cab;
    }
}
