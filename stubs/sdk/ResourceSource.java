package sdk;

// Stand-in for a marker interface that AppHelper implements (residue); no member is used.
public interface ResourceSource {
}
