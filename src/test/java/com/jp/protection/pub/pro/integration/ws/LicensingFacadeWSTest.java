package com.jp.protection.pub.pro.integration.ws;

import static org.junit.Assert.*;

import com.jp.protection.pub.pro.integration.LicenseDescr;
import com.jp.protection.pub.pro.integration.LicenseInfo;
import com.jp.protection.pub.pro.integration.LicensingFacade;
import com.jp.protection.pub.pro.integration.LicensingFacadeProvider;
import com.jp.protection.pub.pro.integration.LicensingFacadeResult;

import dev.entities.Customer;
import dev.lang.NestedException;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Date;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LicensingFacadeWSTest {

    static SimpleAxisServer server;
    static URL url;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = LicensingFacadeStandIn.start(0);
        url = LicensingFacadeStandIn.getURL(server);
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
    }

    static URL deadURL() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return new URL("http://127.0.0.1:" + port + LicensingFacadeStandIn.SERVICE_PATH);
    }

    static void assertRefused(LicensingFacadeResult result, String... parts) {
        assertNotEquals(1, result.getResult());
        assertNull(result.getLicenseBytes());
        for (String part : parts)
            assertTrue(result.getMessage(), result.getMessage().contains(part));
    }

    @Test
    public void facadeCallsReachTheServerAndComeBackRefused() {
        LicensingFacade facade = new LicensingFacadeWS.Provider(url).getLicensingFacade();
        assertEquals(LicensingFacadeStandIn.VERSION, facade.getVersion());

        Customer customer = new Customer();
        customer.setFirstName("Ada");
        customer.setLastName("Lovelace");
        String host = (String)((LicensingFacadeWS)facade).prepareMap(null).get("hostName");

        assertRefused(facade.getLicense("SN-1234", customer, "isv", null, null), "'SN-1234'", "Ada Lovelace", " on " + host);

        LicenseDescr descr = new LicenseDescr();
        descr.setProductId("Product");
        descr.setLicenseTemplate("Evaluation");
        assertRefused(facade.getLicense(descr, customer, "isv", null, null), "'Evaluation'", "'Product'");

        LicenseInfo info = new LicenseInfo();
        info.setLicenseNumber("L-77");
        info.setLicenseIssueDate(new Date());
        info.setLicenseExpireDate(new Date());
        assertRefused(facade.getLicense(info, customer, "isv", null, null), "'L-77'");

        assertRefused(facade.activateLicense(new byte[] {1, 2, 3}, customer, "Product", "isv", "act", null), "activate", "3 bytes", "'Product'");
        assertRefused(facade.deactivateLicense(new byte[] {1, 2}, "Product", "isv", "act", null), "deactivate", "2 bytes");
    }

    @Test
    public void unreachableFacadeFailsWithConnectException() throws Exception {
        LicensingFacade facade = new LicensingFacadeWS.Provider(deadURL()).getLicensingFacade();
        try {
            facade.getVersion();
            fail();
        } catch (NestedException e) {
            assertTrue(String.valueOf(e.getNestedException()), e.getNestedException() instanceof ConnectException);
        }
        try {
            facade.activateLicense(new byte[] {1}, new Customer(), "Product", null, null, null);
            fail();
        } catch (NestedException e) {
            assertTrue(e.getNestedException() instanceof ConnectException);
        }
    }

    @Test
    public void systemPropertyRedirectsTheFacade() throws Exception {
        System.setProperty("com.jp.protection.facade.url", url.toString());
        try {
            assertEquals(LicensingFacadeStandIn.VERSION, new LicensingFacadeWS.Provider(deadURL()).getLicensingFacade().getVersion());
        } finally {
            System.clearProperty("com.jp.protection.facade.url");
        }
    }

    @Test
    public void providersAndResults() throws Exception {
        assertTrue(new LicensingFacadeWS.Provider(new URL("HTTPS://host/x")).isHTTPS());
        assertFalse(new LicensingFacadeWS.Provider(url).isHTTPS());

        assertNull(LicensingFacadeResultWS_Proxy.getLicenseBytes(new byte[0]));
        assertNull(LicensingFacadeResultWS_Proxy.getLicenseBytes(null));

        boolean others = LicensingFacadeProvider.hasProviders(); // registered by other tests
        LicensingFacadeWS.Provider first = new LicensingFacadeWS.Provider(url), second = new LicensingFacadeWS.Provider(url);
        LicensingFacadeProvider.registerProvider("first", first);
        LicensingFacadeProvider.registerProvider("second", second);
        try {
            assertTrue(LicensingFacadeProvider.hasProviders());
            if (!others)
                assertSame(first, LicensingFacadeProvider.getProvider(null));
            assertSame(second, LicensingFacadeProvider.getProvider("second"));
            assertNull(LicensingFacadeProvider.getProvider("other"));
        } finally {
            LicensingFacadeProvider.unregisterProvider("first");
            LicensingFacadeProvider.unregisterProvider("second");
        }
        assertNull(LicensingFacadeProvider.getProvider("second"));
        assertEquals(others, LicensingFacadeProvider.hasProviders());
    }
}
