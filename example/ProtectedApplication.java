/*
 * Example: what an application protected by the library does, and no more. It describes its
 * product, points a LicenseHostPro at its license file, registers the default adapter and issue
 * resolvers and the licensing facade at the URL given, and checks the license: the library's
 * wizards open for whatever is wrong with it (a missing license opens the licensing wizard).
 *
 * Usage: ProtectedApplication LICENSE_FILE FACADE_URL
 */
import com.jp.protection.gui.dialogs.DefaultLicenseAdapter;
import com.jp.protection.gui.dialogs.DefaultLicenseReaderIssueResolver;
import com.jp.protection.gui.dialogs.pro.DefaultLicenseHostIssueResolver;
import com.jp.protection.pub.License;
import com.jp.protection.pub.LicenseReader;
import com.jp.protection.pub.ProductInfo;
import com.jp.protection.pub.pro.LicenseHostPro;
import com.jp.protection.pub.pro.integration.LicensingFacadeProvider;
import com.jp.protection.pub.pro.integration.ws.LicensingFacadeWS;

import java.net.URL;

public class ProtectedApplication
{
    public static void main(String[] args) throws Exception
    {
        ProductInfo product = new ProductInfo();
        product.setShortName("Example");
        product.setSiteText("Example on the web");
        product.setSiteURL("http://www.example.com/");
        product.setFeedbackText("Write to the vendor");
        product.setFeedbackURL("mailto:licensing@example.com");

        LicenseReader reader = new LicenseReader(args[0]);
        LicenseHostPro host = new LicenseHostPro(reader, "Example");

        DefaultLicenseAdapter adapter = new DefaultLicenseAdapter();
        adapter.setProductInfo(product);
        reader.setLicenseAdapter(adapter);
        host.setLicenseAdapter(adapter);

        DefaultLicenseReaderIssueResolver readerResolver = new DefaultLicenseReaderIssueResolver(reader, null, product);
        reader.setIssueResolver(readerResolver);
        DefaultLicenseHostIssueResolver hostResolver = new DefaultLicenseHostIssueResolver(host, null);
        hostResolver.setProductInfo(product);
        host.setIssueResolver(hostResolver);

        LicensingFacadeProvider.registerProvider("facade", new LicensingFacadeWS.Provider(new URL(args[1])));

        License license = host.getLicense();
        System.out.println(license != null ? "Licensed: license " + license.getLicenseNumber()
            : "No valid license: the application stops.");
        System.exit(license != null ? 0 : 1);
    }
}
