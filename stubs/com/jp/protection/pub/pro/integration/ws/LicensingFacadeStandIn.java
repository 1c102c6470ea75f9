/*
 * STAND-IN, not part of the library: the licensing facade web service (LicensingFacade.wsdl),
 * run in Axis 1.4's SimpleAxisServer on 127.0.0.1 at the port the caller chooses. It receives
 * and parses each SOAP call and answers it as a licence server that always refuses: every
 * getLicense/activateLicense/deactivateLicense result is not success (0) and carries a message
 * naming what was asked; getVersion answers VERSION. It grants nothing.
 *
 * By hand:  mvn -q test-compile exec:java -Dexec.classpathScope=test
 *             -Dexec.mainClass=com.jp.protection.pub.pro.integration.ws.LicensingFacadeStandIn -Dexec.args=8080
 * In tests: SimpleAxisServer server = LicensingFacadeStandIn.start(0); URL url = LicensingFacadeStandIn.getURL(server);
 */
package com.jp.protection.pub.pro.integration.ws;

import com.jp.protection.pub.pro.integration.ws.gen.Customer;
import com.jp.protection.pub.pro.integration.ws.gen.LicenseDescr;
import com.jp.protection.pub.pro.integration.ws.gen.LicenseInfo;
import com.jp.protection.pub.pro.integration.ws.gen.LicensingFacadeResultWS_Proxy;
import com.jp.protection.pub.pro.integration.ws.gen.LicensingFacade_PortType;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.HashMap;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

public class LicensingFacadeStandIn implements LicensingFacade_PortType {

    public static final String VERSION = "1.0 stand-in";
    public static final String SERVICE_PATH = "/axis/services/LicensingFacade";

    private static final String NS = "http://ws.integration.pro.pub.protection.jp.com";
    private static final String GEN = "com.jp.protection.pub.pro.integration.ws.gen.";
    private static final String[] BEANS = {"Customer", "LicenseDescr", "LicenseInfo", "LicensingFacadeResultWS_Proxy"};

    /**
     * Starts the stand-in on 127.0.0.1.
     * @param port the port, 0 for a free one
     * @return the running server (stop it with stop())
     */
    public static SimpleAxisServer start(int port) throws Exception {
        StringBuilder wsdd = new StringBuilder()
            .append("<deployment xmlns=\"http://xml.apache.org/axis/wsdd/\" xmlns:java=\"http://xml.apache.org/axis/wsdd/providers/java\" xmlns:ns=\"").append(NS).append("\">")
            .append("<service name=\"LicensingFacade\" provider=\"java:RPC\" style=\"rpc\" use=\"encoded\">")
            .append("<namespace>").append(NS).append("</namespace>")
            .append("<parameter name=\"className\" value=\"").append(LicensingFacadeStandIn.class.getName()).append("\"/>")
            .append("<parameter name=\"allowedMethods\" value=\"getVersion getLicense activateLicense deactivateLicense\"/>");
        for (String bean : BEANS) {
            wsdd.append("<beanMapping qname=\"ns:").append(bean).append("\" languageSpecificType=\"java:").append(GEN).append(bean).append("\"/>");
        }
        wsdd.append("</service></deployment>");

        SimpleAxisServer server = new SimpleAxisServer();
        server.setMyConfig(new FileProvider(new ByteArrayInputStream(wsdd.toString().getBytes("UTF-8"))));
        server.setServerSocket(new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
        server.start(true);
        return server;
    }

    /**
     * @return the URL of the facade service of a started server
     */
    public static URL getURL(SimpleAxisServer server) throws Exception {
        return new URL("http://127.0.0.1:" + server.getServerSocket().getLocalPort() + SERVICE_PATH);
    }

    /**
     * Runs the stand-in until killed. Argument: the port (default 8080).
     */
    public static void main(String[] args) throws Exception {
        SimpleAxisServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Licensing facade stand-in (refuses every license) at " + getURL(server));
        Thread.currentThread().join();
    }

    //----- the service: parses the call and refuses

    public String getVersion() {
        return VERSION;
    }

    public LicensingFacadeResultWS_Proxy getLicense(LicenseDescr licenseDescr, Customer customer, String licensingKey, String activationKey, HashMap params) {
        return refuse("no license of template '" + licenseDescr.getLicenseTemplate() + "' for product '"
            + licenseDescr.getProductId() + "'" + forCustomer(customer, params));
    }

    public LicensingFacadeResultWS_Proxy getLicense(String key, Customer customer, String licensingKey, String activationKey, HashMap params) {
        return refuse("no license for the key '" + key + "'" + forCustomer(customer, params));
    }

    public LicensingFacadeResultWS_Proxy getLicense(LicenseInfo licenseInfo, Customer customer, String licensingKey, String activationKey, HashMap params) {
        return refuse("no license for the legacy license '" + licenseInfo.getLicenseNumber() + "'" + forCustomer(customer, params));
    }

    public LicensingFacadeResultWS_Proxy activateLicense(byte[] licenseBytes, Customer customer, String productId, String licensingKey, String activationKey, HashMap params) {
        return refuse("cannot activate the license (" + licenseBytes.length + " bytes) of '" + productId + "'" + forCustomer(customer, params));
    }

    public LicensingFacadeResultWS_Proxy deactivateLicense(byte[] licenseBytes, String productId, String licensingKey, String activationKey, HashMap params) {
        return refuse("cannot deactivate the license (" + licenseBytes.length + " bytes) of '" + productId + "'" + forCustomer(null, params));
    }

    private static String forCustomer(Customer customer, HashMap params) {
        String s = customer != null ? " for " + customer.getFirstName() + " " + customer.getLastName() : "";
        return params != null && params.get("hostName") != null ? s + " on " + params.get("hostName") : s;
    }

    private static LicensingFacadeResultWS_Proxy refuse(String reason) {
        LicensingFacadeResultWS_Proxy result = new LicensingFacadeResultWS_Proxy();
        result.setResult(0);
        result.setMessage("Licensing facade stand-in refuses: " + reason + ".");
        return result;
    }
}
