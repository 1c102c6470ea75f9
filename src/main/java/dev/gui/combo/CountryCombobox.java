package dev.gui.combo;

import dev.gui.JComboBoxEx;

import java.util.Arrays;
import java.util.Locale;

/**
 * A list of the countries, by their English names, with none chosen at first.
 */
public class CountryCombobox extends JComboBoxEx
{
    public CountryCombobox()
    {
        super(countryNames());
        setSelectedIndex(-1);
    }

    static String[] countryNames()
    {
        String[] codes = Locale.getISOCountries();
        String[] names = new String[codes.length];
        for (int i = 0; i < codes.length; i++)
            names[i] = new Locale("", codes[i]).getDisplayCountry(Locale.ENGLISH);
        Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    /**
     * Chooses a country by its name (in any case); none when it is not in the list.
     */
    public void setSelectedCountry(String country)
    {
        int index = -1;
        for (int i = 0; i < getItemCount() && index == -1; i++)
            if (((String) getItemAt(i)).equalsIgnoreCase(country))
                index = i;
        setSelectedIndex(index);
    }
}
