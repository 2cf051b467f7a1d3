/*
 * Turns a failed call's throwable into error message text.
 */
package org.soldevia.rest;

public interface ResponseHandler {
	String getHttpErrorMessage(Throwable throwable);
}
