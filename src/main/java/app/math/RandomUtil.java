package app.math;

import kotlin.KotlinVersion;
import platform.PlatformRandom;

public abstract class RandomUtil {
    public static final RandomProvider defaultRandom = new PlatformRandom();

    /**
     * Despite its name, returns whether the running Kotlin library version is at least
     * start.endExclusive.step.
     */
    public static final boolean inRange(int start,int endExclusive, int  step) {
        return KotlinVersion.CURRENT.isAtLeast(start,endExclusive,step);
    }
}
