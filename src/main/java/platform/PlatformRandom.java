/*
 * Supplies RandomProvider with bounded ints from the current thread's generator.
 */
package platform;

import java.util.concurrent.ThreadLocalRandom;

import app.math.RandomProvider;

/**
 * Random numbers from the platform's thread-local generator.
 */
public class PlatformRandom implements RandomProvider {
    @Override
    public int nextInt(int bound) {
        // The result lies from 0 to bound - 1; a bound of 0 or less throws
        // IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(bound);
    }
}
