package com.jp.protection.utils.obfuscation;

import java.io.File;

/**
 * Maps the names of an obfuscated build to and from the original names.
 */
public interface ObfuscationUtils {

    /**
     * Creates the ObfuscationUtils of one obfuscator, reading its change log file.
     */
    interface Provider {

        String getID();

        ObfuscationUtils create(File input);
    }

    String getOriginalClassName(String className);

    String getPackageName(String name);

    String getClassName(String oldName);

    String getResourceName(String oldName);
}
