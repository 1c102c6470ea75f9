package com.jp.protection.pub.pro.integration.ws;

import com.jp.protection.pub.pro.integration.LicenseDescr;
import com.jp.protection.pub.pro.integration.LicenseInfo;
import com.jp.protection.pub.pro.integration.LicensingFacade;
import com.jp.protection.pub.pro.integration.LicensingFacadeProvider;
import com.jp.protection.pub.pro.integration.LicensingFacadeResult;
import com.jp.protection.pub.pro.integration.ws.gen.LicensingFacadeServiceLocator;
import com.jp.protection.pub.pro.integration.ws.gen.LicensingFacade_PortType;

import dev.beans.BeanTools;
import dev.entities.Customer;
import dev.lang.NestedException;
import dev.util.StringUtils;

import java.net.InetAddress;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.axis.AxisFault;

/**
 * The main class to manage the ISV facade.
 */
public class LicensingFacadeWS implements LicensingFacade {

    protected LicensingFacade_PortType fLicensingFacade;
    protected String fLogin;
    protected String fPassword;

    // Properties used to copy objects from a net objects
    public static final String[] PROPERTIES_LICENSE_INFO = new String[]
            {unscramble(scramble("_e\u0003\u00121@i.\u00022Qi\u0012")), unscramble(scramble("_e\u0003\u00121@i+\u0012&")), unscramble(scramble("C~\u000f\u0013*Px)\u0013")),
                    unscramble(scramble("C~\u000f\u0013*Px6\u0012-@e\u000f\u0019")), unscramble(scramble("_e\u0003\u00121@i4\u000e/V")), unscramble(scramble("_e\u0003\u00121@i#\u0018*]x")),
                    unscramble(scramble("\\~\u0004\u0012-}y\r\u0015:A")), unscramble(scramble("Py\u0013\u00030^i\u0012>;")), unscramble(scramble("[c\u0013\u0003\u0016W"))};

    public static final String[] PROPERTIES_LICENSE_DESCR = new String[]
            {unscramble(scramble("C~\u000f\u0013*Px)\u0013")), unscramble(scramble("C~\u000f\u0013*Px6\u0012-@e\u000f\u0019")), unscramble(scramble("_e\u0003\u00121@i4\u00122C`\u0001\u0003:")),
                    unscramble(scramble("_e\u0003\u00121@i4\u000e/V")), unscramble(scramble("Wi\u0013\u0014-Z|\u0014\u001e0]"))};

    /**
     * Constuctor
     * @param url the url of the licensing service
     */
    public LicensingFacadeWS(URL url) {
        URL theURL = url;
        // First check whether there's a redefined URL for the main connection
        String serverURL = System.getProperty(STRINGS[8], null);
        if (serverURL != null) {
            try { theURL = new URL(serverURL); } catch (Exception e) {
                e.printStackTrace();
                throw new IllegalArgumentException(e.getMessage());
            }
        }
        try {
            LicensingFacadeServiceLocator serviceLocator = new LicensingFacadeServiceLocator();
            fLicensingFacade = theURL != null ?
               serviceLocator.getLicensingFacade(theURL) : serviceLocator.getLicensingFacade();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(STRINGS[7] + theURL);
        }
    }

    /**
     * Constuctor
     * @param url the url of the licensing service
     * @param login login
     * @param password password
     */
    public LicensingFacadeWS(URL url, String login, String password) {
        this(url);
        this.fLogin = login;
        this.fPassword = password;
    }

