// Stand-in for the android-file-chooser's file filter under its obfuscated name (sb.a_2): hides
// hidden entries unless allowed.
package sb;

import java.io.File;
import java.io.FileFilter;

public class a_2 implements FileFilter {
    private final boolean allowHidden;

    public a_2(boolean allowHidden) {
        this.allowHidden = allowHidden;
    }

    @Override
    public boolean accept(File file) {
        return allowHidden || !file.isHidden();
    }
}
