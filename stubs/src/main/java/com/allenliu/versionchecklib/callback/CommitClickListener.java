// Stand-in for the VersionCheckLib 1.x "core" API (com.allenliu.versionchecklib), written from the app's calls:
// told when the user confirms the update.
package com.allenliu.versionchecklib.callback;

public interface CommitClickListener {
    void onCommitClick();
}
