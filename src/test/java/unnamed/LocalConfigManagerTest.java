/*
 * Loads JSON route-configuration files through LocalConfigManager using the application Context,
 * then inspects the parsed app config, country groups and services. In these tests, version 2 goes
 * with array-layout files and 0 with object-layout files. parseEnabled decides whether service
 * bodies are parsed or only their names are noted. loadConfig returns 0 on success and -1 on
 * failure. The last test calls the part parsers directly with inline JSON.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalConfigManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static LocalConfigManager manager(int version, boolean parse) {
        LocalConfigManager manager = new LocalConfigManager(version);
        // When false, services are only recorded in seenServices and no config objects are built.
        manager.parseEnabled = parse;
        return manager;
    }

    private static ServiceConfig service(LocalConfigManager manager, String name) {
        // appConfig.services is a HashMap keyed by service name.
        return (ServiceConfig) ((HashMap) manager.appConfig.services).get(name);
    }

    @Test
    public void shippedConfigLoadsWithTheSdkFilesAfterIt() {
        LocalConfigManager manager = manager(2, true);
        // The third argument makes an app-file failure stop the load; see
        // failedAppFileStopsOnlyWhenAsked.
        assertEquals(0, manager.loadConfig(context, "grs_app_global_route_config.json", true));
        assertEquals("feynman", manager.appConfig.name);
        assertEquals("CN", ((CountryGroup) manager.countryGroups.get(0)).id);
        // The updater service comes from the files loaded after the app file, with a serving keyed
        // by the group "CN".
        ServingConfig serving = (ServingConfig) service(manager, "com.hihonor.updater").servings.get("CN");
        assertEquals("https://appmarket.example", serving.addresses.get("ROOT"));
    }

    @Test
    public void arrayLayoutPutsCustomServicesFirstAndKeepsTheFirstName() {
        LocalConfigManager manager = manager(2, true);
        assertEquals(0, manager.loadConfig(context, "test_v2.json", true));
        // The app name stays the one from the first file loaded, not from the files read after it.
        assertEquals("v2", manager.appConfig.name);
        assertEquals("custom", service(manager, "svc").routeBy);
        // A serving with no country group is stored under the key "no-country".
        assertTrue(service(manager, "svc").servings.containsKey("no-country"));
        assertEquals("app", service(manager, "com.hihonor.updater").routeBy);
        assertEquals(new HashSet<>(Arrays.asList("DE", "FR")), ((CountryGroup) manager.countryGroups.get(0)).countriesOrAreas);
        // The updater service carries no country groups of its own.
        assertTrue(service(manager, "com.hihonor.updater").countryGroups.isEmpty());
    }

    @Test
    public void objectLayoutKeysGroupsAndServicesByName() {
        LocalConfigManager manager = manager(0, true);
        assertEquals(0, manager.loadConfig(context, "test_v0.json", true));
        assertEquals("v0", manager.appConfig.name);
        assertEquals("G1", ((CountryGroup) manager.countryGroups.get(0)).id);
        ServiceConfig svc = service(manager, "svc");
        // In the object layout, servings are keyed by group id, with "no-country" for the
        // catch-all serving.
        assertEquals("https://g1", ((ServingConfig) svc.servings.get("G1")).addresses.get("ROOT"));
        assertEquals("https://any", ((ServingConfig) svc.servings.get("no-country")).addresses.get("ROOT"));
        assertEquals(new HashSet<>(Arrays.asList("CN", "HK")), ((CountryGroup) svc.countryGroups.get(0)).countriesOrAreas);
    }

    @Test
    public void parsingOffRecordsNamesOnly() {
        LocalConfigManager manager = manager(2, false);
        assertEquals(0, manager.loadConfig(context, "test_v2.json", true));
        // With parsing off, the services map stays empty and countryGroups stays null, but every
        // service name seen is still recorded.
        assertTrue(((HashMap) manager.appConfig.services).isEmpty());
        assertTrue(manager.seenServices.containsAll(Arrays.asList("svc", "com.hihonor.updater")));
        assertNull(manager.countryGroups);
    }

    @Test
    public void failedAppFileStopsOnlyWhenAsked() {
        // A missing file with the stop flag set returns -1.
        assertEquals(-1, manager(2, true).loadConfig(context, "missing.json", true));
        LocalConfigManager manager = manager(2, true);
        // The object-layout file is read here under version 2; with the flag false the load still
        // returns 0 and goes on to add the updater service.
        assertEquals(0, manager.loadConfig(context, "test_v0.json", false));
        assertNotNull(service(manager, "com.hihonor.updater"));
    }

    @Test
    public void partParsersOnGoodAndBadJson() throws Exception {
        LocalConfigManager manager = manager(2, true);
        // An object with no services key fails, while an empty services array succeeds.
        assertEquals(-1, manager.parseServicesJson("{}"));
        assertEquals(0, manager.parseServicesJson("{\"services\":[]}"));
        assertEquals(-1, manager.loadCountryGroups(""));
        // A group holding only a numeric id is rejected.
        assertEquals(-1, manager.loadCountryGroups("{\"countryGroups\":[{\"id\":1}]}"));
        assertEquals(0, manager.loadCountryGroups("{\"countryGroups\":[{\"id\":\"A\",\"name\":\"n\",\"description\":\"d\",\"countries\":[\"X\"]}],\"services\":[]}"));
        assertEquals("A", ((CountryGroup) manager.countryGroups.get(0)).id);
        assertTrue(LocalConfigManager.parseCountryGroupArray(null).isEmpty());
        JSONArray groups = new JSONArray("[{\"id\":\"A\",\"name\":\"n\",\"description\":\"d\",\"countries\":[\"X\"]},"
                + "{\"id\":\"B\",\"name\":\"n\",\"description\":\"d\",\"countries\":[]}]");
        // A single group with an empty countries list makes the whole array parse return an empty
        // list, not just skip that group.
        assertTrue(LocalConfigManager.parseCountryGroupArray(groups).isEmpty());
        groups.remove(1);
        assertEquals(1, LocalConfigManager.parseCountryGroupArray(groups).size());
        // In the object form, a group lacking description and countries also yields an empty list.
        assertTrue(LocalConfigManager.parseCountryGroupObject(new JSONObject("{\"A\":{\"name\":\"n\"}}")).isEmpty());
        assertEquals("A", ((CountryGroup) LocalConfigManager.parseCountryGroupObject(
                new JSONObject("{\"A\":{\"name\":\"n\",\"description\":\"d\",\"countries\":[\"X\"]}}")).get(0)).id);
    }
}
