package com.evrovan.speech.authentication;

import java.io.File;

/**
 * Constants of the authentication package. The error codes go to
 * IAuthenticationUserListener.onAuthenticationError next to LicenseVerifier's result codes (0-9).
 */
public interface AuthConstants {
    String fileSeparator = File.separator;
    /** The app's own package info could not be read. */
    int ERROR_NO_PACKAGE_INFO = 11;
    /** No usable local licence, and the licence server refused to issue one. */
    int ERROR_SERVER_REFUSED = 12;
}
