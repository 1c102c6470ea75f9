package dev.net;

import static org.junit.Assert.*;

import java.io.StreamCorruptedException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class NetworkDiscoveryTest {

	/** Discovery kept on this host: time to live 0, group joined and sent on the loopback interface. */
	static class LocalDiscovery extends NetworkDiscovery {
		LocalDiscovery(String hostID, int mode, int port) throws Exception {
			super(hostID, mode);
			setSocketPortNumber(port);
			setSocketTimeToLive(0);
		}

		protected synchronized void createMulticastSocket() {
			super.createMulticastSocket();
			try {
				NetworkInterface lo = NetworkInterface.getByInetAddress(InetAddress.getLoopbackAddress());
				fMulticastSocket.setNetworkInterface(lo);
				fMulticastSocket.joinGroup(new InetSocketAddress(getGroup(), 0), lo);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	@Test(timeout = 20000)
	public void clientFindsServerOnThisHost() throws Exception {
		int port;
		try (DatagramSocket s = new DatagramSocket(0)) {
			port = s.getLocalPort();
		}
		LocalDiscovery server = new LocalDiscovery("server", NetworkDiscovery.MODE_SERVER, port);
		LocalDiscovery stranger = new LocalDiscovery("stranger", NetworkDiscovery.MODE_CLIENT, port);
		stranger.setSignature("other product");
		LocalDiscovery sameHostOnly = new LocalDiscovery("client", NetworkDiscovery.MODE_CLIENT, port);
		sameHostOnly.setCheckHostPolicy(NetworkDiscovery.POLICY_SAME_HOST);
		Thread.sleep(5); // timestamps of requester and responder differ
		LocalDiscovery client = new LocalDiscovery("client", NetworkDiscovery.MODE_CLIENT, port);
		client.setProtocol("rmi");

		final CountDownLatch found = new CountDownLatch(1);
		final CountDownLatch finished = new CountDownLatch(1);
		final NetworkDiscoveryPacket[] response = new NetworkDiscoveryPacket[1];
		client.addNetworkDiscoveryListener(new NetworkDiscoveryListener() {
			public void networkDiscoveryStarted(NetworkDiscovery discovery) {
			}
			public void networkDiscoveryFinished(NetworkDiscovery discovery) {
				finished.countDown();
			}
			public void addressDiscovered(NetworkDiscovery discovery, InetAddress address, NetworkDiscoveryPacket packet) {
				response[0] = packet;
				found.countDown();
			}
		});
		server.start();
		server.stop();
		server.start(); // the stopped runner leaves the new one running
		stranger.start();
		sameHostOnly.start();
		try {
			Thread.sleep(300);
			client.start();
			assertTrue(found.await(10, TimeUnit.SECONDS));
			assertEquals("server", response[0].getHostID());
			assertEquals(NetworkDiscoveryPacket.TYPE_RESPONSE, response[0].getType());
			assertEquals(1, client.getDiscoveredAddresses().size());
			Thread.sleep(300);
			// another signature's request gets no answer; another host is refused under POLICY_SAME_HOST
			assertTrue(stranger.getDiscoveredAddresses().isEmpty());
			assertTrue(sameHostOnly.getDiscoveredAddresses().isEmpty());
		} finally {
			client.stop();
			server.stop();
			stranger.stop();
			sameHostOnly.stop();
		}
		assertTrue(finished.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void packetKeepsItsAttributes() throws Exception {
		NetworkDiscoveryPacket packet = new NetworkDiscoveryPacket(NetworkDiscovery.SIGNTATURE, "h", 7L, NetworkDiscoveryPacket.TYPE_REQUEST);
		packet.getAttributes().put(NetworkDiscoveryPacket.ATTR_PORT, 1099);
		byte[] bytes = packet.toByteArray();
		NetworkDiscoveryPacket read = new NetworkDiscoveryPacket();
		read.fromByteArray(bytes, 0, bytes.length);
		assertEquals(NetworkDiscovery.SIGNTATURE, read.getSignature());
		assertEquals(7L, read.getTimestamp());
		assertEquals(1099, read.getAttributes().get(NetworkDiscoveryPacket.ATTR_PORT));

		bytes[6] = (byte) 0xff; // the signature's length read as negative
		try {
			read.fromByteArray(bytes, 0, bytes.length);
			fail();
		} catch (StreamCorruptedException e) {
			assertTrue(e.getMessage().startsWith("Invalid string length: "));
		}
	}

	@Test(timeout = 20000)
	public void startTwiceThenStopEndsTheOneRun() throws Exception {
		final AtomicInteger started = new AtomicInteger();
		final CountDownLatch finished = new CountDownLatch(1);
		LocalDiscovery server = new LocalDiscovery("server", NetworkDiscovery.MODE_SERVER, 0);
		server.addNetworkDiscoveryListener(new NetworkDiscoveryListener() {
			public void networkDiscoveryStarted(NetworkDiscovery discovery) {
				started.incrementAndGet();
			}
			public void networkDiscoveryFinished(NetworkDiscovery discovery) {
				finished.countDown();
			}
			public void addressDiscovered(NetworkDiscovery discovery, InetAddress address, NetworkDiscoveryPacket packet) {
			}
		});
		server.start();
		server.start();
		server.stop();
		assertTrue(finished.await(5, TimeUnit.SECONDS));
		assertEquals(1, started.get());
	}
}
