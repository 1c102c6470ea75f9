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
NAME = decodeString(xorChars("%G{t[\u000fhti\\\u001cHctZ\u0004~~gT\u0018MG|[\u000f"));
strings[0] = decodeString(xorChars("\u001eFgtV#m"));
strings[1] = decodeString(xorChars("\u0005G{t[\u000fhti\\\u001cHctZ\u0004"));
strings[2] = decodeString(xorChars("\u0005G{t[\u000fhti\\\u001cHctZ\u0004gvpP"));
strings[3] = decodeString(xorChars("\u0005G{t[\u000fhti\\\u001cHctZ\u0004mrnV\u0018@gi\\\u0005G"));
res = ResourceBundle.getBundle(decodeString(xorChars("\tFz3_\u001a\u0007goZ\u001eLti\\\u0005G9z@\u0003\u0007stT\u0006Fpn\u001b\u001a[x3E\u000bGrn\u001b8Ld")));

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
