// Stand-in for a version supplier interface that AppHelper implements (residue).
package core;

public interface SdkVersionProvider {
    Object getSdkVersion();
}
