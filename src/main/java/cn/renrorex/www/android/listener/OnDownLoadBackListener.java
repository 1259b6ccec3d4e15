/*
 * Callback through which a caller receives a list of file information entries.
 */
package cn.renrorex.www.android.listener;

import cn.renrorex.www.android.beans.FileInfo;

import java.util.ArrayList;

public interface OnDownLoadBackListener {
    public void onDownloadSize(ArrayList<FileInfo> fileInfos);
}
