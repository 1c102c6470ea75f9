package com.jp.protection.utils;

import static org.junit.Assert.*;

import com.jp.protection.pub.LicenseImpl;

import dev.entities.Customer;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.prefs.Preferences;

import org.junit.Test;

public class LicenseUtilsTest
{
    static LicenseImpl sampleLicense()
    {
        LicenseImpl l = new LicenseImpl();
        l.setLicenseNumber("LN-1001");
        l.setLicenseType(2);
        l.setLicenseOptions(5);
        l.setLicenseIssueDate(new Date(1000000000000L));
        l.setLicenseExpireDate(new Date(2000000000000L));
        l.setNumberCopies(3);
        l.setGracePeriod(14);
        l.setProduct("Demo");
        l.setProductEdition("Pro");
        l.setProductMajorVersion(2);
        l.setProductMinorVersion(7);
        l.setLicenseText("Terms");
        l.setUserLicensingModel(1);
        l.getProductFeaturesMap().put("export", new Boolean[] { Boolean.TRUE, Boolean.FALSE, Boolean.TRUE, Boolean.FALSE, Boolean.FALSE });
        l.getProductFeaturesMap().put("print", Boolean.TRUE);
        l.putProperty("seats", "10");
        l.putProperty("region", "EU");
        return l;
    }

    /** A license with features and extra properties saved and loaded back equal, with its customer */
    @Test
    public void saveLoadRoundTrip()
    {
        LicenseImpl l = sampleLicense();
        Customer c = new Customer();
        c.setFirstName("Ada");
        c.setEmail("ada@example.org");
        c.setCountry("UK");
        LicenseUtils.toLicense(l, c);
        Properties props = new Properties();
        LicenseUtils.save(l, props);

        LicenseImpl back = new LicenseImpl();
        LicenseUtils.load(back, props);
        Properties again = new Properties();
        LicenseUtils.save(back, again);
        assertEquals(props, again);
        assertEquals("LN-1001", back.getLicenseNumber());
        assertEquals(l.getLicenseExpireDate(), back.getLicenseExpireDate());
        assertTrue(back.isProductFeatureSupported("export", 2));
        assertFalse(back.isProductFeatureSupported("export", 1));
        assertTrue(back.isProductFeatureSupported("print", 4));
        assertEquals("10", back.getProperty("seats", null));

        Customer c2 = new Customer();
        LicenseUtils.fromLicense(back, c2);
        assertEquals("Ada", c2.getFirstName());
        assertEquals("ada@example.org", c2.getEmail());
        assertNull(c2.getCompany());
        assertTrue(LicenseUtils.isProtectionLicenseProperty("customer.email"));
        assertTrue(LicenseUtils.isProtectionLicenseProperty("activationKey"));
        assertFalse(LicenseUtils.isProtectionLicenseProperty("seats"));

        c.setFirstName(" ");
        LicenseUtils.toLicense(back, c);
        assertNull(back.getProperty("customer.firstName", null));
    }

    @Test
    public void corruptValuesFailLoad()
    {
        Properties props = new Properties();
        LicenseUtils.save(sampleLicense(), props);
        for (String key : new String[] { LicenseUtils.PROPERTY_NUMBER_COPIES, LicenseUtils.PROPERTY_LICENSE_TYPE,
                LicenseUtils.PROPERTY_PRODUCT_FEATURE_COUNT })
        {
            Properties bad = (Properties)props.clone();
            bad.setProperty(key, "x7");
            try
            {
                LicenseUtils.load(new LicenseImpl(), bad);
                fail(key);
            }
            catch (NumberFormatException expected)
            {
            }
        }
    }

