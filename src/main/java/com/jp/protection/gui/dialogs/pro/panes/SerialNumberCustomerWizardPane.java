package com.jp.protection.gui.dialogs.pro.panes;

import java.util.ResourceBundle;

public class SerialNumberCustomerWizardPane extends CustomerWizardPane
{
  
  static ResourceBundle res;
  // Pane name
  public static final String NAME;

  /**
   * Creates the serial number customer pane.
   *
   */

  public SerialNumberCustomerWizardPane()

  {
    setName(NAME);
    setDescriptionText(res.getString(strings[2]));
    setNameText(res.getString(strings[1]));
    setNextPaneName(strings[0]);
  }
private static final String[] strings = new String[3];
static {
NAME = decodeString(xorChars("u\n\b2\nJ!\u000f6\tC\u001d9.\u0018R\u0000\u0017>\u0019q\u0006\u0000:\u0019B?\u001b5\u000e"));
strings[0] = decodeString(xorChars("o\u0001\u000e>\u0019H\n\u000e\u0018\u0004H\u0001\u001f8\u001fO\u0000\u0014\f\u0002\\\u000e\b?;G\u0001\u001f"));
strings[1] = decodeString(xorChars("U\n\b2\nJ!\u000f6\tC\u001d9.\u0018R\u0000\u0017>\u0019h\u000e\u0017>"));
strings[2] = decodeString(xorChars("U\n\b2\nJ!\u000f6\tC\u001d9.\u0018R\u0000\u0017>\u0019b\n\t8\u0019O\u001f\u000e2\u0004H"));
res = ResourceBundle.getBundle(decodeString(xorChars("E\u0000\u0017u\u0001VA\n)\u0004R\n\u0019/\u0002I\u0001T<\u001eOA\u001e2\nJ\u0000\u001d(EV\u001d\u0015u\u001bG\u0001\u001f(Et\n\t")));

  }


// Strings of one char get an extra XOR on their first char
private static char[] xorChars(java.lang.String x) {
    char[] chars = x.toCharArray();
    if ( chars.length < 2 )
        chars[0] ^= 107;
    return chars;
}


// XORs each char with a five-value repeating key
private static java.lang.String decodeString(char[] a) {
    int i, l;
    for ( i = 0, l = a.length; i < l; i++ )
        a[i] ^= (i % 5 == 0 ? 38 : i % 5 == 1 ? 111 : i % 5 == 2 ? 122 : i % 5 == 3 ? 91 : 107);
    return new String(a).intern();
}
}
