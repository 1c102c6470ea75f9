package com.jp.protection.pub;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class LicenseReaderTest
{
    @Test
    public void missingLicenseReportedOrResolved() throws Exception
    {
        Recorder r = new Recorder();
        LicenseReader reader = Recorder.reader(r);
        assertNull(reader.getLicense());
        assertNull(reader.getLicenseBytes());
        assertEquals(Arrays.asList("resolveMissing", "missing true"), r.events);

        r.events.clear();
        r.fix = Recorder.license(0, null);
        License l = reader.readLicense();
        assertEquals("LN-7", l.getLicenseNumber());
        assertEquals(reader.getLicenseLocation(), l.getLicenseLocation());
        assertEquals(Arrays.asList("resolveMissing"), r.events);
        assertNotNull(reader.getLicenseBytes());
    }

    @Test
    public void corruptedLicenseReported() throws Exception
    {
        Recorder r = new Recorder();
        LicenseReader reader = Recorder.reader(r);
        FileOutputStream out = new FileOutputStream(reader.getLicenseLocation());
        out.write("license.number=LN-7\nlicense.type=two\n".getBytes());
        out.close();
        assertNull(reader.getLicense());
        assertEquals(Arrays.asList("resolveCorrupted", "corrupted"), r.events);

        byte[] before = reader.getLicenseBytes();
        try
        {
            reader.saveLicense("no license".getBytes());
            fail();
        }
        catch (IOException expected)
        {
        }
        assertArrayEquals(before, reader.getLicenseBytes());
        new File(reader.getLicenseLocation()).delete();
    }
}
