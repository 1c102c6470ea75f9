package dev.lang;

/**
 * Unchecked exception that carries the exception it was raised for.
 */
public class NestedException extends RuntimeException {

	public NestedException(Throwable nested) {
		super(nested);
	}

	public Throwable getNestedException() {
		return getCause();
	}
}
