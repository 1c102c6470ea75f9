package dev.util.prefs;

import java.util.Properties;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Preferences 유틸리티
 */
public class PreferencesUtil {

	public static Preferences getNode(Preferences parent, String path) {
		return getNode(parent, path, DEFAULT_SEPARATOR);
	}
	
	public static Preferences getNode(Preferences parent, String path, String splitter) {
		Preferences node = parent;
		
		if (path != null) {
			if (splitter == null) {
				return parent.node(path);
			}
			String splitted_values[] = path.split(splitter);
			if (splitted_values.length == 0) {
				return parent.node(path);
			}
			
			for (int i = 0; i < splitted_values.length; i++) {
				String name = splitted_values[i];
				if (!"".equals(name)) {
					node = node.node(name);
				}
			}
		}
		
		return node;
	}
	
    /**
     * <pre>
     * Preferences 간 노드를 복사한다.
     * </pre>
     * 
     * @param srcPref 원본 노드
     * @param destPref 대상 노드
     * @param withChildren 하위 노드까지 복사할지 여부
     */
	public static void copyNodes(Preferences srcPref, Preferences destPref, boolean withChildren) 
			throws BackingStoreException {
        for (String key : srcPref.keys() ) {
        	destPref.put(key, srcPref.get(key, null));
        }
        
        if (withChildren) {
            String[] childNames = srcPref.childrenNames();
	        for (int i = 0; i < childNames.length; i++) {
	            String nodeName = childNames[i];
	            Preferences sourceNode = srcPref.node(nodeName);
	            Preferences childNode = destPref.node(nodeName);
	
	            copyNodes(sourceNode, childNode, true);
	        }
        }
	}

	public static void put(Preferences prefs, String propName, String propValue) {
		if (propValue != null) {
			prefs.put(propName, propValue);
		} else {
			prefs.remove(propName);
		}
	}
	
	public static void toProperties(Preferences prefs, Properties props) 
			throws BackingStoreException {
		for (String key : prefs.keys()) {
        	props.put(key, prefs.get(key, null));
        }
	}
	
	public static void toPreferences(Properties props, Preferences prefs) 
			throws BackingStoreException {
        for (Object propKey : props.keySet()) {
        	prefs.put(propKey.toString(), props.get(propKey).toString());
        }
	}
	
    private static final String DEFAULT_SEPARATOR = decode("\u0001");

	/* 암호화된 문자열 상수를 XOR 키로 복원한다. */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 46;
					break;
				case 1:
					key = 41;
					break;
				case 2:
					key = 62;
					break;
				case 3:
					key = 122;
					break;
				default:
					key = 112;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public static boolean flag;

}
