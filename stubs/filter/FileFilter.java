// Stand-in for the android-file-chooser's RegexFileFilter: folders, plus files whose name matches
// the regex (with java.util.regex.Pattern flags) unless dirOnly; hidden entries only if allowed.
package filter;

import java.io.File;
import java.util.regex.Pattern;

public class FileFilter extends sb.a_2 {
    private final boolean dirOnly;
    private final Pattern pattern;

    public FileFilter(boolean dirOnly, boolean allowHidden, String regex, int flags) {
        super(allowHidden);
        this.dirOnly = dirOnly;
        this.pattern = Pattern.compile(regex, flags);
    }

    @Override
    public boolean accept(File file) {
        return super.accept(file) && (file.isDirectory() || !dirOnly && pattern.matcher(file.getName()).matches());
    }
}
