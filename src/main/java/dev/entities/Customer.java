package dev.entities;

/**
 * The customer a license is issued to, as a bean.
 */
public class Customer
{
    /** The bean properties of a customer, as <code>BeanTools.beanCopy</code> copies them */
    public static final String[] PROPERTIES = {
        "firstName", "lastName", "title", "company", "phone", "email",
        "address", "city", "zip", "state", "country"
    };

    protected String fFirstName;
    protected String fLastName;
    protected String fTitle;
    protected String fCompany;
    protected String fPhone;
    protected String fEmail;
    protected String fAddress;
    protected String fCity;
    protected String fZip;
    protected String fState;
    protected String fCountry;

    public String getFirstName() { return fFirstName; }
    public void setFirstName(String s) { fFirstName = s; }

    public String getLastName() { return fLastName; }
    public void setLastName(String s) { fLastName = s; }

    public String getTitle() { return fTitle; }
    public void setTitle(String s) { fTitle = s; }

    public String getCompany() { return fCompany; }
    public void setCompany(String s) { fCompany = s; }

    public String getPhone() { return fPhone; }
    public void setPhone(String s) { fPhone = s; }

    public String getEmail() { return fEmail; }
    public void setEmail(String s) { fEmail = s; }

    public String getAddress() { return fAddress; }
    public void setAddress(String s) { fAddress = s; }

    public String getCity() { return fCity; }
    public void setCity(String s) { fCity = s; }

    public String getZip() { return fZip; }
    public void setZip(String s) { fZip = s; }

    public String getState() { return fState; }
    public void setState(String s) { fState = s; }

    public String getCountry() { return fCountry; }
    public void setCountry(String s) { fCountry = s; }
}
