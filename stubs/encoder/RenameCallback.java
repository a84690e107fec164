package encoder;

// Stand-in for the options type of Glide's Encoder.encode as AppHelper.writeToFile takes it (residue).
public interface RenameCallback {
}
