package com.jp.protection.gui.dialogs.pro;

import com.jp.protection.gui.dialogs.LicensingWizard;
import com.jp.protection.pub.LicenseHost;
import com.jp.protection.pub.LicenseHostIssueResolver;
import com.jp.protection.pub.ProductInfo;
import com.jp.protection.pub.pro.LicenseHostPro;

import dev.lang.BitTools;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * The default license resolver determines issues in case of missing or 
 * invalid license, expired keyfiles or evaluation issues.
 */
public class DefaultLicenseHostIssueResolver implements LicenseHostIssueResolver {
  
  static ResourceBundle res;
  private static final String STRINGS[] = new String[2];
  static {
    STRINGS[0] = decodeString(decodeChars("Ko#\\Rnu3LYQy\u0015QGKn5M"));
    STRINGS[1] = decodeString(decodeChars("Ko#\\Rnu3LYQy\u0019GACp9M"));
    res = 
      ResourceBundle.getBundle(decodeString(decodeChars("As=\u0007]R2 [XVy3]^Mr~NBK24@VNs7Z\u0019Rn?\u0007eGo")));
  }
  
  
  /////////////////////////////// Attributes ///////////////////////////////////
  
  /** The owner of this resolver */
  protected Component fOwner;
  
  /** The license host, the resolver is attached to */
  protected LicenseHost fLicenseHost;
  
  /** The default licensing wizard to resolve issues */
  protected LicensingWizardPro fLicensingWizard;
  
  /** The wizard to resolve issues regarding the license lock */
  protected LicenseLockWizard fLicenseLockWizard;
  
  /** The default activation wizard which also is able to resolve issues */
  protected LicenseActivationWizard fLicenseActivationWizard;
  
  /** The default login associated with this wizard */
  protected String fLogin;
  
  /** The default password associated with this wizard */
  protected String fPassword;
  
  /** The product informations to display */
  protected ProductInfo fProductInfo; 
  
  /** Try to activate without showing the activation wizard first? */
  protected boolean fSilentActivation = false;
  
  
  /////////////////////////// Constructors /////////////////////////////////////  
  
  /** Creates new <code>DefaultLicenseHostIssueResolver</code> object */
  public DefaultLicenseHostIssueResolver( LicenseHost host, Component owner ) {
    fOwner = owner;
    fLicenseHost = host;
  }
  
    
  /////////////////////////// Properties /////////////////////////////////////  
  
  public boolean isSilentActivation() {
    return fSilentActivation;
  }
  
  /**
   * If silent activation is true then the license is first activated without
   * the activation wizard, unless license option bit 4 is set. The wizard is
   * shown only if that fails.
   */
  public void setSilentActivation( boolean silent ) {
    fSilentActivation = silent;
  }
  
  /**
   * @return The licensing wizard which will be used solving license issues
   */
  public LicensingWizardPro getLicensingWizard() {
    if( fLicensingWizard == null ) {
      fLicensingWizard = createLicensingWizard();
      fLicensingWizard.setProductInfo( fProductInfo );
      fLicensingWizard.setLicenseReader( fLicenseHost.getLicenseReader() );
      fLicensingWizard.setLogin( getLogin() );
      fLicensingWizard.setPassword( getPassword() );
      fLicensingWizard.setLicenseHost( (LicenseHostPro)fLicenseHost );
    }
    
    return fLicensingWizard;
  }
  
  
  /** 
   * Creates a new <code>LicensingWizardPro</code> object, this wizard is
   * displayed in case of license issues.
   */
  protected LicensingWizardPro createLicensingWizard() {
    return new LicensingWizardPro( fOwner );
  }
  
  
 /////////////////////////// Properties /////////////////////////////////////  
  
 public LicenseLockWizard getLicenseLockWizard() {
    if( fLicenseLockWizard == null ) {
      fLicenseLockWizard = createLicenseLockWizard();
      fLicenseLockWizard.setProductInfo( fProductInfo );
      fLicenseLockWizard.setLicenseReader( fLicenseHost.getLicenseReader() );
      fLicenseLockWizard.setLicenseHost( (LicenseHostPro)fLicenseHost );
    }
    
    return fLicenseLockWizard;
  }
  
  
  /** 
   * Creates a new <code>LicenseLockWizard</code> object, this wizard is
   * displayed in case of a license that is not locked.
   */
  protected LicenseLockWizard createLicenseLockWizard() {
    return new LicenseLockWizard( fOwner );
  }
  
   /////////////////////////// Properties /////////////////////////////////////  

  
  public ProductInfo getProductInfo() {
    return fProductInfo;
  }
  
  public void setProductInfo( ProductInfo info ) {
    fProductInfo = info; 
    if( fLicenseActivationWizard != null ) 
      fLicenseActivationWizard.setProductInfo( fProductInfo );
  }

  
  /////////////////////////////// Properties ///////////////////////////////////
  
  public LicenseActivationWizard getLicenseActivationWizard() {
    if( fLicenseActivationWizard == null ) {
      fLicenseActivationWizard = new LicenseActivationWizard( fOwner );
      fLicenseActivationWizard.setProductInfo( fProductInfo );
      fLicenseActivationWizard.setLogin( getLogin() );
      fLicenseActivationWizard.setPassword( getPassword() );
    }
    return fLicenseActivationWizard;
  }
  
  
  public String getLogin() {
    return fLogin;
  }
  
