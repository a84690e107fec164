// Stand-in for the injection Provider that Firebase In-App Messaging uses.
package app.inject;

public interface InstanceProvider<T> {
    T get();
}
