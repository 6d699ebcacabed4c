/*
 * Loads routing configuration from JSON assets into in-memory objects: an app config holding named
 * services, and lists of country groups. loadConfig reads one app config asset and picks a JSON
 * layout by the version given at construction (0 for keyed objects, any other value for arrays).
 * It then scans the asset folder for SDK route files and passes each one to loadCountryGroups.
 * Service parsing goes through parseServiceArray or its inline version-0 twin; both record names
 * in seenServices, so a service met twice keeps its first definition. parseEnabled decides whether
 * country groups and service details are built at all.
 */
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

public final class LocalConfigManager {
    /**
     * Replaced by a fresh instance each time loadConfig parses the app config; service parsing
     * creates one lazily if it is still null.
     */
    public AppConfig appConfig;
    /**
     * Default country groups. loadCountryGroups fills this only while it is null or empty, so the
     * first source that yields groups wins.
     */
    public ArrayList countryGroups;
    /**
     * 0 selects the object-keyed JSON layout; any other value selects the array layout.
     */
    public final int version;
    public final ConcurrentHashMap routes;
    public boolean initialized = false;
    /**
     * While false, loadConfig skips country groups, and service parsing records names without
     * building their ServiceConfig.
     */
    public boolean parseEnabled = false;
    /**
     * Service names seen across all loads. Names are added even while parseEnabled is false, so
     * those services are never parsed by a later load with parsing on.
     */
    public final HashSet seenServices = new HashSet(16);

    public LocalConfigManager(int version) {
        this.version = version;
        this.routes = new ConcurrentHashMap(16);
    }

