package dev.net;

import dev.lang.BitTools;
import dev.util.StringUtils;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.UnknownHostException;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Network addresses discovery, based on a multicast socket.
 */
public class NetworkDiscovery {

	public final static int SOCKET_PORT_NUMBER = 1972;
	public final static int SOCKET_TIME_TO_LIVE = 2;
	public final static String SOCKET_GROUP_NAME = decode("84yB%$7g]");
	public final static int SOCKET_BUFFER_SIZE = 1024;
	public final static int SOCKET_TIMEOUT = 0;
	
	public static String SIGNTATURE = decode("nb?B{osg\"p~p&\u001e~Nn:\u000fz|b;\u0015");

	protected int fSocketPortNumber = SOCKET_PORT_NUMBER;
	protected int fSocketTimeToLive = SOCKET_TIME_TO_LIVE;
	protected String fSocketGroupName = SOCKET_GROUP_NAME;
	protected int fSocketBufferSize = SOCKET_BUFFER_SIZE;
	protected int fSocketTimeout = SOCKET_TIMEOUT;

	protected String fHostID;
	protected long fTimestamp = System.currentTimeMillis();
	protected String fSignature = SIGNTATURE;

	protected MulticastSocket fMulticastSocket;
	protected Thread fRunnerTread;
	protected boolean fRunning = false;
	
	public final static int MODE_CLIENT = 1;
	public final static int MODE_SERVER = 2;
	protected int fMode = MODE_CLIENT | MODE_SERVER;
	
	protected Set fDiscoveredAddresses = new CopyOnWriteArraySet(); 

	protected InetAddress fGroup;
	protected boolean fVerbose = false;
	
	public final static int POLICY_SAME_HOST = 1;
	public final static int POLICY_DIFFERENT_HOST = 2;
	public final static int POLICY_ANY_HOST = 3;
	protected int fCheckHostPolicy = POLICY_ANY_HOST;
	
	transient Vector fNetworkDiscoveryListeners;
	protected String fProtocol;

	public NetworkDiscovery() throws UnknownHostException {
		this(null, MODE_CLIENT | MODE_SERVER);
	}
	
	public NetworkDiscovery(int mode) throws UnknownHostException {
		this(null, mode);
	}

	public NetworkDiscovery(String hostID, int mode) throws UnknownHostException {

		if (hostID == null) {
			InetAddress ia = InetAddress.getLocalHost();
			fHostID = ia.getHostName();
			if (fHostID == null) {
				fHostID = ia.getHostAddress();
			}
		} else {
			fHostID = hostID;
		}

		fMode = mode;
	}

	/**
	 * Gets discovering timeout, in milliseconds. 0 for never.
	 * It's the timeout for the datagram socket.
	 */
	public int getSocketTimeout() {
		return fSocketTimeout;
	}

	public void setSocketTimeout(int executionTimeout) {
		this.fSocketTimeout = executionTimeout;
	}

	public int getSocketBufferSize() {
		return fSocketBufferSize;
	}

	public void setSocketBufferSize(int socketBufferSize) {
		this.fSocketBufferSize = socketBufferSize;
	}

	public String getSocketGroupName() {
		return fSocketGroupName;
	}

	public void setSocketGroupName(String socketGroupName) {
		this.fSocketGroupName = socketGroupName;
		fGroup = null;
	}

	public int getSocketTimeToLive() {
		return fSocketTimeToLive;
	}

	public void setSocketTimeToLive(int socketTimeToLive) {
		this.fSocketTimeToLive = socketTimeToLive;
	}

	public int getSocketPortNumber() {
		return fSocketPortNumber;
	}

	public void setSocketPortNumber(int socketPortNumber) {
		this.fSocketPortNumber = socketPortNumber;
	}

