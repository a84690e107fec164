// Stand-in for the Google Play services annotation androidx.annotation.RecentlyNonNull.
package androidx.annotation;

public @interface RecentlyNonNull {
}
