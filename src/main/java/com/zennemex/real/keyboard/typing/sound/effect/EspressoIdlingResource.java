/*
 * A single process-wide counter named GLOBAL that all app code shares. Each increment must be
 * matched by one decrement, or Espresso keeps waiting on the app.
 */
package com.zennemex.real.keyboard.typing.sound.effect;

import androidx.test.espresso.idling.CountingIdlingResource;

/**
 * Tells Espresso when the app is busy: counted up when work starts and down when it ends.
 */
public class EspressoIdlingResource {
    private static final CountingIdlingResource sCountingIdlingResource = new CountingIdlingResource("GLOBAL");

    public static void increment() {
        sCountingIdlingResource.increment();
    }

    public static void decrement() {
        sCountingIdlingResource.decrement();
    }
}
