package com.jp.protection.pub;

/**
 * Asked by a <code>LicenseHost</code> to resolve what it found wrong with the
 * license; answers whether it did.
 */
public interface LicenseHostIssueResolver
{
    public boolean resolveLicenseExpired(LicenseHost host);

    public boolean resolveLicenseInvalid(LicenseHost host);

    /** @param message why the license needs activation */
    public boolean resolveLicenseMissingActivation(LicenseHost host, String message);

    public boolean resolveLicenseActivationLockViolation(LicenseHost host);

    public boolean resolveLicenseNotLocked(LicenseHost host);
}
