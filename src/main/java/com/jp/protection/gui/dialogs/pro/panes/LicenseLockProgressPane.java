package com.jp.protection.gui.dialogs.pro.panes;

import dev.gui.wizard.ProgressWizardPane;

import java.util.ResourceBundle;

public class LicenseLockProgressPane extends ProgressWizardPane
{
 static ResourceBundle res = ResourceBundle.getBundle(decodeString(decodeChars("\u0019\u000eC\f\u0002\nO^P\u0007\u000e\u0004MV\u0001\u0015\u000f\u0000E\u001d\u0013OJK\t\u0016\u000eIQF\n\u0013A\f\u0018\u001b\u000fKQF(\u0004]")));
 static public final String NAME = decodeString(decodeChars("6\bMG\u0006\t\u0004bM\u000b\u00111\\M\u000f\b\u0004]Q8\u001b\u000fK"));
   protected Thread fThread;

 public LicenseLockProgressPane() {
	 setName(NAME);
	 pnlWizardHeader.setDescriptionText(res.getString(texts[3]));
	 pnlWizardHeader.setNameText(res.getString(texts[1]));
	 putClientProperty(texts[0], texts[2]);
   }

   public boolean start()
   {
     super.start();

     fThread = new LicenseLockThread(this);

     fThread.start();

     return true;
   }

   public boolean stop() {
     boolean bRet = true;
     if (fThread != null) {
       fThread.stop();
       bRet = fThread.isInterrupted();
     }
     return bRet;
   }

   protected String getCancelPrompt() {
     return null;
   }

   private static final String[] texts;
   static
   {
     String t[] = new String[4];
     texts = t;
     // t[0] decoded before use
 texts[0] = decodeString(decodeChars("\u000e\u000e^K\u000b3%"));
     // t[1] decoded before use
 texts[1] = decodeString(decodeChars("\u0016\u000eMI8\b\u000eIP\r\t\u0012`C\u0005\u001f"));
     // t[2] decoded before use
 texts[2] = decodeString(decodeChars("\u0016\bMG\u0006\t\u0004bM\u000b\u00111\\M\u000f\b\u0004]Q"));
     // t[3] decoded before use
 texts[3] = decodeString(decodeChars("\u0016\u000eMI8\b\u000eIP\r\t\u0012jG\u001b\u0019\u0013GR\u001c\u0013\u000e@"));

   }

 // Single-character strings get their only character masked.
 private static char[] decodeChars(String o) {
 	char[] ret = o.toCharArray();
 	if (ret.length >= 2) return ret;
 	ret[0] ^= 0x68;
 	return ret;
 }


 // XORs every character with a repeating five-value key.
 private static String decodeString(char[] chars) {
 	int i = 0;
 	do {
 	  int key;
 	  switch (i % 5) {
 	    case 0: key = 122; break;
 	    case 1: key = 97; break;
 	    case 2: key = 46; break;
 	    case 3: key = 34; break;
 	    default: key = 104; break;
 	  }
 	  chars[i] ^= key;
 	  i++;
 	} while (i < chars.length);
 	return new String(chars).intern();
 }


 }
