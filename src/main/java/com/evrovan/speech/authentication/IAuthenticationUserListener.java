package com.evrovan.speech.authentication;

/**
 * Told the outcome of each AuthenticationManager.isAuthenticated call, before it returns.
 */
public interface IAuthenticationUserListener {
    void onAuthenticationError(int errorCode, String errorMsg);

    void onAuthenticationSucceed();
}
