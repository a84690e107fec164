// Stand-in for a Google Mobile Ads SDK internal (obfuscated n5.qz): the mediation adapter creator.
package n5;

public class qz {
}
