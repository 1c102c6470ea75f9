package com.jp.protection.pub.pro;

import com.jp.protection.pub.License;
import com.jp.protection.pub.LicenseHost;
import com.jp.protection.pub.LicenseImpl;
import com.jp.protection.pub.LicenseReader;
import com.jp.protection.pub.pro.lserver.LicensingServiceResult;
import com.jp.protection.pub.pro.lserver.LicensingServiceSupport;
import com.jp.protection.utils.LicenseUtils;

import dev.lang.BitTools;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.CRC32;

/**
 * A license host that binds activation to this machine, deactivates licenses and
 * locks them through a licensing service.
 * <p>
 * The activation key of this machine is made of the license number and the
 * machine's network addresses; an activated license holds it in its property
 * <code>activationKey</code>, a deactivated one also its deactivation key in
 * <code>deactivationKey</code>. A license activated for another machine is an
 * activation lock violation. License option bit 2: the license has to be locked
 * through the licensing service provider of <code>getLicensingServiceSupport()</code>.
 */
public class LicenseHostPro extends LicenseHost
{
    protected static final int STATE_ACTIVATION_LOCK_VIOLATION = 6;
    protected static final int STATE_NOT_LOCKED = 7;

    protected static final int OPTION_LOCK = 2;

    protected LicensingServiceSupport fLicensingServiceSupport = new LicensingServiceSupport();

    /** Why the last lock of the license failed */
    protected String fLockFailure;

    public LicenseHostPro(LicenseReader reader, String product)
    {
        super(reader, product);
    }

    public LicensingServiceSupport getLicensingServiceSupport()
    {
        return fLicensingServiceSupport;
    }

    /**
     * @param reload true: read the license again and check it;
     * false: the license held now, as it is (checked if none is held)
     */
    public License getLicense(boolean reload)
    {
        if (reload)
        {
            fLicense = null;
            if (fLicenseReader.readLicense() == null)
            {
                return null;
            }
        }
        return (fLicense != null) ? fLicense : getLicense();
    }

    /** The activation key of the license on this machine */
    public String getActivationKey()
    {
        return getActivationKey((fLicense != null) ? fLicense : fLicenseReader.getLicense());
    }

    protected String getActivationKey(License license)
    {
        CRC32 crc = new CRC32();
        crc.update(String.valueOf(license != null ? license.getLicenseNumber() : null).getBytes());
        crc.update(LicenseUtils.toHexString(getMachineAddresses()).getBytes());
        return Long.toHexString(crc.getValue()).toUpperCase();
    }

    /** Whether the license held is activated on this machine, and so can be deactivated */
    public boolean canDeactivateLicense()
    {
        return fLicense != null && BitTools.checkBit(fLicense.getLicenseOptions(), OPTION_ACTIVATION)
            && isLicenseActivated(fLicense);
    }

    /**
     * Ends the activation of the license and saves it so; the license is then
     * in the deactivated state 5. Answers the deactivation key that proves it,
     * null when the license could not be deactivated.
     */
    public String deactivateLicense()
    {
        if (!canDeactivateLicense())
        {
            return null;
        }
        LicenseImpl license = (LicenseImpl)fLicense;
        String activationKey = license.getProperty(PROPERTY_ACTIVATION_KEY, null);
        CRC32 crc = new CRC32();
        crc.update((activationKey + PROPERTY_DEACTIVATION_KEY + license.getLicenseNumber()).getBytes());
        String key = Long.toHexString(crc.getValue()).toUpperCase();
        license.putProperty(PROPERTY_DEACTIVATION_KEY, key);
        try
        {
            fLicenseReader.saveLicense(license);
        }
        catch (IOException e)
        {
            license.getProperties().remove(PROPERTY_DEACTIVATION_KEY);
            return null;
        }
        license.setLicenseState(STATE_DEACTIVATED);
        return key;
    }

    protected int checkLicense(License license)
    {
        int state = super.checkLicense(license);
        if (state == STATE_NOT_ACTIVATED && super.isLicenseActivated(license))
        {
            return STATE_ACTIVATION_LOCK_VIOLATION;
        }
        if (state == STATE_VALID && BitTools.checkBit(license.getLicenseOptions(), OPTION_LOCK) && !lockLicense(license))
        {
            return STATE_NOT_LOCKED;
        }
        return state;
    }

    /** Activated on this machine: the license holds this machine's activation key and was not deactivated */
    protected boolean isLicenseActivated(License license)
    {
        return super.isLicenseActivated(license)
            && getActivationKey(license).equals(license.getProperty(PROPERTY_ACTIVATION_KEY, null));
    }

    /** Locks the license through the licensing service provider, if there is one */
    protected boolean lockLicense(License license)
    {
        fLockFailure = null;
        if (!fLicensingServiceSupport.hasLicensingServiceProvider())
        {
            return false;
        }
        try
        {
            LicensingServiceResult result = fLicensingServiceSupport.lockLicense(license, null);
            if (result != null && result.getResult() == LicensingServiceResult.RESULT_SUCCESS)
            {
                return true;
            }
            fLockFailure = (result != null) ? result.getMessage() : null;
        }
        catch (RuntimeException e)
        {
            fLockFailure = e.getMessage();
        }
        return false;
    }

    protected boolean resolveIssue(int state, License license)
    {
        if (fIssueResolver != null && state == STATE_ACTIVATION_LOCK_VIOLATION)
        {
            return fIssueResolver.resolveLicenseActivationLockViolation(this);
        }
        if (fIssueResolver != null && state == STATE_NOT_LOCKED)
        {
            return fIssueResolver.resolveLicenseNotLocked(this);
        }
        return super.resolveIssue(state, license);
    }

    protected void reportIssue(int state, License license)
    {
        if (fLicenseAdapter != null && state == STATE_ACTIVATION_LOCK_VIOLATION)
        {
            fLicenseAdapter.licenseLockViolation(this, license);
        }
        else if (fLicenseAdapter != null && state == STATE_NOT_LOCKED)
        {
            fLicenseAdapter.licenseNotLocked(this, license, fLockFailure);
        }
        else
        {
            super.reportIssue(state, license);
        }
    }

    /** The hardware addresses of this machine's network interfaces, sorted; the host name's hash if it has none */
    protected long[] getMachineAddresses()
    {
        List addresses = new ArrayList();
        try
        {
            for (Enumeration e = NetworkInterface.getNetworkInterfaces(); e != null && e.hasMoreElements();)
            {
                NetworkInterface ni = (NetworkInterface)e.nextElement();
                byte[] mac = ni.getHardwareAddress();
                if (mac != null && mac.length == 6 && !ni.isLoopback() && !ni.isVirtual())
                {
                    long value = 0;
                    for (int i = 0; i < mac.length; i++)
                    {
                        value = (value << 8) | (mac[i] & 0xff);
                    }
                    addresses.add(new Long(value));
                }
            }
            if (addresses.isEmpty())
            {
                addresses.add(new Long(InetAddress.getLocalHost().getHostName().hashCode()));
            }
        }
        catch (IOException e)
        {
        }
        Collections.sort(addresses);
        long[] result = new long[addresses.size()];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = ((Long)addresses.get(i)).longValue();
        }
        return result;
    }
}
