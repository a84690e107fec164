// Stand-in for a flag store of library code R8 merged into AppHelper (Firebase consent flags); no flag is set.
package core;

public class ConfigStore {
    public static final ConfigStore defaultStore = new ConfigStore();
    public final Source source = new Source();

    public static class Source {
        public Boolean get(SettingKeys key) {
            return Boolean.FALSE;
        }
    }
}
