/*
 * Checks an encrypted license file kept in the app's private files directory against the appid and
 * package name from the app's manifest, and counts down its remaining uses. getManifestInfo builds
 * the map that verifyLocalLicense compares against. verifyLocalLicense reads the file with
 * readFileBytes, decrypts it through CryptoUtil and parses the JSON. It then checks the fields in
 * a fixed order and, when a use is spent, stores the lowered count through writeLicenseFile. The
 * read and write calls sit in blocks synchronized on the class, so within one process they don't
 * interleave. writeBytesToFile and ensureFile store raw bytes at any path, creating the file and
 * its parent directory first.
 */
package com.evrovan.speech.authentication;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权文件校验类
 */

public class LicenseVerifier implements AuthConstants {
    /**
     * Result codes returned by verifyLocalLicense, one per failure stage; verified (10) is the
     * only success value.
     */
    public static int RESULT_NO_LICENSE = 0;
    public static int readFailed = 1;
    public static int decryptFailed = 2;
    public static int decryptEmpty = 3;
    public static int jsonFailed = 4;
    public static int appIdMismatch = 5;
    public static int packageMismatch = 6;
    public static int expired = 7;
    public static int noTimesLeft = 8;
    public static int writeFailed = 9;
    public static int verified = 10;

    /**
     * True only when context is non-null and the license file exists; the file's contents are not
     * read here.
     */
    public static boolean hasLocalLicense(Context context) {
        boolean hasLicense = false;
        if (context != null) {
            String licensePath = context.getFilesDir().getAbsolutePath()
                    + fileSeparator + "sogou_speech_authentication";
            File licenseFile = new File(licensePath);
            if (licenseFile != null && licenseFile.exists()) {
                hasLicense = true;
            }
        }
        return hasLicense;
    }

