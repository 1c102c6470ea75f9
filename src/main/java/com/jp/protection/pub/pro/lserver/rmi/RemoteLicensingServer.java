package com.jp.protection.pub.pro.lserver.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Map;

/**
 * The RMI licensing server, bound in the registry: opens and closes licensing service sessions.
 */
public interface RemoteLicensingServer extends Remote {

    public RemoteLicensingService createLicensingService(Map attributes) throws RemoteException;

    public void releaseLicensingService(String ticket) throws RemoteException;
}
