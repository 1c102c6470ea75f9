package com.jp.protection.pub.pro.lserver;

import java.io.Serializable;

/**
 * The default result of a licensing service, sent back by the licensing server.
 */
public class LicensingServiceResultImpl implements LicensingServiceResult.LicenseResult, Serializable {

    private static final long serialVersionUID = 1L;

    protected int fResult;
    protected String fMessage;
    protected String fTicket;
    protected byte[] fLicenseBytes;

    public LicensingServiceResultImpl(int result, String message, String ticket) {
        fResult = result;
        fMessage = message;
        fTicket = ticket;
    }

    public int getResult() {
        return fResult;
    }

    public String getMessage() {
        return fMessage;
    }

    public String getTicket() {
        return fTicket;
    }

    public byte[] getLicenseBytes() {
        return fLicenseBytes;
    }

    /** The name of a result code */
    public static String getResultStr(int result) {
        switch(result) {
            case RESULT_ERROR:
                return "error";
            case RESULT_SUCCESS:
                return "success";
            case RESULT_REFUSED:
                return "refused";
            default:
                return "unknown (" + result + ")";
        }
    }
}
