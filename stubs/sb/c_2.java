// Stand-in for the android-file-chooser's ChooserDialog under its obfuscated name (sb.c_2); the
// fields are mapped onto filechooser.FileChooserDialog, which does the work.
package sb;

import android.content.Context;
import android.content.DialogInterface;

import filechooser.FileChooserDialog;

import java.io.File;
import java.io.FileFilter;

public class c_2 extends FileChooserDialog {
    /** Options enabled. */
    public boolean n;
    /** File filter. */
    public FileFilter p;
    /** Directory mode. */
    public boolean B;
    /** Path shown. */
    public boolean A;
    /** Title, OK and cancel string resources. */
    public int q, t, w;
    /** Result listener. */
    public f_2 m;
    public DialogInterface.OnCancelListener z_2;

    /** Result listener: the chosen path and file. */
    public interface f_2 {
        void a(String path, File file);
    }

    public c_2(Context context) {
        super(context);
    }

    /** Start path. */
    public void f(String path) {
        setStartPath(path);
    }

    /** Build. */
    public void a() {
        optionsEnabled = n;
        fileFilter = p;
        directoryMode = B;
        pathShown = A;
        titleRes = q;
        okRes = t;
        cancelRes = w;
        chosenListener = m == null ? null : m::a;
        cancelListener = z_2;
        build();
    }

    /** Show. */
    public void d() {
        show();
    }
}
