package com.jp.protection.pub;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;

/**
 * What the license dialogs show of the product: its short name and its links
 * (site, feedback and further links by id). Changes of the site and feedback
 * properties are sent as property change events named after the property.
 */
public class ProductInfo
{
    /** A link of the product: id, text, URL and tooltip */
    public static class ProductInfoLink
    {
        protected String fID;
        protected String fText;
        protected String fURL;
        protected String fTooltip;

        public ProductInfoLink(String id, String text, String url, String tooltip)
        {
            fID = id;
            fText = text;
            fURL = url;
            fTooltip = tooltip;
        }

        public String getID() { return fID; }

        public String getText() { return fText; }

        public String getURL() { return fURL; }

        public String getTooltip() { return fTooltip; }
    }

    /** Id of the link the site properties describe */
    public static final String LINK_SITE = "site";
    /** Id of the link the feedback properties describe */
    public static final String LINK_FEEDBACK = "feedback";

    protected PropertyChangeSupport fPropertyChangeSupport = new PropertyChangeSupport(this);
    protected String fShortName;
    protected Map fLinks = new HashMap();

    public void addPropertyChangeListener(PropertyChangeListener l)
    {
        fPropertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l)
    {
        fPropertyChangeSupport.removePropertyChangeListener(l);
    }

    public String getShortName() { return fShortName; }

    public void setShortName(String shortName) { fShortName = shortName; }

    public ProductInfoLink getProductInfoLink(String id)
    {
        return (ProductInfoLink)fLinks.get(id);
    }

    /** Adds the link, or replaces the link of the same id */
    public void setProductInfoLink(ProductInfoLink link)
    {
        fLinks.put(link.getID(), link);
    }

    public String getSiteText() { return getText(LINK_SITE); }
    public String getSiteTooltipText() { return getTooltip(LINK_SITE); }
    public String getSiteURL() { return getURL(LINK_SITE); }
    public String getFeedbackText() { return getText(LINK_FEEDBACK); }
    public String getFeedbackTooltipText() { return getTooltip(LINK_FEEDBACK); }
    public String getFeedbackURL() { return getURL(LINK_FEEDBACK); }

    public void setSiteText(String s)
    {
        String old = getSiteText();
        setProductInfoLink(new ProductInfoLink(LINK_SITE, s, getSiteURL(), getSiteTooltipText()));
        fPropertyChangeSupport.firePropertyChange("siteText", old, s);
    }

    public void setSiteTooltipText(String s)
    {
        String old = getSiteTooltipText();
        setProductInfoLink(new ProductInfoLink(LINK_SITE, getSiteText(), getSiteURL(), s));
        fPropertyChangeSupport.firePropertyChange("siteTooltipText", old, s);
    }

    public void setSiteURL(String s)
    {
        String old = getSiteURL();
        setProductInfoLink(new ProductInfoLink(LINK_SITE, getSiteText(), s, getSiteTooltipText()));
        fPropertyChangeSupport.firePropertyChange("siteURL", old, s);
    }

    public void setFeedbackText(String s)
    {
        String old = getFeedbackText();
        setProductInfoLink(new ProductInfoLink(LINK_FEEDBACK, s, getFeedbackURL(), getFeedbackTooltipText()));
        fPropertyChangeSupport.firePropertyChange("feedbackText", old, s);
    }

    public void setFeedbackTooltipText(String s)
    {
        String old = getFeedbackTooltipText();
        setProductInfoLink(new ProductInfoLink(LINK_FEEDBACK, getFeedbackText(), getFeedbackURL(), s));
        fPropertyChangeSupport.firePropertyChange("feedbackTooltipText", old, s);
    }

    public void setFeedbackURL(String s)
    {
        String old = getFeedbackURL();
        setProductInfoLink(new ProductInfoLink(LINK_FEEDBACK, getFeedbackText(), s, getFeedbackTooltipText()));
        fPropertyChangeSupport.firePropertyChange("feedbackURL", old, s);
    }

    private String getText(String id)
    {
        ProductInfoLink link = getProductInfoLink(id);
        return (link != null) ? link.getText() : null;
    }

    private String getURL(String id)
    {
        ProductInfoLink link = getProductInfoLink(id);
        return (link != null) ? link.getURL() : null;
    }

    private String getTooltip(String id)
    {
        ProductInfoLink link = getProductInfoLink(id);
        return (link != null) ? link.getTooltip() : null;
    }
}
