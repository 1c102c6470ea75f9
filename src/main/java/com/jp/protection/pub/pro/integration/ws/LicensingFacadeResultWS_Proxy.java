package com.jp.protection.pub.pro.integration.ws;

/**
 * Reads the fields of the facade's web service result.
 */
public class LicensingFacadeResultWS_Proxy {

    /**
     * @param bytes the license bytes as the web service sent them
     * @return the license bytes, null if the result carries no license (none or an empty one)
     */
    public static byte[] getLicenseBytes(byte[] bytes) {
        return bytes != null && bytes.length > 0 ? bytes : null;
    }
}
