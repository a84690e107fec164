package encoder;

import java.io.File;

// Stand-in for Glide's Encoder interface that AppHelper implements (residue).
public interface FileEncoder {
    boolean writeToFile(Object data, File file, RenameCallback options);
}
