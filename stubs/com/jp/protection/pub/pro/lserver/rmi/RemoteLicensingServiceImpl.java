/*
 * STAND-IN, not part of the library: the RMI licensing server, for tests and trials.
 *
 * A registry on 127.0.0.1 binds, under "RemoteLicensingServer" (the name in
 * RmiLicensingServiceProvider.URL_FORMAT), a RemoteLicensingServer whose licensing services are
 * objects of this class, exported with UnicastRemoteObject, so that clients get the library's
 * RemoteLicensingServiceImpl_Stub. It receives and reads every call and answers as a licence
 * server that grants nothing: every lock (and every license) is refused, with a message.
 * Tickets are real (one per service, the server drops a service on its release) and so is the
 * timeout (a service not called within it is dropped; its stub then fails with NoSuchObjectException).
 *
 * By hand (after mvn test-compile):
 *   java -cp target/classes:target/test-classes com.jp.protection.pub.pro.lserver.rmi.RemoteLicensingServiceImpl [port [timeoutMillis]]
 * then point clients at it with -Dcom.jp.protection.lserver.address=127.0.0.1:PORT.
 * In-process: RemoteLicensingServiceImpl.start(0, timeout) returns "127.0.0.1:PORT".
 */
package com.jp.protection.pub.pro.lserver.rmi;

import com.jp.protection.pub.pro.lserver.LicenseData;
import com.jp.protection.pub.pro.lserver.LicensingServiceResult;
import com.jp.protection.pub.pro.lserver.LicensingServiceResultImpl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class RemoteLicensingServiceImpl implements RemoteLicensingService {

    public static final String BINDING_NAME = "RemoteLicensingServer";

    private static String address;
    private static Registry registry;
    private static Server server;

    protected final Server fServer;
    protected final String fTicket = UUID.randomUUID().toString();
    protected long fLastCall = System.currentTimeMillis();

    protected RemoteLicensingServiceImpl(Server server) {
        fServer = server;
    }

    /** Starts the stand-in once per JVM (later calls return the same address): "127.0.0.1:port" */
    public static synchronized String start(int port, long timeout) throws RemoteException {
        if(address == null) {
            if(System.getProperty("java.rmi.server.hostname") == null)
                System.setProperty("java.rmi.server.hostname", "127.0.0.1");
            LoopbackSocketFactory registryFactory = new LoopbackSocketFactory();
            registry = LocateRegistry.createRegistry(port, null, registryFactory);
            server = new Server(timeout);
            registry.rebind(BINDING_NAME, UnicastRemoteObject.exportObject(server, 0, null, new LoopbackSocketFactory()));
            address = "127.0.0.1:" + registryFactory.fPort;
        }
        return address;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Registry.REGISTRY_PORT;
        long timeout = args.length > 1 ? Long.parseLong(args[1]) : 60000;
        System.out.println("RMI licensing server stand-in (refuses every lock) at " + start(port, timeout)
                + ", binding " + BINDING_NAME + ", timeout " + timeout + " ms");
        Thread.currentThread().join();
    }

    /** Checks the ticket is still open, and renews its timeout */
    protected void call(String method) throws RemoteException {
        synchronized(fServer) {
            fServer.expire();
            if(fServer.fServices.get(fTicket) != this)
                throw new NoSuchObjectException("licensing service " + fTicket + " is released or timed out");
            fLastCall = System.currentTimeMillis();
        }
        System.out.println("[lserver stand-in] " + method + " ticket " + fTicket);
    }

    protected LicensingServiceResultImpl refuse(String what, LicenseData.Request request, Map attributes) {
        if(request == null)
            return new LicensingServiceResultImpl(LicensingServiceResult.RESULT_ERROR, what + ": no request", null);
        Object client = attributes != null ? attributes.get("clientAddress") : null;
        return new LicensingServiceResultImpl(LicensingServiceResult.RESULT_REFUSED,
                what + " refused for license " + request.getLicenseNumber() + " of " + request.getProduct()
                + " (" + request.getNumberCopies() + " copies, licensing model " + request.getUserLicensingModel()
                + (client != null ? ", client " + client : "") + "): this server grants nothing", null);
    }

    public LicensingServiceResult canLockLicense(LicenseData.Request request, Map attributes) throws RemoteException {
        call("canLockLicense");
        return refuse("Lock", request, attributes);
    }

    public LicensingServiceResult lockLicense(LicenseData.Request request, Map attributes) throws RemoteException {
        call("lockLicense");
        return refuse("Lock", request, attributes);
    }

    public LicensingServiceResult.LicenseResult getLicense(LicenseData.Request request, Map attributes, int timeout) throws RemoteException {
        call("getLicense");
        return refuse("License", request, attributes);
    }

    public LicensingServiceResult confirmLicenseLock(String ticket, Map attributes) throws RemoteException {
        call("confirmLicenseLock");
        return new LicensingServiceResultImpl(LicensingServiceResult.RESULT_REFUSED, "No lock with ticket " + ticket, null);
    }

    public LicensingServiceResult unlockLicense(String key, Map attributes) throws RemoteException {
        call("unlockLicense");
        return new LicensingServiceResultImpl(LicensingServiceResult.RESULT_REFUSED, "No lock with key " + key, null);
    }

    public String getTicket() throws RemoteException {
        call("getTicket");
        return fTicket;
    }

    public long getTimeout() throws RemoteException {
        call("getTimeout");
        return fServer.fTimeout;
    }

    /** The server bound in the registry: opens services and drops them on release or timeout */
    static class Server implements RemoteLicensingServer {

        final long fTimeout;
        final Map fServices = new HashMap();

        Server(long timeout) {
            fTimeout = timeout;
        }

        public synchronized RemoteLicensingService createLicensingService(Map attributes) throws RemoteException {
            expire();
            RemoteLicensingServiceImpl service = new RemoteLicensingServiceImpl(this);
            UnicastRemoteObject.exportObject(service, 0, null, new LoopbackSocketFactory());
            fServices.put(service.fTicket, service);
            System.out.println("[lserver stand-in] createLicensingService " + attributes + " ticket " + service.fTicket);
            return service;
        }

        public synchronized void releaseLicensingService(String ticket) throws RemoteException {
            System.out.println("[lserver stand-in] releaseLicensingService ticket " + ticket);
            drop((RemoteLicensingServiceImpl)fServices.remove(ticket));
        }

        synchronized void expire() {
            long now = System.currentTimeMillis();
            for(Iterator i = fServices.values().iterator(); i.hasNext();) {
                RemoteLicensingServiceImpl service = (RemoteLicensingServiceImpl)i.next();
                if(now - service.fLastCall > fTimeout) {
                    i.remove();
                    drop(service);
                }
            }
        }

        void drop(RemoteLicensingServiceImpl service) {
            if(service != null) {
                try {
                    UnicastRemoteObject.unexportObject(service, true);
                } catch(NoSuchObjectException e) {
                    // already gone
                }
            }
        }
    }

    /** Server sockets on 127.0.0.1 only; remembers the port it got */
    static class LoopbackSocketFactory implements RMIServerSocketFactory {

        volatile int fPort;

        public ServerSocket createServerSocket(int port) throws IOException {
            ServerSocket socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            fPort = socket.getLocalPort();
            return socket;
        }
    }
}
