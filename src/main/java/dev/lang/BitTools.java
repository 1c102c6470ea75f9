package dev.lang;

/**
 * Bit mask helpers for option and mode flags.
 */
public class BitTools {

	/** true when every bit of mask is set in value */
	public static boolean checkBit(int value, int mask) {
		return (value & mask) == mask;
	}

	/** value with the bits of mask set (on) or cleared (off) */
	public static int toggleBit(int value, int mask, boolean on) {
		return on ? (value | mask) : (value & ~mask);
	}
}
