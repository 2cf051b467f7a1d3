package org.soldevia.rest.rx;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.soldevia.rest.HttpLogger;
import org.soldevia.rest.ResponseHandler;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Runs REST calls off the main thread and keeps track of them by call type, so a caller can skip
 * starting a call whose type is still running and can dispose every call at once (e.g. when its
 * view model is cleared).
 */
public class RestRxManager {
	private final ResponseHandler mResponseHandler;
	private final HttpLogger mHttpLogger;
	private final List<Call> mCalls = new ArrayList<>();

	public RestRxManager(ResponseHandler responseHandler, HttpLogger httpLogger) {
		mResponseHandler = responseHandler;
		mHttpLogger = httpLogger;
	}

	/**
	 * Wraps a Retrofit call: it runs on the io scheduler and reports on the main thread. A
	 * response that is not 2xx is delivered as an {@link HttpException}, so it reaches onError.
	 * From subscription until the result is delivered or the subscription is disposed,
	 * {@link #isRunning(String)} is true for callType; errors are logged.
	 */
	public <T> Single<Response<T>> setupRestSingleWithSchedulers(Single<Response<T>> single, final String callType) {
		final Single<Response<T>> scheduled = single
				.map(new Function<Response<T>, Response<T>>() {
					@Override
					public Response<T> apply(Response<T> response) {
						if (!response.isSuccessful()) {
							throw new HttpException(response);
						}
						return response;
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());

		// Deferred so that each subscription is tracked as a call of its own.
		return Single.defer(new Callable<SingleSource<Response<T>>>() {
			@Override
			public SingleSource<Response<T>> call() {
				final Call call = new Call(callType);
				return scheduled
						.doOnSubscribe(new Consumer<Disposable>() {
							@Override
							public void accept(Disposable disposable) {
								start(call, disposable);
							}
						})
						// Finished before the observer runs, so it may start the same call type again.
						.doOnSuccess(new Consumer<Response<T>>() {
							@Override
							public void accept(Response<T> response) {
								finish(call);
							}
						})
						.doOnError(new Consumer<Throwable>() {
							@Override
							public void accept(Throwable throwable) {
								finish(call);
								mHttpLogger.log(callType + " failed: " + throwable);
							}
						})
						.doOnDispose(new Action() {
							@Override
							public void run() {
								finish(call);
							}
						});
			}
		});
	}

	public synchronized boolean isRunning(String callType) {
		for (Call call : mCalls) {
			if (call.type.equals(callType)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Disposes every running call; their observers get no result.
	 */
	public void disposeAll() {
		List<Call> calls;
		synchronized(this) {
			calls = new ArrayList<>(mCalls);
			mCalls.clear();
		}
		for (Call call : calls) {
			call.disposable.dispose();
		}
	}

	public String getHttpErrorMessage(Throwable throwable) {
		return mResponseHandler.getHttpErrorMessage(throwable);
	}

	private synchronized void start(Call call, Disposable disposable) {
		call.disposable = disposable;
		mCalls.add(call);
	}

	private synchronized void finish(Call call) {
		mCalls.remove(call);
	}

	private static final class Call {
		final String type;
		Disposable disposable;

		Call(String type) {
			this.type = type;
		}
	}
}
