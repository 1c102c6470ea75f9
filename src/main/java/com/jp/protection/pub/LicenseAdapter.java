package com.jp.protection.pub;

/**
 * Receives the events of a <code>LicenseReader</code> and a <code>LicenseHost</code>.
 * Every method does nothing here; subclasses override the events they report.
 */
public class LicenseAdapter
{
    /** The license could not be found at <code>location</code> */
    public void licenseMissing(LicenseReader lr, String location) {}

    /** The license could not be read */
    public void licenseCorrupted(LicenseReader lr, String reason) {}

    public void licenseExpired(LicenseHost lh, License license) {}

    public void licenseInvalid(LicenseHost lh, License license) {}

    public void licenseNotActivated(LicenseHost lh, License license) {}

    /** The license expires in <code>days</code> days */
    public void licenseAboutToExpire(LicenseHost lh, License license, int days) {}

    public void licenseUseLimitAboutReach(LicenseHost lh, License license, int uses) {}

    /** The license is activated for another machine */
    public void licenseLockViolation(LicenseHost lh, License license) {}

    public void numberCopiesViolation(LicenseHost lh, License license, int numberCopies) {}

    /** The license runs unactivated and has to be activated within <code>days</code> days */
    public void licenseNeedActivation(LicenseHost lh, License license, int days) {}

    public void licenseNotLocked(LicenseHost lh, License license, String reason) {}

    public void licenseNeedLock(LicenseHost lh, License license, int days) {}

    public void licenseLockExpired(LicenseHost lh, License license, String reason) {}

    public void licenseLockRevoked(LicenseHost lh, License license, String reason) {}
}
