// Stand-in for the Mobile Ads SDK flag registry: a process-wide map of flag values.
package ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final Map<String, Object> store = new ConcurrentHashMap<>();
}
