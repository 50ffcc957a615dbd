// Stand-in for Google Play services' tasks (not the service): every task here is complete when
// made, with a result or an exception, so each listener added is told at once.
package com.google.android.gms.c;

public class d<T> {
    private final T result;
    private final Exception exception;

    public d(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public d<T> a(b<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public boolean b() {
        return exception == null;
    }

    public T d() {
        return result;
    }

    public Exception e() {
        return exception;
    }
}
