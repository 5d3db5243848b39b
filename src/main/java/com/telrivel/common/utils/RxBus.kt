package com.telrivel.common.utils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Application-wide event bus: events sent here reach the current subscribers only.
 */
class RxBus {
    private val bus = PublishSubject.create<Any>().toSerialized()

    fun send(event: Any) = bus.onNext(event)

    fun toObservable(): Observable<Any> = bus
}
