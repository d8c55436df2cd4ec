package actions;

/**
 * Holds the drawer's row-click callback. d is the FragmentDrawer the drawer's touch listener reads.
 */
public class AdRequestBuilder {
    public final int type;
    public final Object d;

    public AdRequestBuilder(int type, Object target) {
        this.type = type;
        this.d = target;
    }
}
