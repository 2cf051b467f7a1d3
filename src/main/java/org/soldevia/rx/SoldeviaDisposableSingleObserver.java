/*
 * Single observer built from a value callback and an error callback; an exception thrown by either
 * is passed to RxJavaPlugins.onError instead of escaping the observer.
 */
package org.soldevia.rx;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.plugins.RxJavaPlugins;

public class SoldeviaDisposableSingleObserver<T> extends DisposableSingleObserver<T> {
	private final Consumer<T> mOnSuccess;
	private final Consumer<Throwable> mOnError;

	/**
	 * Instances come from newInstance or from subclasses.
	 */
	protected SoldeviaDisposableSingleObserver(Consumer<T> onSuccess, Consumer<Throwable> onError) {
		mOnSuccess = onSuccess;
		mOnError = onError;
	}

	public static <T> SoldeviaDisposableSingleObserver<T> newInstance(Consumer<T> onSuccess, Consumer<Throwable> onError) {
		return new SoldeviaDisposableSingleObserver<>(onSuccess, onError);
	}

	@Override
	public void onSuccess(T value) {
		try {
			mOnSuccess.accept(value);
		} catch (Exception e) {
			// With no handler set, RxJavaPlugins reports the exception to the thread's
			// uncaught-exception handler.
			RxJavaPlugins.onError(e);
		}
	}

	@Override
	public void onError(Throwable error) {
		try {
			mOnError.accept(error);
		} catch (Exception e) {
			RxJavaPlugins.onError(e);
		}
	}
}
