// Stand-in for the ad network SDK (not the ad service): an error that the listeners receive.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final String message;

    public IronSourceError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "error: " + message;
    }
}
