package com.jp.protection.pub.pro;

import static org.junit.Assert.*;

import com.jp.protection.pub.LicenseImpl;
import com.jp.protection.pub.LicenseReader;
import com.jp.protection.pub.Recorder;

import java.util.Arrays;

import org.junit.Test;

public class LicenseHostProTest
{
    public static LicenseHostPro host(Recorder r, LicenseImpl l, String activationKey) throws Exception
    {
        LicenseReader reader = Recorder.reader(r);
        reader.saveLicense(l);
        LicenseHostPro host = new LicenseHostPro(reader, "Demo");
        if (activationKey != null)
        {
            l.putProperty("activationKey", "own".equals(activationKey) ? host.getActivationKey() : activationKey);
            reader.saveLicense(l);
        }
        host.setLicenseAdapter(r);
        host.setIssueResolver(r);
        return host;
    }

    @Test
    public void deactivateLeavesStateFive() throws Exception
    {
        Recorder r = new Recorder();
        LicenseHostPro host = host(r, Recorder.license(1, null), "own");
        assertEquals(1, host.getLicense().getLicenseState());
        assertTrue(host.canDeactivateLicense());
        String key = host.deactivateLicense();
        assertNotNull(key);
        assertEquals(5, host.getLicense(false).getLicenseState());
        assertEquals(host.getActivationKey(), host.getLicense().getProperty("activationKey", null));
        assertFalse(host.canDeactivateLicense());
        assertNull(host.deactivateLicense());
        assertTrue(r.events.isEmpty());

        LicenseHostPro again = new LicenseHostPro(host.getLicenseReader(), "Demo");
        again.setLicenseAdapter(r);
        assertNull(again.getLicense());
        assertEquals(key, host.getLicenseReader().readLicense().getProperty("deactivationKey", null));
        assertEquals(Arrays.asList("notActivated"), r.events);
    }

    @Test
    public void foreignActivationAndMissingLockRefused() throws Exception
    {
        Recorder r = new Recorder();
        assertNull(host(r, Recorder.license(1, null), "0BADC0DE").getLicense(true));
        assertEquals(Arrays.asList("resolveLockViolation", "lockViolation"), r.events);

        r = new Recorder();
        LicenseHostPro host = host(r, Recorder.license(2, null), null);
        assertFalse(host.getLicensingServiceSupport().hasLicensingServiceProvider());
        assertNull(host.getLicense());
        assertEquals(Arrays.asList("resolveNotLocked", "notLocked"), r.events);
    }
}
