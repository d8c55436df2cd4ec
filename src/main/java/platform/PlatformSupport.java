package platform;

import security.random.DefaultRandomProvider;
import security.random.RandomProvider;

/**
 * Platform-specific defaults.
 */
public class PlatformSupport {
    public static final PlatformSupport current = new PlatformSupport();

    public RandomProvider defaultRandom() {
        return new DefaultRandomProvider();
    }
}
