/*
 * Parses the version-check response with Gson. When its state flag is set, it shows the update
 * dialog with the download link, a title naming the latest version, and the update notes.
 */
package cn.renrorex.www.android.services;

import android.util.Log;

import cn.renrorex.www.android.beans.upDateBean;

import com.allenliu.versionchecklib.core.AVersionService;
import com.google.gson.Gson;

public class UpdataService extends AVersionService {

    @Override
    public void onResponses(AVersionService service, String response) {
        Log.i("RENROREX", "版本更新------------" + response);
        upDateBean bean = new Gson().fromJson(response, upDateBean.class);
        if (bean.getData().isState()) {
            // Semicolons in the notes become line breaks, so "a;b" shows as two lines.
            service.showVersionDialog(bean.getData().getOss_link(), "发现新版本(" + bean.getData().getL_version() + ")", bean.getData().getU_info().replaceAll(";", "\n"));
        }
    }
}
