/*
 * Collects static helpers used across the program: argument and state checks, surrogate-pair and
 * codec-string helpers, a compact hash table stored in a byte, short or int array, a size-capped
 * pool of recycled segments, SQLite table setup and file-permission tightening, name-tree building
 * and flattening, conversion of entities and plain Java values into t5 value objects, and a
 * signing-certificate check. The hash-table helpers cooperate: createTable picks the array width,
 * tableGet and tableSet hide that width, and removeEntry walks chains whose links sit in the low
 * bits of each entry under mask. The segment pool is shared static state, and takeSegment and
 * recycleSegment change its head and byte count only while holding the AppUtils.class lock.
 * Instances also serve as the qn0 and b1_2 callbacks.
 */
package ads;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.WithHint;
import androidx.fragment.app.u0_2;

import com.pdf.viewer.pdfreader.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import n5.bl0;
import n5.h3_2;
import n5.hf0;
import n5.j12;
import n5.k12;
import n5.oq1;
import n5.pj1;
import n5.q70;
import n5.qn0;
import n5.qr1;
import n5.tq;
import n5.tv0;
import n5.ur;

import p4.c1_2;
import p4.r0_2;

import pa.c2_2;
import pa.h1;
import pa.j0_2;
import pa.m2_2;
import pa.n1_2;
import pa.p2_2;
import pa.s1_2;
import pa.t0_2;
import pa.w0_2;

import t5.h4_2;
import t5.p9_2;

import z5.b1_2;
import z5.d1_2;
import z5.q1_2;

public class AppUtils implements qn0, b1_2 {
    /**
     * Head of the free list of pooled segments, chained through each segment's f field; it is read
     * and written only under the AppUtils.class lock.
     */
    public static n_2 segmentPoolHead;
    /**
     * Bytes held by the pool, counted as 8192 per segment and kept at or below 65536, so at most
     * eight segments are pooled at once.
     */
    public static long segmentPoolByteCount;
    public static s7.a_2 stateHolder;
    public static final hf0 zeroEntry = new hf0(0);
    public static final AppUtils instance = new AppUtils();
    public static final byte[] nalStartCode = {0, 0, 0, 1};
    /**
     * One prefix per profile-space value, looked up by index in buildHevcCodecString.
     */
    public static final String[] hevcProfileSpaces = {"", "A", "B", "C"};
    public static final v4.l_2 fiveInstance = new v4.l_2(5);
    public static final tv0 twoInstance = new tv0(2);
    /**
     * A 32-byte SHA-256 digest that verifySignature compares with the hash of the signer
     * certificate; a match is accepted on every build type.
     */
    public static final byte[] releaseCertificateDigest = {61, 122, 18, 35, 1, -102, -93, -99, -98, -96, -29, 67, 106,
            -73, -64, -119, 107, -5, 79, -74, 121, -12, -34, 95, -25, -62, 63, 50, 108, -113, -103, 74};
    /**
     * The second accepted digest, which verifySignature honours only when Build.TYPE is not
     * "user".
     */
    public static final byte[] debugCertificateDigest = {16, 57, 56, -18, 69, 55, -27, -98, -114, -25, -110, -10, 84,
            80, 79, -72, 52, 111, -58, -77, 70, -48, -69, -60, 65, 95, -61, 57, -4, -4, -114, -63};
    public static final Iterator emptyIterator = new j12();
    public static final Iterable emptyIterable = new k12();
    /**
     * Attribute ids for the rounded image view; when this array is passed to
     * obtainStyledAttributes, each id's position is its index in the returned TypedArray, so
     * reordering it shifts every index.
     */
    public static final int[] roundedImageViewAttrs = {android.R.attr.scaleType, R.attr.riv_border_color,
            R.attr.riv_border_width, R.attr.riv_corner_radius, R.attr.riv_corner_radius_bottom_left,
            R.attr.riv_corner_radius_bottom_right, R.attr.riv_corner_radius_top_left,
            R.attr.riv_corner_radius_top_right, R.attr.riv_mutate_background, R.attr.riv_oval,
            R.attr.riv_tile_mode, R.attr.riv_tile_mode_x, R.attr.riv_tile_mode_y};
    public static final AppUtils sharedInstance = new AppUtils();

