// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), written from the app's calls:
// a fragment stack on the support FragmentManager; back presses go to the top fragment first.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, SupportFragment to) {
        loadRoot(getSupportFragmentManager(), containerId, to);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... tos) {
        loadMultiple(getSupportFragmentManager(), containerId, showPosition, tos);
    }

    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        showHide(getSupportFragmentManager(), show, hide);
    }

    /** Starts on top of the fragment now shown in the activity. */
    public void start(SupportFragment to) {
        push(getSupportFragmentManager(), getTopFragment(), to);
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    public SupportFragment getTopFragment() {
        return top(getSupportFragmentManager());
    }

    public <T extends SupportFragment> T findFragment(Class<T> cls) {
        return cls.cast(getSupportFragmentManager().findFragmentByTag(cls.getName()));
    }

    /** The shown fragment (deepest first, then its parents) may take the back press. */
    @Override
    public void onBackPressed() {
        for (Fragment f = active(getSupportFragmentManager()); f != null; f = f.getParentFragment())
            if (f instanceof SupportFragment && ((SupportFragment) f).onBackPressedSupport()) return;
        onBackPressedSupport();
    }

    /** No fragment took the back press: pop this activity's stack, or close with the last entry. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) pop();
        else ActivityCompat.finishAfterTransition(this);
    }

    // ---- stack operations shared with SupportFragment (tag = class name)

    static void loadRoot(FragmentManager fm, int containerId, SupportFragment to) {
        String tag = to.getClass().getName();
        fm.beginTransaction().add(containerId, to, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    static void loadMultiple(FragmentManager fm, int containerId, int showPosition, SupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            ft.add(containerId, tos[i], tos[i].getClass().getName());
            if (i != showPosition) ft.hide(tos[i]);
        }
        ft.commitAllowingStateLoss();
    }

    /** hide == null hides every other fragment of the manager. */
    static void showHide(FragmentManager fm, SupportFragment show, SupportFragment hide) {
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hide != null) ft.hide(hide);
        else for (Fragment f : fm.getFragments()) if (f != show) ft.hide(f);
        ft.commitAllowingStateLoss();
    }

    /** Adds to into from's container, hides from; popping the entry reverses both. */
    static void push(FragmentManager fm, Fragment from, SupportFragment to) {
        String tag = to.getClass().getName();
        fm.beginTransaction().add(from.getId(), to, tag).hide(from).addToBackStack(tag).commitAllowingStateLoss();
    }

    /** The last added fragment that is shown (for pager pages: the current page). */
    static SupportFragment top(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden() && f.getUserVisibleHint())
                return (SupportFragment) f;
        }
        return null;
    }

    static SupportFragment active(FragmentManager fm) {
        SupportFragment top = top(fm);
        if (top == null) return null;
        SupportFragment child = active(top.getChildFragmentManager());
        return child != null ? child : top;
    }
}
