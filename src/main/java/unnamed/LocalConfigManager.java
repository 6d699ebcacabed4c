package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads routing configuration from JSON assets. The version field picks the layout. 0 means groups
 * and services are JSON objects keyed by id or name. Any other value means they are JSON arrays
 * whose entries carry an "id" or "name". Methods return 0 on success and -1 on failure.
 */
public final class LocalConfigManager {
    public AppConfig appConfig;
    public ArrayList countryGroups;
    public final int version;
    public final ConcurrentHashMap routes;
    public boolean initialized = false;
    /**
     * When false, no country groups or service details are parsed. Service names are still
     * recorded in seenServices.
     */
    public boolean parseEnabled = false;
    /**
     * Holds every service name met so far, across all loads on this instance. The first definition
     * of a name wins and later ones are skipped.
     */
    public final HashSet seenServices = new HashSet(16);

    public LocalConfigManager(int i) {
        this.version = i;
        this.routes = new ConcurrentHashMap(16);
    }

    /**
     * Returns an empty list, never null, when the input is null or empty, when the JSON is
     * malformed, or when any group has no countries.
     */
    public static ArrayList parseCountryGroupArray(JSONArray jSONArray) {
        if (jSONArray == null || jSONArray.length() == 0) {
            return new ArrayList();
        }
        try {
            ArrayList arrayList = new ArrayList(16);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                CountryGroup countryGroup = new CountryGroup();
                countryGroup.id = jSONObject.getString("id");
                // Both values are discarded. getString still throws when a key is absent, so
                // "name" and "description" are required.
                jSONObject.getString("name");
                jSONObject.getString("description");
                // "countriesOrAreas" takes precedence when both keys are present.
                JSONArray jSONArray2 = jSONObject.has("countriesOrAreas") ? jSONObject.getJSONArray("countriesOrAreas") : jSONObject.has("countries") ? jSONObject.getJSONArray("countries") : null;
                if (jSONArray2 == null) {
                    NetworkUtils.logSerializable(5, "AbstractLocalManager", "current country or area group has not config countries or areas.");
                }
                HashSet hashSet = new HashSet(16);
                // One group without countries discards the whole result, including groups already
                // parsed. The caller sees an empty list, not a partial one.
                if (jSONArray2 == null || jSONArray2.length() == 0) {
                    return new ArrayList();
                }
                for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                    // Entries must be JSON strings. The cast throws ClassCastException, which the
                    // catch below does not handle.
                    hashSet.add((String) jSONArray2.get(i2));
                }
                countryGroup.countriesOrAreas = hashSet;
                arrayList.add(countryGroup);
            }
            return arrayList;
        } catch (JSONException e) {
            NetworkUtils.logWarning("AbstractLocalManager", "parse countrygroup failed maybe json style is wrong.", e);
            return new ArrayList();
        }
    }

    /**
     * Same rules as parseCountryGroupArray, but the object's keys become group ids. For example,
     * {"g1":{...}} yields one group with id "g1".
     */
    public static ArrayList parseCountryGroupObject(JSONObject jSONObject) {
        try {
            ArrayList arrayList = new ArrayList(16);
            Iterator<String> itKeys = jSONObject.keys();
            while (itKeys.hasNext()) {
                String next = itKeys.next();
                CountryGroup countryGroup = new CountryGroup();
                countryGroup.id = next;
                JSONObject jSONObject2 = jSONObject.getJSONObject(next);
                jSONObject2.getString("name");
                jSONObject2.getString("description");
                JSONArray jSONArray = jSONObject2.has("countriesOrAreas") ? jSONObject2.getJSONArray("countriesOrAreas") : jSONObject2.has("countries") ? jSONObject2.getJSONArray("countries") : null;
                if (jSONArray == null) {
                    NetworkUtils.logSerializable(5, "LocalManagerV1", "current country or area group has not config countries or areas.");
                }
                HashSet hashSet = new HashSet(16);
                if (jSONArray == null || jSONArray.length() == 0) {
                    return new ArrayList();
                }
                for (int i = 0; i < jSONArray.length(); i++) {
                    hashSet.add((String) jSONArray.get(i));
                }
                countryGroup.countriesOrAreas = hashSet;
                arrayList.add(countryGroup);
            }
            return arrayList;
        } catch (JSONException e) {
            NetworkUtils.logWarning("LocalManagerV1", "parse countryGroups failed maybe json style is wrong.", e);
            return new ArrayList();
        }
    }

    /**
     * Reads the app config asset, then every SDK route config asset in the same folder. If z is
     * true, a failed app config returns -1 at once. Otherwise the method returns 0 whatever the
     * app config outcome.
     */
    public final int loadConfig(Context context, String str, boolean z) {
        StringBuilder sb = new StringBuilder();
        // For example, str "app.json" is read from "hihonor/app.json".
        sb.append(TextUtils.isEmpty("hihonor") ? "" : "hihonor/");
        sb.append(str);
        String strRead = AssetReader.read(sb.toString(), context);
        int version = this.version;
        int result = -1;
        loadAppConfig:
        if (!TextUtils.isEmpty(strRead)) {
            // Country groups are parsed before the app config. A failure here skips both the app
            // config and the services.
            if (this.parseEnabled) {
                countryGroupSwitch:
                switch (version) {
                    case 0:
                        this.countryGroups = new ArrayList(16);
                        try {
                            JSONObject jSONObject = new JSONObject(strRead);
                            JSONObject jSONObject2 = jSONObject.has("countryOrAreaGroups") ? jSONObject.getJSONObject("countryOrAreaGroups") : jSONObject.has("countryGroups") ? jSONObject.getJSONObject("countryGroups") : null;
                            if (jSONObject2 == null) {
                                NetworkUtils.logError("LocalManagerV1", "maybe local config json is wrong because the default countryOrAreaGroups isn't config.");
                            } else {
                                // An empty object counts as success with no groups. So does a
                                // group without countries, because parseCountryGroupObject then
                                // returns an empty list. In the array layout, such a group leaves
                                // result at -1.
                                if (jSONObject2.length() != 0) {
                                    this.countryGroups.addAll(parseCountryGroupObject(jSONObject2));
                                }
                                result = 0;
                            }
                        } catch (JSONException e) {
                            NetworkUtils.logWarning("LocalManagerV1", "parse countrygroup failed maybe json style is wrong.", e);
                        }
                        break;
                    default:
                        this.countryGroups = new ArrayList(16);
                        try {
                            JSONObject jSONObject = new JSONObject(strRead);
                            JSONArray jSONArray = jSONObject.has("countryOrAreaGroups") ? jSONObject.getJSONArray("countryOrAreaGroups") : jSONObject.has("countryGroups") ? jSONObject.getJSONArray("countryGroups") : null;
                            if (jSONArray == null) {
                                NetworkUtils.logError("LocalManagerV2", "maybe local config json is wrong because the default countryOrAreaGroups isn't config.");
                                break;
                            }
                            // An empty array gives result 0 with no groups.
                            for (int i = 0; i < jSONArray.length(); i++) {
                                JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                                CountryGroup countryGroup = new CountryGroup();
                                countryGroup.id = jSONObject2.getString("id");
                                jSONObject2.getString("name");
                                jSONObject2.getString("description");
                                JSONArray jSONArray2 = jSONObject2.has("countriesOrAreas") ? jSONObject2.getJSONArray("countriesOrAreas") : jSONObject2.has("countries") ? jSONObject2.getJSONArray("countries") : null;
                                if (jSONArray2 == null) {
                                    NetworkUtils.logSerializable(5, "LocalManagerV2", "current country or area group has not config countries or areas.");
                                }
                                HashSet hashSet = new HashSet(16);
                                // a group without countries makes the whole load fail
                                if (jSONArray2 == null || jSONArray2.length() == 0) {
                                    break countryGroupSwitch;
                                }
                                for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                                    hashSet.add((String) jSONArray2.get(i2));
                                }
                                countryGroup.countriesOrAreas = hashSet;
                                this.countryGroups.add(countryGroup);
                            }
                            result = 0;
                        } catch (JSONException e) {
                            NetworkUtils.logWarning("LocalManagerV2", "parse countrygroup failed maybe json style is wrong.", e);
                        }
                        break;
                }
                if (result != 0) {
                    break loadAppConfig;
                }
            }
            switch (version) {
                case 0:
                    this.appConfig = new AppConfig();
                    try {
                        JSONObject jSONObject3 = new JSONObject(strRead).getJSONObject("application");
                        String string = jSONObject3.getString("name");
                        // The value is discarded. It is read only so that a missing or non-numeric
                        // "cacheControl" fails the load.
                        jSONObject3.getLong("cacheControl");
                        JSONArray jSONArray = jSONObject3.getJSONArray("services");
                        this.appConfig.name = string;
                        // In this layout, the application's "services" array is only checked to be
                        // non-empty. Service definitions come from the top-level "services" object
                        // parsed below.
                        if (jSONArray == null || jSONArray.length() == 0) {
                            result = -1;
                        } else {
                            result = 0;
                        }
                    } catch (JSONException e2) {
                        NetworkUtils.logWarning("LocalManagerV1", "parse appbean failed maybe json style is wrong.", e2);
                        result = -1;
                    }
                    break;
                default:
                    this.appConfig = new AppConfig();
                    try {
                        // Only the first application is used. An empty "applications" array throws
                        // and fails the load.
                        JSONObject jSONObject4 = new JSONObject(strRead).getJSONArray("applications").getJSONObject(0);
                        String string2 = jSONObject4.getString("name");
                        this.appConfig.name = string2;
                        JSONArray jSONArray2 = jSONObject4.getJSONArray("services");
                        if (jSONArray2 != null && jSONArray2.length() != 0) {
                            // Custom services are parsed before the top-level services. Because
                            // seenServices keeps the first name, a custom entry overrides a
                            // top-level one with the same name.
                            if (jSONObject4.has("customservices")) {
                                parseServiceArray(jSONObject4.getJSONArray("customservices"));
                            }
                            result = 0;
                        } else {
                            result = -1;
                        }
                    } catch (JSONException e3) {
                        NetworkUtils.logWarning("LocalManagerV2", "parse appbean failed maybe json style is wrong.", e3);
                        result = -1;
                    }
                    break;
            }
            if (result == 0) {
                switch (version) {
                    case 0:
                        HashSet hashSet = this.seenServices;
                        try {
                            JSONObject jSONObject5 = new JSONObject(strRead).getJSONObject("services");
                            Iterator<String> itKeys = jSONObject5.keys();
                            while (itKeys.hasNext()) {
                                String next = itKeys.next();
                                ServiceConfig serviceConfig = new ServiceConfig();
                                // The name is recorded before the parseEnabled check. A service
                                // skipped here is therefore never parsed by a later load on this
                                // instance.
                                if (!hashSet.contains(next)) {
                                    hashSet.add(next);
                                    if (this.parseEnabled) {
                                        JSONObject jSONObject6 = jSONObject5.getJSONObject(next);
                                        serviceConfig.routeBy = jSONObject6.getString("routeBy");
                                        JSONArray jSONArray3 = jSONObject6.getJSONArray("servings");
                                        for (int i = 0; i < jSONArray3.length(); i++) {
                                            JSONObject jSONObject7 = (JSONObject) jSONArray3.get(i);
                                            ServingConfig servingConfig = new ServingConfig();
                                            if (jSONObject7.has("countryOrAreaGroup")) {
                                                servingConfig.countryGroup = jSONObject7.getString("countryOrAreaGroup");
                                            } else if (jSONObject7.has("countryGroup")) {
                                                servingConfig.countryGroup = jSONObject7.getString("countryGroup");
                                            } else {
                                                NetworkUtils.logSerializable(2, "LocalManagerV1", "maybe this service routeBy is unconditional.");
                                                servingConfig.countryGroup = "no-country";
                                            }
                                            JSONObject jSONObject8 = jSONObject7.getJSONObject("addresses");
                                            HashMap map2 = new HashMap(16);
                                            Iterator<String> itKeys2 = jSONObject8.keys();
                                            while (itKeys2.hasNext()) {
                                                String next2 = itKeys2.next();
                                                map2.put(next2, jSONObject8.getString(next2));
                                            }
                                            servingConfig.addresses = map2;
                                            // Servings are keyed by group. A later serving for the
                                            // same group replaces the earlier one. All servings
                                            // without a group share the "no-country" key.
                                            serviceConfig.servings.put(servingConfig.countryGroup, servingConfig);
                                        }
                                        // Stays null when neither key is present, which means the
                                        // service uses the default groups. An empty list means the
                                        // key was present but empty, or a group lacked countries.
                                        ArrayList arrayListParseCountryGroupObject = null;
                                        if (jSONObject6.has("countryOrAreaGroups")) {
                                            JSONObject jSONObject9 = jSONObject6.getJSONObject("countryOrAreaGroups");
                                            if (jSONObject9 != null && jSONObject9.length() != 0) {
                                                arrayListParseCountryGroupObject = parseCountryGroupObject(jSONObject9);
                                            } else {
                                                arrayListParseCountryGroupObject = new ArrayList();
                                            }
                                        } else if (jSONObject6.has("countryGroups")) {
                                            JSONObject jSONObject10 = jSONObject6.getJSONObject("countryGroups");
                                            if (jSONObject10 != null && jSONObject10.length() != 0) {
                                                arrayListParseCountryGroupObject = parseCountryGroupObject(jSONObject10);
                                            } else {
                                                arrayListParseCountryGroupObject = new ArrayList();
                                            }
                                        } else {
                                            NetworkUtils.logSerializable(2, "LocalManagerV1", "service use default countryOrAreaGroup");
                                        }
                                        serviceConfig.countryGroups = arrayListParseCountryGroupObject;
                                        if (this.appConfig == null) {
                                            this.appConfig = new AppConfig();
                                        }
                                        ((HashMap) this.appConfig.services).put(next, serviceConfig);
                                    }
                                }
                            }
                            result = 0;
                        } catch (JSONException e4) {
                            NetworkUtils.logWarning("LocalManagerV1", "parse 1.0 services failed maybe because of json style.please check!", e4);
                            result = -1;
                        }
                        break;
                    default:
                        result = parseServicesJson(strRead);
                        break;
                }
            }
        }
        if (result == 0) {
            NetworkUtils.logSerializable(4, "AbstractLocalManager", "load APP_CONFIG_FILE success.");
        } else if (z) {
            return -1;
        }
        AssetManager assets = context.getAssets();
        try {
            String[] list = assets.list(TextUtils.isEmpty("hihonor") ? "" : "hihonor");
            if (list != null && list.length > 0) {
                for (String str2 : list) {
                    // Matches names such as "grs_sdk_global_route_config_abc.json", with only
                    // ASCII letters between the prefix and ".json". Only the top level of the
                    // folder is listed.
                    boolean zMatches = Pattern.matches("^grs_sdk_global_route_config_[a-zA-Z]+\\.json$", str2);
                    if (zMatches) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(TextUtils.isEmpty("hihonor") ? "" : new StringBuilder("hihonor").append("/").toString());
                        sb2.append(str2);
                        // Files load in listing order. The result is only logged, so one bad file
                        // does not stop the others.
                        if (loadCountryGroups(AssetReader.read(sb2.toString(), context)) == 0) {
                            NetworkUtils.logSerializable(4, "AbstractLocalManager", "load SDK_CONFIG_FILE sucess.");
                        }
                    }
                }
            }
            return 0;
        } catch (IOException e5) {
            NetworkUtils.logSerializable(5, "AbstractLocalManager", "list assets files fail,please check if according to our standard config json files.");
            // A listing failure is logged but still returns 0.
            return 0;
        }
    }

    /**
     * Adds each not-yet-seen service to appConfig. A JSONException aborts the rest of the array.
     * Entries already added stay.
     */
    public final void parseServiceArray(JSONArray jSONArray) throws JSONException {
        if (jSONArray == null || jSONArray.length() == 0) {
            return;
        }
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject = jSONArray.getJSONObject(i);
            ServiceConfig serviceConfig = new ServiceConfig();
            // "name" is required even when parseEnabled is false.
            String string = jSONObject.getString("name");
            HashSet hashSet = this.seenServices;
            if (!hashSet.contains(string)) {
                hashSet.add(string);
                if (this.parseEnabled) {
                    serviceConfig.routeBy = jSONObject.getString("routeBy");
                    JSONArray jSONArray2 = jSONObject.getJSONArray("servings");
                    for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                        JSONObject jSONObject2 = (JSONObject) jSONArray2.get(i2);
                        ServingConfig servingConfig = new ServingConfig();
                        if (jSONObject2.has("countryOrAreaGroup")) {
                            servingConfig.countryGroup = jSONObject2.getString("countryOrAreaGroup");
                        } else if (jSONObject2.has("countryGroup")) {
                            servingConfig.countryGroup = jSONObject2.getString("countryGroup");
                        } else {
                            NetworkUtils.logSerializable(2, "AbstractLocalManager", "maybe this service routeBy is unconditional.");
                            servingConfig.countryGroup = "no-country";
                        }
                        JSONObject jSONObject3 = jSONObject2.getJSONObject("addresses");
                        HashMap map2 = new HashMap(16);
                        Iterator<String> itKeys = jSONObject3.keys();
                        while (itKeys.hasNext()) {
                            String next = itKeys.next();
                            map2.put(next, jSONObject3.getString(next));
                        }
                        servingConfig.addresses = map2;
                        serviceConfig.servings.put(servingConfig.countryGroup, servingConfig);
                    }
                    // Null only when neither group key is present. A malformed or incomplete group
                    // array yields an empty list instead.
                    ArrayList arrayListParseCountryGroupArray = jSONObject.has("countryOrAreaGroups") ? parseCountryGroupArray(jSONObject.getJSONArray("countryOrAreaGroups")) : jSONObject.has("countryGroups") ? parseCountryGroupArray(jSONObject.getJSONArray("countryGroups")) : null;
                    if (arrayListParseCountryGroupArray == null) {
                        NetworkUtils.logSerializable(4, "AbstractLocalManager", "service use default countryOrAreaGroup");
                    }
                    serviceConfig.countryGroups = arrayListParseCountryGroupArray;
                    if (this.appConfig == null) {
                        this.appConfig = new AppConfig();
                    }
                    ((HashMap) this.appConfig.services).put(string, serviceConfig);
                }
            }
        }
    }

    /**
     * Returns -1 when "services" is missing or malformed. An empty "services" array still returns
     * 0.
     */
    public final int parseServicesJson(String str) {
        try {
            parseServiceArray(new JSONObject(str).getJSONArray("services"));
            return 0;
        } catch (JSONException e) {
            NetworkUtils.logWarning("AbstractLocalManager", "parse 2.0 services failed maybe because of json style.please check!", e);
            return -1;
        }
    }

    /**
     * Loads one SDK route config. Returns -1 for an empty string or a failed group parse.
     * Otherwise returns the services result.
     */
    public final int loadCountryGroups(String str) {
        JSONArray jSONArray;
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        if (this.parseEnabled) {
            ArrayList arrayList = this.countryGroups;
            // Groups from this file are used only when none are loaded yet. Groups from the app
            // config therefore take precedence, and the first SDK file with groups wins. The list
            // is reset before parsing, so after a failed file the next file tries again.
            if (arrayList == null || arrayList.isEmpty()) {
                int result = -1;
                this.countryGroups = new ArrayList(16);
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    if (jSONObject.has("countryOrAreaGroups")) {
                        jSONArray = jSONObject.getJSONArray("countryOrAreaGroups");
                    } else if (jSONObject.has("countryGroups")) {
                        jSONArray = jSONObject.getJSONArray("countryGroups");
                    } else {
                        NetworkUtils.logError("AbstractLocalManager", "maybe local config json is wrong because the default countryOrAreaGroups isn't config.");
                        jSONArray = null;
                    }
                    if (jSONArray != null) {
                        this.countryGroups.addAll(parseCountryGroupArray(jSONArray));
                        result = 0;
                    }
                } catch (JSONException e) {
                    NetworkUtils.logWarning("AbstractLocalManager", "parse countrygroup failed maybe json style is wrong.", e);
                }
                // A group failure returns before this file's services are read.
                if (result != 0) {
                    return result;
                }
            }
        }
        // Service names already seen are skipped, so app config definitions override same-named
        // SDK ones. This runs even when parseEnabled is false, recording names only.
        return parseServicesJson(str);
    }
}
