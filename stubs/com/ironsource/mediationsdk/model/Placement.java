// Stand-in for the ad network SDK (not the ad service): the placement that a reward is given for.
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String name;

    public Placement(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "placement: " + name;
    }
}
