// Stand-in for the ad network SDK (not the ad service): an error that the listeners receive.
package com.ironsource.mediationsdk.d;

public class b {
    private final String message;

    public b(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "error: " + message;
    }
}
