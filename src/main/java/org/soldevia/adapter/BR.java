package org.soldevia.adapter;

/**
 * Binding variable ids of the library, in the form the data-binding compiler writes them. They
 * must match the ids that DataBinderMapper lists and that the bindings' setVariable() accept.
 */
public class BR {
	public static final int _all = 0;
	public static final int data = 1;
	public static final int view = 2;
	public static final int viewModel = 3;
}
