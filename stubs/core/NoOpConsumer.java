// Stand-in for an R8 lambda-group class of library code merged into AppHelper; only its constructor is used.
package core;

public class NoOpConsumer {
    public NoOpConsumer(int id) {
    }
}
