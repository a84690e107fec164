// Stand-in for the options type of Glide's Encoder.encode as AppHelper.writeToFile takes it (residue).
package encoder;

public interface RenameCallback {
}