	/**
	 * Starts discovering in background.
	 */
	public synchronized void start() {
		if (fRunning) {
			return;
		}

		fDiscoveredAddresses.clear();
		createMulticastSocket();
		if (fMulticastSocket == null) {
			throw new IllegalStateException(strings[0]);
		}
		fRunning = true;
		fRunnerTread = new Thread(new Runnable() {
			public void run() {
				try {
					int bufferSize = fMulticastSocket.getReceiveBufferSize();
					DatagramPacket dp = new DatagramPacket(new byte[bufferSize], bufferSize);
					try {
						while (fRunning) {
							fMulticastSocket.receive(dp);
							processDatagramPacket(dp);
						}
					} catch (Throwable e) {
						//Eat the exception.
					}
					synchronized (NetworkDiscovery.this) {
						// a runner that was stopped and replaced by a new start leaves the new one running
						if (fRunnerTread == Thread.currentThread()) {
							stop();
						}
					}
				} catch (Exception e) {
					error(e);
				}
				fireNetworkDiscoveryFinished();
			}
		});
		fRunnerTread.start();
		fireNetworkDiscoveryStarted();
		
		if(isClient()){
			send(createRequest());
		}
	}

	public boolean isClient() {
		return BitTools.checkBit(fMode, MODE_CLIENT);
	}

	public boolean isServer() {
		return BitTools.checkBit(fMode, MODE_SERVER);
	}

	private void error(Throwable th) {
		if (isVerbose()) {
			th.printStackTrace();
		}
	}

	/**
	 * Stops discovering.
	 */
	public synchronized void stop() {
		if (!fRunning) {
			return;
		}
		fRunning = false;

		if (fRunnerTread.isAlive()) {
			fRunnerTread.interrupt();
		}
		
		releaseMulticastSocket();
		
	}

	protected boolean isRunning() {
		return fRunning;
	}

	/**
	 * @return the discovered addresses.
	 */
	public Set getDiscoveredAddresses() {
		return fDiscoveredAddresses;
	}

	protected void send(NetworkDiscoveryPacket packet) {
		
		if(fMulticastSocket == null){
			throw new IllegalStateException(strings[0]);
		}
		
		try {
			byte[] buff = packet.toByteArray();
			packet.fromByteArray(buff, 0, buff.length);
			DatagramPacket dp = new DatagramPacket(buff, buff.length, getGroup(), getSocketPortNumber());
			fMulticastSocket.send(dp);
		} catch (Throwable e) {
			error(e);
		}		
	}
	
	protected synchronized void createMulticastSocket(){
		
		try {
			fMulticastSocket = new MulticastSocket(getSocketPortNumber());
			fMulticastSocket.setTimeToLive(getSocketTimeToLive());
			fMulticastSocket.setSendBufferSize(getSocketBufferSize());
			fMulticastSocket.setSoTimeout(getSocketTimeout());
			fMulticastSocket.joinGroup(getGroup());
		} catch (Throwable e) {
			error(e);
			if (fMulticastSocket != null) {
				fMulticastSocket.close();
				fMulticastSocket = null;
			}
		}
	}
	
	protected InetAddress getGroup() throws UnknownHostException{
		if(fGroup == null){
			fGroup = InetAddress.getByName(getSocketGroupName());
		}
		return fGroup;
	}
	
	protected synchronized void releaseMulticastSocket(){
		try {
			fMulticastSocket.leaveGroup(getGroup());
		} catch (Throwable e) {
			error(e);
		} finally {
			fMulticastSocket.close();
			fMulticastSocket = null;
		}
		
	}

	public boolean isVerbose() {
		return fVerbose;
	}

	public void setVerbose(boolean verbose) {
		this.fVerbose = verbose;
	}

	protected void processDatagramPacket(DatagramPacket dp) {
		try {

			NetworkDiscoveryPacket packet = new NetworkDiscoveryPacket();
			
			packet.fromByteArray(dp.getData(), dp.getOffset(), dp.getLength());

			if (packet.getType() == NetworkDiscoveryPacket.TYPE_REQUEST) {
				if (isServer()) {
					if (checkRequest(packet)) {
						send(createResponce(packet));
					}
				}
				return;
			}

			if (packet.getType() == NetworkDiscoveryPacket.TYPE_RESPONSE) {
				if (isClient()) {
					if (checkResponce(packet)) {
						InetAddress address = dp.getAddress();
						fDiscoveredAddresses.add(address);
						fireAddressDiscovered(address, packet);
					}
				}
				return;
			}

		} catch (Throwable e) {
			error(e);
		}
	}

	public int getCheckHostPolicy() {
		return fCheckHostPolicy;
	}

	public void setCheckHostPolicy(int checkHostPolicy) {
		this.fCheckHostPolicy = checkHostPolicy;
	}
	
	protected boolean checkResponce(NetworkDiscoveryPacket packet) {
		return (acceptsResponce(packet) && checkHost(packet) && packet.getTimestamp() != fTimestamp);
	}

