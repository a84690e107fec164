// Stand-in for a static holder of SdkInfo read by AppHelper.getSdkVersion.
package sdk;

public class SdkInfoHolder {
    public static final SdkInfo sdkInfo = new SdkInfo();
}
