// Stand-in for the datatransport SQLite event store (obfuscated d4.a0_2): the members the merged event callbacks use.
package d4;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class a0_2 {
    public static final t3.b_2 f = new t3.b_2();
    public Config d;

    public void a(int count, a4.c_2.a_2 reason, String logSource) {
    }

    // Null when the context has no stored id.
    public Long i(SQLiteDatabase db, w3.q_2 context) {
        return null;
    }

    public static void p(Cursor cursor, u_2 function) {
        // Only closes; the real store applies the function first.
        cursor.close();
    }

    public interface b_2 {
        Object b(Object o);
    }

    // A metadata name/value pair.
    public static class c_2 {
        public final String a;
        public final String b;

        public c_2(String a, String b, Object unused) {
            this.a = a;
            this.b = b;
        }
    }

    // The type of d is not named where it is used; c() is its batch size.
    public interface Config {
        int c();
    }
}
