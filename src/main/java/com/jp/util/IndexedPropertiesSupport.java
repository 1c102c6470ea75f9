package com.jp.util;

import dev.util.StringUtils;

import java.util.Properties;

/**
 * Properties holding several items of the same kind: an item count under
 * "name.count" and each item's properties under "name[index].property"
 * (the Properties twin of dev.util.prefs.IndexedPreferencesSupport).
 */
public class IndexedPropertiesSupport {

	protected Properties fProperties;

	protected String fIndexName;

	protected String fItemCountPropertyName;

	protected int fIndex;

	public IndexedPropertiesSupport(Properties props) {
		fProperties = props;
	}

	public int getItemCount() {
		return Integer.parseInt(fProperties.getProperty(fItemCountPropertyName, "0"));
	}

	public void setItemCount(int itemCount) {
		fProperties.setProperty(fItemCountPropertyName, String.valueOf(itemCount));
	}

	public void setIndex(int index) {
		fIndex = index;
	}

	public void setIndexName(String indexName) {
		if (!StringUtils.equals(fIndexName, indexName)) {
			fIndexName = indexName;
			fItemCountPropertyName = fIndexName + ".count";
			setIndex(0);
		}
	}

	protected String getIndexedPropertyName(String propertyName) {
		return fIndexName + "[" + fIndex + "]." + propertyName;
	}

	public String getProperty(String propertyName) {
		return fProperties.getProperty(getIndexedPropertyName(propertyName));
	}

	public void setProperty(String propertyName, String propertyValue) {
		if (propertyValue != null) {
			fProperties.setProperty(getIndexedPropertyName(propertyName), propertyValue);
		} else {
			fProperties.remove(getIndexedPropertyName(propertyName));
		}
	}
}
