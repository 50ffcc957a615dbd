// Stand-in for Google Play games services (not the service): data that a load gives.
package com.google.android.gms.games;

public class b_2<T> {
    private final T data;

    b_2(T data) {
        this.data = data;
    }

    public T a() {
        return data;
    }
}
