/*
 * Abstract source of ints. DefaultRandomSource delegates every nextInt to IMPLEMENTATION, the
 * platform's default random implementation created once when the class loads.
 */
package app.random;

import java.io.Serializable;

import kotlin.internal.PlatformImplementationsKt;

public abstract class RandomSource {
    public static final DefaultRandomSource DEFAULT_SOURCE = new DefaultRandomSource();
    public static final RandomSource IMPLEMENTATION = PlatformImplementationsKt.IMPLEMENTATIONS.defaultPlatformRandom();

    public abstract int nextInt();

    public static final class DefaultRandomSource extends RandomSource implements Serializable {
        @Override
        public final int nextInt() {
            return RandomSource.IMPLEMENTATION.nextInt();
        }
    }
}
