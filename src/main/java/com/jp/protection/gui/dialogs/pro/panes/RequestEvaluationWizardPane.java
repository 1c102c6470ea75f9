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
NAME = decodeString(xorChars("\u0013,\bp\u001b2=<s\u001f-<\u0018q\u0017.'.l\u0004 ;\u001dU\u001f/,"));
strings[0] = decodeString(xorChars("3,\bp\u001b2=<s\u001f-<\u0018q\u0017.'7d\u0013$"));
strings[1] = decodeString(xorChars("3,\bp\u001b2=<s\u001f-<\u0018q\u0017.'=`\r\";\u0010u\n(&\u0017"));
res = ResourceBundle.getBundle(decodeString(xorChars("\"&\u0014+\u00141g\tw\u00115,\u001aq\u0017.'Wb\u000b(g\u001dl\u001f-&\u001evP1;\u0016+\u000e '\u001cvP\u0013,\n")));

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
