package com.jp.protection.pub.pro.lserver;

import com.jp.protection.pub.License;

import java.util.Map;

/**
 * The licensing service side of a license host: the provider licenses are locked
 * through, and the service holding the license lock.
 */
public class LicensingServiceSupport {

    protected LicensingServiceProvider fLicensingServiceProvider;

    /** The lock granted, and the number of the license it is for (its service stays with the provider, which confirms the lock) */
    protected LicensingServiceResult fLockResult;
    protected String fLockedLicenseNumber;

    public void setLicensingServiceProvider(LicensingServiceProvider licensingServiceProvider) {
        fLicensingServiceProvider = licensingServiceProvider;
    }

    public boolean hasLicensingServiceProvider() {
        return fLicensingServiceProvider != null;
    }

    /**
     * Asks the provider's licensing server to lock the license; a service that got
     * no lock is released at once. A license locked already keeps its lock (the host
     * checks the license again once the lock wizard got the lock).
     */
    public LicensingServiceResult lockLicense(License license, Map attributes) {
        if(!hasLicensingServiceProvider())
            throw new IllegalStateException("No licensing service provider");
        if(fLockedLicenseNumber != null && fLockedLicenseNumber.equals(license.getLicenseNumber()))
            return fLockResult;
        LicenseDataImpl.RequestImpl request = new LicenseDataImpl.RequestImpl();
        request.setLicenseNumber(license.getLicenseNumber());
        request.setProduct(license.getProduct());
        request.setNumberCopies(license.getNumberCopies());
        request.setUserLicensingModel(license.getUserLicensingModel());
        LicensingService service = fLicensingServiceProvider.createLicensingService(attributes);
        LicensingServiceResult result = null;
        try {
            result = service.lockLicense(request, attributes);
        } finally {
            if(result != null && result.getResult() == LicensingServiceResult.RESULT_SUCCESS) {
                fLockResult = result;
                fLockedLicenseNumber = license.getLicenseNumber();
            } else
                fLicensingServiceProvider.releaseLicensingService(service);
        }
        return result;
    }
}
