package org.soldevia.rx;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * A disposable single observer made from two consumers. An exception thrown by a consumer goes
 * to RxJavaPlugins.onError, as with Single.subscribe(onSuccess, onError).
 */
public class SoldeviaDisposableSingleObserver<T> extends DisposableSingleObserver<T> {
	private final Consumer<T> mOnSuccess;
	private final Consumer<Throwable> mOnError;

	protected SoldeviaDisposableSingleObserver(Consumer<T> onSuccess, Consumer<Throwable> onError) {
		if (onSuccess == null || onError == null) {
			throw new NullPointerException("onSuccess and onError must not be null");
		}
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
		} catch (Throwable throwable) {
			Exceptions.throwIfFatal(throwable);
			RxJavaPlugins.onError(throwable);
		}
	}

	@Override
	public void onError(Throwable error) {
		try {
			mOnError.accept(error);
		} catch (Throwable throwable) {
			Exceptions.throwIfFatal(throwable);
			RxJavaPlugins.onError(new CompositeException(error, throwable));
		}
	}
}
