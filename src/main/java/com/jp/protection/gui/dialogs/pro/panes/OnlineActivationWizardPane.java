package com.jp.protection.gui.dialogs.pro.panes;

import java.util.ResourceBundle;

public class OnlineActivationWizardPane extends CustomerWizardPane
{
  
  static ResourceBundle res;
  // Pane name
  public static final String NAME;

  public OnlineActivationWizardPane()
  {
    setName(NAME);
    setDescriptionText(res.getString(strings[3]));
    setNameText(res.getString(strings[2]));
    putClientProperty(strings[0], strings[1]);
  }
private static final String[] strings = new String[4];
static {
NAME = decodeString(xorChars(""));
strings[0] = decodeString(xorChars(""));
strings[1] = decodeString(xorChars(""));
strings[2] = decodeString(xorChars(""));
strings[3] = decodeString(xorChars(""));
res = ResourceBundle.getBundle(decodeString(xorChars("")));

  }


// Strings of one char get an extra XOR on their first char
private static char[] xorChars(java.lang.String x) {
    char[] chars = x.toCharArray();
    if ( chars.length < 2 )
        chars[0] ^= 53;
    return chars;
}


// XORs each char with a five-value repeating key
private static java.lang.String decodeString(char[] a) {
    int i, l;
    for ( i = 0, l = a.length; i < l; i++ )
        a[i] ^= (i % 5 == 0 ? 106 : i % 5 == 1 ? 41 : i % 5 == 2 ? 23 : i % 5 == 3 ? 29 : 53);
    return new String(a).intern();
}
}
