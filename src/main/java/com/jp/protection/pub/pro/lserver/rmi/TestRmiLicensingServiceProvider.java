package com.jp.protection.pub.pro.lserver.rmi;

import com.jp.protection.pub.pro.lserver.BasicLicensingServiceProvider;
import com.jp.protection.pub.pro.lserver.LicenseData;
import com.jp.protection.pub.pro.lserver.LicenseDataImpl;
import com.jp.protection.pub.pro.lserver.LicensingService;
import com.jp.protection.pub.pro.lserver.LicensingServiceProvider;
import com.jp.protection.pub.pro.lserver.LicensingServiceProviderFactory;
import com.jp.protection.pub.pro.lserver.LicensingServiceResult;
import com.jp.protection.pub.pro.lserver.LicensingServiceResultImpl;

import dev.util.StringUtils;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.HashMap;

import junit.framework.TestCase;

public class TestRmiLicensingServiceProvider extends TestCase {

    protected LicensingServiceProvider fLicensingServiceProvider;

    static Class providerClass;
    
    private static final String[] strings = { decode(""), decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""), decode("") };
    
    static {
        try {
            LicensingServiceProviderFactory factory = LicensingServiceProviderFactory.getInstance();
            String id = decode("");
            Class clazz;
            if(providerClass == null)
                clazz = providerClass = loadClass(decode(""));
            else
                clazz = providerClass;
            factory.registerProvider(id, clazz, null, true);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    protected void setUp() throws Exception {
        super.setUp();
        LicensingServiceProviderFactory factory = LicensingServiceProviderFactory.getInstance();
        String id = strings[2];
        fLicensingServiceProvider = factory.createProvider(id, null);
        ((BasicLicensingServiceProvider)fLicensingServiceProvider).setConfirmLicenseLocks(true, null);
    }

    protected void tearDown() throws Exception {
        fLicensingServiceProvider.release();
        fLicensingServiceProvider = null;
        super.tearDown();
    }

    protected void print(LicensingServiceResult result) {
        System.out.print(strings[0]+LicensingServiceResultImpl.getResultStr(result.getResult()));
        if(result.getMessage() != null) {
            System.out.println(strings[1]+result.getMessage());
            if (!RmiLicensingServiceProvider.LicensingServiceImpl.enabled) return ;
        }
        System.out.println("");
    }
    
    public void testLicenseLockFloating() throws RemoteException {
        LicenseDataImpl.RequestImpl request = createRequest();
        request.setUserLicensingModel(4);
        testLicenseLock(request, false);
    }

    protected void testLicenseLock(LicenseData.Request request, boolean checkTimeout) throws RemoteException {
        boolean enabled = RmiLicensingServiceProvider.LicensingServiceImpl.enabled;
        String addr = null;
        try {
            addr = InetAddress.getLocalHost().getHostAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap props = new HashMap();

        props.put(strings[4], addr);
        LicensingService licensingService = fLicensingServiceProvider.createLicensingService(props);

        LicensingService licensingService1 = fLicensingServiceProvider.createLicensingService(props);

        assertTrue(strings[10], licensingService != null);
        
        try {
            HashMap testProps = new HashMap();
            testProps.put(strings[4], addr);
            LicensingServiceResult result; 

            System.out.println(strings[3]);
            result = licensingService.canLockLicense(request, testProps);
            print(result);
            System.out.println(strings[7]);
            
            System.out.println(strings[8]);
            LicensingServiceResult lockResult = licensingService.lockLicense(request, testProps);
            print(lockResult);
            System.out.println(strings[7]);
            if(result.getResult() == 1) {
                if(checkTimeout) {
                    long timeout = 60000;
                    try {
                        System.out.println(strings[9]);
                        Thread.currentThread().sleep(timeout+10000);
                    } catch(Exception ex) {}
                }
                System.out.println(strings[3]);
                result = licensingService.canLockLicense(request, testProps);
                print(result);
                System.out.println(strings[7]);

                System.out.println(strings[6]);
                result = licensingService.confirmLicenseLock(lockResult.getTicket(), testProps);
                print(result);
                System.out.println(strings[7]);
                System.out.println(strings[5]);
                result = licensingService.unlockLicense(lockResult.getTicket(), testProps);
                print(result);
                System.out.println(strings[7]);
                
                System.out.println(strings[3]);
                result = licensingService.canLockLicense(request, testProps);
                print(result);
                System.out.println(strings[7]);
            }
            
        } finally {
            fLicensingServiceProvider.releaseLicensingService(licensingService1);
            fLicensingServiceProvider.releaseLicensingService(licensingService);
        }
        
        if(enabled)
            StringUtils.z = !StringUtils.z;
    }
    
    protected LicenseDataImpl.RequestImpl createRequest() {
        LicenseDataImpl.RequestImpl request = new LicenseDataImpl.RequestImpl();
        request.setLicenseNumber(strings[12]);
        request.setProduct(strings[11]);
        request.setNumberCopies(1);
        return request;
    }
    
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    // XOR-decodes an embedded string
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        if(chars.length == 1)
            chars[0] ^= 0x2a;
        for(int i = 0; i < chars.length; i++) {
            int key;
            switch(i % 5) {
                case 0:
                    key = 100;
                    break;
                case 1:
                    key = 30;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 110;
                    break;
                default:
                    key = 42;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
