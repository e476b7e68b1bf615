package app.ids;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdGenerator {
    /**
     * The base is below 2^24 and the limit below 2^15; both are drawn once when the class loads.
     */
    public static final int randomBase = (int) Math.floor(Math.random() * 16777215.0D);
    public static final int randomLimit = (int) Math.floor(Math.random() * 32767.0D);
    /**
     * The counter starts at a random int, so ids differ between process runs; it may wrap past
     * Integer.MAX_VALUE.
     */
    public static final AtomicInteger counter = new AtomicInteger((new SecureRandom()).nextInt());

    /**
     * A new id of 24 hex digits: the time in seconds, the two random values and the counter's next
     * value (its low 24 bits).
     */
    public static String generate() {
        return String.format("%08x%06x%04x%06x", System.currentTimeMillis() / 1000L, randomBase, randomLimit,
                counter.getAndIncrement() & 0xffffff);
    }
}
