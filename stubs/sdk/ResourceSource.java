// Stand-in for a marker interface that AppHelper implements; no member is used.
package sdk;

public interface ResourceSource {
}
