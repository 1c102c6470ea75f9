package com.jp.protection.utils;

import com.jp.protection.pub.License;
import com.jp.protection.pub.LicenseImpl;
import com.jp.util.IndexedPropertiesSupport;

import dev.entities.Customer;
import dev.util.PropertiesUtil;
import dev.util.StringUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.prefs.Preferences;

public class LicenseUtils
{
    public final static String  PROPERTY_LICENSE_NUMBER = decodeString(prepareChars("(UWpY7Y\u001a{B)^Qg"));
    public final static String  PROPERTY_LICENSE_TYPE = decodeString(prepareChars("(UWpY7Y\u001aaN4Y"));
    public final static String  PROPERTY_LICENSE_OPTIONS = decodeString(prepareChars("(UWpY7Y\u001azG0U[{D"));
    public final static String  PROPERTY_LICENSE_EXPIRE_DATE = decodeString(prepareChars("(UWpY7Y\u001apO4UFps%HQ"));
    public final static String  PROPERTY_LICENSE_ISSUE_DATE = decodeString(prepareChars("(UWpY7Y\u001a|D7IQQV0Y"));
    public final static String  PROPERTY_NUMBER_COPIES   = decodeString(prepareChars("(UWpY7Y\u001a{B)^Qgt+L]pD"));
    public final static String  PROPERTY_GRACE_PERIOD   = decodeString(prepareChars("(UWpY7Y\u001arE%_QER6U[q"));
    public final static String  PROPERTY_PRODUCT   = decodeString(prepareChars("4N[qB'H\u001a{V)Y"));
    public final static String  PROPERTY_PRODUCT_EDITION   = decodeString(prepareChars("4N[qB'H\u001apS-H]zY"));
    public final static String  PROPERTY_PRODUCT_MAJOR_VERSION   = decodeString(prepareChars("4N[qB'H\u001axV.SFCR6O]zY"));
    public final static String  PROPERTY_PRODUCT_MINOR_VERSION   = decodeString(prepareChars("4N[qB'H\u001ax^*SFCR6O]zY"));
    public final static String  PROPERTY_PRODUCT_FEATURE = decodeString(prepareChars("4N[qB'H\u001asR%HAgR"));
    public final static String  PROPERTY_PRODUCT_FEATURE_COUNT = decodeString(prepareChars("4N[qB'H\u001asR%HAgR\u0007SA{C"));
    public final static String  PROPERTY_USER_LICENSING_MODEL  = decodeString(prepareChars("(UWpY7Y\u001a`D!Nx|T!RG|Y#q[qR("));

    public final static String  PROPERTY_LICENSE_PROP        = decodeString(prepareChars("(UWpY7Y\u001aeE+LQgC="));
    public final static String  PROPERTY_LICENSE_PROP_NAME   = "name";
    public final static String  PROPERTY_LICENSE_PROP_VALUE  = "value";
    public final static String  PROPERTY_LICENSE_TEXT        = decodeString(prepareChars("(UWpY7Y\u001aaR<H"));
    public final static String  PATTERN_TRUE = decodeString(prepareChars("B"));
    public final static String  PATTERN_FALSE = decodeString(prepareChars("C"));

    public final static String  FEATURE_NAME_VALUE_DELIMITER = decodeString(prepareChars("N"));
    public final static String  FEATURE_VALUE_DELIMITER = ",";
    private final static Set    PROTECTION_LICENSE_PROPERIES;
    public final static String  ARGUMENT_LICENSE_PROPERTY_FREFIX = decodeString(prepareChars("4N[eR6HM;"));
    public final static String  ARGUMENT_LICENSE_FEATURE_PREFIX  = decodeString(prepareChars("\"YUaB6Y\u001a"));
    public final static String  ARGUMENT_LICENSE_EULA  = decodeString(prepareChars("!IXt"));
    public final static String  ARGUMENT_LICENSE_USER_MODEL                    = decodeString(prepareChars("1OQg{-_Q{D-RSXX YX"));

    public final static String  BYTE_DELIMITER   = ",";
    public final static String  LONG_DELIMITER   = ",";

    protected static int        javaVersion      = -1;

    public static boolean flag = false;

