package com.jp.protection.pub.pro.lserver.rmi;

import com.jp.protection.pub.pro.lserver.LicenseData;
import com.jp.protection.pub.pro.lserver.LicensingServiceResult;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Map;

/**
 * A licensing service session on the RMI licensing server, identified by its ticket.
 */
public interface RemoteLicensingService extends Remote {

    public LicensingServiceResult canLockLicense(LicenseData.Request request, Map attributes) throws RemoteException;

    public LicensingServiceResult confirmLicenseLock(String ticket, Map attributes) throws RemoteException;

    public LicensingServiceResult.LicenseResult getLicense(LicenseData.Request request, Map attributes, int timeout) throws RemoteException;

    public String getTicket() throws RemoteException;

    public long getTimeout() throws RemoteException;

    public LicensingServiceResult lockLicense(LicenseData.Request request, Map attributes) throws RemoteException;

    public LicensingServiceResult unlockLicense(String key, Map attributes) throws RemoteException;
}
