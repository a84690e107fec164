// Stand-in for the settings object read by AppHelper.getSdkVersion; no version is known.
package sdk;

public class SdkInfo {
    public long getVersion() {
        return 0L;
    }
}
