package net.jallarex.health;

import backend.Backend;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: starts the backend replacement (the proxy setting points the app's hosts at it) and runs
 * StartDriver, which launches main.StartActivity as the launcher does inside a Robolectric sandbox.
 */
public class SandboxMain {
    public static void main(String[] args) throws Exception {
        Backend backend = Backend.start();
        System.out.println("SandboxMain: backend on 127.0.0.1:" + backend.port());
        Result result = new JUnitCore().run(Request.aClass(StartDriver.class));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
