// Stand-in for the VersionCheckLib 1.x "core" API (com.allenliu.versionchecklib), written from the app's calls:
// the HTTP method of the version request.
package com.allenliu.versionchecklib.core.http;

public enum HttpRequestMethod {
    GET
}
