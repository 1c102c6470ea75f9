package com.jp.protection.gui.dialogs.pro.panes;

import java.util.ResourceBundle;

public class RequestEvaluationWizardPane extends CustomerWizardPane
{
  
  static ResourceBundle res;
  // Pane name
  public static final String NAME;

  public RequestEvaluationWizardPane()
  {
    setName(NAME);
    setDescriptionText(res.getString(strings[1]));
    setNameText(res.getString(strings[0]));
  }
private static final String[] strings = new String[2];
static {
NAME = decodeString(xorChars(""));
strings[0] = decodeString(xorChars(""));
strings[1] = decodeString(xorChars(""));
res = ResourceBundle.getBundle(decodeString(xorChars("")));

  }


// Strings of one char get an extra XOR on their first char
private static char[] xorChars(java.lang.String x) {
    char[] chars = x.toCharArray();
    if ( chars.length < 2 )
        chars[0] ^= 126;
    return chars;
}


// XORs each char with a five-value repeating key
private static java.lang.String decodeString(char[] a) {
    int i, l;
    for ( i = 0, l = a.length; i < l; i++ )
        a[i] ^= (i % 5 == 0 ? 65 : i % 5 == 1 ? 73 : i % 5 == 2 ? 121 : i % 5 == 3 ? 5 : 126);
    return new String(a).intern();
}
}
