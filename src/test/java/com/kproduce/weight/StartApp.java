package com.kproduce.weight;

import localserver.AiServer;
import localserver.WeightServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric from its launcher activity and prints what is on screen.
 * Words act as a user would, one after another: accept, decline (the privacy dialog),
 * tab:KEY (a bottom tab: home, trend, calendar, record, mine), click:TEXT (the view showing TEXT),
 * id:NAME (the view with that id), back. The app's REST and AI servers are the replacements in
 * stubs/localserver, started on this machine for the run.
 */
public class StartApp {
    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        WeightServer server = new WeightServer();
        server.start(0);
        System.setProperty("weight.api.url", server.url());
        AiServer ai = new AiServer();
        ai.start(0);
        System.setProperty("weight.ai.url", ai.url());
        System.setProperty("start.words", String.join("\n", args));
        Result result = new JUnitCore().run(StartAppRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
