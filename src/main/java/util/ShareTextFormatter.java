package util;

/**
 * Builds shared text. Share option 1 puts the custom message prefix before the link.
 */
public final class ShareTextFormatter {

    private ShareTextFormatter() {
    }

    public static String join(String prefix, String text) {
        return prefix + text;
    }

}
