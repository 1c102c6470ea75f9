package com.jp.protection.pub;

import java.util.Collection;
import java.util.Date;

/**
 * A license: its number, type, options, dates, product, features and extra
 * properties, as a <code>LicenseReader</code> reads it and a <code>LicenseHost</code>
 * checks it.
 */
public interface License
{
    public String getLicenseNumber();

    public int getLicenseType();

    /** Option bits of the license (see <code>LicenseHost</code> and <code>LicenseHostPro</code>) */
    public int getLicenseOptions();

    public Date getLicenseIssueDate();

    public Date getLicenseExpireDate();

    public int getNumberCopies();

    /** Days the license may run before it has to be activated */
    public int getGracePeriod();

    public String getProduct();

    public String getProductEdition();

    public int getProductMajorVersion();

    public int getProductMinorVersion();

    public String getLicenseText();

    public int getUserLicensingModel();

    public Collection getProductFeatureNames();

    /** Whether the feature <code>name</code> is supported for the feature id <code>id</code> */
    public boolean isProductFeatureSupported(String name, int id);

    public Collection getPropertyNames();

    public String getProperty(String name, String defaultValue);

    /** Where the license was read from */
    public String getLicenseLocation();

    /** The state the license host found the license in (5: deactivated) */
    public int getLicenseState();
}
