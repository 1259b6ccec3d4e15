// Stand-in for Tencent MTA analytics (com.tencent.stat), written from the app's calls:
// the checked exception startStatService declares.
package com.tencent.stat;

public class MtaSDkException extends Exception {
    public MtaSDkException(String message) {
        super(message);
    }
}
