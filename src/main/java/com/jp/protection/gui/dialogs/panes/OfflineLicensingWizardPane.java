package com.jp.protection.gui.dialogs.panes;

import com.jp.protection.gui.dialogs.LicensingWizard;
import com.jp.protection.pub.ProductInfo;

import dev.gui.wizard.MessageWizardPane;
import dev.util.StringUtils;

import java.text.FieldPosition;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * The information message pane that lists the product links for offline
 * licensing.
 */
public class OfflineLicensingWizardPane extends MessageWizardPane {
  public static final String NAME = decodeString(decodeChars("\ti\u0014\u0003,(j>\u0006&#a\u0001\u0006+!X\u001b\u0015$4k\"\u000e+#"));
  
  static ResourceBundle res;
  private static final String STRINGS[] = new String[19];
  static {
    STRINGS[0] = decodeString(decodeChars("0f\u0001\u00061\u0015f\u0006\n"));
    STRINGS[1] = decodeString(decodeChars("5f\u0006\n"));
    STRINGS[2] = decodeString(decodeChars("2`\u0002\u0006&\u000fK"));
    STRINGS[3] = decodeString(decodeChars(")i\u0014\u0003,(j<\u000e(#"));
    STRINGS[4] = decodeString(decodeChars(")i\u0014\u0003,(j>\u0006&#a\u0001\u0006+!X\u001b\u0015$4k\"\u000e+#"));
    STRINGS[5] = decodeString(decodeChars(")i\u0014\u0003,(j6\n6%}\u001b\u001f1/`\u001c"));
    STRINGS[6] = decodeString(decodeChars("%`\u001c\u001b$%{!\u000e)#|"));
    STRINGS[7] = decodeString(decodeChars("5n\u001e\n6"));
    STRINGS[8] = decodeString(decodeChars("$z\u000b"));
    STRINGS[9] = decodeString(decodeChars("$z\u000b +*f\u001c\n"));
    STRINGS[10] = decodeString(decodeChars("y|\u0007\r/#l\u0006R"));
    STRINGS[11] = decodeString(decodeChars("z \u0002Q"));
    STRINGS[12] = decodeString(decodeChars("z\u007fL"));
    STRINGS[13] = decodeString(decodeChars(")i\u0014\u0003,(j4\u0000*2j\u0000"));
    STRINGS[14] = decodeString(decodeChars("z \u0010\u0000!?1N@-2b\u001eQ"));
    STRINGS[15] = decodeString(decodeChars("z\u007fL\u0014u;3\u0013O-4j\u0014Rg=>\u000fM{==\u000fSj'1N@5x"));
    STRINGS[16] = decodeString(decodeChars(")i\u0014\u0003,(j:\n$\"j\u0000"));
    STRINGS[17] = decodeString(decodeChars("z \u0002Q"));
    STRINGS[18] = decodeString(decodeChars("zg\u0006\u0002)x3\u0010\u0000!?1N\u001f{"));
    res = 
      ResourceBundle.getBundle(decodeString(decodeChars("%`\u001fA/6!\u0002\u001d*2j\u0011\u001b,)a\\\b0/!\u0016\u0006$*`\u0015\u001ck6n\u001c\n6h]\u0017\u001c")));
  }
  public static final String STR_MAIL_TO = decodeString(decodeChars("+n\u001b\u00031)5"));
 
  
  /////////////////////////////// Attributes ///////////////////////////////////
  
  /** The product informations */
  protected ProductInfo fProductInfo;

   /////////////////////////////// Properties ///////////////////////////////////
   
   public ProductInfo getProductInfo() {
     return fProductInfo;
   }
   
   public void setProductInfo( ProductInfo info ) {
     fProductInfo = info;
   }


  /////////////////////////////// Constructors ///////////////////////////////////
  
  
  /** Creates new <code>OfflineLicensingWizardPane</code> object */
  public OfflineLicensingWizardPane() {
    super( );
    setName( NAME );
    setHeaderName( res.getString( STRINGS[3] ) );
    setHeaderDescription( res.getString( STRINGS[5] ) );
    putClientProperty( STRINGS[2], STRINGS[4] );
  }

  
  /////////////////////////////// Methods ///////////////////////////////////
  
  /**
   * Update display when the wizard pane is displayed, fill in the text message
   */
  public void activate( String direction ) {
    super.activate( direction );
    setMessage( composeMessage() );
  }
  
  protected String composeMessage() {
    return composeMessage( FORMAT_HEADER, FORMAT_BODY, FORMAT_FOOTER );
  }

  protected final static MessageFormat FORMAT_HEADER = new MessageFormat( STRINGS[18]+res.getString(STRINGS[16])+STRINGS[17] );
  
