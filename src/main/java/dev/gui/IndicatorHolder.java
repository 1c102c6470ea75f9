package dev.gui;

/**
 * A component that shows an indicator (e.g. "*" for a required field) beside itself.
 */
public interface IndicatorHolder {
	public String getIndicator();

	public void setIndicator(String indicator);
}
