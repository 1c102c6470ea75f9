package com.jp.protection.utils.obfuscation;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;

/**
 * Registry of all obfuscation providers.
 */
public class ObfuscationUtilsRegistry {

    protected static HashMap fProviders = new HashMap();

    public static void register(ObfuscationUtils.Provider provider) {
        fProviders.put(provider.getID(), provider);
    }

    public static void unRegister(ObfuscationUtils.Provider provider) {
        if (provider != null)
            fProviders.remove(provider.getID());
    }

    public static Collection getAvailable() {
        return fProviders.values();
    }

    public static ObfuscationUtils.Provider get(String name) {
        return (ObfuscationUtils.Provider) fProviders.get(name);
    }

    public static ObfuscationUtils getInstance(String name, File input) {
        ObfuscationUtils.Provider provider = get(name);

        if (provider != null)
            return provider.create(input);
        else
            throw new IllegalArgumentException(unknownProviderPrefix + name);
    }

    private static final String unknownProviderPrefix;

    static {
        unknownProviderPrefix = unmask(";\u0017\u0007-}\u0019\u0017L,p\b\f\u001f s\u001a\u0010\u0003-2\u001e\u000b\u00035{\n\u001c\u001ey2");
    }

    // Unmasks an embedded string literal.
    private static String unmask(String masked) {
        char c[] = masked.toCharArray();
        for (int i = 0; i < c.length; i++) {
            c[i] = (char) ((int) c[i] ^

                    (i % 5 == 0 ? 'n' :
                            i % 5 == 1 ? 'y' :
                                    i % 5 == 2 ? 'l' :
                                            i % 5 == 3 ? 'C' :
                                                    '\u0012'));
        }
        return new String(c).intern();
    }

}
