package dev.net;

import java.net.InetAddress;
import java.util.EventListener;

/**
 * Notified by a NetworkDiscovery when it starts, finishes and discovers an address.
 */
public interface NetworkDiscoveryListener extends EventListener {

	void networkDiscoveryStarted(NetworkDiscovery discovery);

	void networkDiscoveryFinished(NetworkDiscovery discovery);

	void addressDiscovered(NetworkDiscovery discovery, InetAddress address, NetworkDiscoveryPacket packet);
}
