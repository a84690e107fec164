// Stand-in for gRPC's KnownLength (obfuscated ac.g0_2): a marker type.
package ac;

public interface g0_2 {
}
