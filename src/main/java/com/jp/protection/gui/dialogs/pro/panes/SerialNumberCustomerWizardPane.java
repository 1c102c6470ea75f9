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
NAME = decodeString(xorChars(""));
strings[0] = decodeString(xorChars(""));
strings[1] = decodeString(xorChars(""));
strings[2] = decodeString(xorChars(""));
res = ResourceBundle.getBundle(decodeString(xorChars("")));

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
