/*
 * STAND-IN support, not part of the library: a JUnit run listener (registered with surefire in
 * pom.xml) that starts the RMI licensing server stand-in
 * (com.jp.protection.pub.pro.lserver.rmi.RemoteLicensingServiceImpl, in stubs/) in the test JVM,
 * on 127.0.0.1 at a free port, and points com.jp.protection.lserver.address at it, unless that
 * property is already set. It reaches the stand-in by reflection, so that it also builds while
 * the licensing packages are left out of compilation.
 */
package standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class LicensingServerStandInListener extends RunListener {

    public static final String PROPERTY_ADDRESS = "com.jp.protection.lserver.address";

    public void testRunStarted(Description description) throws Exception {
        if(System.getProperty(PROPERTY_ADDRESS) != null)
            return;
        Class server;
        try {
            server = Class.forName("com.jp.protection.pub.pro.lserver.rmi.RemoteLicensingServiceImpl");
        } catch(ClassNotFoundException e) {
            return; // licensing packages not compiled
        }
        Object address = server.getMethod("start", int.class, long.class).invoke(null, 0, 60000L);
        System.setProperty(PROPERTY_ADDRESS, (String)address);
    }
}
