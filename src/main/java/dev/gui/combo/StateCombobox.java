package dev.gui.combo;

import dev.gui.JComboBoxEx;

/**
 * A list of the two-letter codes of the states of the United States and the provinces and
 * territories of Canada, with none chosen at first.
 */
public class StateCombobox extends JComboBoxEx
{
    static final String[] STATES = {
        "AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA", "HI", "ID", "IL", "IN",
        "IA", "KS", "KY", "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE", "NV", "NH",
        "NJ", "NM", "NY", "NC", "ND", "OH", "OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT",
        "VT", "VA", "WA", "WV", "WI", "WY",
        "AB", "BC", "MB", "NB", "NL", "NS", "NT", "NU", "ON", "PE", "QC", "SK", "YT"};

    public StateCombobox()
    {
        super(STATES);
        setSelectedIndex(-1);
    }
}
