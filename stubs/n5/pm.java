// Stand-in for a Google Mobile Ads SDK internal (obfuscated n5.pm): the client factory.
package n5;

public class pm {
}
