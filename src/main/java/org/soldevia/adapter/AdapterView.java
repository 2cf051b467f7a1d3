/*
 * Method-less marker for the object bound to each row's view variable.
 */
package org.soldevia.adapter;

public interface AdapterView {
}