    /**
     * 校验授权文件
     *
     * @param context 应用上下文
     * @param authConfig  从AndroidManifest.xml文件中获取的信息
     * @return 校验结果，verified 表示校验成功
     */
    static int verifyLocalLicense(Context context, Map<String, Object> authConfig) {
        // Checks run in order and stop at the first failure: presence, read, decrypt, non-empty,
        // JSON, appid, package name, expiry, remaining uses. A license with several problems
        // reports the earliest one.
        int verifyResult;
        if (!hasLocalLicense(context)) {
            AuthLogUtil.loge("local license not exist");
            return RESULT_NO_LICENSE;
        }
        File file = new File(context.getFilesDir() + fileSeparator +
                "sogou_speech_authentication");
        byte[] licenseBytes;
        try {
            licenseBytes = readFileBytes(file);
        } catch (IOException e) {
            e.printStackTrace();
            return readFailed;
        }
        AuthLogUtil.log("read license bytes, len:" + licenseBytes.length);
        String decryptContent;
        try {
            decryptContent = CryptoUtil.decrypt(licenseBytes, true);
        } catch (Exception e) {
            e.printStackTrace();
            AuthLogUtil.loge("exception during decrypt content:" + e.getMessage());
            return decryptFailed;
        }
        // TextUtils.isEmpty treats null and "" alike, so a decrypt that yields null also returns
        // decryptEmpty.
        if (TextUtils.isEmpty(decryptContent)) {
            AuthLogUtil.loge("decrypt res is empty");
            return decryptEmpty;
        }
        AuthLogUtil.log("decryptContent:" + decryptContent);
        JSONObject decryptJson;
        try {
            decryptJson = new JSONObject(decryptContent);
        } catch (JSONException e) {
            e.printStackTrace();
            AuthLogUtil.loge("exception in convert decryptContent to json:" + e.getMessage());
            return jsonFailed;
        }
        // The opt getters return defaults instead of throwing: missing appid or package_name
        // become "", and missing valid_date and available_times become 0. A license without
        // valid_date is therefore expired, and one without available_times has no uses left.
        String licenseAppId = decryptJson.optString("appid");
        String licensePackageName = decryptJson.optString("package_name");
        long validDate = decryptJson.optLong("valid_date");
        int availableTimes = decryptJson.optInt("available_times");
        // Used only to show validDate readably in the log below.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());

        // A key absent from the map gives null, and TextUtils.equals(null, "") is false. So a
        // manifest with no appid mismatches even a license whose appid is missing.
        String manifestAppId = (String) authConfig.get("appid");
        String manifestPackageName = (String) authConfig.get("package_name");

        // valid_date is compared directly with this value, so it is read as epoch milliseconds.
        long now = System.currentTimeMillis();

        AuthLogUtil.log(String.format(Locale.getDefault(),"license and local info, info in license:" +
                        "appid:%s, packagename:%s, validDate:%d, (%s), availableTimes:%d, " +
                        "info in manifest: appid:%s, packagename:%s", licenseAppId, licensePackageName, validDate, format.format(validDate),
                availableTimes, manifestAppId, manifestPackageName));

        if (!TextUtils.equals(manifestAppId, licenseAppId)) {
            AuthLogUtil.log("local verification, apk's appid:" + manifestAppId +
                    ",license appid:" + licenseAppId);
            verifyResult = appIdMismatch;
        } else if (!TextUtils.equals(manifestPackageName, licensePackageName)) {
            AuthLogUtil.log("local verification, apk's packagename:" + manifestPackageName
                    + ",license package name:" + licensePackageName);
            verifyResult = packageMismatch;
        } else if (now > validDate) {
            AuthLogUtil.log("local verification, validDate:" + validDate +
                    ",now:" + now);
            verifyResult = expired;
        } else if (availableTimes != -1 && availableTimes <= 0) {  //当本地记次为0
            AuthLogUtil.log("local verification, availableTimes:" + availableTimes);
            verifyResult = noTimesLeft;
        } else {
            // Only a positive count is lowered and saved; -1 passes without touching the file. For
            // example 3 is written back as 2, and 1 becomes 0, so the next call returns
            // noTimesLeft.
            if (availableTimes > 0) {
                availableTimes--;
                try {
                    // A failed put is only printed; the file is still rewritten with whatever the
                    // JSON holds.
                    decryptJson.put("available_times", availableTimes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // The whole JSON is encrypted and stored again. If this fails, the caller gets
                    // writeFailed instead of verified, even though all checks passed.
                    writeLicenseFile(file, String.valueOf(decryptJson));
                } catch (Exception e) {
                    e.printStackTrace();
                    return writeFailed;
                }
            }
            verifyResult = verified;
        }
        return verifyResult;
    }

    /**
     * Encrypts the UTF-8 bytes of content and overwrites the file, since FileOutputStream without
     * append truncates it. The encrypted String is written using the platform default charset.
     */
    private static void writeLicenseFile(File file, String content) throws IOException, GeneralSecurityException {
        String encryptContent = CryptoUtil.encrypt(content.getBytes("utf-8"), false);
        BufferedOutputStream writeStream = new BufferedOutputStream(new FileOutputStream(file));
        // Same class lock as readFileBytes and writeBytesToFile, so this write can't interleave
        // with those calls in this process.
        synchronized (LicenseVerifier.class) {
            writeStream.write(encryptContent.getBytes());
            writeStream.flush();
        }
        writeStream.close();
    }

    /**
     * 获取配置于AndroidManifest.xml文件中的appId及应用包名
     *
     * @param context 应用上下文
     * @return 包含appId及包名的信息
     * @throws PackageManager.NameNotFoundException
     */
    public static Map<String, Object> getManifestInfo(Context context) throws PackageManager.NameNotFoundException {
        // Holds at most the two keys. It stays empty when appInfo or metaData is null, and
        // verifyLocalLicense then reports appIdMismatch.
        Map<String, Object> authConfig = new HashMap<>(2);
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
        if (appInfo == null) {
            AuthLogUtil.loge("appInfo is null");
        } else {
            Bundle applicationMetaData = appInfo.metaData;
            if (applicationMetaData == null) {
                AuthLogUtil.loge("applicationMetaData is null");
            } else {
                // The appid comes from the application meta-data key com.evrovan.speech.appid.
                String appId = applicationMetaData.getString("com.evrovan.speech.appid");
                // The package name comes from the running context, not from meta-data.
                String packageName = context.getPackageName();
                AuthLogUtil.log("packageName:" + packageName);
                // Empty values are left out of the map rather than stored as "".
                if (!TextUtils.isEmpty(appId))
                    authConfig.put("appid", appId);
                if (!TextUtils.isEmpty(packageName)) {
                    authConfig.put("package_name", packageName);
                }
            }
        }
        return authConfig;
    }

    private static byte[] readFileBytes(File file) throws IOException {
        // The buffer is sized to the whole file, so the full license is returned as one array.
        int size = (int) file.length();
        byte[] read = new byte[size];
        // all receives the result, while read is a scratch buffer for follow-up reads that get
        // copied into all.
        byte[] all = new byte[size];
        FileInputStream stream = new FileInputStream(file);

        try{
            synchronized (LicenseVerifier.class) {
                int numRead = stream.read(all, 0, size);
                // 一次未读满时继续读取剩余部分
                if (numRead < size) {
                    // Example: size 100 and a first read of 60 give numAgain 40. The next read is
                    // copied into all at offset size - numAgain = 60.
                    int numAgain = size - numRead;
                    do {
                        int numThisTime = stream.read(read, 0, numAgain);
                        System.arraycopy(read, 0, all, size - numAgain, numThisTime);
                        numAgain -= numThisTime;
                    } while (numAgain > 0);
                }
            }
        } catch (IOException e) {
            // Rethrown unchanged; the finally block closes the stream on both paths.
            throw e;
        } finally {
            stream.close();
        }
        return all;
    }

    /**
     * Overwrites the file at filePath, creating it through ensureFile. IOExceptions are only
     * printed, so the caller gets no sign of failure.
     */
    static void writeBytesToFile(byte[] fb,String filePath){
        File mfile = ensureFile(filePath);
        BufferedOutputStream mFileOutput;
        try {
            mFileOutput = new BufferedOutputStream(new FileOutputStream(mfile, false));
            synchronized (LicenseVerifier.class){
                mFileOutput.write(fb);
                mFileOutput.flush();
            }
            mFileOutput.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the File for filePath, creating it if missing. It returns null when filePath is null
     * or createNewFile throws. If the parent path exists as a plain file, that file is deleted and
     * replaced with a directory.
     */
    private final static File ensureFile(final String filePath) {
        File mfile = null;
        if (filePath != null) {
            mfile = new File(filePath);
            if (!mfile.exists()) {
                final String _dirpath = mfile.getParent();
                if (_dirpath != null) {
                    final File dirFile = new File(_dirpath);
                    if (dirFile.exists()) {
                        if (dirFile.isFile()) {
                            dirFile.delete();
                            dirFile.mkdirs();
                        }
                    } else {
                        dirFile.mkdirs();
                    }
                }

                try {
                    mfile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return mfile;
    }
}
