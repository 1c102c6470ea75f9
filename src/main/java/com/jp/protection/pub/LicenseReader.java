package com.jp.protection.pub;

import com.jp.protection.utils.LicenseUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Reads the license from its location (a properties file, see
 * <code>LicenseUtils.load</code>) and saves new license bytes there. A missing or
 * unreadable license is handed to the registered issue resolver and, when that
 * does not resolve it, reported to the registered adapter as missing or corrupted.
 */
public class LicenseReader
{
    protected String fLicenseLocation;
    protected License fLicense;
    protected LicenseAdapter fLicenseAdapter;
    protected LicenseReaderIssueResolver fIssueResolver;

    public LicenseReader(String licenseLocation)
    {
        fLicenseLocation = licenseLocation;
    }

    public String getLicenseLocation()
    {
        return fLicenseLocation;
    }

    public void setLicenseAdapter(LicenseAdapter adapter)
    {
        fLicenseAdapter = adapter;
    }

    public void setIssueResolver(LicenseReaderIssueResolver resolver)
    {
        fIssueResolver = resolver;
    }

    /** The license read last, read now if none was; null when there is none */
    public License getLicense()
    {
        if (fLicense == null)
        {
            readLicense();
        }
        return fLicense;
    }

    /** Reads the license from its location; null when it is missing or corrupted and that was not resolved */
    public License readLicense()
    {
        return readLicense(true);
    }

    protected License readLicense(boolean resolve)
    {
        fLicense = null;
        File file = new File(fLicenseLocation);
        if (!file.isFile())
        {
            if (resolve && fIssueResolver != null && fIssueResolver.resolveLicenseMissing(this))
            {
                return readLicense(false);
            }
            if (fLicenseAdapter != null)
            {
                fLicenseAdapter.licenseMissing(this, fLicenseLocation);
            }
            return null;
        }
        try
        {
            fLicense = readLicense(Files.readAllBytes(file.toPath()));
        }
        catch (IOException e)
        {
            if (resolve && fIssueResolver != null && fIssueResolver.resolveLicenseCorrupted(this))
            {
                return readLicense(false);
            }
            if (fLicenseAdapter != null)
            {
                fLicenseAdapter.licenseCorrupted(this, fLicenseLocation + ": " + e.getMessage());
            }
        }
        return fLicense;
    }

    /** Makes a license of license bytes; fails when they hold none */
    public License readLicense(byte[] bytes) throws IOException
    {
        Properties props = new Properties();
        props.load(new ByteArrayInputStream(bytes));
        LicenseImpl license = new LicenseImpl();
        try
        {
            LicenseUtils.load(license, props);
        }
        catch (RuntimeException e)
        {
            throw new IOException(e.toString(), e);
        }
        license.setLicenseLocation(fLicenseLocation);
        return license;
    }

    /** The bytes of the license at the license location, null if there are none */
    public byte[] getLicenseBytes()
    {
        try
        {
            return Files.readAllBytes(new File(fLicenseLocation).toPath());
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /** Saves license bytes at the license location, if they hold a license */
    public void saveLicense(byte[] bytes) throws IOException
    {
        License license = readLicense(bytes);
        File file = new File(fLicenseLocation);
        if (file.getParentFile() != null)
        {
            file.getParentFile().mkdirs();
        }
        Files.write(file.toPath(), bytes);
        fLicense = license;
    }

    /** Saves the license at the license location */
    public void saveLicense(License license) throws IOException
    {
        Properties props = new Properties();
        LicenseUtils.save(license, props);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        props.store(out, null);
        saveLicense(out.toByteArray());
    }
}
