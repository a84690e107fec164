// Stand-in for protobuf's Parser (obfuscated aa.x0): a type only.
package aa;

public interface x0<T> {
}
