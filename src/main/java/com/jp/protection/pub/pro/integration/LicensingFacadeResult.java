package com.jp.protection.pub.pro.integration;

/**
 * The answer of the licensing facade: the result code (1 is success), the license bytes
 * if a license is delivered, the server's message and the delivery type.
 */
public class LicensingFacadeResult {

    protected int fResult;
    protected byte[] fLicenseBytes;
    protected String fMessage;
    protected int fDeliveryType;

    public LicensingFacadeResult(int result, byte[] licenseBytes, String message, int deliveryType) {
        fResult = result;
        fLicenseBytes = licenseBytes;
        fMessage = message;
        fDeliveryType = deliveryType;
    }

    public int getResult() {
        return fResult;
    }

    public byte[] getLicenseBytes() {
        return fLicenseBytes;
    }

    public String getMessage() {
        return fMessage;
    }

    public int getDeliveryType() {
        return fDeliveryType;
    }
}
