/*
 * View model that is also a data-binding Observable, so layouts bind to it directly, and that
 * sends one-off events to the screen over an Rx stream.
 */
package org.soldevia.arch;

import android.arch.lifecycle.ViewModel;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import io.reactivex.subjects.PublishSubject;

public abstract class SoldeviaViewModel extends ViewModel implements Observable {
	private final PropertyChangeRegistry mCallbacks = new PropertyChangeRegistry();
	/**
	 * A PublishSubject keeps nothing, so events sent while there is no subscriber are lost.
	 */
	private final PublishSubject<Object> mEvents = PublishSubject.create();

	@Override
	public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
		mCallbacks.add(callback);
	}

	@Override
	public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
		mCallbacks.remove(callback);
	}

	public void notifyChange() {
		// Id 0 is BR._all, which makes bindings reread every property.
		notifyPropertyChanged(0);
	}

	public void notifyPropertyChanged(int fieldId) {
		mCallbacks.notifyCallbacks(this, fieldId, null);
	}

	public io.reactivex.Observable<Object> getEventObservable() {
		return mEvents;
	}

	public void sendEvent(Object event) {
		mEvents.onNext(event);
	}
}
