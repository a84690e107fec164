package script;

import sdk.SdkInfo;
import sdk.SdkInfoHolder;

// Stand-in for a static settings holder read by AppHelper.getSdkVersion (residue).
public class ExecutionContext {
    public static final ExecutionContext current = new ExecutionContext();

    public SdkInfo getSettings() {
        return SdkInfoHolder.sdkInfo;
    }
}
