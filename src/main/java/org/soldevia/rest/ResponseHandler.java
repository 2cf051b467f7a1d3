package org.soldevia.rest;

/**
 * Turns a failed call into the message the user sees.
 */
public interface ResponseHandler {
	String getHttpErrorMessage(Throwable throwable);
}