	private static final String[] STRINGS = {
	
		 	decodeString(prepareChars("\u000e]Bt\u00172YZqX6\u001c]f\u0017*S@5D1LDzE0YP/\u0017")),
	    	decodeString(prepareChars(".]Bt\u00192YFf^+R")),
	    	decodeString(prepareChars("\u000e]Bt\u00172YFf^+R\u0014|DdR[a\u00177IDeX6HQq\u001bd\r\u001a!\u0019v\u001c[g\u0017(]@pEdUG5E!MA|E!X\u000e5")),
	    	decodeString(prepareChars(".]Bt\u00192YZqX6")),
	    	decodeString(prepareChars("\u0002NQp\u0017\u0017SRa@%NQ5q+IZqV0U[{\u001bduZv\u0019")),
	    	decodeString(prepareChars("'IGaX)YF;R)]]y")),
	    	decodeString(prepareChars("'IGaX)YF;G,SZp")),
	    	decodeString(prepareChars("'IGaX)YF;C-HXp")),
	    	decodeString(prepareChars("'IGaX)YF;[%O@[V)Y")),
	    	decodeString(prepareChars("'IGaX)YF;T+QDtY=")),
	    	decodeString(prepareChars("'IGaX)YF;D0]@p")),
	    	decodeString(prepareChars("'IGaX)YF;V XFpD7")),
	    	decodeString(prepareChars("'IGaX)YF;T-HM")),
	    	decodeString(prepareChars("'IGaX)YF;M-L")),
	    	decodeString(prepareChars("'IGaX)YF;T+IZaE=")),
	    	decodeString(prepareChars("'IGaX)YF;Q-NGay%QQ")),
	    	decodeString(prepareChars("\u0018x")),
	    	decodeString(prepareChars(".]Bt\u00192YFf^+R")),
	    	decodeString(prepareChars("(SS!]j\u0016h;]%N")),
	    	decodeString(prepareChars("-O\u0014t\u0017(UVgV6E\u0014a_-O\u0014eE+XAvCd^F|Y#O\u0014|C7YXs\rdNQxX2Y\u0014|CdZFzZdH\\p\u0017\u000enq5R<HQ{D-SZ5S-NQvC+NM;")),
	    	decodeString(prepareChars(".]LgG'\u0012^tE")),
	    	decodeString(prepareChars("~\u001c")),
	    	decodeString(prepareChars("%D]f\u0019.]F")),
	    	decodeString(prepareChars("7]U\u007f\u0019.]F")),
	    	decodeString(prepareChars(".]Bt\u0019!D@;S-NG")),
	    	decodeString(prepareChars("4N[qB'H\u001asR%HAgRj")),
	    	decodeString(prepareChars("_")),
	    	decodeString(prepareChars("k_AfC+QQg")),

	};
	

    static
    {
        PROTECTION_LICENSE_PROPERIES = new HashSet();
        PROTECTION_LICENSE_PROPERIES.add(decodeString(prepareChars("%_@|A%H]zY\u000fYM")));

        PROTECTION_LICENSE_PROPERIES.add(decodeString(prepareChars("%_@|A%H]zY\u0000]@p")));
        PROTECTION_LICENSE_PROPERIES.add(decodeString(prepareChars(" YUvC-JUa^+R\u007fpN")));
        PROTECTION_LICENSE_PROPERIES.add(decodeString(prepareChars(" YUvC-JUa^+RptC!")));
        PROTECTION_LICENSE_PROPERIES.add(decodeString(prepareChars("7YF|V(rAxU!N")));
        PROTECTION_LICENSE_PROPERIES.add(decodeString(prepareChars("(UWpY7UZr|!E")));
        PROTECTION_LICENSE_PROPERIES.add(decodeString(prepareChars(")]WTS NQfD!O")));
        PROTECTION_LICENSE_PROPERIES.add(STRINGS[15]);
        PROTECTION_LICENSE_PROPERIES.add(STRINGS[8]);

        PROTECTION_LICENSE_PROPERIES.add(STRINGS[7]);
        PROTECTION_LICENSE_PROPERIES.add(STRINGS[9]);
        PROTECTION_LICENSE_PROPERIES.add(STRINGS[6]);
        PROTECTION_LICENSE_PROPERIES.add(STRINGS[5]);
        PROTECTION_LICENSE_PROPERIES.add(STRINGS[11]);
        PROTECTION_LICENSE_PROPERIES.add(STRINGS[12]);
        PROTECTION_LICENSE_PROPERIES.add(STRINGS[13]);
        PROTECTION_LICENSE_PROPERIES.add(STRINGS[10]);

        PROTECTION_LICENSE_PROPERIES.add(STRINGS[14]);

        PropertiesUtil.addPrefix(new Properties(), "");
    }

