package core;

// Stand-in for a version supplier interface that AppHelper implements (residue).
public interface SdkVersionProvider {
    Object getSdkVersion();
}
