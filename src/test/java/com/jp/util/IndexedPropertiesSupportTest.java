package com.jp.util;

import static org.junit.Assert.*;

import java.util.Properties;

import org.junit.Test;

public class IndexedPropertiesSupportTest {

	@Test
	public void itemsOfTwoIndexNamesStayApart() {
		Properties props = new Properties();
		IndexedPropertiesSupport ins = new IndexedPropertiesSupport(props);
		ins.setIndexName("prop");
		ins.setItemCount(2);
		ins.setIndex(1);
		ins.setProperty("name", "color");
		ins.setIndexName("other");
		assertEquals(0, ins.getItemCount());
		ins.setProperty("name", "x");

		IndexedPropertiesSupport again = new IndexedPropertiesSupport(props);
		again.setIndexName("prop");
		assertEquals(2, again.getItemCount());
		again.setIndex(1);
		assertEquals("color", again.getProperty("name"));
		again.setProperty("name", null);
		assertEquals(2, props.size());
	}
}
