package dev.util;

import java.text.MessageFormat;
import java.util.Map;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	// начало макроса
	public static final String MACRO_START = decodeString(decodeChars("QQ")); 
	// конец макроса
	public static final String MACRO_END = "}";
	// разделитель байтов при преобразовании в строку
	public static final String BYTE_DELIMITER = ",";
	// разделитель объектов при преобразовании в строку
	public static final String OBJECT_DELIMITER = ", ";
	private static final String[] strings = new String[] { decodeString(decodeChars(")o")),//0    
			decodeString(decodeChars("Pu")),//1    
			decodeString(decodeChars("){")), //2    
			decodeString(decodeChars("\u0011")),//3
			decodeString(decodeChars(")_")), //4
			decodeString(decodeChars("8KP(%UC@z$\u001a^\u0013>/\u0013C]?.O\n")),//5
			decodeString(decodeChars("6SP6#\u0016\n^;)\u0007E\u0013(/\u0013OA?$\u0016O\tz")), //6
			decodeString(decodeChars("Q\u001b")), //7
			decodeString(decodeChars(")Y\u0018")) //8
	};

	static {
		String HTML_CLEANUP_REGEXP = decodeString(decodeChars("Iqmd\u0017_\u0014"));
		String HTML_REMOVE_A_TAGS_REGEXP = decodeString(decodeChars("I\u0005\f;b)Yh\u0004t(\u0000\u001aet"));
		String HTML_START_END_TAGS_REGEXP = decodeString(decodeChars("+v@pv\u001d^^6t]\u0004\u0019svZBG7&Kv@pn"));
		try {
			HTML_CLEANUP_PATTERN = Pattern.compile(HTML_CLEANUP_REGEXP, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
			HTML_A_TAGS_PATTERN = Pattern.compile(HTML_REMOVE_A_TAGS_REGEXP, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
			HTML_REMOVE_START_END_TAGS = Pattern.compile(HTML_START_END_TAGS_REGEXP,
					Pattern.CASE_INSENSITIVE | Pattern.DOTALL | Pattern.UNICODE_CASE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean skipFlag = false;

	// trims the string from the right only!!!
	public static String trim(String str, int maxLen) {
		return ((str != null) && (str.length() > maxLen)) ? str.substring(0, maxLen) : str;
	}

	public static boolean noValue(String str) {
		return (str == null) || "".equals(str.trim());
	}

	public static boolean hasValue(String str) {
		return !noValue(str);
	}

	public static boolean equalsIgnoreEmpty(String s1, String s2) {
		// пустые строки считаются равными null
		return equals(("".equals(s1)) ? null : s1, ("".equals(s2)) ? null : s2);
	}

	public static boolean equals(String s1, String s2) {
//поверяем на нулл значения
		if ((s1 == null) && (s2 == null)){
			return true;
		}else{
			return (s1 != null) ? s1.equals(s2) : s2.equals(s1);
		}
	}

	public static boolean equalsIgnoreCase(String s1, String s2) {
//поверяем на нулл значения
		if ((s1 == null) && (s2 == null)){
			return true;
		} else{
			return (s1 != null) ? s1.equalsIgnoreCase(s2) : s2.equalsIgnoreCase(s1);
		}
	}
	

	public static String[] parseString (String args, char delimiter){

		if( args != null && args.length() > 0 ) {
			char[] chArr = args.toCharArray();
			int tokensNum = 0;
			for( int i = 0; i < chArr.length; i++ )
				if( chArr[i] == delimiter ) tokensNum++;
			if( tokensNum > 0 ) {
				String[] tokens = new String[ tokensNum + 1 ];
				int tokenIndex = 0;
				int index = 0;
				int hit = 0;
				do {
					hit = args.indexOf( delimiter,  index );
					if( hit < 0 ) {
						tokens[tokenIndex++] = args.substring( index ).trim();
						break;
					}
					tokens[tokenIndex++] = args.substring( index, hit ).trim();
					index = hit + 1;
				} while( true );
				return tokens;
			} else {
				return new String[]{ args };
			}

		} else {
			return null;
		}

	}

	public static String trimLeading(String str) {
		// trims the string from the left
		int len = str.length();
		int st = 0;
		int off = 0;

		char[] val = str.toCharArray();

		while ((st < len) && (val[off + st] <= ' ')) {
			st++;
		}

		return (st > 0) ? str.substring(st, len) : str;
	}

	public static String trimTrailing(String str) {
		// trims the string from the right
		int len = str.length();
		int st = 0;
		int off = 0;
		char[] val = str.toCharArray();

		while ((st < len) && (val[off + len - 1] <= ' ')) {
			len--;
		}

		return str.substring(st, len);
	}

	public static String removeNotSymbols(String s) {
		char[] ch = s.toCharArray();
		String ss = "";
		for (int i = 0; i < ch.length; i++) {
			if (!Character.isISOControl(ch[i])) {
				ss += ch[i];
			}
		}
		return ss.trim();
	}
	
	public static int indexOf(char[] source, char[] target,int fromIndex) {
		int sourceOffset = 0;
		int sourceCount = source.length;
		int targetOffset = 0;
		int targetCount = target.length;
		int origin = sourceOffset;

		if (fromIndex >= sourceCount) {
			return ((sourceCount == 0) && (fromIndex == 0) && (targetCount == 0)) ? 0 : -1;
		}

		if (fromIndex < 0) {
			fromIndex = 0;
		}

		if (targetCount == 0) {
			return fromIndex;
		}

		char first = target[targetOffset];
		int max = sourceOffset + (sourceCount - targetCount);

		for (int i = sourceOffset + fromIndex; i <= max; i++) {
			// Look for first character.
			if (source[i] != first) {
				while ((++i <= max) && (source[i] != first)) {
					;
				}
			}

			// Found first character, now look at the rest of target
			if (i <= max) {
				int j = i + 1;
				int end = j + targetCount - 1;

				for (int k = targetOffset + 1; j < end && (source[j] == target[k]); j++, k++) {
					;
				}

				if (j == end) {
					// Found whole string.
					return i - origin;
				}
			}
		}

		return -1;
	}
	
	public static int indexOf(char[] source, char[] target) {
		return indexOf(source,target,0);
	}
	
	public static int indexOf(char[] source, String str,int fromIndex) {
		return indexOf(source, str.toCharArray(),fromIndex);
	}
	
	public static int indexOf(char[] source, String str) {
		return indexOf(source, str,0);
	}

	public static Pattern getLikePattern(String text) {
		StringBuffer r = new StringBuffer();
		StringTokenizer st = new StringTokenizer(text, strings[1], true);
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (token.equals("%")) {
				r.append(".*");
			} else {
				if (token.equals("_")) {
					r.append(strings[3]);
				} else {
					r.append(strings[2]).append(token).append(strings[0]);
				}
			}
		}
		return Pattern.compile(r.toString());
	}

	/**
	 * @param subject
	 *            String
	 * @param pattern
	 *            String
	 * @return boolean
	 */
	public static boolean like(String subject, String pattern) {
		if (subject != null) {
			return getLikePattern(pattern).matcher(subject).matches();
		} else {
			return false;
		}
	}

	public static boolean likeIgnoreCase(String subject, String pattern) {
		if (subject != null) {
			return getLikePattern(pattern.toLowerCase()).matcher(subject.toLowerCase()).matches();
		} else {
			return false;
		}
	}

	public static String expandMacro(String src, Map v) {
		return expandMacro(src, v, true);
	}

	// оборачивает каждый элемент в маркеры макроса
	public static String[] toMacro(String[] stra) {
	int i = 0;
		while ((stra != null) && (i < stra.length)) {
			stra[i] = MACRO_START + (stra[i] + MACRO_END);
			i++;
		}
		return stra;
	}

	public static String expandMacro(String src, Map v, boolean ifEmpty) {
		return expandMacro(src, v, ifEmpty, new Stack());
	}
	
	protected static String expandMacro(String src, Map v, boolean ifEmpty, Stack stack) {
		StringBuffer sb = new StringBuffer();
		boolean start = false;
		int mstart = -1;

		char[] chars = src.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char ch = chars[i];
			sb.append(ch);

			if (ch == MACRO_START.charAt(0)) {
				if ((i < chars.length - 2) && (chars[i + 1] == MACRO_START.charAt(1))) {
					start = true;
					mstart = i;
				}
			} else if ((ch == MACRO_END.charAt(0)) && start) {
				String macro = src.substring(mstart, i + 1);
				String key = macro.substring(MACRO_START.length(), macro.length() - MACRO_END.length());
				String value = getMacroValue(key, v, ifEmpty, stack);
				if (value == null) {
					if (ifEmpty) {
						value = "";
					} else {
						throw new IllegalStateException(strings[5] + macro);
					}
				}
				sb.replace(sb.length() - macro.length(), sb.length(), value);

				start = false;
				mstart = -1;
			}
		}
		return sb.toString();
	}
	
	protected static String getMacroValue(String key, Map v, boolean ifEmpty, Stack stack) {
		if (stack.contains(key)) {
			throw new IllegalStateException(strings[6] + key);
		}
		String result = (String) v.get(key);
		if (result != null) {
			stack.push(key);
			String value = expandMacro(result, v, ifEmpty, stack);
			stack.pop();
			while (true) {
				if (result.equals(value)) {
					break;
				}
				result = value;
				stack.push(key);
				value = expandMacro(result, v, ifEmpty, stack);
				stack.pop();
			}
		}
		return result;
	}
	
	protected static Pattern HTML_CLEANUP_PATTERN;

	public static String cleanupHTML(String code) {
		Matcher m = HTML_CLEANUP_PATTERN.matcher(code);
		return m.replaceAll("");
	}

	protected static Pattern HTML_A_TAGS_PATTERN;

	public static String removeHTMLATags(String code) {
		Matcher m = HTML_A_TAGS_PATTERN.matcher(code);
		return m.replaceAll("");
	}
	
	
	protected static Pattern HTML_REMOVE_START_END_TAGS;

	public static String removeHTMLStartEndTags(String code) {
		Matcher m = HTML_REMOVE_START_END_TAGS.matcher(code);
		return m.replaceAll(strings[7]);
	}
	
	public static String toString(byte[] bytes) {
		StringBuffer sb = new StringBuffer();
		int i = 0;
		while (i < bytes.length) {
			if (sb.length() > 0) {
				sb.append(BYTE_DELIMITER);
			}
			sb.append(bytes[i]);
			i++;
		}
		return sb.toString();
	}
	
	public static byte[] toBytes(String str) {
		String[] arr = str.split(BYTE_DELIMITER);
		byte[] bytes = new byte[arr.length];
		int i = 0;
		while (i < arr.length) {
			bytes[i] = Byte.parseByte(arr[i].trim());
			i++;
		}
		return bytes;
	}
	
	public static String toString(Object[] objects) {
		StringBuffer sb = new StringBuffer();
		int i = 0;
		while (i < objects.length) {
			if (sb.length() > 0) {
				sb.append(OBJECT_DELIMITER);
			}
			sb.append((objects[i] != null) ? objects[i].toString() : "");
			i++;
		}
		return sb.toString();
	}
	
	public static String toHex(String s) {
		StringBuffer result = new StringBuffer();
		char[] c = s.toCharArray();
		int i = 0;
		while (i < c.length) {
			if (c[i] > 255) {
				result.append(strings[4] + Integer.toHexString(c[i]));
			} else {
				result.append(c[i]);
			}
			i++;
		}

		return result.toString();
	}

	public static String smartFormat(MessageFormat format, Object[] args) {
		int i = 0;
		while (i < args.length) {
			if (args[i] == null) {
				args[i] = "";
			}
			i++;
		}
		return format.format(args).trim().replaceAll(strings[8], " ");
	}

/*///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//						СЛУЖЕБНЫЕ МЕТОДЫ						///////////////////////////////////////	дешифратор	///////////////////////////	
*///////////////////////////////////////////////////////////////////////////////////////////////////////////////////	
    private static char[] decodeChars(final String data) {
        final char[] bytes = data.toCharArray();
        if (bytes.length < 2) {
            bytes[0] ^= 74;
        }
        return bytes;
    }

    private static String decodeString(final char[] bytes) {
        int k = 0;
        do {
            int key;
            switch (k % 5) {
                case 0:
                    key = 117;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 51;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 74;
                    break;
            }
            bytes[k] ^= key;
            k++;
        } while (k < bytes.length);
        return new String(bytes).intern();
    }

}
