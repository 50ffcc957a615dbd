// Stand-in for Google Play services' tasks (not the service): the listener told when a task completes.
package com.google.android.gms.c;

public interface b<T> {
    void onComplete(d<T> task);
}