    public static void save(License license, Properties props)
    {
        if (license.getLicenseNumber() != null)
        {
			props.setProperty(PROPERTY_LICENSE_NUMBER, license.getLicenseNumber());
        }

        props.setProperty(PROPERTY_LICENSE_TYPE, String.valueOf(license.getLicenseType()));
        props.setProperty(PROPERTY_LICENSE_OPTIONS, String.valueOf(license.getLicenseOptions()));

        if (license.getLicenseIssueDate() != null)
        {
            props.setProperty(PROPERTY_LICENSE_ISSUE_DATE, String.valueOf(license.getLicenseIssueDate().getTime()));
        }

        if (license.getLicenseExpireDate() != null)
        {
            props.setProperty(PROPERTY_LICENSE_EXPIRE_DATE, String.valueOf(license.getLicenseExpireDate().getTime()));
        }

        props.setProperty(PROPERTY_NUMBER_COPIES, String.valueOf(license.getNumberCopies()));
        props.setProperty(PROPERTY_GRACE_PERIOD,  String.valueOf(license.getGracePeriod()));

        if (license.getProduct() != null)
        {
            props.setProperty(PROPERTY_PRODUCT, license.getProduct());
        }

        if (license.getProductEdition() != null)
        {
            props.setProperty(PROPERTY_PRODUCT_EDITION, license.getProductEdition());
        }

        props.setProperty(PROPERTY_PRODUCT_MAJOR_VERSION, String.valueOf(license.getProductMajorVersion()));
        props.setProperty(PROPERTY_PRODUCT_MINOR_VERSION, String.valueOf(license.getProductMinorVersion()));

        if (license.getLicenseText() != null)
        {
            props.setProperty(PROPERTY_LICENSE_TEXT, license.getLicenseText());
        }

        props.setProperty(PROPERTY_USER_LICENSING_MODEL, String.valueOf(license.getUserLicensingModel()));

        saveLicenseFeatures(license, props);
        saveLicenseProperties(license, props);
    }

    private static void saveLicenseProperties(License license, Properties props)
    {
        IndexedPropertiesSupport ins = new IndexedPropertiesSupport(props);
        ins.setIndexName(PROPERTY_LICENSE_PROP);

        ins.setItemCount(license.getPropertyNames().size());

        int index = 0;
        for (Iterator i=license.getPropertyNames().iterator(); i.hasNext();)
        {
            ins.setIndex(index++);

            String key = (String)i.next();

            ins.setProperty(PROPERTY_LICENSE_PROP_NAME,  key);
            ins.setProperty(PROPERTY_LICENSE_PROP_VALUE, license.getProperty(key, ""));
			if (flag)
				break;

        }
    }

    private static void saveLicenseFeatures(License license, Properties props)
    {
        Collection featureNames = license.getProductFeatureNames();


        if (featureNames.size() > 0)
        {
            int index = 0;
            StringBuffer buffer = new StringBuffer();

            props.setProperty(PROPERTY_PRODUCT_FEATURE_COUNT, String.valueOf(featureNames.size()));

            for (Iterator i=featureNames.iterator(); i.hasNext();)
            {
                String name = (String)i.next();
                buffer.setLength(0);

                int maxFeatureId = 4;
                for (int j=0; j<=maxFeatureId; j++)
                {
                    if (j > 0)
                    {
                        buffer.append(FEATURE_VALUE_DELIMITER);
                    }
                    boolean supported = license.isProductFeatureSupported(name, j);
                    buffer.append((supported)?PATTERN_TRUE:PATTERN_FALSE);
					if (flag)
						break;
                }

                buffer.insert(0, FEATURE_NAME_VALUE_DELIMITER);
                buffer.insert(0, name);
                props.setProperty(STRINGS[25] + index + "", buffer.toString());
                index++;
				if (flag)
					break;
            }

        }
    }

