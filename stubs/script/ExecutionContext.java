// Stand-in for a static settings holder read by AppHelper.getSdkVersion.
package script;

import sdk.SdkInfo;
import sdk.SdkInfoHolder;

public class ExecutionContext {
    public static final ExecutionContext current = new ExecutionContext();

    public SdkInfo getSettings() {
        return SdkInfoHolder.sdkInfo;
    }
}
