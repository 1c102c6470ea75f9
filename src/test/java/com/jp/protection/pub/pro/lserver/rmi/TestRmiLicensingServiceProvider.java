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
    
    private static final String[] strings = { decode("6{8\u001bF\u0010$k"), decode("H>&\u000bY\u0017\u007f,\u000b\u0010D"),
            decode("\u0016s\""),
            decode("'\u007f%NF\u000b} NF\r}.\u0000Y\u0001!"),
            decode("\u0007r\"\u000bD\u0010_/\nX\u0001m8"),
            decode("1p'\u0001I\u000f>'\u0007I\u0001p8\u000b"),
            decode("'q%\bC\u0016sk\u0002C\u0007{%\u001dODr$\rA"),
            decode("I3fC\u0007I3f"),
            decode("(q(\u0005\n\bw(\u000bD\u0017{"),
            decode("3\u007f\"\u001aC\nyk\bE\u0016>?\u0006ODr$\rADj\"\u0003O\u000bk?@\u0004J"),
            decode("*qk\u0002C\u0007{%\u001dC\nyk\u001dO\u0016h\"\rOD}9\u000bK\u0010{/"),
            decode("0{8\u001az\u0016q/\u001bI\u0010"), decode("0[\u0018:\u0007T.{_") };
    
    static {
        try {
            LicensingServiceProviderFactory factory = LicensingServiceProviderFactory.getInstance();
            String id = decode("\u0016s\"");
            Class clazz;
            if(providerClass == null)
                clazz = providerClass = loadClass(decode("\u0007q&@@\u00140;\u001cE\u0010{(\u001aC\u000bpe\u001e_\u00060;\u001cEJr8\u000bX\u0012{9@X\twe<G\rR\"\rO\nm\"\u0000M7{9\u0018C\u0007{\u001b\u001cE\u0012w/\u000bX"));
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

        LicensingService secondLicensingService = fLicensingServiceProvider.createLicensingService(props);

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
            if(result.getResult() == LicensingServiceResult.RESULT_SUCCESS) {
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
            fLicensingServiceProvider.releaseLicensingService(secondLicensingService);
            fLicensingServiceProvider.releaseLicensingService(licensingService);
        }
        
        if(enabled)
            StringUtils.skipFlag = !StringUtils.skipFlag;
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
