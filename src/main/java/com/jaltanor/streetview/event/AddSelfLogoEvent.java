/*
 * Carries one int, fixed in the constructor and read through getState, from the poster to
 * subscribers.
 */
package com.jaltanor.streetview.event;

/**
 * Where the route page shows the app's logo: 1 on the route panel, 2 over the running navigation.
 */
public class AddSelfLogoEvent {
    private final int state;

    public AddSelfLogoEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
