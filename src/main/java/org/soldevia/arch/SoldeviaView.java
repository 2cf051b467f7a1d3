/*
 * Method-less marker interface for views in this architecture.
 */
package org.soldevia.arch;

public interface SoldeviaView {
}