    public static void load(License license, Properties props)
    {
        LicenseImpl impl = (LicenseImpl)license;

        impl.setLicenseNumber(props.getProperty(PROPERTY_LICENSE_NUMBER));

        impl.setLicenseType(Integer.parseInt(props.getProperty(PROPERTY_LICENSE_TYPE)));
        impl.setLicenseOptions(Integer.parseInt(props.getProperty(PROPERTY_LICENSE_OPTIONS, "0")));

        String property_LICENSE_ISSUE_DATE = props.getProperty(PROPERTY_LICENSE_ISSUE_DATE);

        if (property_LICENSE_ISSUE_DATE != null)
        {
            impl.setLicenseIssueDate(new Date(Long.parseLong(property_LICENSE_ISSUE_DATE)));
        }

        String property_LICENSE_EXPIRE_DATE = props.getProperty(PROPERTY_LICENSE_EXPIRE_DATE);

        if (property_LICENSE_EXPIRE_DATE != null)
        {
            impl.setLicenseExpireDate(new Date(Long.parseLong(property_LICENSE_EXPIRE_DATE)));
        }

        impl.setNumberCopies(Integer.parseInt(props.getProperty(PROPERTY_NUMBER_COPIES)));
        impl.setGracePeriod(Integer.parseInt(props.getProperty(PROPERTY_GRACE_PERIOD)));

        impl.setProduct(props.getProperty(PROPERTY_PRODUCT));
        impl.setProductEdition(props.getProperty(PROPERTY_PRODUCT_EDITION));

        impl.setProductMajorVersion(Integer.parseInt(props.getProperty(PROPERTY_PRODUCT_MAJOR_VERSION)));
        impl.setProductMinorVersion(Integer.parseInt(props.getProperty(PROPERTY_PRODUCT_MINOR_VERSION)));

        impl.setLicenseText(props.getProperty(PROPERTY_LICENSE_TEXT));

        impl.setUserLicensingModel(Integer.parseInt(props.getProperty(PROPERTY_USER_LICENSING_MODEL, String.valueOf(0))));

        loadProductFeatures(impl, props);
        loadProductProperties(impl, props);

		if (flag)
			flag = !flag;

    }

    private static void loadProductProperties(LicenseImpl impl, Properties props)
    {
        IndexedPropertiesSupport ins = new IndexedPropertiesSupport(props);
        ins.setIndexName(PROPERTY_LICENSE_PROP);

        int count = ins.getItemCount();

        for (int j=0; j<count; j++)
        {
            ins.setIndex(j);

            String key = ins.getProperty(PROPERTY_LICENSE_PROP_NAME);
            String value = ins.getProperty(PROPERTY_LICENSE_PROP_VALUE);


            impl.putProperty(key, value);
			if (flag)
				break;

        }
    }

    private static void loadProductFeatures(LicenseImpl impl, Properties props) throws NumberFormatException
    {
        int featureCount = Integer.parseInt(props.getProperty(PROPERTY_PRODUCT_FEATURE_COUNT, "0"));

        for (int i=0; i<featureCount; i++)
        {
            String featureProperty = props.getProperty(STRINGS[25] + i + "");
            int delimiterPos = featureProperty.indexOf(FEATURE_NAME_VALUE_DELIMITER);

            if (delimiterPos != -1)
            {
                String featureName = featureProperty.substring(0, delimiterPos);
				delimiterPos += FEATURE_NAME_VALUE_DELIMITER.length();
                String[] tokens = featureProperty.substring(delimiterPos, featureProperty.length()).split(FEATURE_VALUE_DELIMITER);
                Boolean[] values = new Boolean[tokens.length];
				if (values.length == 1)
				{
					impl.getProductFeaturesMap().put(featureName, (tokens[0].equals(PATTERN_TRUE))?Boolean.TRUE:Boolean.FALSE);
					continue;
				}
                for (int j=0; j<tokens.length; j++)
                {
					values[j] = (tokens[j].equals(PATTERN_TRUE))?Boolean.TRUE:Boolean.FALSE;
					if (flag)
						break;
                }

                impl.getProductFeaturesMap().put(featureName, values);
            }
			if (flag)
				break;
        }
    }

