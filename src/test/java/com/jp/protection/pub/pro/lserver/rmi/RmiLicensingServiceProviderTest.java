package com.jp.protection.pub.pro.lserver.rmi;

import static org.junit.Assert.*;

import com.jp.protection.pub.pro.lserver.BasicLicensingServiceProvider;
import com.jp.protection.pub.pro.lserver.LicenseDataImpl;
import com.jp.protection.pub.pro.lserver.LicensingService;
import com.jp.protection.pub.pro.lserver.LicensingServiceProvider;
import com.jp.protection.pub.pro.lserver.LicensingServiceProviderFactory;
import com.jp.protection.pub.pro.lserver.LicensingServiceResult;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

/** The RMI provider against the stand-in licensing server (stubs/), through the library's stub. */
public class RmiLicensingServiceProviderTest {

    static LicensingServiceProvider provider(String address) {
        LicensingServiceProviderFactory factory = LicensingServiceProviderFactory.getInstance();
        factory.registerProvider("rmi-test", RmiLicensingServiceProvider.class, null, true);
        Map attributes = address != null ? Collections.singletonMap(BasicLicensingServiceProvider.ATTRIBUTE_ADDRESS, address) : null;
        return factory.createProvider("rmi-test", attributes);
    }

    @Test(timeout = 30000)
    public void locksAreRefusedThroughTheStub() throws Exception {
        LicensingServiceProvider provider = provider(RemoteLicensingServiceImpl.start(0, 60000));
        try {
            LicensingService service = provider.createLicensingService(null);
            assertTrue(((RmiLicensingServiceProvider.LicensingServiceImpl)service).getRemoteLicensingService()
                    instanceof RemoteLicensingServiceImpl_Stub);
            LicenseDataImpl.RequestImpl request = new LicenseDataImpl.RequestImpl();
            request.setLicenseNumber("LN-42");
            request.setProduct("Product");
            request.setNumberCopies(2);
            LicensingServiceResult can = service.canLockLicense(request, null);
            assertEquals(LicensingServiceResult.RESULT_REFUSED, can.getResult());
            assertTrue(can.getMessage(), can.getMessage().contains("LN-42"));
            LicensingServiceResult lock = service.lockLicense(request, null);
            assertEquals(LicensingServiceResult.RESULT_REFUSED, lock.getResult());
            assertNull(lock.getTicket());
            assertEquals(60000, ((RmiLicensingServiceProvider.LicensingServiceImpl)service).getTimeout());
        } finally {
            provider.release();
        }
    }

    @Test
    public void noAddressIsRefusedBeforeAnyCall() {
        String saved = System.getProperty(BasicLicensingServiceProvider.PROPERTY_ADDRESS);
        System.clearProperty(BasicLicensingServiceProvider.PROPERTY_ADDRESS);
        try {
            provider(null).createLicensingService(null);
            fail("created a licensing service without a server address");
        } catch(IllegalStateException expected) {
        } finally {
            if(saved != null)
                System.setProperty(BasicLicensingServiceProvider.PROPERTY_ADDRESS, saved);
        }
    }

    @Test(timeout = 30000)
    public void releasedServiceIsGoneOnTheServer() throws Exception {
        LicensingServiceProvider provider = provider(RemoteLicensingServiceImpl.start(0, 60000));
        LicensingService service = provider.createLicensingService(null);
        RemoteLicensingService remote = ((RmiLicensingServiceProvider.LicensingServiceImpl)service).getRemoteLicensingService();
        assertNotNull(remote.getTicket());
        provider.releaseLicensingService(service);
        try {
            remote.getTicket();
            fail("the released service still answers");
        } catch(java.rmi.NoSuchObjectException expected) {
        }
        provider.release();
    }
}
