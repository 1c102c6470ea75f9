package com.jp.protection.pub.pro.integration;

import java.util.Date;

/**
 * The license info of a legacy license as the CM server provides it (the bean properties
 * <code>LicensingFacadeWS.PROPERTIES_LICENSE_INFO</code> names, with the dates and the
 * user licensing model).
 */
public class LicenseInfo {

    protected String fLicenseNumber;
    protected String fLicenseKey;
    protected String fProductId;
    protected String fProductVersion;
    protected String fLicenseType;
    protected int fLicenseCount;
    protected String fOrderNumber;
    protected String fCustomerId;
    protected String fHostId;
    protected Date fLicenseIssueDate;
    protected Date fLicenseExpireDate;
    protected int fUserLicensingModel;

    public String getLicenseNumber() { return fLicenseNumber; }
    public void setLicenseNumber(String s) { fLicenseNumber = s; }

    public String getLicenseKey() { return fLicenseKey; }
    public void setLicenseKey(String s) { fLicenseKey = s; }

    public String getProductId() { return fProductId; }
    public void setProductId(String s) { fProductId = s; }

    public String getProductVersion() { return fProductVersion; }
    public void setProductVersion(String s) { fProductVersion = s; }

    public String getLicenseType() { return fLicenseType; }
    public void setLicenseType(String s) { fLicenseType = s; }

    public int getLicenseCount() { return fLicenseCount; }
    public void setLicenseCount(int n) { fLicenseCount = n; }

    public String getOrderNumber() { return fOrderNumber; }
    public void setOrderNumber(String s) { fOrderNumber = s; }

    public String getCustomerId() { return fCustomerId; }
    public void setCustomerId(String s) { fCustomerId = s; }

    public String getHostId() { return fHostId; }
    public void setHostId(String s) { fHostId = s; }

    public Date getLicenseIssueDate() { return fLicenseIssueDate; }
    public void setLicenseIssueDate(Date d) { fLicenseIssueDate = d; }

    public Date getLicenseExpireDate() { return fLicenseExpireDate; }
    public void setLicenseExpireDate(Date d) { fLicenseExpireDate = d; }

    public int getUserLicensingModel() { return fUserLicensingModel; }
    public void setUserLicensingModel(int n) { fUserLicensingModel = n; }
}
