// Stand-in for a static holder of SdkInfo read by AppHelper.getSdkVersion (residue).
package sdk;

public class SdkInfoHolder {
    public static final SdkInfo sdkInfo = new SdkInfo();
}
