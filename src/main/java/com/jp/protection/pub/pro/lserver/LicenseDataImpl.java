package com.jp.protection.pub.pro.lserver;

import java.io.Serializable;

/**
 * The default license data.
 */
public class LicenseDataImpl implements LicenseData {

    /**
     * The default request, sent to the licensing server.
     */
    public static class RequestImpl implements LicenseData.Request, Serializable {

        private static final long serialVersionUID = 1L;

        protected String fLicenseNumber;
        protected String fProduct;
        protected int fNumberCopies;
        protected int fUserLicensingModel;

        public String getLicenseNumber() {
            return fLicenseNumber;
        }

        public void setLicenseNumber(String licenseNumber) {
            fLicenseNumber = licenseNumber;
        }

        public String getProduct() {
            return fProduct;
        }

        public void setProduct(String product) {
            fProduct = product;
        }

        public int getNumberCopies() {
            return fNumberCopies;
        }

        public void setNumberCopies(int numberCopies) {
            fNumberCopies = numberCopies;
        }

        public int getUserLicensingModel() {
            return fUserLicensingModel;
        }

        public void setUserLicensingModel(int userLicensingModel) {
            fUserLicensingModel = userLicensingModel;
        }
    }
}
