// Stand-in for the VersionCheckLib 1.x "core" API (com.allenliu.versionchecklib), written from the app's calls:
// what a version check asks (URL, method, service class) and how it downloads.
package com.allenliu.versionchecklib.core;

import com.allenliu.versionchecklib.core.http.HttpRequestMethod;

import java.io.Serializable;

public class VersionParams implements Serializable {
    String requestUrl;
    HttpRequestMethod requestMethod = HttpRequestMethod.GET;
    boolean forceRedownload, showDownloadingDialog;
    Class<? extends AVersionService> service;

    public static class Builder {
        private final VersionParams p = new VersionParams();

        public Builder setRequestUrl(String url) {
            p.requestUrl = url;
            return this;
        }

        public Builder setRequestMethod(HttpRequestMethod method) {
            p.requestMethod = method;
            return this;
        }

        public Builder setForceRedownload(boolean force) {
            p.forceRedownload = force;
            return this;
        }

        public Builder setShowDownloadingDialog(boolean show) {
            p.showDownloadingDialog = show;
            return this;
        }

        public Builder setService(Class<? extends AVersionService> service) {
            p.service = service;
            return this;
        }

        public VersionParams build() {
            return p;
        }
    }
}
