package com.kproduce.weight;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric from its launcher activity and prints what is on screen.
 * Words act as a user would, one after another: accept, decline (the privacy dialog),
 * tab:KEY (a bottom tab: home, trend, calendar, record, mine), click:TEXT (the view showing TEXT),
 * id:NAME (the view with that id), back.
 */
public class StartApp {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("start.words", String.join("\n", args));
        Result result = new JUnitCore().run(StartAppRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
