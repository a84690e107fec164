// Stand-in for Glide's Encoder interface that AppHelper implements (residue).
package encoder;

import java.io.File;

public interface FileEncoder {
    boolean writeToFile(Object data, File file, RenameCallback options);
}
