package com.jp.protection.pub.pro.integration;

import dev.entities.Customer;

import java.util.Map;

/**
 * The licensing facade of a licensing server: gets, activates and deactivates licenses.
 */
public interface LicensingFacade {

    /**
     * @return the interface definition version of the facade
     */
    String getVersion();

    /**
     * Gets a license for a license description (e.g. an evaluation license).
     */
    LicensingFacadeResult getLicense(LicenseDescr licenseDescr, Customer customer, String licensingKey, String activationKey, Map params);

    /**
     * Gets the license of a license key (serial number).
     */
    LicensingFacadeResult getLicense(String key, Customer customer, String licensingKey, String activationKey, Map params);

    /**
     * Gets a license for a legacy license info.
     */
    LicensingFacadeResult getLicense(LicenseInfo licenseInfo, Customer customer, String licensingKey, String activationKey, Map params);

    /**
     * Activates a license sent as bytes.
     */
    LicensingFacadeResult activateLicense(byte[] licenseBytes, Customer customer, String productId, String licensingKey, String activationKey, Map params);

    /**
     * Deactivates a license sent as bytes.
     */
    LicensingFacadeResult deactivateLicense(byte[] licenseBytes, String productId, String licensingKey, String activationKey, Map params);
}
