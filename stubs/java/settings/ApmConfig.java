// Stand-in for the APM crash/monitoring SDK's settings (package settings): not the real SDK; only
// what the app calls.
package settings;

public final class ApmConfig {

    private static final ApmConfig current = new ApmConfig();

    public static ApmConfig current() {
        return current;
    }
}
