package actions;

/**
 * Holds the drawer's row-click callback. target is the FragmentDrawer the drawer's touch listener reads.
 */
public class ItemClickCallback {
    public final int type;
    public final Object target;

    public ItemClickCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
