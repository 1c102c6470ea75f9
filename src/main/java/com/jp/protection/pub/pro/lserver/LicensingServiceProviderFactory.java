package com.jp.protection.pub.pro.lserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The registry of licensing service providers: a provider class is registered
 * under an id with its attributes, and created by that id.
 */
public class LicensingServiceProviderFactory {

    private static LicensingServiceProviderFactory fInstance;

    /** id -> { provider class, attributes } */
    protected Map fProviders = new LinkedHashMap();

    public static synchronized LicensingServiceProviderFactory getInstance() {
        if(fInstance == null)
            fInstance = new LicensingServiceProviderFactory();
        return fInstance;
    }

    /**
     * Registers a provider class under an id; an id already registered is kept unless
     * <code>replace</code> is set.
     */
    public synchronized void registerProvider(String id, Class providerClass, Map attributes, boolean replace) {
        if(replace || !fProviders.containsKey(id))
            fProviders.put(id, new Object[] { providerClass, attributes });
    }

    /**
     * Creates a new provider of the class registered under <code>id</code>, with the
     * registered attributes overridden by the given ones.
     */
    public synchronized LicensingServiceProvider createProvider(String id, Map attributes) {
        Object[] entry = (Object[])fProviders.get(id);
        if(entry == null)
            throw new IllegalArgumentException("No licensing service provider registered as " + id);
        Map map = new HashMap();
        if(entry[1] != null)
            map.putAll((Map)entry[1]);
        if(attributes != null)
            map.putAll(attributes);
        LicensingServiceProvider provider;
        try {
            provider = (LicensingServiceProvider)((Class)entry[0]).getDeclaredConstructor().newInstance();
        } catch(Exception e) {
            throw new IllegalStateException("Cannot create the licensing service provider " + id, e);
        }
        provider.init(map);
        return provider;
    }

    /** The ids registered, in the order they were first registered */
    public synchronized String[] getProviderIds() {
        return (String[])fProviders.keySet().toArray(new String[fProviders.size()]);
    }

    public synchronized boolean hasProviders() {
        return !fProviders.isEmpty();
    }
}
