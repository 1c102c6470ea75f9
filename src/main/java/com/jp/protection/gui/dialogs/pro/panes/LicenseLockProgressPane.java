package com.jp.protection.gui.dialogs.pro.panes;

import dev.gui.wizard.ProgressWizardPane;

import java.util.ResourceBundle;

public class LicenseLockProgressPane extends ProgressWizardPane
{
 static ResourceBundle res = ResourceBundle.getBundle(decodeString(decodeChars("")));
 static public final String NAME = decodeString(decodeChars(""));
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

     fThread = new LicenseLockProgressPaneClosure(this);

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
 texts[0] = decodeString(decodeChars(""));
     // t[1] decoded before use
 texts[1] = decodeString(decodeChars(""));
     // t[2] decoded before use
 texts[2] = decodeString(decodeChars(""));
     // t[3] decoded before use
 texts[3] = decodeString(decodeChars(""));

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
