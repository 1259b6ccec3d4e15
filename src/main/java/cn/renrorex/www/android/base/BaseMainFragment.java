/*
 * Base for top-level fragments. Attaching requires the host to implement OnBackToFirstListener. A
 * back press pops child fragments, or returns to the first fragment, or, on FindFirstFragment,
 * needs a second press within 2 seconds to exit.
 */
package cn.renrorex.www.android.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.renrorex.www.android.RenroRex;
import cn.renrorex.www.android.ui.fragment.find.FindFirstFragment;
import cn.renrorex.www.android.utils.Utils;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseMainFragment extends SupportFragment {

   protected OnBackToFirstListener _mBackToFirstListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnBackToFirstListener) {
            _mBackToFirstListener = (OnBackToFirstListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnBackToFirstListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        _mBackToFirstListener = null;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Greater than 1 keeps the root child: with two entries one is popped, with one the press
        // goes to the branches below.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            popChild();
        } else {
            if (this instanceof FindFirstFragment) {
                exit();
            } else {
                _mBackToFirstListener.onBackToFirstFragment();
            }
        }
        return true;
    }

    public interface OnBackToFirstListener {
        void onBackToFirstFragment();
    }


    /**
     * Static, so the flag and its reset handler are shared by every instance. The delayed message
     * clears the flag 2000 ms after the first press.
     */
    private static Boolean isExit = false;//双击退出
    private static Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    private void exit() {
        if (!isExit) {
            isExit = true;
            Utils.ToastUtils("再按一次退出");
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            RenroRex.getInstance().exit();
        }
    }


}
