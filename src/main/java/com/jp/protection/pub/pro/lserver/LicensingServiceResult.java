package com.jp.protection.pub.pro.lserver;

/**
 * The answer of a licensing service.
 */
public interface LicensingServiceResult {

    /** The call failed */
    public static final int RESULT_ERROR = 0;

    /** The request was granted */
    public static final int RESULT_SUCCESS = 1;

    /** The request was refused */
    public static final int RESULT_REFUSED = 2;

    /** One of the <code>RESULT_</code> codes */
    public int getResult();

    /** The server's message, may be <code>null</code> */
    public String getMessage();

    /** The ticket of a granted lock, <code>null</code> otherwise */
    public String getTicket();

    /**
     * The answer to a request for a license.
     */
    public interface LicenseResult extends LicensingServiceResult {

        /** The bytes of the granted license, <code>null</code> when none was granted */
        public byte[] getLicenseBytes();
    }
}
