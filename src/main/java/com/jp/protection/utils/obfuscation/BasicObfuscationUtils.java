package com.jp.protection.utils.obfuscation;

import dev.util.HashDualMap;

import java.io.File;
import java.util.HashMap;

/**
 * Common obfuscation names utils.
 */
public abstract class BasicObfuscationUtils implements ObfuscationUtils {

    protected File fChangeLogFile;

    public BasicObfuscationUtils(File logFile) {
        super();

        fChangeLogFile = logFile;
    }

    protected boolean fParsed = false;

    protected final void parse() {
        if (!fParsed) {
            fParsed = true;
            parseImpl();
        }
    }

    protected abstract void parseImpl();

    protected HashMap fPackageMap = new HashMap();
    protected HashDualMap fClassMap = new HashDualMap();

    public static int flag = 0;

    protected void error(String msg) {
        System.err.println(msg);
    }

    protected void error(Throwable e) {
        e.printStackTrace();
    }


    public String getOriginalClassName(String className) {
        parse();

        return (String) fClassMap.getKey(className);
    }

    public String getPackageName(String name) {
        parse();

        String result = (String) fPackageMap.get(name);

        return ((result != null) ? result : name);
    }

    private static final String suffix;

    static {
        suffix = unmask("(Exz8u");
    }

    // Unmasks an embedded string literal.
    private static String unmask(String masked) {
        char c[] = masked.toCharArray();
        for (int i = 0; i < c.length; i++) {
            c[i] = (char) ((int) c[i] ^

                    (i % 5 == 0 ? '\u0006' :
                            i % 5 == 1 ? '&' :
                                    i % 5 == 2 ? '\u0014' :
                                            i % 5 == 3 ? '\u001B' :
                                                    'K'));
        }
        return new String(c).intern();
    }

    public String getClassName(String oldName) {
        String result = oldName;

        if (result.indexOf('/') != -1)
            result = result.replace('/', '.');

        if (result.indexOf('\\') != -1)
            result = result.replace('\\', '.');

        if (result.endsWith(suffix))
            result = result.substring(0, result.length() - suffix.length());

        parse();

        String mapped = (String) fClassMap.get(result);

        return ((mapped != null) ? mapped : result);
    }

    public String getResourceName(String oldName) {
        parse();

        String path = oldName.replace('\\', '/');
        int pos = path.lastIndexOf('/');
        String packageName = "";
        String className = oldName;

        String result = oldName;

        if (pos != -1) {
            packageName = path.substring(0, pos);
            if (packageName.startsWith("/")) {
                packageName = packageName.substring(1, packageName.length());
            }
            className = path.substring(pos + 1, path.length());
        }

        if (!("").equals(packageName)) {
            packageName = getPackageName(packageName.replace('/', '.'));
            if (!("").equals(packageName)) packageName = "/" + packageName.replace('.', '/');
        }

        if (!("").equals(packageName))
            result = packageName + "/" + className;
        else
            result = className;

        return result;
    }

}