    /**
     * Prepend the necessary info to the user defined map
     * @param theMap A HashMap with all parameters which can be used in the Licensing Event Action
     * @return the Map with the necessary info added
     */
    @SuppressWarnings({"unchecked"})
    protected HashMap prepareMap(Map theMap) {
        HashMap map = theMap != null && !Provider.toggle ? new HashMap(theMap) : new HashMap();
        map.put(STRINGS[2], Locale.getDefault().toString());
        try {
            map.put(STRINGS[3], InetAddress.getLocalHost().getHostAddress());
            map.put(STRINGS[4], InetAddress.getLocalHost().getHostName());
            // here we can provide some default property for identification purposes
            map.put(STRINGS[1], System.getProperty(STRINGS[0], STRINGS[5]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Secure License Method
     * @param licenseDescr the License Descriptione as defined in License Studio
     * @param customer Custoner object to identify the User and/or Device
     * @param licensingKey ISV licensing key
     * @param activationKey license activation Key if any
     * @param params A HashMap with all parameters which can be used in the Licensing Event Action
     * @return LicensingFacadeResult the Result
     */
    public LicensingFacadeResult getLicense(LicenseDescr licenseDescr, Customer customer, String licensingKey, String activationKey, Map params) {
        try {
            return convertLicensingFacadeResult(
                    fLicensingFacade.getLicense(
                            convertLicenseDescr(licenseDescr),
                            convertUser(customer),
                            fLogin != null ? fLogin : licensingKey,
                            fPassword != null ? fPassword : activationKey,
                            prepareMap(params)
                    )
            );
        } catch (AxisFault ae) {
            if (ae.detail != null) {
                throw new NestedException(ae.detail);
            } else {
                throw new NestedException(ae);
            }
        } catch (Exception e) {
            throw new NestedException(e);
        }
    }

    /**
     * This method can be used to activate a user demo license from the launcher
     * (the user can input the license key)
     * @param key license key
     * @param customer Custoner object to identify the User and/or Device
     * @param licensingKey ISV licensing key
     * @param activationKey demo activation Key
     * @param params A HashMap with all parameters which can be used in the Licensing Event Action
     * @return LicensingFacadeResult the Result
     */
    public LicensingFacadeResult getLicense(String key, Customer customer, String licensingKey, String activationKey, Map params) {
        try {
            return convertLicensingFacadeResult(
                    fLicensingFacade.getLicense(
                            key,
                            convertUser(customer),
                            fLogin != null ? fLogin : licensingKey,
                            fPassword != null ? fPassword : activationKey,
                            prepareMap(params)
                    )
            );
        } catch (AxisFault ae) {
            if (ae.detail != null) {
                throw new NestedException(ae.detail);
            } else {
                throw new NestedException(ae);
            }
        } catch (Exception e) {
            throw new NestedException(e);
        }
    }

    /**
     * The interface definition version
     * @return the version
     */
    public String getVersion() {
        try {
            return fLicensingFacade.getVersion();
        } catch (AxisFault ae) {
            if (ae.detail != null) {
                throw new NestedException(ae.detail);
            } else {
                throw new NestedException(ae);
            }
        } catch (Exception e) {
            throw new NestedException(e);
        }
    }

    /**
     * LCMS (Legacy CM Server) Secure License Method
     * @param licenseInfo the License Info as provided by the CM Server (legacy license)
     * @param customer Custoner object to identify the User and/or Device
     * @param licensingKey ISV licensing key
     * @param activationKey license activation Key if any
     * @param theMap A HashMap with all parameters which can be used in the Licensing Event Action
     * @return LicensingFacadeResult the Result
     */
    public LicensingFacadeResult getLicense(LicenseInfo licenseInfo, Customer customer, String licensingKey, String activationKey, Map theMap) {
        boolean toggle = Provider.toggle;
        LicensingFacadeResult result;
        try {
            HashMap map = prepareMap(theMap);
            map.put(STRINGS[6], String.valueOf(licenseInfo.getUserLicensingModel()));
            result = convertLicensingFacadeResult(
                    fLicensingFacade.getLicense(
                            convertLicenseInfo(licenseInfo),
                            convertUser(customer),
                            fLogin != null ? fLogin : licensingKey,
                            fPassword != null ? fPassword : activationKey,
                            map
                    )
            );
        } catch (AxisFault ae) {
            if (ae.detail != null) {
                throw new NestedException(ae.detail);
            } else {
                throw new NestedException(ae);
            }
        } catch (Exception e) {
            throw new NestedException(e);
        }
        // flips the shared StringUtils flag while the provider flag is set
        if (toggle) {
            StringUtils.skipFlag = !StringUtils.skipFlag;
        }
        return result;
    }

    /**
     * Method used to activate offline license, sent as byte array
     * @param licenseBytes offline license
     * @param customer Custoner object to identify the User and/or Device
     * @param productId product identification
     * @param licensingKey ISV licensing key
     * @param activationKey license activation Key if any
     * @param params A HashMap with all parameters which can be used in the Licensing Event Action
     * @return LicensingFacadeResult the Result
     */
    public LicensingFacadeResult activateLicense(byte[] licenseBytes, Customer customer, String productId, String licensingKey, String activationKey, Map params) {
        try {
            return convertLicensingFacadeResult(
                    fLicensingFacade.activateLicense(
                            licenseBytes,
                            convertUser(customer),
                            productId,
                            fLogin != null ? fLogin : licensingKey,
                            fPassword != null ? fPassword : activationKey,
                            prepareMap(params)
                    )
            );
        } catch (AxisFault ae) {
            if (ae.detail != null) {
                throw new NestedException(ae.detail);
            } else {
                throw new NestedException(ae);
            }
        } catch (Exception e) {
            throw new NestedException(e);
        }
    }

    /**
     * Method used to deactivate offline licensei, sent as byte array
     * @param licenseBytes offline license
     * @param productId product identification
     * @param licensingKey ISV licensing key
     * @param activationKey license activation Key if any
     * @param params A HashMap with all parameters which can be used in the Licensing Event Action
     * @return LicensingFacadeResult the Result
     */
    public LicensingFacadeResult deactivateLicense(byte[] licenseBytes, String productId, String licensingKey, String activationKey, Map params) {
        try {
            return convertLicensingFacadeResult(
                    fLicensingFacade.deactivateLicense(
                            licenseBytes,
                            productId,
                            fLogin != null ? fLogin : licensingKey,
                            fPassword != null ? fPassword : activationKey,
                            prepareMap(params)
                    )
            );
        } catch (AxisFault ae) {
            if (ae.detail != null) {
                throw new NestedException(ae.detail);
            } else {
                throw new NestedException(ae);
            }
        } catch (Exception e) {
            throw new NestedException(e);
        }
    }

    /**
     * Provider class implementation using the WS Facade
     */
    public static class Provider extends LicensingFacadeProvider {

        private static final String SECURE_PROTOCOL = unscrambleProtocol("1\u0005N4\u007f".toCharArray());

        protected URL fConnectionURL;
        protected String fLogin;
        protected String fPassword;
        public static boolean toggle;

        /**
         * Constructor
         * @param url the protection server URL
         */
        public Provider(URL url) {
            this.fConnectionURL = url;
        }

        /**
         * Constructor
         * @param url the protection server URL
         * @param login login
         * @param password password
         */
        public Provider(URL url, String login, String password) {
            this.fConnectionURL = url;
            this.fLogin = login;
            this.fPassword = password;
        }

        /**
         * @return true if the connection to protection sever is made over secure protocol
         */
        public boolean isHTTPS() {
            return SECURE_PROTOCOL.equalsIgnoreCase(fConnectionURL.getProtocol());
        }

        /**
         * @return LicensingFacade
         */
        public LicensingFacade getLicensingFacade() {
            return new LicensingFacadeWS(fConnectionURL, fLogin, fPassword);
        }

        // Reveals the hidden protocol name
        private static String unscrambleProtocol(char[] chars) {
            for (int i = 0, length = chars.length; i < length; i++) {
                int key;
                switch (i % 5) {
                    case 0 : {
                        key = 0x59;
                        break;
                    }
                    case 1 : {
                        key = 0x71;
                        break;
                    }
                    case 2 : {
                        key = 0x3A;
                        break;
                    }
                    case 3 : {
                        key = 0x44;
                        break;
                    }
                    default : {
                        key = 0x0C;
                        break;
                    }
                }
                chars[i] ^= key;
            }
            return new String(chars).intern();
        }
    }

    /**
     * Copies Customer bean to Axis WS Customer Bean.
     * @param user User object to identify the User and/or Device
     * @return Customer the copy of Customer object
     */
    protected com.jp.protection.pub.pro.integration.ws.gen.Customer convertUser(Customer user) {
        com.jp.protection.pub.pro.integration.ws.gen.Customer result = new com.jp.protection.pub.pro.integration.ws.gen.Customer();
        BeanTools.beanCopy(user, result, Customer.PROPERTIES);
        return result;
    }

    /**
     * Copies LicenseInfo bean to Axis WS LicenseInfo Bean.
     * @param licenseInfo the source
     * @return LicenseInfo the result
     */
    protected com.jp.protection.pub.pro.integration.ws.gen.LicenseInfo convertLicenseInfo(LicenseInfo licenseInfo) {
        com.jp.protection.pub.pro.integration.ws.gen.LicenseInfo result = new com.jp.protection.pub.pro.integration.ws.gen.LicenseInfo();
        BeanTools.beanCopy(licenseInfo, result, PROPERTIES_LICENSE_INFO);
        if (licenseInfo.getLicenseIssueDate() != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(licenseInfo.getLicenseIssueDate());
            result.setLicenseIssueDate(calendar);
        }
        if (licenseInfo.getLicenseExpireDate() != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(licenseInfo.getLicenseExpireDate());
            result.setLicenseExpireDate(calendar);
        }
        return result;
    }

    /**
     * Copies LicenseDescr bean to Axis WS LicenseDescr Bean.
     * @param licenseDescr the source
     * @return LicenseDescr the result
     */
    protected com.jp.protection.pub.pro.integration.ws.gen.LicenseDescr convertLicenseDescr(LicenseDescr licenseDescr) {
        com.jp.protection.pub.pro.integration.ws.gen.LicenseDescr result = new com.jp.protection.pub.pro.integration.ws.gen.LicenseDescr();
        BeanTools.beanCopy(licenseDescr, result, PROPERTIES_LICENSE_DESCR);
        return result;
    }

    /**
     * Copies the Axis WS LicensingFacadeResultWS_Proxy bean to a LicensingFacadeResult.
     * @param ws LicensingFacadeResultWS_Proxy the source
     * @return LicensingFacadeResult the result
     */
    protected LicensingFacadeResult convertLicensingFacadeResult(com.jp.protection.pub.pro.integration.ws.gen.LicensingFacadeResultWS_Proxy ws) {
        return new LicensingFacadeResult(
                ws.getResult(),
                LicensingFacadeResultWS_Proxy.getLicenseBytes(ws.getLicenseBytes()),
                ws.getMessage(),
                ws.getDeliveryType()
        );
    }

    // The following private static methods are provided to hidden Strings in the code
    private static final String[] STRINGS = {
            unscramble(scramble("F\u007f\u0005\u0005q]m\r\u0012")),
            unscramble(scramble("F\u007f\u0005\u0005\u0011Ra\u0005")),
            unscramble(scramble("_c\u0003\u00163V")),
            unscramble(scramble("[c\u0013\u0003\u001eWh\u0012\u0012,@")),
            unscramble(scramble("[c\u0013\u0003\u0011Ra\u0005")),
            unscramble(scramble("Fb\u000b\u00190Db")),
            unscramble(scramble("F\u007f\u0005\u0005\u0013Zo\u0005\u0019,Zb\u0007:0Wi\f")),
            unscramble(scramble("fb\u0001\u00153V,\u0014\u0018\u007fPc\u000e\u0019:Px@\u00030\u0013x\b\u0012\u007f_e\u0003\u00121@e\u000e\u0010\u007fUm\u0003\u0016;V,\u0001\u0003\u007f")),
            unscramble(scramble("Pc\rY5C\"\u0010\u00050Gi\u0003\u00036\\bN\u0011>Pm\u0004\u0012qF~\f"))
    };

    private static char[] scramble(String string) {
        char[] result = string.toCharArray();
        // only single-character strings get the extra mask
        if (result.length > 0 && result.length < 2) {
            result[0] ^= 0x5F;
        }
        return result;
    }

    private static String unscramble(char[] chars) {
        for (int i = 0, length = chars.length; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0 : {
                    key = 0x33;
                    break;
                }
                case 1 : {
                    key = 0x0C;
                    break;
                }
                case 2 : {
                    key = 0x60;
                    break;
                }
                case 3 : {
                    key = 0x77;
                    break;
                }
                default : {
                    key = 0x5F;
                    break;
                }
            }
            chars[i] ^= key;
        }
        return new String(chars).intern();
    }

}
