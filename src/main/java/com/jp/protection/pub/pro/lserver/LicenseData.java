package com.jp.protection.pub.pro.lserver;

/**
 * The license data a licensing service works on.
 */
public interface LicenseData {

    /**
     * A request for a license (a lock on it) sent to a licensing service.
     */
    public interface Request {

        public String getLicenseNumber();

        public String getProduct();

        public int getNumberCopies();

        public int getUserLicensingModel();
    }
}
