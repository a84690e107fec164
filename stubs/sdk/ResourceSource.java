// Stand-in for a marker interface that AppHelper implements (residue); no member is used.
package sdk;

public interface ResourceSource {
}
