/*
 * Extends the version-check library's dialog activity and registers itself as the listener for
 * download, confirm and dismiss events. When isForceUpdate is true, a finished download, a
 * dismissed dialog or the activity being destroyed all call RenroRex's exit. Download failure,
 * progress and confirm clicks are received but trigger no action.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.DialogInterface;
import android.os.Bundle;

import cn.renrorex.www.android.RenroRex;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.callback.CommitClickListener;
import com.allenliu.versionchecklib.callback.DialogDismissListener;
import com.allenliu.versionchecklib.core.VersionDialogActivity;

import java.io.File;

public class CustomVersionDialogActivity extends VersionDialogActivity implements CommitClickListener, DialogDismissListener, APKDownloadListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApkDownloadListener(this);
        setCommitClickListener(this);
        setDialogDimissListener(this);
    }

    @Override
    public void onDownloadSuccess(final File file) {
        forceCloseApp();
    }

    @Override
    public void onDownloadFail() {

    }

    @Override
    public void onDownloading(int progress) {

    }

    @Override
    public void onCommitClick() {

    }

    @Override
    public void showVersionDialog() {
        super.showVersionDialog();
    }

    @Override
    public void dialogDismiss(DialogInterface dialogInterface) {
        forceCloseApp();
    }

    /**
     * True by default; while it stays true, the dialog cannot be closed without exiting the app.
     */
    public static boolean isForceUpdate = true;  //是否强制更新,如果强制更新安装过程中不能取消

    private void forceCloseApp() {
        if (isForceUpdate) {
            RenroRex.getInstance().exit();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Also exits on destroy, so leaving this activity by any other route still ends the app
        // during a forced update.
        if (isForceUpdate) {
            RenroRex.getInstance().exit();
        }


    }
}
