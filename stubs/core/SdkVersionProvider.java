// Stand-in for a version supplier interface that AppHelper implements.
package core;

public interface SdkVersionProvider {
    Object getSdkVersion();
}
