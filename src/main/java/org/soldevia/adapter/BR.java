/*
 * Variable ids through which the adapter sets each row's data and view.
 */
package org.soldevia.adapter;

public class BR {
	public static final int _all = 0;
	public static final int data = 1;
	public static final int view = 2;
	public static final int viewModel = 3;
}
