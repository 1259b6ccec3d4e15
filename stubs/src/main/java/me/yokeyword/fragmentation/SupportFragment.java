// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), written from the app's calls:
// a support Fragment that starts others on its own stack, pops, loads child roots and gets results.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment {
    private SupportFragment resultTarget;
    private int requestCode, resultCode = Activity.RESULT_CANCELED;
    private Bundle resultData;

    public void loadRootFragment(int containerId, SupportFragment to) {
        SupportActivity.loadRoot(getChildFragmentManager(), containerId, to);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... tos) {
        SupportActivity.loadMultiple(getChildFragmentManager(), containerId, showPosition, tos);
    }

    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        SupportActivity.showHide(getChildFragmentManager(), show, hide);
    }

    /** Puts to on top of this fragment, in the same container. */
    public void start(SupportFragment to) {
        SupportActivity.push(getFragmentManager(), this, to);
    }

    /** Like start; when to is popped, this fragment gets onFragmentResult(requestCode, ...). */
    public void startForResult(SupportFragment to, int requestCode) {
        to.resultTarget = this;
        to.requestCode = requestCode;
        start(to);
    }

    public void setFragmentResult(int resultCode, Bundle data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void pop() {
        getFragmentManager().popBackStack();
    }

    public void popChild() {
        getChildFragmentManager().popBackStack();
    }

    public SupportFragment getTopFragment() {
        return SupportActivity.top(getFragmentManager());
    }

    public SupportFragment getTopChildFragment() {
        return SupportActivity.top(getChildFragmentManager());
    }

    public <T extends SupportFragment> T findChildFragment(Class<T> cls) {
        return cls.cast(getChildFragmentManager().findFragmentByTag(cls.getName()));
    }

    /** true when the back press was handled here; false passes it to the parent, then the activity. */
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // popped (not destroyed with its activity): hand the result to the fragment that started it
        if (isRemoving() && resultTarget != null && resultTarget.isAdded())
            resultTarget.onFragmentResult(requestCode, resultCode, resultData);
    }
}
