/*
 * Abstract Random source; the shared instance comes from PlatformSupport.current during class
 * initialization.
 */
package security.random;

import platform.PlatformSupport;

import java.util.Random;

public abstract class RandomProvider {
    public static final RandomProvider instance = PlatformSupport.current.defaultRandom();

    public abstract Random getRandom();
}
