package com.jp.protection.pub.pro.integration;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gives access to a licensing facade. Providers are registered by name; a wizard asks for
 * the provider of its name, or for the first one registered when it has no name.
 */
public abstract class LicensingFacadeProvider {

    private static final Map<String, LicensingFacadeProvider> fProviders = new LinkedHashMap<String, LicensingFacadeProvider>();

    /**
     * @return the licensing facade of this provider
     */
    public abstract LicensingFacade getLicensingFacade();

    public static synchronized void registerProvider(String name, LicensingFacadeProvider provider) {
        fProviders.put(name, provider);
    }

    public static synchronized void unregisterProvider(String name) {
        fProviders.remove(name);
    }

    /**
     * @return true if a provider is registered
     */
    public static synchronized boolean hasProviders() {
        return !fProviders.isEmpty();
    }

    /**
     * @param name the provider's name, null for the first provider registered
     * @return the provider, null if there is none of that name
     */
    public static synchronized LicensingFacadeProvider getProvider(String name) {
        if (name == null) {
            return fProviders.isEmpty() ? null : fProviders.values().iterator().next();
        }
        return fProviders.get(name);
    }
}
