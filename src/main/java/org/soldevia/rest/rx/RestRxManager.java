/*
 * Wraps Retrofit Singles so they run on the IO scheduler and deliver on the main thread, recording
 * each subscription under its call type in a concurrent map. The record backs isRunning and
 * disposeAll; failures are logged through the HttpLogger, and error texts come from the
 * ResponseHandler.
 */
package org.soldevia.rest.rx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.soldevia.rest.HttpLogger;
import org.soldevia.rest.ResponseHandler;
import retrofit2.HttpException;
import retrofit2.Response;

public class RestRxManager {
	private final ResponseHandler mResponseHandler;
	private final HttpLogger mHttpLogger;
	private final Map<Disposable, String> mCalls = new ConcurrentHashMap<>();

	public RestRxManager(ResponseHandler responseHandler, HttpLogger httpLogger) {
		mResponseHandler = responseHandler;
		mHttpLogger = httpLogger;
	}

	/** Non-2xx responses become HttpException; the call counts as running until it ends. */
	public <T> Single<Response<T>> setupRestSingleWithSchedulers(Single<Response<T>> single, String callType) {
		// defer gives every subscription its own holder, so each one tracks and removes only its
		// own disposable.
		return Single.defer(() -> {
			Disposable[] call = new Disposable[1];
			return single.map(response -> {
				if (!response.isSuccessful()) {
					throw new HttpException(response);
				}
				return response;
			})
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSubscribe(disposable -> mCalls.put(call[0] = disposable, callType))
					.doOnEvent((response, throwable) -> {
						mCalls.remove(call[0]);
						if (throwable != null) {
							mHttpLogger.log(callType + " failed: " + throwable);
						}
					})
					.doOnDispose(() -> mCalls.remove(call[0]));
		});
	}

	public boolean isRunning(String callType) {
		// True while any call of that type runs, even if several do.
		return mCalls.containsValue(callType);
	}

	public void disposeAll() {
		for (Disposable disposable : mCalls.keySet()) {
			disposable.dispose();
		}
		mCalls.clear();
	}

	public String getHttpErrorMessage(Throwable throwable) {
		return mResponseHandler.getHttpErrorMessage(throwable);
	}
}
