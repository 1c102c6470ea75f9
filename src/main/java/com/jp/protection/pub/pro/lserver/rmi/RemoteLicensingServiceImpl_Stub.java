package com.jp.protection.pub.pro.lserver.rmi;

import com.jp.protection.pub.pro.lserver.LicenseData;
import com.jp.protection.pub.pro.lserver.LicensingServiceResult;

import dev.util.StringUtils;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Map;

public final class RemoteLicensingServiceImpl_Stub extends RemoteStub
    implements RemoteLicensingService, Remote
{

    private static final long serialVersionUID = 2L;
    private static Method canLockLicenseMethod;
    private static Method confirmLicenseLockMethod;
    private static Method getLicenseMethod;
    private static Method getTicketMethod;
    private static Method getTimeoutMethod;
    private static Method lockLicenseMethod;
    private static Method unlockLicenseMethod;
    static Class requestClass;
    static Class remoteLicensingServiceClass;
    static Class stringClass;
    static Class mapClass;
    private static final String strings[] = {
        decode(toChars("\u000bsK%\u0007\u0012|]%\u0000^~G%\u0007\u0015xK`\u0001\u0006~J0\u0010\u0017rA")), decode(toChars("\riZ\"D\u001dqN3\u0017^tA)\u0010\u0017|C)\u001e\u001fiF/\n^{N)\b\u001by"))
    };

    static 
    {
        try
        {
            canLockLicenseMethod = (remoteLicensingServiceClass != null ? remoteLicensingServiceClass : (remoteLicensingServiceClass = classForName(decode(toChars("\u001drBn\u000e\u000e3_2\u000b\nxL4\r\u0011s\u00010\u0011\u001c3_2\u000bPq\\%\u0016\bx]n\u0016\u0013t\u0001\u0012\u0001\u0013r[%(\u0017~J.\u0017\u0017sH\u0013\u0001\fkF#\u0001"))))).getMethod(decode(toChars("\u001d|A\f\u000b\u001dvc)\u0007\u001bs\\%")), new Class[] {
                requestClass != null ? requestClass : (requestClass = classForName(decode(toChars("\u001drBn\u000e\u000e3_2\u000b\nxL4\r\u0011s\u00010\u0011\u001c3_2\u000bPq\\%\u0016\bx]n(\u0017~J.\u0017\u001bYN4\u0005ZOJ1\u0011\u001bn[")))),
                mapClass != null ? mapClass : (mapClass = classForName(decode(toChars("\u0014|Y!J\u000biF,J3|_"))))
            });
            confirmLicenseLockMethod = (remoteLicensingServiceClass != null ? remoteLicensingServiceClass : (remoteLicensingServiceClass = classForName(decode(toChars("\u001drBn\u000e\u000e3_2\u000b\nxL4\r\u0011s\u00010\u0011\u001c3_2\u000bPq\\%\u0016\bx]n\u0016\u0013t\u0001\u0012\u0001\u0013r[%(\u0017~J.\u0017\u0017sH\u0013\u0001\fkF#\u0001"))))).getMethod(decode(toChars("\u001drA&\r\fpc)\u0007\u001bs\\%(\u0011~D")), new Class[] {
                stringClass != null ? stringClass : (stringClass = classForName(decode(toChars("\u0014|Y!J\u0012|A'J-i])\n\u0019")))),
                mapClass != null ? mapClass : (mapClass = classForName(decode(toChars("\u0014|Y!J\u000biF,J3|_"))))
            });
            getLicenseMethod = (remoteLicensingServiceClass != null ? remoteLicensingServiceClass : (remoteLicensingServiceClass = classForName(decode(toChars("\u001drBn\u000e\u000e3_2\u000b\nxL4\r\u0011s\u00010\u0011\u001c3_2\u000bPq\\%\u0016\bx]n\u0016\u0013t\u0001\u0012\u0001\u0013r[%(\u0017~J.\u0017\u0017sH\u0013\u0001\fkF#\u0001"))))).getMethod(decode(toChars("\u0019x[\f\r\u001dxA3\u0001")), new Class[] {
                requestClass != null ? requestClass : (requestClass = classForName(decode(toChars("\u001drBn\u000e\u000e3_2\u000b\nxL4\r\u0011s\u00010\u0011\u001c3_2\u000bPq\\%\u0016\bx]n(\u0017~J.\u0017\u001bYN4\u0005ZOJ1\u0011\u001bn[")))),
                mapClass != null ? mapClass : (mapClass = classForName(decode(toChars("\u0014|Y!J\u000biF,J3|_")))),
                int.class
            });
            getTicketMethod = (remoteLicensingServiceClass != null ? remoteLicensingServiceClass : (remoteLicensingServiceClass = classForName(decode(toChars("\u001drBn\u000e\u000e3_2\u000b\nxL4\r\u0011s\u00010\u0011\u001c3_2\u000bPq\\%\u0016\bx]n\u0016\u0013t\u0001\u0012\u0001\u0013r[%(\u0017~J.\u0017\u0017sH\u0013\u0001\fkF#\u0001"))))).getMethod(decode(toChars("\u0019x[\u0014\r\u001dvJ4")), new Class[0]);
            getTimeoutMethod = (remoteLicensingServiceClass != null ? remoteLicensingServiceClass : (remoteLicensingServiceClass = classForName(decode(toChars("\u001drBn\u000e\u000e3_2\u000b\nxL4\r\u0011s\u00010\u0011\u001c3_2\u000bPq\\%\u0016\bx]n\u0016\u0013t\u0001\u0012\u0001\u0013r[%(\u0017~J.\u0017\u0017sH\u0013\u0001\fkF#\u0001"))))).getMethod(decode(toChars("\u0019x[\u0014\r\u0013x@5\u0010")), new Class[0]);
            lockLicenseMethod = (remoteLicensingServiceClass != null ? remoteLicensingServiceClass : (remoteLicensingServiceClass = classForName(decode(toChars("\u001drBn\u000e\u000e3_2\u000b\nxL4\r\u0011s\u00010\u0011\u001c3_2\u000bPq\\%\u0016\bx]n\u0016\u0013t\u0001\u0012\u0001\u0013r[%(\u0017~J.\u0017\u0017sH\u0013\u0001\fkF#\u0001"))))).getMethod(decode(toChars("\u0012rL+(\u0017~J.\u0017\u001b")), new Class[] {
                requestClass != null ? requestClass : (requestClass = classForName(decode(toChars("\u001drBn\u000e\u000e3_2\u000b\nxL4\r\u0011s\u00010\u0011\u001c3_2\u000bPq\\%\u0016\bx]n(\u0017~J.\u0017\u001bYN4\u0005ZOJ1\u0011\u001bn[")))),
                mapClass != null ? mapClass : (mapClass = classForName(decode(toChars("\u0014|Y!J\u000biF,J3|_"))))
            });
            unlockLicenseMethod = (remoteLicensingServiceClass != null ? remoteLicensingServiceClass : (remoteLicensingServiceClass = classForName(decode(toChars("\u001drBn\u000e\u000e3_2\u000b\nxL4\r\u0011s\u00010\u0011\u001c3_2\u000bPq\\%\u0016\bx]n\u0016\u0013t\u0001\u0012\u0001\u0013r[%(\u0017~J.\u0017\u0017sH\u0013\u0001\fkF#\u0001"))))).getMethod(decode(toChars("\u000bsC/\u0007\u0015QF#\u0001\u0010nJ")), new Class[] {
                stringClass != null ? stringClass : (stringClass = classForName(decode(toChars("\u0014|Y!J\u0012|A'J-i])\n\u0019")))),
                mapClass != null ? mapClass : (mapClass = classForName(decode(toChars("\u0014|Y!J\u000biF,J3|_"))))
            });
        }
        catch(NoSuchMethodException nosuchmethodexception)
        {
            throw new NoSuchMethodError(strings[1]);
        }
    }

    public RemoteLicensingServiceImpl_Stub(RemoteRef remoteref)
    {
        super(remoteref);
    }

    public LicensingServiceResult canLockLicense(LicenseData.Request request, Map attributes)
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, canLockLicenseMethod, new Object[] {
                request, attributes
            }, -4015216711165045558L);
            return (LicensingServiceResult)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException(strings[0], exception);
        }
    }

    public LicensingServiceResult confirmLicenseLock(String ticket, Map attributes)
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, confirmLicenseLockMethod, new Object[] {
                ticket, attributes
            }, 4289758994790440069L);
            return (LicensingServiceResult)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException(strings[0], exception);
        }
    }

    public LicensingServiceResult.LicenseResult getLicense(LicenseData.Request request, Map attributes, int timeout)
        throws RemoteException
    {
        boolean flag = RmiLicensingServiceProvider.LicensingServiceImpl.enabled;
        LicensingServiceResult.LicenseResult result;
        try
        {
            Object obj = ref.invoke(this, getLicenseMethod, new Object[] {
                request, attributes, new Integer(timeout)
            }, -6113105457376856239L);
            result = (LicensingServiceResult.LicenseResult)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException(strings[0], exception);
        }
        // flips the shared provider flag while the StringUtils flag is set
        if(StringUtils.skipFlag)
            RmiLicensingServiceProvider.LicensingServiceImpl.enabled = !flag;
        return result;
    }

    public String getTicket()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, getTicketMethod, null, 4572737807391544267L);
            return (String)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException(strings[0], exception);
        }
    }

    public long getTimeout()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, getTimeoutMethod, null, 7385521208972423806L);
            return ((Long)obj).longValue();
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException(strings[0], exception);
        }
    }

    public LicensingServiceResult lockLicense(LicenseData.Request request, Map attributes)
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, lockLicenseMethod, new Object[] {
                request, attributes
            }, 4376350761089218872L);
            return (LicensingServiceResult)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException(strings[0], exception);
        }
    }

    public LicensingServiceResult unlockLicense(String key, Map attributes)
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, unlockLicenseMethod, new Object[] {
                key, attributes
            }, 8432014880176413130L);
            return (LicensingServiceResult)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException(strings[0], exception);
        }
    }

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    private static char[] toChars(String s)
    {
        char ac[] = s.toCharArray();
        if(ac.length < 2)
        {
            // an empty array never leaves this loop
            while(ac.length == 0) ;
            ac[0] ^= 0x64;
        }
        return ac;
    }

    // XORs every char with a repeating five-value key
    private static String decode(char ac[])
    {
        int len = ac.length;
        int j = 0;
        do
        {
            char c1;
            switch(j % 5)
            {
            case 0: // '\0'
                c1 = '~';
                break;

            case 1: // '\001'
                c1 = '\035';
                break;

            case 2: // '\002'
                c1 = '/';
                break;

            case 3: // '\003'
                c1 = '@';
                break;

            default:
                c1 = 'd';
                break;
            }
            ac[j] = (char)(ac[j] ^ c1);
            j++;
        } while(j < len);
        return (new String(ac)).intern();
    }
}
