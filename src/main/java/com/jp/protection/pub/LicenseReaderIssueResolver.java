package com.jp.protection.pub;

/**
 * Asked by a <code>LicenseReader</code> to resolve a missing or corrupted license
 * (for instance by letting the user get a new one); answers whether it did.
 */
public interface LicenseReaderIssueResolver
{
    public boolean resolveLicenseMissing(LicenseReader lr);

    public boolean resolveLicenseCorrupted(LicenseReader lr);
}