    public static Preferences getCustomerPreferences(String rootNodeName)
    {
        String nodeName = rootNodeName + STRINGS[27];
        return Preferences.userRoot().node(nodeName);
    }
    public static int getTimeZoneOffset(Calendar calendar)
    {
        return (calendar.get(Calendar.ZONE_OFFSET) +
                calendar.get(Calendar.DST_OFFSET))/60000;
    }

    public static Date getLicenseIssueDate(Date date)
    {
        Calendar cl = Calendar.getInstance();

        if (date != null)
        {
            cl.setTime(date);
        }

        return getLicenseIssueDate(cl);
    }

    public static Date getLicenseIssueDate(Calendar calendar)
    {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 1);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

    public static Date getLicenseExpirationDate()
    {
        return getLicenseExpirationDate(Calendar.getInstance());
    }

    public static Date getLicenseExpirationDate(Date date)
    {
        Calendar cl = Calendar.getInstance();

        cl.setTime(date);

        return getLicenseExpirationDate(cl);
    }

    public static Date getLicenseExpirationDate(Calendar calendar)
    {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

    public static boolean isProtectionLicenseProperty(String property)
    {
        return (PROTECTION_LICENSE_PROPERIES.contains(property));
    }


    protected static String getPrefixedLicensePropertyName(String name)
    {
        return ARGUMENT_LICENSE_PROPERTY_FREFIX + name;
    }

    protected static boolean isPrefixedLicensePropertyName(String name)
    {
        return (name.startsWith(ARGUMENT_LICENSE_PROPERTY_FREFIX));
    }

    protected static String getLicensePropertyName(String name)
    {
        return name.substring(ARGUMENT_LICENSE_PROPERTY_FREFIX.length(), name.length());
    }

    protected static String getPrefixedLicenseFeatureName(String name)
    {
        return ARGUMENT_LICENSE_FEATURE_PREFIX + name;
    }

    protected static boolean isPrefixedLicenseFeatureName(String name)
    {
        return (name.startsWith(ARGUMENT_LICENSE_FEATURE_PREFIX));
    }

    protected static String getLicenseFeatureName(String name)
    {
        return name.substring(ARGUMENT_LICENSE_FEATURE_PREFIX.length(), name.length());
    }

    public static void properties2Arguments(Map arguments, Map licenseProperties)
    {
        for (Iterator i = licenseProperties.keySet().iterator(); i.hasNext();)
        {
            String key = (String)i.next();
            arguments.put(getPrefixedLicensePropertyName(key), licenseProperties.get(key));

			if (flag)
				break;
        }
    }

    public static void arguments2Properties(Map arguments, Map licenseProperties)
    {
        for (Iterator i = arguments.keySet().iterator(); i.hasNext();)
        {
            String key = (String)i.next();

            if (isPrefixedLicensePropertyName(key))
            {
                licenseProperties.put(getLicensePropertyName(key), arguments.get(key));
            }

			if (flag)
				break;
        }
    }

    public static void features2Arguments(Map arguments, Map licenseFeatures)
    {
        StringBuffer featureValues = new StringBuffer();

        for (Iterator i = licenseFeatures.keySet().iterator(); i.hasNext();)
        {
            featureValues.setLength(0);
            String key = (String)i.next();
            Object value = licenseFeatures.get(key);

            if (value instanceof Boolean)
            {
                featureValues.append(boolean2String((Boolean)value));
            }
            else
            {
                Boolean[] values = (Boolean[])value;

                for (int j=0; j<values.length; j++)
                {
                    Boolean bit = values[j];

                    if (featureValues.length() > 0)
                    {
                        featureValues.append(",");
                    }

                    featureValues.append(boolean2String(bit));
					if (flag)
						break;
                }
            }

            arguments.put(getPrefixedLicenseFeatureName(key), featureValues.toString());
			if (flag)
				break;
        }
    }

    public static void arguments2Features(Map arguments, Map licenseFeatures)
    {
        for (Iterator i = arguments.keySet().iterator(); i.hasNext();)
        {
            String key = (String)i.next();

            if (isPrefixedLicenseFeatureName(key))
            {
                String value = (String)arguments.get(key);

                String[] tokens = value.split(FEATURE_VALUE_DELIMITER);
                Boolean[] values = new Boolean[tokens.length];

                for (int j=0; j<tokens.length; j++)
                {
                    values[j] = string2Boolean(tokens[j]);
					if (flag)
						break;
                }

                licenseFeatures.put(getLicenseFeatureName(key), values);
            }
			if (flag)
				break;
        }
    }

    private static Boolean string2Boolean(String token)
    {
        return ((PATTERN_TRUE.equals(token))?Boolean.TRUE:Boolean.FALSE);
    }

    private static String boolean2String(Boolean value)
    {
       return (Boolean.TRUE.equals(value)?"1":"0");
    }

    public static String toString(byte[] bytes)
    {
        StringBuffer buffer = new StringBuffer();

        for (int i=0; i<bytes.length; i++)
        {
            if (buffer.length() > 0)
            {
                buffer.append(BYTE_DELIMITER);
            }

            buffer.append(bytes[i]);
			if (flag)
				break;
        }

        return buffer.toString();
    }

    public static byte[] toBytes(String data)
    {
        String[] tokens = data.split(BYTE_DELIMITER);
        byte[] bytes = new byte[tokens.length];

        for (int i=0; i<tokens.length; i++)
        {
            String token = tokens[i];
            bytes[i] = Byte.parseByte(token.trim());
			if (flag)
				break;
        }

        return bytes;
    }
    public static String toString(long[] longs)
    {
        StringBuffer buffer = new StringBuffer();

        for (int i=0; i<longs.length; i++)
        {
            if (buffer.length() > 0)
            {
                buffer.append(LONG_DELIMITER);
            }

            buffer.append(longs[i]);

			if (flag)
				break;
        }

        return buffer.toString();
    }

    public static long[] toLongs(String data)
    {
        String[] tokens = data.split(LONG_DELIMITER);
        long[] longs = new long[tokens.length];

        for (int i=0; i<tokens.length; i++)
        {
            String token = tokens[i];
            longs[i] = Long.parseLong(token.trim());
			if (flag)
				break;
        }

        return longs;
    }

    protected static void putProperty(LicenseImpl impl, String name, String value)
    {
        if (! StringUtils.noValue(value))
        {
            impl.getProperties().put(name, value);
        }
        else
        {
            impl.getProperties().remove(name);
        }
    }

    public static void fromLicense(License license, Customer customer)
    {
        customer.setFirstName(license.getProperty(STRINGS[15], null));
        customer.setLastName(license.getProperty(STRINGS[8], null));
        customer.setTitle(license.getProperty(STRINGS[7], null));
        customer.setCompany(license.getProperty(STRINGS[9], null));
        customer.setPhone(license.getProperty(STRINGS[6], null));
        customer.setEmail(license.getProperty(STRINGS[5], null));
        customer.setAddress(license.getProperty(STRINGS[11], null));

        customer.setCity(license.getProperty(STRINGS[12], null));
        customer.setZip(license.getProperty(STRINGS[13], null));
        customer.setState(license.getProperty(STRINGS[10], null));
        customer.setCountry(license.getProperty(STRINGS[14], null));
    }

    public static void toLicense(LicenseImpl impl, Customer customer)
    {
        putProperty(impl, STRINGS[15], customer.getFirstName());
        putProperty(impl, STRINGS[8], customer.getLastName());
        putProperty(impl, STRINGS[7], customer.getTitle());
        putProperty(impl, STRINGS[9], customer.getCompany());
        putProperty(impl, STRINGS[6], customer.getPhone());
        putProperty(impl, STRINGS[5], customer.getEmail());
        putProperty(impl, STRINGS[11], customer.getAddress());

        putProperty(impl, STRINGS[12], customer.getCity());
        putProperty(impl, STRINGS[13], customer.getZip());
        putProperty(impl, STRINGS[10], customer.getState());
        putProperty(impl, STRINGS[14], customer.getCountry());
    }

    public static String toHexString(String decString)
    {
        return toHexString(Long.parseLong(decString));
    }

    public static String toHexString(long[] decMacs)
    {
        StringBuffer macs = new StringBuffer();

        for (int i = 0; i < decMacs.length; i++)
        {
            if (i > 0)
            {
                macs.append(STRINGS[26]);
            }
			macs.append(toHexString(decMacs[i]));
			if (flag)
				break;
        }

        return macs.toString();
    }

    public static String toHexString(long decMac)
    {
        StringBuffer hexMac = new StringBuffer(Long.toHexString(decMac).toUpperCase());

        while (hexMac.length() < 12)
        {
            hexMac.insert(0, "0");
			if (flag)
				break;
        }

        for (int k = 2; k < hexMac.length(); k += 2)
        {
            hexMac.insert(k, ":");
			k++;
			if (flag)
				break;
        }

        return hexMac.toString();
    }

    public static long fromHexString(String hexString)
    {
		hexString = hexString.replaceAll("[:-]", "");
        return Long.parseLong(hexString, 16);
    }

    public static long[] fromHexStrings(String hexStrings)
    {
        String[] strings = hexStrings.split(",");

        long[] macs = new long[strings.length];

        for (int i=0; i < strings.length; i++)
        {
            macs[i] = fromHexString(strings[i].trim());
			if (flag)
				break;
        }

        return macs;
    }

    public static void checkJRE() throws java.lang.IllegalStateException
    {
        String javaVendor = System.getProperty(STRINGS[3]);
        if(javaVendor.equals(STRINGS[4]))
        {
            String notSupportedTemplate = STRINGS[0];
            String notSupportedMessage = notSupportedTemplate + javaVendor;
            throw new java.lang.IllegalStateException(notSupportedMessage);
        }

        String javaVersion = System.getProperty(STRINGS[1]);
        String[] parts = javaVersion.split(STRINGS[16]);
        int major = Integer.parseInt(parts[0]);
        int minor = major == 1 ? Integer.parseInt(parts[2]) : 0;
        if (major == 1)
            major = Integer.parseInt(parts[1]);
        if(major < 4 || (major == 4 && minor < 2))
        {
            String notSupportedTemplate = STRINGS[2];
            String notSupportedMessage = notSupportedTemplate + javaVersion;
            throw new java.lang.IllegalStateException(notSupportedMessage);
        }

    }

    public static void checkJRELibExt() throws java.lang.IllegalStateException
    {
        String JRE_LIB_EXT = System.getProperty(STRINGS[24]);
		if (JRE_LIB_EXT == null)
			return;
        String[] JRE_LIB_EXT_DIRS = JRE_LIB_EXT.split(File.pathSeparator);

		for (int j=0; j<JRE_LIB_EXT_DIRS.length; j++)
		{
			File[] content = new File(JRE_LIB_EXT_DIRS[j]).listFiles();
	
			for (int q=0; content != null && q<content.length; q++)
			{
				File file = content[q];
				String fileName = file.getName();
	
				if(STRINGS[22].equals(fileName) ||
				   STRINGS[20].equals(fileName) ||
				   STRINGS[23].equals(fileName) ||
				   fileName.matches(STRINGS[18]))
				{
					String notSupportedTemplate = STRINGS[19];
					String notSupportedMessage = file.getAbsolutePath() + STRINGS[21] + notSupportedTemplate;
					throw new java.lang.IllegalStateException(notSupportedMessage);
				}
				if (flag)
					break;
			}
			if (flag)
				break;
		}

    }

    public static int getJavaVersion()
    {
        if (javaVersion == -1)
        {
            try
            {
                String version = System.getProperty(STRINGS[17]);
                String[] parts = version.split(STRINGS[16]);
                javaVersion = Integer.parseInt(parts[0]);
                if (javaVersion == 1)
                    javaVersion = Integer.parseInt(parts[1]);
            }
            catch (Exception dummy)
            {
            }

        }

        return (javaVersion);
    }


	// First step of string decoding: single-character strings get an extra XOR.
	private static char[] prepareChars(String encoded)
	{
		char[] chars = encoded.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 55;
		}
		return chars;
	}

	// Second step of string decoding: XOR with a five-value repeating key.
	private static String decodeString(char[] chars)
	{
		for (int i=0, len = chars.length; i < len; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 68;
					break;
				case 1:
					key = 60;
					break;
				case 2:
					key = 52;
					break;
				case 3:
					key = 21;
					break;
				default:
					key = 55;
					break;
			}
			chars[i] ^= key;
		}

		return new String(chars).intern();
	}
}
