// Stand-in for Remote Config's ConfigContainer (restored name ConfigSnapshot): one set of config values.
package configstore;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigSnapshot {
    public static final Date DEFAULT_FETCH_TIME = new Date(0L);
    private final JSONObject configs;

    public ConfigSnapshot(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata) throws JSONException {
        // Only configs kept; Firebase keeps all.
        this.configs = new JSONObject(configs.toString());
    }

    public JSONObject getConfigs() {
        return configs;
    }
}
