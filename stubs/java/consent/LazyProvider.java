// Stand-in for the user-consent SDK: lazily creates the single ConsentManager
// of a ConsentComponent (no consent server on this host).
package consent;

public class LazyProvider {
    private final ConsentComponent component;
    private ConsentManager manager;

    public LazyProvider(ConsentComponent component) {
        this.component = component;
    }

    public synchronized Object get() {
        if (manager == null) {
            manager = new ConsentManager(component);
        }
        return manager;
    }
}
