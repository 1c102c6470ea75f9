package com.jp.protection.pub.pro.lserver;

import java.util.Map;

/**
 * Gives licensing services of one kind of licensing server.
 */
public interface LicensingServiceProvider {

    /** Sets the provider's attributes (e.g. the server address), called once after creation */
    public void init(Map attributes);

    public LicensingService createLicensingService(Map attributes);

    public void releaseLicensingService(LicensingService licensingService);

    /** Releases every licensing service still held */
    public void release();
}
