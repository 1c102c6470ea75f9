package com.jp.protection.pub.pro.lserver;

import java.util.Map;

/**
 * A session with a licensing server: locks and unlocks licenses.
 */
public interface LicensingService {

    public LicensingServiceResult.LicenseResult getLicense(LicenseData.Request request, Map attributes);

    public LicensingServiceResult lockLicense(LicenseData.Request request, Map attributes);

    public LicensingServiceResult canLockLicense(LicenseData.Request request, Map attributes);

    public LicensingServiceResult confirmLicenseLock(String ticket, Map attributes);

    public LicensingServiceResult unlockLicense(String key, Map attributes);
}
