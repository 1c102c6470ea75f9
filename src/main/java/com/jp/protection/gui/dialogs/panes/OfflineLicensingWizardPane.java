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
  public static final String NAME = decodeString(decodeChars(""));
  
  static ResourceBundle res;
  private static final String STRINGS[] = new String[19];
  static {
    STRINGS[0] = decodeString(decodeChars(""));
    STRINGS[1] = decodeString(decodeChars(""));
    STRINGS[2] = decodeString(decodeChars(""));
    STRINGS[3] = decodeString(decodeChars(""));
    STRINGS[4] = decodeString(decodeChars(""));
    STRINGS[5] = decodeString(decodeChars(""));
    STRINGS[6] = decodeString(decodeChars(""));
    STRINGS[7] = decodeString(decodeChars(""));
    STRINGS[8] = decodeString(decodeChars(""));
    STRINGS[9] = decodeString(decodeChars(""));
    STRINGS[10] = decodeString(decodeChars(""));
    STRINGS[11] = decodeString(decodeChars(""));
    STRINGS[12] = decodeString(decodeChars(""));
    STRINGS[13] = decodeString(decodeChars(""));
    STRINGS[14] = decodeString(decodeChars(""));
    STRINGS[15] = decodeString(decodeChars(""));
    STRINGS[16] = decodeString(decodeChars(""));
    STRINGS[17] = decodeString(decodeChars(""));
    STRINGS[18] = decodeString(decodeChars(""));
    res = 
      ResourceBundle.getBundle(decodeString(decodeChars("")));
  }
  public static final String STR_MAIL_TO = decodeString(decodeChars(""));
 
  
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