    /**
     * Builds one CountryGroup per array element. Null or empty input, any JSONException, or any
     * group without countries gives an empty list and drops groups already built. For example,
     * groups [A with ["DE"], B with []] yield [], not [A].
     */
    public static ArrayList parseCountryGroupArray(JSONArray groupsJson) {
        if (groupsJson == null || groupsJson.length() == 0) {
            return new ArrayList();
        }
        try {
            ArrayList arrayList = new ArrayList(16);
            for (int i = 0; i < groupsJson.length(); i++) {
                JSONObject groupJson = groupsJson.getJSONObject(i);
                CountryGroup countryGroup = new CountryGroup();
                countryGroup.id = groupJson.getString("id");
                // getString throws when "name" or "description" is absent, so such a group sends
                // the whole parse to the catch below.
                groupJson.getString("name");
                groupJson.getString("description");
                // "countriesOrAreas" takes precedence; "countries" is only the fallback key.
                JSONArray countriesJson = groupJson.has("countriesOrAreas") ? groupJson.getJSONArray("countriesOrAreas") : groupJson.has("countries") ? groupJson.getJSONArray("countries") : null;
                if (countriesJson == null) {
                    NetworkUtils.logSerializable(5, "AbstractLocalManager", "current country or area group has not config countries or areas.");
                }
                HashSet hashSet = new HashSet(16);
                if (countriesJson == null || countriesJson.length() == 0) {
                    return new ArrayList();
                }
                for (int j = 0; j < countriesJson.length(); j++) {
                    // Each entry must be a JSON string; any other element type fails this cast
                    // with a ClassCastException, which the catch below does not handle.
                    hashSet.add((String) countriesJson.get(j));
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
     * Same rules as parseCountryGroupArray, but each key of the object is a group id and its value
     * holds the group. The argument must be non-null; both callers check that before calling.
     */
    public static ArrayList parseCountryGroupObject(JSONObject groupsJson) {
        try {
            ArrayList arrayList = new ArrayList(16);
            Iterator<String> itKeys = groupsJson.keys();
            while (itKeys.hasNext()) {
                String groupId = itKeys.next();
                CountryGroup countryGroup = new CountryGroup();
                countryGroup.id = groupId;
                JSONObject groupJson = groupsJson.getJSONObject(groupId);
                groupJson.getString("name");
                groupJson.getString("description");
                JSONArray countriesJson = groupJson.has("countriesOrAreas") ? groupJson.getJSONArray("countriesOrAreas") : groupJson.has("countries") ? groupJson.getJSONArray("countries") : null;
                if (countriesJson == null) {
                    NetworkUtils.logSerializable(5, "LocalManagerV1", "current country or area group has not config countries or areas.");
                }
                HashSet hashSet = new HashSet(16);
                if (countriesJson == null || countriesJson.length() == 0) {
                    return new ArrayList();
                }
                for (int i = 0; i < countriesJson.length(); i++) {
                    hashSet.add((String) countriesJson.get(i));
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
     * Reads the app config asset, then every SDK route config asset in the same folder. If appConfigRequired is
     * true, a failed app config returns -1 at once. Otherwise the method returns 0 whatever the
     * app config outcome.
     */
    public final int loadConfig(Context context, String fileName, boolean appConfigRequired) {
        StringBuilder sb = new StringBuilder();
        // For example, fileName "app.json" is read from "hihonor/app.json".
        sb.append(TextUtils.isEmpty("hihonor") ? "" : "hihonor/");
        sb.append(fileName);
        String configText = AssetReader.read(sb.toString(), context);
        int version = this.version;
        // Starts at -1, so any path that never sets it counts as a failed app config.
        int result = -1;
        // Lets a failed country-group parse jump straight to the outcome check, skipping the app
        // and service parsing.
        loadAppConfig:
        if (!TextUtils.isEmpty(configText)) {
            if (this.parseEnabled) {
                countryGroupSwitch:
                switch (version) {
                    case 0:
                        // A new list replaces earlier groups before parsing, so a failed parse
                        // leaves it empty or partly filled.
                        this.countryGroups = new ArrayList(16);
                        try {
                            JSONObject root = new JSONObject(configText);
                            // In version 0 the groups form an object keyed by group id.
                            JSONObject groupsJson = root.has("countryOrAreaGroups") ? root.getJSONObject("countryOrAreaGroups") : root.has("countryGroups") ? root.getJSONObject("countryGroups") : null;
                            if (groupsJson == null) {
                                NetworkUtils.logError("LocalManagerV1", "maybe local config json is wrong because the default countryOrAreaGroups isn't config.");
                            } else {
                                // An empty groups object still counts as success, just with no
                                // groups.
                                if (groupsJson.length() != 0) {
                                    this.countryGroups.addAll(parseCountryGroupObject(groupsJson));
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
                            JSONObject root = new JSONObject(configText);
                            JSONArray groupsJson = root.has("countryOrAreaGroups") ? root.getJSONArray("countryOrAreaGroups") : root.has("countryGroups") ? root.getJSONArray("countryGroups") : null;
                            if (groupsJson == null) {
                                NetworkUtils.logError("LocalManagerV2", "maybe local config json is wrong because the default countryOrAreaGroups isn't config.");
                                // Leaves the switch with result still -1.
                                break;
                            }
                            for (int i = 0; i < groupsJson.length(); i++) {
                                JSONObject groupJson = groupsJson.getJSONObject(i);
                                CountryGroup countryGroup = new CountryGroup();
                                countryGroup.id = groupJson.getString("id");
                                groupJson.getString("name");
                                groupJson.getString("description");
                                JSONArray countriesJson = groupJson.has("countriesOrAreas") ? groupJson.getJSONArray("countriesOrAreas") : groupJson.has("countries") ? groupJson.getJSONArray("countries") : null;
                                if (countriesJson == null) {
                                    NetworkUtils.logSerializable(5, "LocalManagerV2", "current country or area group has not config countries or areas.");
                                }
                                HashSet hashSet = new HashSet(16);
                                // a group without countries makes the whole load fail
                                if (countriesJson == null || countriesJson.length() == 0) {
                                    // Leaves the switch with result -1, but groups added in
                                    // earlier iterations stay in countryGroups.
                                    break countryGroupSwitch;
                                }
                                for (int j = 0; j < countriesJson.length(); j++) {
                                    hashSet.add((String) countriesJson.get(j));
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
                // Without default groups the app config is not parsed, so appConfig keeps its
                // previous value.
                if (result != 0) {
                    break loadAppConfig;
                }
            }
            // Version 0 reads a single "application" object; other versions read the first entry
            // of "applications".
            switch (version) {
                case 0:
                    this.appConfig = new AppConfig();
                    try {
                        JSONObject application = new JSONObject(configText).getJSONObject("application");
                        String name = application.getString("name");
                        // The value is discarded, but a missing or non-numeric "cacheControl"
                        // still throws and fails the app config.
                        application.getLong("cacheControl");
                        JSONArray services = application.getJSONArray("services");
                        this.appConfig.name = name;
                        // Only presence and non-emptiness of this array are checked; the service
                        // definitions come from the top-level "services" parse below.
                        if (services == null || services.length() == 0) {
                            result = -1;
                        } else {
                            result = 0;
                        }
                    } catch (JSONException e) {
                        NetworkUtils.logWarning("LocalManagerV1", "parse appbean failed maybe json style is wrong.", e);
                        result = -1;
                    }
                    break;
                default:
                    this.appConfig = new AppConfig();
                    try {
                        JSONObject application = new JSONObject(configText).getJSONArray("applications").getJSONObject(0);
                        String name = application.getString("name");
                        this.appConfig.name = name;
                        JSONArray services = application.getJSONArray("services");
                        if (services != null && services.length() != 0) {
                            // Custom services are parsed before the top-level ones, so a custom
                            // definition wins over a same-named top-level service through
                            // seenServices.
                            if (application.has("customservices")) {
                                parseServiceArray(application.getJSONArray("customservices"));
                            }
                            result = 0;
                        } else {
                            result = -1;
                        }
                    } catch (JSONException e) {
                        NetworkUtils.logWarning("LocalManagerV2", "parse appbean failed maybe json style is wrong.", e);
                        result = -1;
                    }
                    break;
            }
            // Services are parsed only after the app config succeeded, and they are added to the
            // appConfig it just created.
            if (result == 0) {
                switch (version) {
                    case 0:
                        // Mirrors parseServiceArray, except that services form an object whose
                        // keys are the service names.
                        HashSet hashSet = this.seenServices;
                        try {
                            JSONObject servicesJson = new JSONObject(configText).getJSONObject("services");
                            Iterator<String> itKeys = servicesJson.keys();
                            while (itKeys.hasNext()) {
                                String serviceName = itKeys.next();
                                ServiceConfig serviceConfig = new ServiceConfig();
                                // A duplicate name is skipped silently; its ServiceConfig is built
                                // and dropped.
                                if (!hashSet.contains(serviceName)) {
                                    hashSet.add(serviceName);
                                    if (this.parseEnabled) {
                                        JSONObject serviceJson = servicesJson.getJSONObject(serviceName);
                                        serviceConfig.routeBy = serviceJson.getString("routeBy");
                                        JSONArray servings = serviceJson.getJSONArray("servings");
                                        for (int i = 0; i < servings.length(); i++) {
                                            JSONObject servingJson = (JSONObject) servings.get(i);
                                            ServingConfig servingConfig = new ServingConfig();
                                            if (servingJson.has("countryOrAreaGroup")) {
                                                servingConfig.countryGroup = servingJson.getString("countryOrAreaGroup");
                                            } else if (servingJson.has("countryGroup")) {
                                                servingConfig.countryGroup = servingJson.getString("countryGroup");
                                            } else {
                                                NetworkUtils.logSerializable(2, "LocalManagerV1", "maybe this service routeBy is unconditional.");
                                                // "no-country" keys servings that name no group.
                                                // Servings are stored by group, so two servings with
                                                // the same group keep only the last.
                                                servingConfig.countryGroup = "no-country";
                                            }
                                            JSONObject addressesJson = servingJson.getJSONObject("addresses");
                                            HashMap addresses = new HashMap(16);
                                            Iterator<String> addressKeys = addressesJson.keys();
                                            while (addressKeys.hasNext()) {
                                                String key = addressKeys.next();
                                                addresses.put(key, addressesJson.getString(key));
                                            }
                                            servingConfig.addresses = addresses;
                                            serviceConfig.servings.put(servingConfig.countryGroup, servingConfig);
                                        }
                                        // Stays null when neither key exists, which marks the
                                        // default groups; an empty object gives an empty list
                                        // instead.
                                        ArrayList serviceGroups = null;
                                        if (serviceJson.has("countryOrAreaGroups")) {
                                            JSONObject groupsJson = serviceJson.getJSONObject("countryOrAreaGroups");
                                            if (groupsJson != null && groupsJson.length() != 0) {
                                                serviceGroups = parseCountryGroupObject(groupsJson);
                                            } else {
                                                serviceGroups = new ArrayList();
                                            }
                                        } else if (serviceJson.has("countryGroups")) {
                                            JSONObject groupsJson = serviceJson.getJSONObject("countryGroups");
                                            if (groupsJson != null && groupsJson.length() != 0) {
                                                serviceGroups = parseCountryGroupObject(groupsJson);
                                            } else {
                                                serviceGroups = new ArrayList();
                                            }
                                        } else {
                                            NetworkUtils.logSerializable(2, "LocalManagerV1", "service use default countryOrAreaGroup");
                                        }
                                        serviceConfig.countryGroups = serviceGroups;
                                        if (this.appConfig == null) {
                                            this.appConfig = new AppConfig();
                                        }
                                        ((HashMap) this.appConfig.services).put(serviceName, serviceConfig);
                                    }
                                }
                            }
                            // Set only after every key is parsed; on an exception, services stored
                            // earlier stay in appConfig and seenServices although result becomes
                            // -1.
                            result = 0;
                        } catch (JSONException e) {
                            NetworkUtils.logWarning("LocalManagerV1", "parse 1.0 services failed maybe because of json style.please check!", e);
                            result = -1;
                        }
                        break;
                    default:
                        result = parseServicesJson(configText);
                        break;
                }
            }
        }
        // When appConfigRequired is false, a failed app config still goes on to the SDK files.
        if (result == 0) {
            NetworkUtils.logSerializable(4, "AbstractLocalManager", "load APP_CONFIG_FILE success.");
        } else if (appConfigRequired) {
            return -1;
        }
        AssetManager assets = context.getAssets();
        try {
            // Lists the asset folder; a null or empty listing simply skips the SDK files.
            String[] list = assets.list(TextUtils.isEmpty("hihonor") ? "" : "hihonor");
            if (list != null && list.length > 0) {
                for (String assetName : list) {
                    // For example "grs_sdk_global_route_config_maps.json" matches, while
                    // "grs_sdk_global_route_config_v2.json" does not, because only letters may
                    // follow the prefix.
                    boolean matches = Pattern.matches("^grs_sdk_global_route_config_[a-zA-Z]+\\.json$", assetName);
                    if (matches) {
                        StringBuilder assetPath = new StringBuilder();
                        assetPath.append(TextUtils.isEmpty("hihonor") ? "" : new StringBuilder("hihonor").append("/").toString());
                        assetPath.append(assetName);
                        // The result is only logged; a failed SDK file neither stops the loop nor
                        // changes the return value.
                        if (loadCountryGroups(AssetReader.read(assetPath.toString(), context)) == 0) {
                            NetworkUtils.logSerializable(4, "AbstractLocalManager", "load SDK_CONFIG_FILE sucess.");
                        }
                    }
                }
            }
            // Returns 0 whatever the SDK files yield.
            return 0;
        } catch (IOException e) {
            NetworkUtils.logSerializable(5, "AbstractLocalManager", "list assets files fail,please check if according to our standard config json files.");
            // A listing failure is only logged and still returns 0.
            return 0;
        }
    }

    /**
     * Adds services from an array of objects keyed by "name". The first malformed entry throws
     * JSONException to the caller, and services stored before it remain.
     */
    public final void parseServiceArray(JSONArray servicesJson) throws JSONException {
        if (servicesJson == null || servicesJson.length() == 0) {
            return;
        }
        for (int i = 0; i < servicesJson.length(); i++) {
            JSONObject serviceJson = servicesJson.getJSONObject(i);
            ServiceConfig serviceConfig = new ServiceConfig();
            String name = serviceJson.getString("name");
            HashSet hashSet = this.seenServices;
            if (!hashSet.contains(name)) {
                hashSet.add(name);
                if (this.parseEnabled) {
                    serviceConfig.routeBy = serviceJson.getString("routeBy");
                    JSONArray servings = serviceJson.getJSONArray("servings");
                    // Each serving must be a JSON object; the cast fails on any other element
                    // type.
                    for (int j = 0; j < servings.length(); j++) {
                        JSONObject servingJson = (JSONObject) servings.get(j);
                        ServingConfig servingConfig = new ServingConfig();
                        if (servingJson.has("countryOrAreaGroup")) {
                            servingConfig.countryGroup = servingJson.getString("countryOrAreaGroup");
                        } else if (servingJson.has("countryGroup")) {
                            servingConfig.countryGroup = servingJson.getString("countryGroup");
                        } else {
                            NetworkUtils.logSerializable(2, "AbstractLocalManager", "maybe this service routeBy is unconditional.");
                            servingConfig.countryGroup = "no-country";
                        }
                        JSONObject addressesJson = servingJson.getJSONObject("addresses");
                        HashMap addresses = new HashMap(16);
                        Iterator<String> itKeys = addressesJson.keys();
                        while (itKeys.hasNext()) {
                            String key = itKeys.next();
                            addresses.put(key, addressesJson.getString(key));
                        }
                        servingConfig.addresses = addresses;
                        serviceConfig.servings.put(servingConfig.countryGroup, servingConfig);
                    }
                    // parseCountryGroupArray returns an empty list both for empty input and for a
                    // failed parse, which differs from null, the default-groups marker.
                    ArrayList serviceGroups = serviceJson.has("countryOrAreaGroups") ? parseCountryGroupArray(serviceJson.getJSONArray("countryOrAreaGroups")) : serviceJson.has("countryGroups") ? parseCountryGroupArray(serviceJson.getJSONArray("countryGroups")) : null;
                    if (serviceGroups == null) {
                        NetworkUtils.logSerializable(4, "AbstractLocalManager", "service use default countryOrAreaGroup");
                    }
                    serviceConfig.countryGroups = serviceGroups;
                    if (this.appConfig == null) {
                        this.appConfig = new AppConfig();
                    }
                    ((HashMap) this.appConfig.services).put(name, serviceConfig);
                }
            }
        }
    }

    /**
     * Returns 0 when the "services" array parses, even if it is empty, and -1 when it is missing
     * or malformed.
     */
    public final int parseServicesJson(String json) {
        try {
            parseServiceArray(new JSONObject(json).getJSONArray("services"));
            return 0;
        } catch (JSONException e) {
            NetworkUtils.logWarning("AbstractLocalManager", "parse 2.0 services failed maybe because of json style.please check!", e);
            return -1;
        }
    }

    /**
     * Returns -1 for empty text. Otherwise it may first fill the default country groups, then
     * parses the file's services.
     */
    public final int loadCountryGroups(String json) {
        JSONArray groupsJson;
        if (TextUtils.isEmpty(json)) {
            return -1;
        }
        if (this.parseEnabled) {
            ArrayList arrayList = this.countryGroups;
            // Runs only while no default groups exist, so groups from the app config or an earlier
            // SDK file take precedence.
            if (arrayList == null || arrayList.isEmpty()) {
                int result = -1;
                this.countryGroups = new ArrayList(16);
                try {
                    JSONObject root = new JSONObject(json);
                    if (root.has("countryOrAreaGroups")) {
                        groupsJson = root.getJSONArray("countryOrAreaGroups");
                    } else if (root.has("countryGroups")) {
                        groupsJson = root.getJSONArray("countryGroups");
                    } else {
                        NetworkUtils.logError("AbstractLocalManager", "maybe local config json is wrong because the default countryOrAreaGroups isn't config.");
                        groupsJson = null;
                    }
                    if (groupsJson != null) {
                        this.countryGroups.addAll(parseCountryGroupArray(groupsJson));
                        // Counts as success even when parseCountryGroupArray returned an empty
                        // list; countryGroups then stays empty and the next SDK file tries again.
                        result = 0;
                    }
                } catch (JSONException e) {
                    NetworkUtils.logWarning("AbstractLocalManager", "parse countrygroup failed maybe json style is wrong.", e);
                }
                if (result != 0) {
                    // A file without group keys returns -1 here, and its services are not parsed.
                    return result;
                }
            }
        }
        // Services are parsed even when parseEnabled is false; in that case only their names are
        // added to seenServices.
        return parseServicesJson(json);
    }
}
