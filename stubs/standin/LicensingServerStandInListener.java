/*
 * STAND-IN support, not part of the library: a JUnit run listener (registered with surefire in
 * pom.xml) that starts the RMI licensing server stand-in
 * (com.jp.protection.pub.pro.lserver.rmi.RemoteLicensingServiceImpl, in stubs/) in the test JVM,
 * on 127.0.0.1 at a free port, and points com.jp.protection.lserver.address at it, unless that
 * property is already set.
 */
package standin;

import com.jp.protection.pub.pro.lserver.BasicLicensingServiceProvider;
import com.jp.protection.pub.pro.lserver.rmi.RemoteLicensingServiceImpl;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class LicensingServerStandInListener extends RunListener {

    public void testRunStarted(Description description) throws Exception {
        if(System.getProperty(BasicLicensingServiceProvider.PROPERTY_ADDRESS) == null)
            System.setProperty(BasicLicensingServiceProvider.PROPERTY_ADDRESS, RemoteLicensingServiceImpl.start(0, 60000L));
    }
}
