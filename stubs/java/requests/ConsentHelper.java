// Stand-in for the user-consent SDK's request parameters: there is no consent
// server on this host, so no parameters are needed.
package requests;

public class ConsentHelper {
    public ConsentHelper() {
    }
}
