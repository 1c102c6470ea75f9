package com.jp.protection.pub;

import com.jp.protection.utils.LicenseUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Test adapter and resolver: records every event and question; a resolver answer may save a license first */
public class Recorder extends LicenseAdapter implements LicenseReaderIssueResolver, LicenseHostIssueResolver
{
    public final List<String> events = new ArrayList<String>();
    /** saved through the reader when a question comes; the question is then answered resolved */
    public LicenseImpl fix;

    public static LicenseImpl license(int options, Date expire)
    {
        LicenseImpl l = new LicenseImpl();
        l.setLicenseNumber("LN-7");
        l.setProduct("Demo");
        l.setLicenseOptions(options);
        l.setLicenseIssueDate(LicenseUtils.getLicenseIssueDate(new Date()));
        l.setLicenseExpireDate(expire);
        return l;
    }

    public static LicenseReader reader(Recorder r) throws Exception
    {
        File f = File.createTempFile("license", ".properties");
        f.delete();
        f.deleteOnExit();
        LicenseReader reader = new LicenseReader(f.getPath());
        reader.setLicenseAdapter(r);
        reader.setIssueResolver(r);
        return reader;
    }

    private boolean answer(String question, LicenseReader reader)
    {
        events.add(question);
        if (fix == null)
            return false;
        try
        {
            reader.saveLicense(fix);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
        return true;
    }

    public boolean resolveLicenseMissing(LicenseReader lr) { return answer("resolveMissing", lr); }
    public boolean resolveLicenseCorrupted(LicenseReader lr) { return answer("resolveCorrupted", lr); }
    public boolean resolveLicenseExpired(LicenseHost h) { return answer("resolveExpired", h.getLicenseReader()); }
    public boolean resolveLicenseInvalid(LicenseHost h) { return answer("resolveInvalid", h.getLicenseReader()); }
    public boolean resolveLicenseMissingActivation(LicenseHost h, String m) { return answer("resolveActivation", h.getLicenseReader()); }
    public boolean resolveLicenseActivationLockViolation(LicenseHost h) { return answer("resolveLockViolation", h.getLicenseReader()); }
    public boolean resolveLicenseNotLocked(LicenseHost h) { return answer("resolveNotLocked", h.getLicenseReader()); }

    public void licenseMissing(LicenseReader lr, String location) { events.add("missing " + location.equals(lr.getLicenseLocation())); }
    public void licenseCorrupted(LicenseReader lr, String reason) { events.add("corrupted"); }
    public void licenseExpired(LicenseHost lh, License l) { events.add("expired"); }
    public void licenseInvalid(LicenseHost lh, License l) { events.add("invalid"); }
    public void licenseNotActivated(LicenseHost lh, License l) { events.add("notActivated"); }
    public void licenseNeedActivation(LicenseHost lh, License l, int days) { events.add("needActivation " + days); }
    public void licenseLockViolation(LicenseHost lh, License l) { events.add("lockViolation"); }
    public void licenseNotLocked(LicenseHost lh, License l, String reason) { events.add("notLocked"); }
}
