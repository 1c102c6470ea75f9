package com.jp.protection.pub.pro.lserver;

import static org.junit.Assert.*;

import com.jp.protection.pub.LicenseImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Lock confirmation and release rules of the provider base and the host's licensing service support. */
public class BasicLicensingServiceProviderTest {

    /** A provider whose services grant locks to product "granted" only, and count confirmations */
    static class GrantingProvider extends BasicLicensingServiceProvider {
        final List confirmed = new ArrayList();
        final List released = new ArrayList();

        protected LicensingService createLicensingServiceImpl(Map attributes) {
            return new Service();
        }

        protected void releaseLicensingServiceImpl(LicensingService licensingService) {
            released.add(licensingService);
        }

        class Service implements LicensingService, TimeoutHolder {
            public LicensingServiceResult.LicenseResult getLicense(LicenseData.Request request, Map attributes) {
                return null;
            }
            public LicensingServiceResult lockLicense(LicenseData.Request request, Map attributes) {
                boolean granted = "granted".equals(request.getProduct());
                return new LicensingServiceResultImpl(granted ? LicensingServiceResult.RESULT_SUCCESS : LicensingServiceResult.RESULT_REFUSED, null, granted ? "T1" : null);
            }
            public LicensingServiceResult canLockLicense(LicenseData.Request request, Map attributes) {
                return null;
            }
            public LicensingServiceResult confirmLicenseLock(String ticket, Map attributes) {
                synchronized(confirmed) {
                    confirmed.add(ticket);
                }
                return new LicensingServiceResultImpl(LicensingServiceResult.RESULT_SUCCESS, null, ticket);
            }
            public LicensingServiceResult unlockLicense(String key, Map attributes) {
                return new LicensingServiceResultImpl(LicensingServiceResult.RESULT_SUCCESS, null, null);
            }
            public long getTimeout() {
                return 60;
            }
        }

        int confirmations() {
            synchronized(confirmed) {
                return confirmed.size();
            }
        }
    }

    static LicenseDataImpl.RequestImpl request(String product) {
        LicenseDataImpl.RequestImpl request = new LicenseDataImpl.RequestImpl();
        request.setProduct(product);
        return request;
    }

    @Test(timeout = 10000)
    public void grantedLockIsConfirmedUntilUnlocked() throws Exception {
        GrantingProvider provider = new GrantingProvider();
        provider.setConfirmLicenseLocks(true, null);
        LicensingService service = provider.createLicensingService(null);
        assertNull(service.lockLicense(request("refused"), null).getTicket());
        Thread.sleep(200);
        assertEquals("a refused lock is confirmed", 0, provider.confirmations());
        service.lockLicense(request("granted"), null);
        while(provider.confirmations() < 3) // the lock keeps being confirmed (the test's timeout bounds the wait)
            Thread.sleep(10);
        assertEquals("T1", provider.confirmed.get(0));
        service.unlockLicense("T1", null);
        Thread.sleep(50);
        int count = provider.confirmations();
        Thread.sleep(200);
        assertEquals("confirmed after unlock", count, provider.confirmations());
        provider.release();
        assertEquals(1, provider.released.size());
        assertTrue(provider.released.get(0) instanceof GrantingProvider.Service);
    }

    @Test
    public void supportKeepsOnlyTheServiceHoldingALock() {
        GrantingProvider provider = new GrantingProvider();
        LicensingServiceSupport support = new LicensingServiceSupport();
        assertFalse(support.hasLicensingServiceProvider());
        support.setLicensingServiceProvider(provider);
        assertTrue(support.hasLicensingServiceProvider());
        LicenseImpl license = new LicenseImpl();
        license.setProduct("refused");
        assertEquals(LicensingServiceResult.RESULT_REFUSED, support.lockLicense(license, null).getResult());
        assertEquals("refused lock's service not released", 1, provider.released.size());
        license.setLicenseNumber("LN-1");
        license.setProduct("granted");
        LicensingServiceResult granted = support.lockLicense(license, null);
        assertEquals(LicensingServiceResult.RESULT_SUCCESS, granted.getResult());
        assertEquals("locked service released", 1, provider.released.size());
        assertSame("a held lock asked again", granted, support.lockLicense(license, null));
    }
}
