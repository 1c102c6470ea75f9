package dev.util.prefs;

import static org.junit.Assert.*;

import java.util.Properties;
import java.util.prefs.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.jp.util.IndexedPropertiesSupport;

public class IndexedPreferencesSupportTest {

	private Preferences root;

	@Before
	public void setUp() {
		root = Preferences.userRoot().node("dev-util-prefs-test-" + System.nanoTime());
	}

	@After
	public void tearDown() throws Exception {
		root.removeNode();
	}

	@Test
	public void indexedItemsReadBackAsPropertiesTwin() throws Exception {
		Preferences node = PreferencesUtil.getNode(root, "/products/security/");
		assertEquals(root.absolutePath() + "/products/security", node.absolutePath());

		IndexedPreferencesSupport ips = new IndexedPreferencesSupport(node);
		ips.setIndexName("feature");
		assertEquals(0, ips.getItemCount());
		ips.setItemCount(2);
		for (int i = 0; i < 2; i++) {
			ips.setIndex(i);
			ips.setProperty("name", "f" + i);
		}
		ips.setIndex(1);
		assertEquals("f1", ips.getProperty("name"));
		assertEquals("none", ips.getProperty("value", "none"));
		assertEquals(1, ips.getIndexedPropertyNames().size());
		ips.setProperty("name", null);
		assertNull(ips.getProperty("name"));

		// the Properties twin reads the same keys
		Properties props = new Properties();
		PreferencesUtil.toProperties(node, props);
		IndexedPropertiesSupport ins = new IndexedPropertiesSupport(props);
		ins.setIndexName("feature");
		assertEquals(2, ins.getItemCount());
		assertEquals("f0", ins.getProperty("name"));
		ins.setIndex(1);
		assertNull(ins.getProperty("name"));
	}

	@Test
	public void copiesNodesWithChildren() throws Exception {
		Preferences src = PreferencesUtil.getNode(root, "src");
		PreferencesUtil.put(src, "a", "1");
		PreferencesUtil.put(src.node("child"), "b", "2");
		Preferences shallow = root.node("shallow");
		Preferences deep = root.node("deep");
		PreferencesUtil.copyNodes(src, shallow, false);
		PreferencesUtil.copyNodes(src, deep, true);
		assertEquals("1", shallow.get("a", null));
		assertFalse(shallow.nodeExists("child"));
		assertEquals("2", deep.node("child").get("b", null));
		PreferencesUtil.put(src, "a", null);
		assertNull(src.get("a", null));
	}
}
