// Stand-in for an unidentified vendor SDK's start-up hook: there is nothing of it to start here.
package startup.sdk.init;

public class StartupInitializer {
    public static void initialize() {
    }
}
