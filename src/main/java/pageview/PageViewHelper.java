package pageview;

public class PageViewHelper {
    /**
     * The viewer's top-bar modes count from 1 (1 main, 2 search, 3 more actions); the bar
     * switcher's children count from 0.
     */
    public static int toChildIndex(int topBarMode) {
        // For example, search mode 2 is child index 1.
        return topBarMode - 1;
    }
}
