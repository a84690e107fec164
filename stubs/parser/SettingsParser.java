// Stand-in for the Crashlytics settings parser interface that AppHelper implements.
package parser;

import config.AppSettings;

import org.json.JSONException;
import org.json.JSONObject;

import settings.SettingsRequest;

public interface SettingsParser {
    AppSettings buildAppSettings(SettingsRequest request, JSONObject json) throws JSONException;
}
