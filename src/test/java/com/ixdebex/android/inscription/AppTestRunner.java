/*
 * Runs tests under Robolectric but leaves the apiserver package to the JVM's ordinary class
 * loader, so the one SharedServer instance is seen from every sandbox.
 */
package com.ixdebex.android.inscription;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Runs the app under Robolectric, with the API-server stand-in shared outside the sandboxes. */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // Starting the server here sets api.base.url before any test class is loaded in a sandbox.
        apiserver.SharedServer.get();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("apiserver")
                .build();
    }
}
