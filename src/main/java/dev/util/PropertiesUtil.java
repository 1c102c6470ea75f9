package dev.util;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Properties utilities (the Properties twin of dev.util.prefs.PreferencesUtil).
 */
public class PropertiesUtil {

	/**
	 * @return new properties holding every property of props under prefix + its name
	 */
	public static Properties addPrefix(Properties props, String prefix) {
		Properties result = new Properties();
		for (Iterator i = props.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			result.put(prefix + entry.getKey(), entry.getValue());
		}
		return result;
	}
}
