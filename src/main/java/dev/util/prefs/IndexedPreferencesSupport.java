/*
 * Reads and writes a group of same-shaped properties in one Preferences node, each stored under a
 * key formed from the index name, the current index in brackets, a dot and the property name. The
 * item count lives in the same node under its own key and is parsed back on read. Setting a
 * different index name recomputes that count key and resets the index to zero.
 */
package dev.util.prefs;

import dev.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * 동일한 유형의 속성 정보가 일정 수만큼 복수개 존재하는 Preferences 기반 정보에 대한 유틸리티 클래스
 */
public class IndexedPreferencesSupport implements Cloneable {

	public int getItemCount() {
		// Falls back to the stored default when the count key is absent; a non-numeric stored
		// value makes parseInt throw NumberFormatException.
		return Integer.parseInt(fPreferences.get(fItemCountPropertyName, strings[0]));
	}

	public void setItemCount(int itemCount) {
		putItemCount(itemCount);
	}
	
	public int getIndex() {
		return fIndex;
	}

	public void setIndex(int index) {
		fIndex = index;
	}

	public String getIndexName() {
		return fIndexName;
	}

	public void setIndexName(String indexName) {
		// Only a changed name resets the index, so setting the same name again keeps the current
		// position.
		if (!StringUtils.equals(fIndexName, indexName)) {
			fIndexName = indexName;
			fItemCountPropertyName = fIndexName + strings[1];
			setIndex(0);
		}
	}

	protected void putItemCount(int itemCount) {
		fPreferences.put(fItemCountPropertyName, String.valueOf(itemCount));
	}
	
	protected Preferences fPreferences;
	
	protected String fIndexName;

	protected String fItemCountPropertyName;

	protected int fIndex;

	protected int fItemCount = 0;
	
	public IndexedPreferencesSupport(Preferences prefs) {
		fPreferences = prefs;
	}
	
	public String getIndexedPropertyName(String propertyName) {
		return getIndexedPropertyPrefix() + propertyName;
	}
	
	public String getIndexedPropertyPrefix() {
		// With index name "server" and index 2 this gives "server[2].", so
		// getIndexedPropertyName("host") yields "server[2].host"; before setIndexName runs, the
		// prefix starts with "null".
		return new StringBuilder().append(fIndexName).append("[").append(fIndex).append("]").append(".").toString();
	}
	
	protected Collection getIndexedPropertyNames() throws BackingStoreException {

		Collection names = new ArrayList();
		
		String prefix = getIndexedPropertyPrefix();

		// keys() lists only this node's own keys, so child nodes are never matched.
		for (String name : fPreferences.keys()) {
			if (name.startsWith(prefix)) {
				names.add(name);
			}
		}
		
		return names;
	}

	/* ================================================================================================================= */
    /* Preferences 기능 구현부 */
    
	public String getProperty(String propertyName) {
		return fPreferences.get(getIndexedPropertyName(propertyName), null);
	}
	
	public String getProperty(String propertyName, String defaultValue) {
		return fPreferences.get(getIndexedPropertyName(propertyName), defaultValue);
	}
	
	public void setProperty(String propertyName, String propertyValue) {
		// Preferences.put rejects null values, so null is turned into removal of the key.
		if (propertyValue != null) {
			fPreferences.put(getIndexedPropertyName(propertyName), propertyValue);
		} else {
			fPreferences.remove(getIndexedPropertyName(propertyName));
		}
	}
	
    @Override
	public Object clone() {
        try {
			// Object.clone copies fields shallowly, so the clone shares the same Preferences node.
			return super.clone();
		} 
        catch(Exception e) { }
        
        return null;
	}

	/* 암호화된 문자열 상수를 XOR 키로 복원한다. */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 105;
					break;
				case 1:
					key = 77;
					break;
				case 2:
					key = 89;
					break;
				case 3:
					key = 105;
					break;
				default:
					key = 32;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/* [0]: 항목 수 기본값, [1]: 항목 수 속성명 접미사 */
    private static final String[] strings = new String[] {decode("Y"), decode("G.6\u001cN\u001d")};

}
