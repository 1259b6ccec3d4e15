package com.evrovan.speech.authentication;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Map;

/**
 * Checks that this app holds a valid licence for the TTS engine. The local licence file is checked
 * by LicenseVerifier; when there is none, or it has expired or run out of uses, a new one would be
 * asked of the licence server. The outcome goes to the listener before isAuthenticated returns.
 */
public class AuthenticationManager implements AuthConstants {
    private static AuthenticationManager instance;
    private IAuthenticationUserListener listener;

    private AuthenticationManager() {
    }

    /** One manager per process; the listener of the latest call is the one told. */
    public static synchronized AuthenticationManager getInstance(IAuthenticationUserListener listener, Context context) {
        if (instance == null) instance = new AuthenticationManager();
        instance.listener = listener;
        return instance;
    }

    public synchronized boolean isAuthenticated(Context context) {
        Map<String, Object> config;
        try {
            config = LicenseVerifier.getManifestInfo(context);
        } catch (PackageManager.NameNotFoundException e) {
            AuthLogUtil.loge("cannot read app info: " + e);
            listener.onAuthenticationError(ERROR_NO_PACKAGE_INFO, "cannot read app info: " + e.getMessage());
            return false;
        }
        int result = LicenseVerifier.verifyLocalLicense(context, config);
        AuthLogUtil.log("local license result: " + result);
        if (result == LicenseVerifier.verified) {
            listener.onAuthenticationSucceed();
            return true;
        }
        if (result == LicenseVerifier.RESULT_NO_LICENSE || result == LicenseVerifier.expired
                || result == LicenseVerifier.noTimesLeft) {
            listener.onAuthenticationError(ERROR_SERVER_REFUSED, requestLicense(config));
        } else {
            listener.onAuthenticationError(result, "local license verification failed: " + result);
        }
        return false;
    }

    /**
     * Stand-in for the licence server, which can't be had here: it always refuses and issues no
     * licence (no network call is made). Returns the refusal.
     */
    private String requestLicense(Map<String, Object> config) {
        String refusal = "license server refused appid " + config.get("appid") + " (" + config.get("package_name") + ")";
        AuthLogUtil.loge(refusal);
        return refusal;
    }
}
