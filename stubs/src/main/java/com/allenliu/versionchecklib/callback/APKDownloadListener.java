// Stand-in for the VersionCheckLib 1.x "core" API (com.allenliu.versionchecklib), written from the app's calls:
// progress of the download started from VersionDialogActivity.
package com.allenliu.versionchecklib.callback;

import java.io.File;

public interface APKDownloadListener {
    void onDownloadSuccess(File file);

    void onDownloadFail();

    void onDownloading(int progress);
}
