package com.telrivel.common.utils;

import io.reactivex.observers.DisposableObserver;
import timber.log.Timber;

/**
 * Observer base with empty callbacks; errors are logged. Java on purpose: the onNext parameter
 * stays platform-typed, so subclasses may override it with either T or T?.
 */
public class BaseObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e);
    }

    @Override
    public void onComplete() {
    }
}