    @Test
    public void featuresAndPropertiesAsArguments()
    {
        LicenseImpl l = sampleLicense();
        Map args = new HashMap();
        LicenseUtils.features2Arguments(args, l.getProductFeaturesMap());
        LicenseUtils.properties2Arguments(args, l.getProperties());
        Map features = new HashMap();
        Map properties = new HashMap();
        LicenseUtils.arguments2Features(args, features);
        LicenseUtils.arguments2Properties(args, properties);
        assertArrayEquals((Object[])l.getProductFeaturesMap().get("export"), (Object[])features.get("export"));
        assertArrayEquals(new Boolean[] { Boolean.TRUE }, (Object[])features.get("print"));
        assertEquals(l.getProperties(), properties);
    }

    /** MAC and hex strings, byte and long lists */
    @Test
    public void hexAndLists()
    {
        assertEquals("00:1A:2B:3C:4D:5E", LicenseUtils.toHexString(0x001A2B3C4D5EL));
        assertEquals("00:00:00:00:00:FF", LicenseUtils.toHexString("255"));
        assertEquals(0x001A2B3C4D5EL, LicenseUtils.fromHexString("00-1A-2B-3C-4D-5E"));
        long[] macs = { 0xA1B2C3D4E5F6L, 1L };
        String s = LicenseUtils.toHexString(macs);
        assertEquals("A1:B2:C3:D4:E5:F6,00:00:00:00:00:01", s);
        assertArrayEquals(macs, LicenseUtils.fromHexStrings(s.replace(",", ", ")));

        byte[] bytes = { 1, -2, 127, -128 };
        assertEquals("1,-2,127,-128", LicenseUtils.toString(bytes));
        assertArrayEquals(bytes, LicenseUtils.toBytes(" 1, -2,127,-128"));
        long[] longs = { Long.MAX_VALUE, -5 };
        assertArrayEquals(longs, LicenseUtils.toLongs(LicenseUtils.toString(longs)));
    }

    @Test
    public void issueAndExpiryDates()
    {
        Calendar c = Calendar.getInstance();
        c.set(2030, 4, 17, 15, 42, 9);
        Calendar issue = Calendar.getInstance();
        issue.setTime(LicenseUtils.getLicenseIssueDate(c.getTime()));
        Calendar expire = Calendar.getInstance();
        expire.setTime(LicenseUtils.getLicenseExpirationDate(c.getTime()));
        assertEquals(17, issue.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, issue.get(Calendar.HOUR_OF_DAY));
        assertEquals(1, issue.get(Calendar.MINUTE));
        assertEquals(17, expire.get(Calendar.DAY_OF_MONTH));
        assertEquals(23, expire.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, expire.get(Calendar.SECOND));
    }

    /** JRE vendor and version checks, Java version, customer preferences node */
    @Test
    public void jreChecks() throws Exception
    {
        String vendor = System.getProperty("java.vendor");
        String version = System.getProperty("java.version");
        try
        {
            System.setProperty("java.version", "1.8.0_392");
            LicenseUtils.checkJRE();
            LicenseUtils.javaVersion = -1;
            assertEquals(8, LicenseUtils.getJavaVersion());
            for (String modern : new String[] {"17.0.21", "11", "21-ea"})
            {
                System.setProperty("java.version", modern);
                LicenseUtils.checkJRE();
                LicenseUtils.javaVersion = -1;
                assertEquals(Integer.parseInt(modern.substring(0, 2)), LicenseUtils.getJavaVersion());
            }

            System.setProperty("java.version", "1.4.1_07");
            checkJREFails();
            System.setProperty("java.version", "1.8.0");
            System.setProperty("java.vendor", "Free Software Foundation, Inc.");
            checkJREFails();
        }
        finally
        {
            System.setProperty("java.vendor", vendor);
            System.setProperty("java.version", version);
            LicenseUtils.javaVersion = -1;
        }
        Preferences prefs = LicenseUtils.getCustomerPreferences("/h2test");
        assertEquals("/h2test/customer", prefs.absolutePath());
        prefs.parent().removeNode();
    }

    private static void checkJREFails()
    {
        try
        {
            LicenseUtils.checkJRE();
            fail();
        }
        catch (IllegalStateException expected)
        {
        }
    }
}
