package com.jp.protection.pub.pro.integration;

/**
 * The description of a license as defined in License Studio (the bean properties
 * <code>LicensingFacadeWS.PROPERTIES_LICENSE_DESCR</code> names).
 */
public class LicenseDescr {

    protected String fProductId;
    protected String fProductVersion;
    protected String fLicenseTemplate;
    protected String fLicenseType;
    protected String fDescription;

    public String getProductId() { return fProductId; }
    public void setProductId(String s) { fProductId = s; }

    public String getProductVersion() { return fProductVersion; }
    public void setProductVersion(String s) { fProductVersion = s; }

    public String getLicenseTemplate() { return fLicenseTemplate; }
    public void setLicenseTemplate(String s) { fLicenseTemplate = s; }

    public String getLicenseType() { return fLicenseType; }
    public void setLicenseType(String s) { fLicenseType = s; }

    public String getDescription() { return fDescription; }
    public void setDescription(String s) { fDescription = s; }
}
