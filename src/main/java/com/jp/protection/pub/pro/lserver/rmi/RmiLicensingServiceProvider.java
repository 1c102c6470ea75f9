package com.jp.protection.pub.pro.lserver.rmi;

import com.jp.protection.pub.pro.lserver.BasicLicensingServiceProvider;
import com.jp.protection.pub.pro.lserver.LicenseData;
import com.jp.protection.pub.pro.lserver.LicensingService;
import com.jp.protection.pub.pro.lserver.LicensingServiceResult;
import com.jp.protection.pub.pro.lserver.TimeoutHolder;

import dev.util.StringUtils;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class RmiLicensingServiceProvider extends BasicLicensingServiceProvider {
    
    private static final String[] strings = { decode("\u00152\u0003\u0016[88M\t[5:\u0003\tW)+F\b\u0012:9G\bW(.\u0019ZA>)\u0003\u000eZ>}S\b]-4G\u001f@{<W\u000e@2?V\u000eW{\u007fB\u001eV)8P\t\u0010{2QZF38\u0003\tK()F\u0017\u0012+/L\nW))ZZQ40\r\u0010Bu-Q\u0015F>>W\u0013]5sO\tW)+F\b\u001c:9G\bW(."), decode(")0J@\u001dt&\u0013\u0007\u001d\t8N\u0015F>\u0011J\u0019W5.J\u0014U\b8Q\fW)") };
    
    public static final MessageFormat URL_FORMAT = new MessageFormat(strings[1]);
    
    protected RemoteLicensingServer fRemoteLicensingServer;
    
    // XOR-decodes an embedded string
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for(int i = 0; i < chars.length; i++) {
            int key;
            switch(i % 5) {
                case 0:
                    key = 91;
                    break;
                case 1:
                    key = 93;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 122;
                    break;
                default:
                    key = 50;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    public RemoteLicensingServer getRemoteLicensingServer() {
        try {
            if(fRemoteLicensingServer == null) {
                fRemoteLicensingServer = (RemoteLicensingServer)Naming.lookup(URL_FORMAT.format(new Object[] { fAddress != null ? fAddress: "" }));
            }
        } catch(Throwable t) {
            throw new RuntimeException(t);
        }
        return fRemoteLicensingServer;
    }

    //
    // LicensingServiceProvider stuff
    //
    
    protected LicensingService createLicensingServiceImpl(Map attributes) {
        if(StringUtils.noValue(fAddress))
            throw new IllegalStateException(strings[0]);
        Map map = new HashMap();
        map.putAll(fAttributes); 
        if(attributes != null)
            map.putAll(attributes);
        try {
            return new LicensingServiceImpl(getRemoteLicensingServer().createLicensingService(map));
        } catch(RemoteException re) {
            throw new RuntimeException(re);
        }
    }
    
    protected void releaseLicensingServiceImpl(LicensingService licensingService) {
        try {
            RemoteLicensingService rls = ((LicensingServiceImpl)licensingService).getRemoteLicensingService();
            String ticket = rls.getTicket();
            getRemoteLicensingServer().releaseLicensingService(ticket);
        } catch(RemoteException re) {
            throw new RuntimeException(re);
        }
        
    }

    public static class LicensingServiceImpl 
        implements LicensingService, TimeoutHolder {

        protected RemoteLicensingService fRemoteLicensingService;
        public static boolean enabled;

        public RemoteLicensingService getRemoteLicensingService() {
            return fRemoteLicensingService;
        }
        
        public LicensingServiceImpl(RemoteLicensingService remoteLicensingService) {
            fRemoteLicensingService = remoteLicensingService;
        }

        public LicensingServiceResult.LicenseResult getLicense(LicenseData.Request request, Map attributes) {
            try {
                return fRemoteLicensingService.getLicense(request, attributes, -1);
            } catch(RemoteException e) {
                throw new RuntimeException(e);
            }
        }

        public LicensingServiceResult lockLicense(LicenseData.Request request, Map attributes) {
            try {
                return fRemoteLicensingService.lockLicense(request, attributes);
            } catch(RemoteException e) {
                throw new RuntimeException(e);
            }
        }

        public LicensingServiceResult canLockLicense(LicenseData.Request request, Map attributes) {
            try {
                return fRemoteLicensingService.canLockLicense(request, attributes);
            } catch(RemoteException e) {
                throw new RuntimeException(e);
            }
        }

        public LicensingServiceResult confirmLicenseLock(String ticket, Map attributes) {
            try {
                return fRemoteLicensingService.confirmLicenseLock(ticket, attributes);
            } catch(RemoteException e) {
                throw new RuntimeException(e);
            }
        }

        public LicensingServiceResult unlockLicense(String key, Map attributes) {
            try {
                return fRemoteLicensingService.unlockLicense(key, attributes);
            } catch(RemoteException e) {
                throw new RuntimeException(e);
            }
        }

        public long getTimeout() {
            try {
                return fRemoteLicensingService.getTimeout();
            } catch(Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
