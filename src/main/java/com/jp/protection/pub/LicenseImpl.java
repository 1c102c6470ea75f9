package com.jp.protection.pub;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The license as a bean: what <code>LicenseUtils.load</code> fills in.
 */
public class LicenseImpl implements License
{
    protected String fLicenseNumber;
    protected int    fLicenseType;
    protected int    fLicenseOptions;
    protected Date   fLicenseIssueDate;
    protected Date   fLicenseExpireDate;
    protected int    fNumberCopies;
    protected int    fGracePeriod;
    protected String fProduct;
    protected String fProductEdition;
    protected int    fProductMajorVersion;
    protected int    fProductMinorVersion;
    protected String fLicenseText;
    protected int    fUserLicensingModel;
    protected String fLicenseLocation;
    protected int    fLicenseState;

    /** feature name to a <code>Boolean</code> (any id) or a <code>Boolean[]</code> (by id) */
    protected Map fProductFeatures = new LinkedHashMap();
    protected Map fProperties = new LinkedHashMap();

    public String getLicenseNumber() { return fLicenseNumber; }
    public void setLicenseNumber(String licenseNumber) { fLicenseNumber = licenseNumber; }

    public int getLicenseType() { return fLicenseType; }
    public void setLicenseType(int licenseType) { fLicenseType = licenseType; }

    public int getLicenseOptions() { return fLicenseOptions; }
    public void setLicenseOptions(int licenseOptions) { fLicenseOptions = licenseOptions; }

    public Date getLicenseIssueDate() { return fLicenseIssueDate; }
    public void setLicenseIssueDate(Date date) { fLicenseIssueDate = date; }

    public Date getLicenseExpireDate() { return fLicenseExpireDate; }
    public void setLicenseExpireDate(Date date) { fLicenseExpireDate = date; }

    public int getNumberCopies() { return fNumberCopies; }
    public void setNumberCopies(int numberCopies) { fNumberCopies = numberCopies; }

    public int getGracePeriod() { return fGracePeriod; }
    public void setGracePeriod(int gracePeriod) { fGracePeriod = gracePeriod; }

    public String getProduct() { return fProduct; }
    public void setProduct(String product) { fProduct = product; }

    public String getProductEdition() { return fProductEdition; }
    public void setProductEdition(String edition) { fProductEdition = edition; }

    public int getProductMajorVersion() { return fProductMajorVersion; }
    public void setProductMajorVersion(int version) { fProductMajorVersion = version; }

    public int getProductMinorVersion() { return fProductMinorVersion; }
    public void setProductMinorVersion(int version) { fProductMinorVersion = version; }

    public String getLicenseText() { return fLicenseText; }
    public void setLicenseText(String text) { fLicenseText = text; }

    public int getUserLicensingModel() { return fUserLicensingModel; }
    public void setUserLicensingModel(int model) { fUserLicensingModel = model; }

    public String getLicenseLocation() { return fLicenseLocation; }
    public void setLicenseLocation(String location) { fLicenseLocation = location; }

    public int getLicenseState() { return fLicenseState; }
    public void setLicenseState(int state) { fLicenseState = state; }

    public Map getProductFeaturesMap()
    {
        return fProductFeatures;
    }

    public Collection getProductFeatureNames()
    {
        return fProductFeatures.keySet();
    }

    public boolean isProductFeatureSupported(String name, int id)
    {
        Object value = fProductFeatures.get(name);
        if (value instanceof Boolean)
        {
            return ((Boolean)value).booleanValue();
        }
        if (value instanceof Boolean[])
        {
            Boolean[] values = (Boolean[])value;
            return id >= 0 && id < values.length && Boolean.TRUE.equals(values[id]);
        }
        return false;
    }

    public Map getProperties()
    {
        return fProperties;
    }

    public Collection getPropertyNames()
    {
        return fProperties.keySet();
    }

    public String getProperty(String name, String defaultValue)
    {
        Object value = fProperties.get(name);
        return (value != null) ? (String)value : defaultValue;
    }

    public void putProperty(String name, String value)
    {
        fProperties.put(name, value);
    }
}