    /**
     * The same connection is returned on every path; only editorInfo may change. A null connection
     * returns at once and leaves editorInfo untouched.
     */
    public static InputConnection addHintFromParent(InputConnection connection, EditorInfo editorInfo, View view) {
        // A hint that is already set is kept, so ancestors never overwrite it.
        if (connection == null || editorInfo.hintText != null) {
            return connection;
        }
        // Only the nearest WithHint ancestor supplies the hint.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            // The walk ends once getParent returns something that is not a View, such as the view
            // root or null, and hintText then stays null.
            if (parent instanceof WithHint) {
                editorInfo.hintText = ((WithHint) parent).getHint();
                return connection;
            }
        }
        return connection;
    }

    /**
     * Builds a name tree from the sorted keys of the map, splitting it into
     * intermediate nodes of at most 64 children.
     */
    public static t0_2 buildNameTree(HashMap map, p2_2 document) {
        // An empty map gives null rather than an empty node, so the caller must handle a missing
        // tree.
        if (map.isEmpty()) {
            return null;
        }
        // Keys are cast to String, and sorting them makes each node's first and last key bound its
        // range, which the limits arrays below rely on.
        String[] keys = (String[]) map.keySet().toArray(new String[map.size()]);
        Arrays.sort(keys);
        // With 64 keys or fewer, one root node holds every pair directly, with no limits and
        // nothing registered in the document.
        if (keys.length <= 64) {
            t0_2 node = new t0_2();
            j0_2 names = new j0_2();
            for (int i = 0; i < keys.length; i++) {
                // Each key is followed by its map value, so the names array alternates key, value,
                // key, value.
                names.d.add(new m2_2(keys[i], null));
                names.s((s1_2) map.get(keys[i]));
            }
            node.B(n1_2.N2, names);
            return node;
        }
        // This is ceiling division: 130 keys give (130 + 63) / 64 = 3 leaves, holding 64, 64 and 2
        // keys.
        int nodeCount = (keys.length + 64 - 1) / 64;
        h1[] nodes = new h1[nodeCount];
        for (int index = 0; index < nodeCount; index++) {
            int start = index * 64;
            int end = Math.min(start + 64, keys.length);
            t0_2 node = new t0_2();
            j0_2 limits = new j0_2();
            // The limits pair is the slice's first and last key; for the third of three leaves
            // over 130 keys, start is 128 and end is 130, so the limits are keys[128] and
            // keys[129].
            limits.d.add(new m2_2(keys[start], null));
            limits.d.add(new m2_2(keys[end - 1], null));
            node.B(n1_2.z2, limits);
            j0_2 names = new j0_2();
            for (int position = start; position < end; position++) {
                names.d.add(new m2_2(keys[position], null));
                names.s((s1_2) map.get(keys[position]));
            }
            node.B(n1_2.N2, names);
            p2_2.a_2 objects = document.f;
            // Each leaf is passed to document.f under the value of objects.d(), and what a()
            // returns is what the parent kids arrays store.
            nodes[index] = objects.b(node, objects.d(), true).a();
        }
        int keysPerNode = 64;
        // Extra levels are built only when there are more than 64 leaves. For 5000 keys there are
        // 79 leaves; keysPerNode becomes 4096 and parentCount is 2. Parent 0 spans keys[0] to
        // keys[4095] over leaves 0 to 63, and parent 1 spans keys[4096] to keys[4999] over leaves
        // 64 to 78.
        while (nodeCount > 64) {
            keysPerNode *= 64;
            int parentCount = (keys.length + keysPerNode - 1) / keysPerNode;
            for (int index = 0; index < parentCount; index++) {
                int start = index * 64;
                int end = Math.min(start + 64, nodeCount);
                t0_2 node = new t0_2();
                j0_2 limits = new j0_2();
                limits.d.add(new m2_2(keys[index * keysPerNode], null));
                limits.d.add(new m2_2(keys[Math.min((index + 1) * keysPerNode, keys.length) - 1], null));
                node.B(n1_2.z2, limits);
                j0_2 kids = new j0_2();
                for (int position = start; position < end; position++) {
                    kids.s(nodes[position]);
                }
                node.B(n1_2.s2, kids);
                p2_2.a_2 objects = document.f;
                // Writing parents back into nodes in place is sound because parent i reads nodes
                // from i * 64 onward, which is never before slot i.
                nodes[index] = objects.b(node, objects.d(), true).a();
            }
            nodeCount = parentCount;
        }
        // The root holds only kids and no limits, and it is returned without being registered, so
        // the caller decides where it goes.
        j0_2 rootKids = new j0_2();
        for (int i = 0; i < nodeCount; i++) {
            rootKids.s(nodes[i]);
        }
        t0_2 root = new t0_2();
        root.B(n1_2.s2, rootKids);
        return root;
    }

    /**
     * Returns the result of n() on p9_2.b.zza_4(), fetched afresh on each call.
     */
    @Override
    public Object zza_2() {
        z5.c1_2 component = d1_2.b;
        return p9_2.b.zza_4().n();
    }

    /**
     * The enablement update starts only when all of these hold: flag ur.a is on, the device's
     * development settings are on, and q70.c is false. Any failure while reading the setting is
     * logged and counts as off.
     */
    public static void updateAdDebugLogging(Context context) {
        boolean enabled;
        Object lock = q70.b;
        if (((Boolean) ur.a.f()).booleanValue()) {
            boolean developerSettingsOn = false;
            try {
                // Settings.Global.getInt returns the default 0 when the setting is absent, so a
                // missing setting counts as off.
                if (Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0) != 0) {
                    developerSettingsOn = true;
                }
            } catch (Exception e) {
                c1_2.k("Fail to determine debug setting.", e);
            }
            enabled = developerSettingsOn;
        } else {
            enabled = false;
        }
        if (enabled) {
            // q70.c is read under the q70.b monitor, so the read sees writes made by other threads
            // under the same lock.
            synchronized (q70.b) {
                enabled = q70.c;
            }
            if (!enabled) {
                // The update runs as a task handed to qr1.l under a label, so this method does not
                // wait for it.
                oq1 updateTask = new r0_2(context).b();
                c1_2.i("Updating ad debug logging enablement.");
                qr1.l(updateTask, "AdDebugLogUpdater.updateEnablement");
            }
        }
    }

    /**
     * Creates the table when it does not exist, then checks its columns and adds
     * the optional ones given as name/statement pairs.
     */
    public static void ensureTable(q1_2 monitor, SQLiteDatabase database, String tableName, String createStatement,
            String requiredColumns, String[] optionalColumns) {
        // The monitor is required up front because every failure path below logs through it.
        if (monitor == null) {
            throw new IllegalArgumentException("Monitor must not be null");
        }
        Cursor cursor = null;
        boolean tableExists;
        try {
            cursor = database.query("SQLITE_MASTER", new String[]{"name"}, "name=?", new String[]{tableName}, null,
                    null, null);
            // The table exists when SQLITE_MASTER has a row with this name. A query error is
            // logged and treated as absent, so createStatement then runs.
            tableExists = cursor.moveToFirst();
        } catch (SQLiteException e) {
            monitor.j.c("Error querying for table", tableName, e);
            tableExists = false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!tableExists) {
            database.execSQL(createStatement);
        }
        try {
            Set columns = new HashSet();
            // LIMIT 0 returns no rows, but the cursor still reports the column names. The capacity
            // 22 is the 14 characters of "SELECT * FROM " plus the 8 of " LIMIT 0".
            Cursor columnCursor = database.rawQuery(new StringBuilder(tableName.length() + 22).append("SELECT * FROM ")
                    .append(tableName).append(" LIMIT 0").toString(), null);
            try {
                Collections.addAll(columns, columnCursor.getColumnNames());
            } finally {
                columnCursor.close();
            }
            // Names are split on bare commas with no trimming, so "id, name" looks for " name".
            // Each column found is removed from the set, leaving only columns that are not yet
            // accounted for.
            for (String column : requiredColumns.split(",")) {
                if (!columns.remove(column)) {
                    // The 35 extra characters are "Table " (6) plus " is missing required column:
                    // " (29).
                    throw new SQLiteException(new StringBuilder(tableName.length() + 35 + String.valueOf(column).length())
                            .append("Table ").append(tableName).append(" is missing required column: ").append(column)
                            .toString());
                }
            }
            if (optionalColumns != null) {
                // optionalColumns alternates a column name with the statement that adds it, so its
                // length must be even. Statements run only for absent columns.
                for (int i = 0; i < optionalColumns.length; i += 2) {
                    if (!columns.remove(optionalColumns[i])) {
                        database.execSQL(optionalColumns[i + 1]);
                    }
                }
            }
            // Leftover columns are only logged; they do not fail the check.
            if (!columns.isEmpty()) {
                monitor.j.c("Table has extra columns. table, columns", tableName, TextUtils.join(", ", columns));
            }
        } catch (SQLiteException e) {
            // Any SQLiteException during verification is logged and then rethrown to the caller.
            // This includes a missing required column and a failed statement for an optional
            // column.
            monitor.f.b("Failed to verify columns on table that was just created", tableName);
            throw e;
        }
    }

    /**
     * The calls clear read and write access for everyone, owner included, and then grant both back
     * to the owner alone, so the order matters. Each failed call is only logged, and execute
     * permission is left unchanged.
     */
    public static void restrictDatabasePermissions(q1_2 monitor, SQLiteDatabase database) {
        if (monitor == null) {
            throw new IllegalArgumentException("Monitor must not be null");
        }
        File file = new File(database.getPath());
        if (!file.setReadable(false, false)) {
            monitor.j.a("Failed to turn off database read permission");
        }
        if (!file.setWritable(false, false)) {
            monitor.j.a("Failed to turn off database write permission");
        }
        if (!file.setReadable(true, true)) {
            monitor.j.a("Failed to turn on database read permission for owner");
        }
        if (!file.setWritable(true, true)) {
            monitor.j.a("Failed to turn on database write permission for owner");
        }
    }

    public static Object[] newArray(Object[] reference, int length) {
        // The new array has the reference's runtime component type, so passing a String[] returns
        // a String[]. Only the type of reference is used, and a negative length throws
        // NegativeArraySizeException.
        return (Object[]) Array.newInstance(reference.getClass().getComponentType(), length);
    }

    /**
     * Adds a placeholder animator spanning the longest child so that the set lasts
     * until every child has finished.
     */
    public static void playTogetherLazily(AnimatorSet animatorSet, List list) {
        int i = 0;
        int size = list.size();
        long longestEnd = 0;
        // The longest end is the largest startDelay + duration. For children (delay 100, duration
        // 200) and (delay 0, duration 250), it is 300.
        while (i < size) {
            Animator animator = (Animator) list.get(i);
            long startDelay = animator.getStartDelay();
            i++;
            longestEnd = Math.max(longestEnd, startDelay + animator.getDuration());
        }
        // An animator from 0 to 0 changes nothing and only fills time.
        Animator placeholder = ValueAnimator.ofInt(new int[]{0, 0});
        placeholder.setDuration(longestEnd);
        // The placeholder is inserted into the caller's list itself, so the list must be
        // modifiable and grows by one.
        list.add(0, placeholder);
        animatorSet.playTogether(list);
    }

    /**
     * A segment with f or g still set throws IllegalArgumentException. A segment whose d is true
     * is dropped without being pooled, as is any segment that would push the pool past its cap.
     */
    public static void recycleSegment(n_2 segment) {
        if (segment.f == null && segment.g == null) {
            if (!segment.d) {
                synchronized (AppUtils.class) {
                    long byteCount = segmentPoolByteCount;
                    // With seven segments pooled (57344 bytes), adding one reaches 65536 and is
                    // allowed; a ninth would reach 73728 and is dropped.
                    if (byteCount + 8192 > 65536) {
                        return;
                    }
                    segmentPoolByteCount = byteCount + 8192;
                    segment.f = segmentPoolHead;
                    // Resetting b and c before pooling means takeSegment hands out the segment
                    // with both at zero.
                    segment.c = 0;
                    segment.b = 0;
                    segmentPoolHead = segment;
                }
            }
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Pops the pool head and clears its f so the result is unlinked, which recycleSegment requires
     * later. An empty pool yields a new n_2, created outside the lock.
     */
    public static n_2 takeSegment() {
        synchronized (AppUtils.class) {
            n_2 segment = segmentPoolHead;
            if (segment != null) {
                segmentPoolHead = segment.f;
                segment.f = null;
                segmentPoolByteCount -= 8192L;
                return segment;
            }
        }
        return new n_2();
    }

    /**
     * Removes the entry for the key (and value, when values are given) from a
     * compact hash table and returns its index, or -1 when it is absent.
     */
    public static int removeEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys,
            Object[] values) {
        // Bucket slots hold an entry index plus 1, so 0 marks an empty bucket. The bucket is
        // chosen by the hash bits under mask.
        int hash = m5.b_2.u(key);
        int tableIndex = hash & mask;
        int next = tableGet(table, tableIndex);
        if (next == 0) {
            return -1;
        }
        // Each entry keeps the hash bits above mask in its high bits and the link to the next
        // entry (index plus 1, with 0 ending the chain) in its low bits. Comparing high bits first
        // avoids most equality calls. With mask 7 and hash 0x2B, the bucket is 3 and the prefix is
        // 0x28.
        int hashPrefix = hash & ~mask;
        int lastEntryIndex = -1;
        while (true) {
            int entryIndex = next - 1;
            int entry = entries[entryIndex];
            // When values is null, only the key has to match; otherwise both key and value must.
            if ((entry & ~mask) == hashPrefix && m5.b_2.m(key, keys[entryIndex])
                    && (values == null || m5.b_2.m(value, values[entryIndex]))) {
                int newNext = entry & mask;
                // A match at the chain head makes the bucket point to its successor. Otherwise the
                // predecessor's link bits are replaced and its hash prefix is kept. The entries,
                // keys and values at the returned index are left as they were.
                if (lastEntryIndex == -1) {
                    tableSet(table, tableIndex, newNext);
                } else {
                    entries[lastEntryIndex] = maskCombine(entries[lastEntryIndex], newNext, mask);
                }
                return entryIndex;
            }
            next = entry & mask;
            if (next == 0) {
                return -1;
            }
            lastEntryIndex = entryIndex;
        }
    }

    /**
     * Skips repeatedly until count bytes are gone, or stops quietly once skip returns 0 or less;
     * no exception signals a short skip. A count of zero or less does nothing.
     */
    public static void skipFully(InputStream stream, int count) throws IOException {
        while (count > 0) {
            long requested = count;
            long skipped = stream.skip(requested);
            if (skipped <= 0L) {
                break;
            }
            count = (int) (requested - skipped);
        }
    }

    /**
     * Zeroing every slot empties every bucket under the index-plus-1 encoding.
     */
    public static void clearTable(Object table) {
        if (table instanceof byte[]) {
            Arrays.fill((byte[]) table, (byte) 0);
        } else if (table instanceof short[]) {
            Arrays.fill((short[]) table, (short) 0);
        } else {
            Arrays.fill((int[]) table, 0);
        }
    }

    /**
     * Reads are made unsigned, so a byte holding (byte) 200, which is -56, reads back as 200, and
     * short slots reach 65535.
     */
    public static int tableGet(Object table, int index) {
        if (table instanceof byte[]) {
            return ((byte[]) table)[index] & 0xff;
        }
        if (table instanceof short[]) {
            return ((short[]) table)[index] & 0xffff;
        }
        return ((int[]) table)[index];
    }

    /**
     * The cast keeps only the low bits, so the value must fit the width that createTable chose.
     */
    public static void tableSet(Object table, int index, int value) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) value;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) value;
        } else {
            ((int[]) table)[index] = value;
        }
    }

    /**
     * Maps ordinals 0 to 5 to 1 to 6; for example, ordinal 2 gives 3. Any other ordinal returns 1.
     */
    public static int fromOrdinal(int ordinal) {
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int index = 0; index < 6; index++) {
            int value = values[index];
            int valueOrdinal = value - 1;
            if (value == 0) {
                throw null;
            }
            if (valueOrdinal == ordinal) {
                return value;
            }
        }
        return 1;
    }

    /**
     * Sums element hashes, with null counting as 0, so the result does not depend on iteration
     * order and matches the Set.hashCode rule. Overflow wraps.
     */
    public static int hashCodeOfSet(Set set) {
        int hash = 0;
        for (Object element : set) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }

    /**
     * Each value becomes at least two uppercase hex digits: profile 100, constraints 0 and level
     * 40 give "avc1.640028". Values above 255 produce more digits.
     */
    public static String buildAvcCodecString(int profile, int constraints, int level) {
        return String.format("avc1.%02X%02X%02X", Integer.valueOf(profile), Integer.valueOf(constraints),
                Integer.valueOf(level));
    }

    /**
     * Null gives t5.n_2.X. Otherwise B() - 1 chooses: 1 for r_2 from v(), or g0 when A() is false;
     * 2 for g; 3 for e_2; 4 for o_2 built from u() and each child converted recursively. B() of 1,
     * or any other value, falls to default and throws.
     */
    public static t5.n_2 convertEntity(h4_2 entity) {
        if (entity == null) {
            return t5.n_2.X;
        }
        switch (entity.B() - 1) {
            case 1:
                if (entity.A()) {
                    return new t5.r_2(entity.v());
                }
                return t5.n_2.g0;
            case 2:
                if (entity.z()) {
                    return new t5.g(entity.s());
                }
                return new t5.g(null);
            case 3:
                if (entity.y()) {
                    return new t5.e_2(entity.x());
                }
                return new t5.e_2(null);
            case 4:
                List children = entity.w();
                ArrayList converted = new ArrayList();
                for (h4_2 child : (List<h4_2>) children) {
                    converted.add(convertEntity(child));
                }
                return new t5.o_2(entity.u(), converted);
            default:
                throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
        }
    }

    /**
     * The key is checked first, so a null key is reported even when the value is also null. The 26
     * extra characters are "null value in entry: " (21) plus "=null" (5).
     */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=".concat(String.valueOf(value)));
        }
        if (value == null) {
            String keyText = key.toString();
            throw new NullPointerException(u0_2.h(new StringBuilder(keyText.length() + 26), "null value in entry: ",
                    keyText, "=null"));
        }
    }

    public static String buildHevcCodecString(int profileSpace, boolean highTier, int profile, int compatibilityFlags,
            int[] constraints, int level) {
        // profileSpace indexes the profile-space table, so it must lie in 0 to 3, and 0 adds no
        // letter.
        StringBuilder stringBuilder = new StringBuilder(pj1.b("hvc1.%s%d.%X.%c%d", hevcProfileSpaces[profileSpace],
                Integer.valueOf(profile), Integer.valueOf(compatibilityFlags), Character.valueOf(highTier ? 'H' : 'L'),
                Integer.valueOf(level)));
        // Only the first six constraint values are looked at; later entries are ignored.
        int length = 6;
        // Trailing zero constraint bytes are dropped: {0xB0,0,0,0,0,0} appends only ".B0", and all
        // zeros append nothing. constraints needs at least six entries.
        while (length > 0 && constraints[length - 1] == 0) {
            length--;
        }
        // Zeros between non-zero values are kept: {0x90,0,0,0,0,0x10} keeps all six and appends
        // ".90.00.00.00.00.10".
        for (int j = 0; j < length; j++) {
            stringBuilder.append(String.format(".%02X", new Object[]{Integer.valueOf(constraints[j])}));
        }
        return stringBuilder.toString();
    }

    /**
     * Null gives t5.n_2.Z, not the X that convertEntity uses for null. Long and Integer widen to
     * double, so a Long above 2^53 can lose precision. Types not listed, such as Float or arrays,
     * throw.
     */
    public static t5.n_2 toValue(Object obj) {
        if (obj == null) {
            return t5.n_2.Z;
        }
        if (obj instanceof String) {
            return new t5.r_2((String) obj);
        }
        if (obj instanceof Double) {
            return new t5.g((Double) obj);
        }
        if (obj instanceof Long) {
            return new t5.g(((Long) obj).doubleValue());
        }
        if (obj instanceof Integer) {
            return new t5.g(((Integer) obj).doubleValue());
        }
        if (obj instanceof Boolean) {
            return new t5.e_2((Boolean) obj);
        }
        if (obj instanceof Map) {
            t5.k_2 valueObject = new t5.k_2();
            for (Object key : ((Map) obj).keySet()) {
                t5.n_2 value = toValue(((Map) obj).get(key));
                // A null key is skipped after its value has already been converted. Other keys go
                // through toString, so keys 1 and "1" produce the same name.
                if (key != null) {
                    if (!(key instanceof String)) {
                        key = key.toString();
                    }
                    valueObject.m((String) key, value);
                }
            }
            return valueObject;
        } else if (obj instanceof List) {
            t5.d_2 valueArray = new t5.d_2();
            for (Object element : (List) obj) {
                t5.n_2 value = toValue(element);
                valueArray.w(valueArray.n(), value);
            }
            return valueArray;
        } else {
            throw new IllegalArgumentException("Invalid value type");
        }
    }

    /**
     * The outer array is copied one slot longer with the new array last; the inner arrays are
     * shared, not copied. A null arrays gives a one-element result.
     */
    public static Object[][] appendArray(Object[][] arrays, Object[] array) {
        if (arrays == null) {
            return new Object[][]{array};
        }
        Object[][] result = new Object[arrays.length + 1][];
        System.arraycopy(arrays, 0, result, 0, arrays.length);
        result[arrays.length] = array;
        return result;
    }

    /**
     * String.valueOf turns a null message into the text "null".
     */
    public static void checkArgument(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkArgumentWithMessage(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Zero passes; only negative values throw.
     */
    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static int checkNonNegative(int value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static Object checkElementNotNull(Object element, int index) {
        if (element == null) {
            throw new NullPointerException(e.a_2.c(20, "at index ", index));
        }
        return element;
    }

    /**
     * Returns the reference itself, so the check can be used inline.
     */
    public static Object checkNotNull(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static int codePointAt(String text, int index) {
        int high = (text.charAt(index) - Character.MIN_HIGH_SURROGATE) * 1024;
        return text.charAt(index + 1) - Character.MIN_LOW_SURROGATE + high + Character.MIN_SUPPLEMENTARY_CODE_POINT;
    }

    /**
     * Same arithmetic as the String version, and it equally requires a valid pair at index and
     * index + 1.
     */
    public static int codePointAt(char[] chars, int index) {
        int high = (chars[index] - Character.MIN_HIGH_SURROGATE) * 1024;
        return chars[index + 1] - Character.MIN_LOW_SURROGATE + high + Character.MIN_SUPPLEMENTARY_CODE_POINT;
    }

    /** Creates a hash table array whose element width fits the given power-of-two size. */
    public static Object createTable(int size) {
        // The highestOneBit test rejects sizes that are not powers of two, such as 6 (highest bit
        // 4). Values outside 2 to 2^30 are rejected separately.
        if (size < 2 || size > 1073741824 || Integer.highestOneBit(size) != size) {
            throw new IllegalArgumentException(e.a_2.c(52, "must be power of 2 between 2^1 and 2^30: ", size));
        }
        // The width grows with the size: up to 256 slots use bytes (read as 0 to 255), up to 65536
        // use shorts (0 to 65535), and larger sizes use ints.
        if (size <= 256) {
            return new byte[size];
        }
        if (size <= 65536) {
            return new short[size];
        }
        return new int[size];
    }

    /**
     * Elements are written from index 0 in iteration order; the array must be at least as long as
     * the iterable, and any later slots are left unchanged.
     */
    public static Object[] fillArray(Iterable iterable, Object[] array) {
        Iterator iterator = iterable.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            array[index] = iterator.next();
            index++;
        }
        return array;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static boolean isHighSurrogate(char c) {
        return c >= '\ud800' && c <= '\udbff';
    }

    /**
     * The index <= length - 2 check guarantees index + 1 exists, so a high surrogate in the last
     * position, or a negative index, gives false.
     */
    public static boolean isSurrogatePairAt(String text, int index) {
        if (index >= 0 && index <= text.length() - 2 && isHighSurrogate(text.charAt(index))) {
            char low = text.charAt(index + 1);
            if (low >= '\udc00' && low <= '\udfff') {
                return true;
            }
        }
        return false;
    }

    public static boolean isSurrogatePairAt(char[] chars, int index) {
        if (index >= 0 && index <= chars.length - 2 && isHighSurrogate(chars[index])) {
            char low = chars[index + 1];
            if (low >= '\udc00' && low <= '\udfff') {
                return true;
            }
        }
        return false;
    }

    public static boolean fitsThumbnailSize(int width, int height) {
        // Integer.MIN_VALUE in either dimension gives false, as does a width over 512 or a height
        // over 384. Exactly 512 by 384 passes, and so do other negative values.
        return (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384) ? false : true;
    }

    /** Collects the name/value pairs of a name tree node and all of its kids into the map. */
    public static void collectNames(t0_2 node, HashMap map) {
        // A node that has a names array is treated as a leaf, and its kids are not visited.
        j0_2 names = (j0_2) c2_2.r(node.t(n1_2.N2));
        int i = 0;
        if (names != null) {
            while (i < names.D()) {
                int valueIndex = i + 1;
                // Entries are read two at a time: the key at i is turned into a map key via
                // w0_2.d, and the value at i + 1 is stored as is. A repeated key overwrites the
                // earlier value.
                map.put(w0_2.d(((m2_2) c2_2.r(names.A(i))).f(), null), names.A(valueIndex));
                i = valueIndex + 1;
            }
            return;
        }
        // A node with neither names nor kids leaves the map unchanged.
        j0_2 kids = (j0_2) c2_2.r(node.t(n1_2.s2));
        if (kids != null) {
            for (; i < kids.D(); i++) {
                collectNames((t0_2) c2_2.r(kids.A(i)), map);
            }
        }
    }

    /**
     * Keeps prefix's bits above mask and takes suffix's bits under it: prefix 0x2B, suffix 5 and
     * mask 7 give 0x2D.
     */
    public static int maskCombine(int prefix, int suffix, int mask) {
        return prefix & ~mask | suffix & mask;
    }

    /** Interleaves the characters of both strings; the first may be one character longer. */
    public static String interleave(String first, String second) {
        // "abc" and "de" give "adbec". A first string that is shorter, or more than one character
        // longer, throws.
        int difference = first.length() - second.length();
        if (difference < 0 || difference > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder builder = new StringBuilder(second.length() + first.length());
        for (int i = 0; i < first.length(); i++) {
            builder.append(first.charAt(i));
            if (second.length() > i) {
                builder.append(second.charAt(i));
            }
        }
        return builder.toString();
    }

    /**
     * Java's % keeps the dividend's sign, so -7 % 3 is -1, which becomes 2. A divisor of 0 throws
     * ArithmeticException.
     */
    public static final int floorMod(int value, int divisor) {
        int remainder = value % divisor;
        return remainder < 0 ? remainder + divisor : remainder;
    }

    public static int expandedCapacity(int size) {
        // Small sizes grow fourfold and larger ones twofold: 10 gives 44, and 40 gives 82.
        return (size + 1) * (size < 32 ? 4 : 2);
    }

    /**
     * Accepts the file only when it carries a single signer whose certificate matches
     * the release digest, or the debug digest on non-user builds.
     */
    public boolean verifySignature(File file) throws GeneralSecurityException {
        String absolutePath = file.getAbsolutePath();
        X509Certificate[][] certificates;
        try {
            // h3_2 is reported as an unsigned package, and I/O or runtime errors as a failed
            // verification. Both surface as GeneralSecurityException.
            certificates = tq.j(absolutePath);
        } catch (h3_2 e) {
            throw new GeneralSecurityException("Package is not signed", e);
        } catch (IOException | RuntimeException e2) {
            throw new GeneralSecurityException("Failed to verify signatures", e2);
        }
        // The outer dimension counts signers; any count other than one, including zero, is
        // rejected here.
        if (certificates.length != 1) {
            throw new GeneralSecurityException("APK has more than one signature.");
        }
        // Only the first certificate in the sole signer's chain is hashed.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificates[0][0].getEncoded());
        if (Arrays.equals(releaseCertificateDigest, digest)) {
            return true;
        }
        // "user" is the production build type, so the debug digest is accepted only on other build
        // types, such as eng or userdebug.
        return !"user".equals(Build.TYPE) && Arrays.equals(debugCertificateDigest, digest);
    }

    /**
     * The argument is cast to bl0 and k() is called on it; any other type throws
     * ClassCastException.
     */
    @Override
    public void h_5(Object obj) {
        ((bl0) obj).k();
    }

    public void buildCornerPath(f7.l_2 path, float angle, float interpolation, float radius) {
        throw null;
    }
}