	protected boolean checkRequest(NetworkDiscoveryPacket packet) {
		return acceptsRequest(packet);
	}

	protected boolean checkHost(NetworkDiscoveryPacket packet) {
		boolean accepted = true;
		switch (fCheckHostPolicy) {
			case POLICY_SAME_HOST:
				accepted = StringUtils.equals(packet.getHostID(), fHostID);
				break;
			case POLICY_DIFFERENT_HOST:
				accepted = !StringUtils.equals(packet.getHostID(), fHostID);
				break;
		}
		return accepted;
	}
	
	/**
	 * Called by Runner Thread. Create the responce for <i>packet</i>.
	 */
	protected NetworkDiscoveryPacket createResponce(NetworkDiscoveryPacket packet) {
		return new NetworkDiscoveryPacket(fSignature, fHostID, fTimestamp, NetworkDiscoveryPacket.TYPE_RESPONSE);
	}

	/**
	 * Called by Runner Thread.
	 */
	protected boolean acceptsResponce(NetworkDiscoveryPacket packet) {
		return fSignature.equals(packet.getSignature());
	}

	/**
	 * Called by Runner Thread.
	 */
	protected boolean acceptsRequest(NetworkDiscoveryPacket packet) {
		return fSignature.equals(packet.getSignature());
	}

	protected NetworkDiscoveryPacket createRequest() {
		NetworkDiscoveryPacket packet = new NetworkDiscoveryPacket(fSignature, fHostID, fTimestamp, NetworkDiscoveryPacket.TYPE_REQUEST);
		if(!StringUtils.noValue(fProtocol)){
			packet.getAttributes().put(strings[1], fProtocol);
		}
		return packet;
	}

	public String getSignature() {
		return fSignature;
	}

	public void setSignature(String signature) {
		this.fSignature = signature;
	}
	
	public synchronized void addNetworkDiscoveryListener(NetworkDiscoveryListener listener) {
		Vector v = (fNetworkDiscoveryListeners == null) ? new Vector(2) : (Vector) fNetworkDiscoveryListeners.clone();
		if (!v.contains(listener)) {
			v.addElement(listener);
			fNetworkDiscoveryListeners = v;
		}
	}

	public synchronized void removeNetworkDiscoveryListener(NetworkDiscoveryListener listener) {
		if (fNetworkDiscoveryListeners != null && fNetworkDiscoveryListeners.contains(listener)) {
			Vector v = (Vector) fNetworkDiscoveryListeners.clone();
			v.removeElement(listener);
			fNetworkDiscoveryListeners = v;
		}
	}
	
	protected void fireNetworkDiscoveryStarted() {
		if (fNetworkDiscoveryListeners != null) {
			Vector listeners = fNetworkDiscoveryListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((NetworkDiscoveryListener) listeners.elementAt(i)).networkDiscoveryStarted(this);
			}
		}
	}

	protected void fireNetworkDiscoveryFinished() {
		if (fNetworkDiscoveryListeners != null) {
			Vector listeners = fNetworkDiscoveryListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((NetworkDiscoveryListener) listeners.elementAt(i)).networkDiscoveryFinished(this);
			}
		}
	}

	protected void fireAddressDiscovered(InetAddress address, NetworkDiscoveryPacket packet) {
		if (fNetworkDiscoveryListeners != null) {
			Vector listeners = fNetworkDiscoveryListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((NetworkDiscoveryListener) listeners.elementAt(i)).addressDiscovered(this, address, packet);
			}
		}
	}

	public String getProtocol() {
		return fProtocol;
	}

	public void setProtocol(String protocol) {
		this.fProtocol = protocol;
	}
	
	
	public static boolean flag;
	
	
	private final static String[] strings;


	static{
		
		strings = new String[] { 
				/*[0]*/ decode("Gr%\u0018|if:\u00185yh*\u0007p~' \u001f5dh=Lvxb(\u0018pn")
				, /*[1]*/ decode("zu&\u0018zih%")
		};

	}

	/**
	 * Restores a string constant masked with a repeating XOR key.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x15;
		}
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 10;
					break;
				case 1:
					key = 7;
					break;
				case 2:
					key = 73;
					break;
				case 3:
					key = 108;
					break;
				default:
					key = 21;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}


}
