// Stand-in for the user-consent SDK's error/message value: a tag and a message.
package log;

public class LogMessage {
    public final String tag;
    public final String message;

    public LogMessage(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }
}
