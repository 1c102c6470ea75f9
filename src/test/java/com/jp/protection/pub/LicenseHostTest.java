package com.jp.protection.pub;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class LicenseHostTest
{
    static final long DAY = 24L * 3600 * 1000;

    static LicenseHost host(Recorder r, LicenseImpl l) throws Exception
    {
        LicenseReader reader = Recorder.reader(r);
        reader.saveLicense(l);
        LicenseHost host = new LicenseHost(reader, "Demo");
        host.setLicenseAdapter(r);
        host.setIssueResolver(r);
        return host;
    }

    @Test
    public void expiredOrInvalidLicenseRefused() throws Exception
    {
        Recorder r = new Recorder();
        assertNull(host(r, Recorder.license(0, new Date(System.currentTimeMillis() - DAY))).getLicense());
        assertEquals(Arrays.asList("resolveExpired", "expired"), r.events);

        r = new Recorder();
        LicenseImpl other = Recorder.license(0, null);
        other.setProduct("Other");
        assertNull(host(r, other).getLicense());
        assertEquals(Arrays.asList("resolveInvalid", "invalid"), r.events);

        r = new Recorder();
        LicenseHost host = host(r, Recorder.license(0, new Date(System.currentTimeMillis() - DAY)));
        r.fix = Recorder.license(0, new Date(System.currentTimeMillis() + DAY));
        License l = host.getLicense();
        assertEquals(1, l.getLicenseState());
        assertSame(l, host.getLicense());
        assertEquals(Arrays.asList("resolveExpired"), r.events);
    }

    @Test
    public void licenseNeedingActivationRefused() throws Exception
    {
        Recorder r = new Recorder();
        assertNull(host(r, Recorder.license(1, null)).getLicense());
        assertEquals(Arrays.asList("resolveActivation", "notActivated"), r.events);

        r = new Recorder();
        LicenseImpl grace = Recorder.license(1, null);
        grace.setGracePeriod(10);
        License l = host(r, grace).getLicense();
        assertEquals(4, l.getLicenseState());
        assertEquals(Arrays.asList("resolveActivation", "needActivation 10"), r.events);

        r = new Recorder();
        grace.setLicenseIssueDate(null); // no date to count the grace period from
        assertNull(host(r, grace).getLicense());
        assertEquals(Arrays.asList("resolveActivation", "notActivated"), r.events);
    }
}