  protected String composeMessage( MessageFormat format, MessageFormat linkFormat, MessageFormat txtFormat ) {
    StringBuffer buffer = new StringBuffer();
    composeHeader( format, buffer );
    composeVisitSite( buffer );

    composeContactSales( buffer );

    composeBuyOnline( buffer );
    
    composeActivate( buffer );

    composeDeactivate( buffer );

    composeSupport( buffer ); 

    composeFooter( txtFormat, buffer );
    return buffer.toString();
  }

  protected final static MessageFormat FORMAT_FOOTER = new MessageFormat( STRINGS[12]+res.getString(STRINGS[13])+STRINGS[11]+STRINGS[14] );
  
  protected void composeFooter( MessageFormat format, StringBuffer buffer ) {
    format.format( null, buffer, new FieldPosition(0) );
  }

  
  protected void composeHeader( MessageFormat format, StringBuffer buffer ) {
    format.format( null, buffer, new FieldPosition(0) );
  }
    
  
  protected void composeVisitSite( StringBuffer buffer ) {
    ProductInfo.ProductInfoLink link = fProductInfo.getProductInfoLink( STRINGS[1] );
    if( link == null || link.getURL() == null )
      return;
    
    composeBody(  buffer, res.getString( STRINGS[0] )+" ", link, null );
  }

  
  protected void composeSupport( StringBuffer buffer ) {
  }

  protected void composeContactSales( StringBuffer buffer ) {
    ProductInfo.ProductInfoLink link = fProductInfo.getProductInfoLink( STRINGS[7] );
    if( link == null || link.getURL() == null )
      return;
    
    composeBody(  buffer, res.getString( STRINGS[6] )+" ", link, null );
  }
  
  
  protected void composeBuyOnline( StringBuffer buffer ) {
    ProductInfo.ProductInfoLink link = fProductInfo.getProductInfoLink( STRINGS[8] );
    if( link == null || link.getURL() == null )
      return;
    
    composeBody(  buffer, res.getString( STRINGS[9] )+" ", link, null );
  }
  
    
  protected void composeActivate( StringBuffer buffer ) {
  }
  
    
  protected void composeDeactivate( StringBuffer buffer ) {
  }
  
  protected final static MessageFormat FORMAT_BODY = new MessageFormat( STRINGS[15] );
  
  protected void composeBody( StringBuffer buffer, String text, ProductInfo.ProductInfoLink link, Object[] args ) {
    composeBody( FORMAT_BODY, buffer, text, link, args );
  }
  protected void composeBody( MessageFormat format, StringBuffer buffer, String text, ProductInfo.ProductInfoLink link, Object[] args ) {
    Object[] objs = new Object[ 3+( args == null ? 0 : args.length ) ];
    objs[0] = text;
    String url = expandLinkURL( link.getURL() );
    objs[1] = url;
    if( (objs[2]=link.getText()) == null || "".equals( objs[2] ) ) {
      objs[2] = url.toLowerCase().startsWith( STR_MAIL_TO ) ? url.substring( STR_MAIL_TO.length(), url.length() ) : url;
    }
    
    for( int i = 0; args != null && i < args.length; i++ )
      objs[3+i] = args[i]; 
    
    format.format( objs, buffer, new FieldPosition(0) );
  }
  
    
  protected String expandLinkURL( String str ) {    
    if( str != null && getWizardDialog() instanceof LicensingWizard )
      return StringUtils.expandMacro( str, ((LicensingWizard)getWizardDialog()).getMacroContext() );
    return str;
  }
  
  
  public final static String removeSubject( String str ) {
    if( str != null ) {
      int sub = str.toLowerCase().indexOf( STRINGS[10] );
      if( str.toLowerCase().startsWith( STR_MAIL_TO ) && sub != -1 )
        str = str.substring( 0, sub );
    }
    return str;
  }
  
  private static char[] decodeChars(String str) {
	    char[] data = str.toCharArray();
	    int num = 0x45;
	    // a single char is masked once; an empty input never returns
	    while (data.length < 2) {
	    	if (data.length != 0) {
	    		data[0] ^= num;
	    		break;
	    	}
	    }
	    return data;
	  }
private static java.lang.String decodeString(char[] charArray) {
	    int counter = charArray.length;
	    for (int i1 = 0; counter > i1; i1++) {
	      charArray[i1] ^= i1 % 5 == 0 ? 70
	      : i1 % 5 == 1 ? 15
	      : i1 % 5 == 2 ? 114
	      : i1 % 5 == 3 ? 111 : 69;
	    }
	    return new java.lang.String(charArray).intern();
	  }
}
