/*
 * Creates threads from the JDK default factory, wrapping each task in SafeRunnable and naming each
 * thread by a base name plus a counter, so "io" gives "io[0]", "io[1]" and so on.
 */
package app.threading;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.runtime.SafeRunnable;

public final class NamedThreadFactory implements ThreadFactory {

    public final String name;
    public final AtomicInteger counter = new AtomicInteger();
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        final Thread thread = this.defaultFactory.newThread(new SafeRunnable(r));
        // getAndIncrement is atomic, so concurrent calls still get distinct numbers.
        thread.setName(name + '[' + counter.getAndIncrement() + ']');
        return thread;
    }
}
