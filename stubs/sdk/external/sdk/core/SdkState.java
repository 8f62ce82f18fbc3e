// Stand-in for an unidentified vendor SDK's state hook: the update is accepted and dropped.
package external.sdk.core;

public class SdkState {
    public static void update(String state) {
    }
}
