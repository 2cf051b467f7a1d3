package org.soldevia.arch;

import android.arch.lifecycle.ViewModel;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * View model base. It is a data-binding {@link Observable}, so layouts that bind it rebind on
 * {@link #notifyChange()} / {@link #notifyPropertyChanged(int)}, and it has an event channel for
 * one-off events (toasts, progress) that the view subscribes to.
 */
public abstract class SoldeviaViewModel extends ViewModel implements Observable {
	private PropertyChangeRegistry mCallbacks;
	private final Subject<Object> mEvents = PublishSubject.create().toSerialized();

	@Override
	public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
		synchronized(this) {
			if (mCallbacks == null) {
				mCallbacks = new PropertyChangeRegistry();
			}
		}
		mCallbacks.add(callback);
	}

	@Override
	public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
		PropertyChangeRegistry callbacks;
		synchronized(this) {
			callbacks = mCallbacks;
		}
		if (callbacks != null) {
			callbacks.remove(callback);
		}
	}

	/**
	 * Tells the bound layouts that every property may have changed.
	 */
	public void notifyChange() {
		notifyPropertyChanged(0);
	}

	/**
	 * @param fieldId a BR id; 0 means all properties
	 */
	public void notifyPropertyChanged(int fieldId) {
		PropertyChangeRegistry callbacks;
		synchronized(this) {
			callbacks = mCallbacks;
		}
		if (callbacks != null) {
			callbacks.notifyCallbacks(this, fieldId, null);
		}
	}

	/**
	 * Events sent through {@link #sendEvent(Object)}. Only events sent while subscribed are
	 * received; the stream completes when the view model is cleared.
	 */
	public io.reactivex.Observable<Object> getEventObservable() {
		return mEvents.hide();
	}

	public void sendEvent(Object event) {
		mEvents.onNext(event);
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		mEvents.onComplete();
	}
}
