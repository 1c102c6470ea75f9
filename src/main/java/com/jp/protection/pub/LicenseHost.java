package com.jp.protection.pub;

import dev.lang.BitTools;
import dev.util.StringUtils;

import java.text.MessageFormat;
import java.util.Date;
import java.util.ResourceBundle;

/**
 * Holds the license of a product: reads it through its <code>LicenseReader</code>
 * and checks it. An expired, invalid or not activated license is handed to the
 * registered issue resolver and, when that does not resolve it, reported to the
 * registered adapter and refused (<code>getLicense()</code> answers null).
 * <p>
 * License option bit 1: the license has to be activated (its property
 * <code>activationKey</code> holds the activation, <code>deactivationKey</code>
 * ends it); it may run unactivated for its grace period in days, counted from
 * its issue date.
 */
public class LicenseHost
{
    static ResourceBundle res = ResourceBundle.getBundle("com.jp.protection.pub.Res");

    /** License states, as <code>License.getLicenseState()</code> answers them */
    protected static final int STATE_VALID = 1;
    protected static final int STATE_EXPIRED = 2;
    protected static final int STATE_INVALID = 3;
    protected static final int STATE_NOT_ACTIVATED = 4;
    protected static final int STATE_DEACTIVATED = 5;

    protected static final int OPTION_ACTIVATION = 1;
    protected static final String PROPERTY_ACTIVATION_KEY = "activationKey";
    protected static final String PROPERTY_DEACTIVATION_KEY = "deactivationKey";
    protected static final long DAY = 24L * 60 * 60 * 1000;

    protected LicenseReader fLicenseReader;
    protected String fProduct;
    protected LicenseAdapter fLicenseAdapter;
    protected LicenseHostIssueResolver fIssueResolver;

    /** The accepted license, or the license being checked while its issue is resolved */
    protected License fLicense;

    /**
     * @param reader reads the license
     * @param product the product the license must be issued for, null for any
     */
    public LicenseHost(LicenseReader reader, String product)
    {
        fLicenseReader = reader;
        fProduct = product;
    }

    public LicenseReader getLicenseReader()
    {
        return fLicenseReader;
    }

    public LicenseAdapter getLicenseAdapter()
    {
        return fLicenseAdapter;
    }

    public void setLicenseAdapter(LicenseAdapter adapter)
    {
        fLicenseAdapter = adapter;
    }

    public void setIssueResolver(LicenseHostIssueResolver resolver)
    {
        fIssueResolver = resolver;
    }

    /**
     * The license once it is read and accepted; null when there is none or it
     * is refused. While an issue of the license is being resolved, the license
     * being checked.
     */
    public License getLicense()
    {
        if (fLicense == null)
        {
            License license = fLicenseReader.getLicense();
            if (license != null)
            {
                fLicense = license;
                fLicense = acceptLicense(license, true);
            }
        }
        return fLicense;
    }

    /** Checks the license; issues are resolved (if <code>resolve</code>) or reported. Answers the license accepted, or null */
    protected License acceptLicense(License license, boolean resolve)
    {
        int state = checkLicense(license);
        if (license instanceof LicenseImpl)
        {
            ((LicenseImpl)license).setLicenseState(state);
        }
        if (state == STATE_VALID)
        {
            return license;
        }
        if (resolve && resolveIssue(state, license))
        {
            License resolved = fLicenseReader.readLicense();
            if (resolved == null)
            {
                return null;
            }
            fLicense = resolved;
            return acceptLicense(resolved, false);
        }
        if (state == STATE_NOT_ACTIVATED)
        {
            int days = getGraceDaysLeft(license);
            if (days > 0)
            {
                if (fLicenseAdapter != null)
                {
                    fLicenseAdapter.licenseNeedActivation(this, license, days);
                }
                return license;
            }
        }
        reportIssue(state, license);
        return null;
    }

    /** The state the license is in */
    protected int checkLicense(License license)
    {
        if (StringUtils.noValue(license.getLicenseNumber())
            || (fProduct != null && !fProduct.equals(license.getProduct())))
        {
            return STATE_INVALID;
        }
        Date expire = license.getLicenseExpireDate();
        if (expire != null && expire.getTime() < System.currentTimeMillis())
        {
            return STATE_EXPIRED;
        }
        if (BitTools.checkBit(license.getLicenseOptions(), OPTION_ACTIVATION) && !isLicenseActivated(license))
        {
            return STATE_NOT_ACTIVATED;
        }
        return STATE_VALID;
    }

    protected boolean isLicenseActivated(License license)
    {
        return !StringUtils.noValue(license.getProperty(PROPERTY_ACTIVATION_KEY, null))
            && license.getProperty(PROPERTY_DEACTIVATION_KEY, null) == null;
    }

    /** Days left of the grace period of a license that is not activated; none without an issue date */
    protected int getGraceDaysLeft(License license)
    {
        Date issued = license.getLicenseIssueDate();
        if (issued == null)
        {
            return 0;
        }
        long since = (System.currentTimeMillis() - issued.getTime()) / DAY;
        return (int)(license.getGracePeriod() - Math.max(since, 0));
    }

    /** Asks the issue resolver to resolve the issue <code>state</code> names */
    protected boolean resolveIssue(int state, License license)
    {
        if (fIssueResolver == null)
        {
            return false;
        }
        switch (state)
        {
            case STATE_EXPIRED:
                return fIssueResolver.resolveLicenseExpired(this);
            case STATE_INVALID:
                return fIssueResolver.resolveLicenseInvalid(this);
            case STATE_NOT_ACTIVATED:
                return fIssueResolver.resolveLicenseMissingActivation(this,
                    MessageFormat.format(res.getString("licenseNeedsActivation"),
                        new Object[] { license.getLicenseNumber() }));
            default:
                return false;
        }
    }

    /** Reports the issue <code>state</code> names to the adapter */
    protected void reportIssue(int state, License license)
    {
        if (fLicenseAdapter == null)
        {
            return;
        }
        switch (state)
        {
            case STATE_EXPIRED:
                fLicenseAdapter.licenseExpired(this, license);
                break;
            case STATE_INVALID:
                fLicenseAdapter.licenseInvalid(this, license);
                break;
            case STATE_NOT_ACTIVATED:
                fLicenseAdapter.licenseNotActivated(this, license);
                break;
        }
    }
}
