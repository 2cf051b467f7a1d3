/*
 * Receives the lines RestRxManager writes about failed calls.
 */
package org.soldevia.rest;

public interface HttpLogger {
	void log(String message);
}