  public void setLogin( String login ) {
    fLogin = login;
    if( fLicenseActivationWizard != null )
      fLicenseActivationWizard.setLogin( login );
    if( fLicensingWizard != null )
      fLicensingWizard.setLogin( login );
  }
  
  public String getPassword() {
    return fPassword;
  }
  
  public void setPassword( String password ) {
    fPassword = password;
    if( fLicenseActivationWizard != null )
      fLicenseActivationWizard.setPassword( password );
    if( fLicensingWizard != null )
      fLicensingWizard.setPassword( password );
  }
  
  public int getLicensingWizardOptions() {
    return getLicensingWizard().getOptions();
  }
  
  public void setLicensingWizardOptions( int options ) {
    getLicensingWizard().setOptions( options );
  }
 

  public String getLicensingFacadeProviderName() {
    return getLicensingWizard().getLicensingFacadeProviderName();
  }
  
  public void setLicensingFacadeProviderName( String name ) {
    getLicensingWizard().setLicensingFacadeProviderName( name );
  }
  
  public void setLicensingWizardLogo( Icon logo ) {
    getLicensingWizard().setWizardIcon( logo );
  }

  
  public int getActivationWizardOptions() {
    return getLicenseActivationWizard().getOptions();
  }
  
  public void setActivationWizardOptions( int options ) {
    getLicenseActivationWizard().setOptions( options );
  }
  
  
  public void setLicenseLockWizardOptions( int options ) {
    getLicenseLockWizard().setOptions( options );
  }
  
  public int getLicenseLockWizardOptions() {
    return getLicenseLockWizard().getOptions();
  }
  
  
  
  public String getActivationFacadeProviderName() {
    return getLicenseActivationWizard().getLicensingFacadeProviderName();
  }
  
  public void setActivationFacadeProviderName( String name ) {
    getLicenseActivationWizard().setLicensingFacadeProviderName( name );
  }
  
  public void setActivationWizardLogo( Icon logo ) {
    getLicenseActivationWizard().setWizardIcon( logo );
  }

  
  public void setLicenseLockWizardLogo( Icon logo ) {
    getLicenseLockWizard().setWizardIcon( logo );
  }
  
  //////////////////////////// Methods ///////////////////////////////////////
  
  /**
   * Resolves an expired license with the licensing wizard, requesting an
   * extended evaluation.
   */
  public boolean resolveLicenseExpired( LicenseHost host ) {
    LicensingWizard wizard = getLicensingWizard();    
    wizard.setIssueName( res.getString( STRINGS[0] ) );
    wizard.setRequestExtEvaluation( true );
    
    return wizard.executeModal();
  }
  
  
  /**
   * Resolves a license that fails the validation with the licensing wizard.
   */
  public boolean resolveLicenseInvalid( LicenseHost host ) {
    LicensingWizard wizard = getLicensingWizard();    
    wizard.setIssueName( res.getString( STRINGS[1] ) );
    wizard.setRequestExtEvaluation( false );
    
    return wizard.executeModal();
  }
  
  
  /**
   * Resolve a license that requires an additional activation.
   * @param host  the licensehost
   * @param message    the activation message, not used by this resolver
   * @return whether the issue was resolved
   */
  public boolean resolveLicenseMissingActivation( LicenseHost host, String message ) {
    LicenseActivationWizard wizard = getLicenseActivationWizard();
    wizard.setLicenseHost( (LicenseHostPro)host );
    
    if( isSilentActivation() && !BitTools.checkBit( host.getLicense().getLicenseOptions(), 4 ) ) {
        if( wizard.activateLicense( false ) )
          return true;
    }
    
    return wizard.executeModal();
  }
    
  
  /**
   * Resolve an activation lock violation with the activation wizard.
   */
  public boolean resolveLicenseActivationLockViolation( LicenseHost host ) {
    LicenseActivationWizard wizard = getLicenseActivationWizard();
    wizard.setLicenseHost( (LicenseHostPro)host );
    return wizard.executeModal();
  }
  
  
  /**
   * Resolve a license that is not locked, if a licensing service provider
   * is available.
   */
  public boolean resolveLicenseNotLocked( LicenseHost host ) {
    boolean result = false;
    LicenseHostPro hostPro = (LicenseHostPro)host;
    if( hostPro.getLicensingServiceSupport().hasLicensingServiceProvider() ) {
      LicenseLockWizard wizard = getLicenseLockWizard();
      wizard.setLicenseHost( hostPro );
      result = wizard.executeModal();
    }
    return result;
  }
 
  private static char[] decodeChars(String str) {
	    char[] data = str.toCharArray();
	    int num = 0x37;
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
	      charArray[i1] ^= i1 % 5 == 0 ? 34
	      : i1 % 5 == 1 ? 28
	      : i1 % 5 == 2 ? 80
	      : i1 % 5 == 3 ? 41 : 55;
	    }
	    return new java.lang.String(charArray).intern();
	  }
}
