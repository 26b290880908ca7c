/*
 * Keeps a screen's latest state in a volatile field and pushes each new one through a serialized
 * BehaviorSubject. A new subscriber to getStates first gets the latest state, if there is one, and
 * then every later one. Before the first setState, getState returns null and subscribers get
 * nothing.
 */
package com.dravono.apps.core.ui.base;

import app.shared.common.ui.base.ErrorMessageMapper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Holds the current state of a screen. Each new state is handed to the observers of getStates,
 * on the thread that sets it (the screen observes them on the main thread).
 */
public abstract class BaseViewModel<S> {
    private final ErrorMessageMapper errorMapper = new ErrorMessageMapper();
    /**
     * toSerialized lets setState run from several threads without overlapping onNext calls.
     */
    private final Subject<S> states = BehaviorSubject.<S>create().toSerialized();
    private volatile S state;

    protected abstract boolean isStarted();

    public final S getState() {
        return this.state;
    }

    public final Observable<S> getStates() {
        return this.states;
    }

    public final ErrorMessageMapper getErrorMapper() {
        return this.errorMapper;
    }

    /** Sets the state; a reason, when given, is logged with it. */
    public final void setState(S state, String reason) {
        Intrinsics.checkNotNullParameter(state, "state");
        if (reason != null) {
            Timber.d(reason + ": " + state);
        }
        // The field is written before emitting, so an observer that calls getState sees the state
        // it was handed or a newer one.
        this.state = state;
        this.states.onNext(state);
    }

    /** Bit 2 of the mask set: reason takes its default, null. */
    public static void setState$default(BaseViewModel vm, Object state, String reason, int mask, Object marker) {
        if ((mask & 2) != 0) {
            reason = null;
        }
        vm.setState(state, reason);
    }
}
