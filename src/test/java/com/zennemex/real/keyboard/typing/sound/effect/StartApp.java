/*
 * Builds each screen from a real intent rather than by class: the package's launch intent for the
 * first screen, then whatever the splash started. Everything goes to standard output, and the test
 * asserts nothing.
 */
package com.zennemex.real.keyboard.typing.sound.effect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as a launcher would on a fresh device, in Robolectric: the README's start command,
 * mvn test -Dtest=StartApp. Prints which screen the splash opened and the words on its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, and the intent itself is handed to the
        // activity so that it sees the same extras.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Walks the view tree depth first in child order and prints only Buttons, including their
     * subclasses. Other leaves are skipped.
     */
    private static void printButtons(View view) {
        if (view instanceof Button) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws ClassNotFoundException {
        Context device = RuntimeEnvironment.getApplication();
        Activity splash = launch(device.getPackageManager().getLaunchIntentForPackage(device.getPackageName()));
        System.out.println("Launched " + splash.getLocalClassName());
        // Four seconds covers the splash's delay, after which the intent it started is waiting in
        // the queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity next = launch(shadowOf(splash).getNextStartedActivity());
        System.out.println("The splash opened " + next.getLocalClassName() + ", whose buttons read:");
        printButtons(next.getWindow().getDecorView());
    }
}
