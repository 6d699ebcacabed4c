/*
 * Checks AGConnectInitializer.initialize on its first call, on a repeated call, and after the
 * instance list alone is cleared. The first call registers one instance whose config is the one
 * stored for the application's package. A repeat adds nothing and logs a warning. After the list
 * is cleared, a new instance reuses the cached config.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AGConnectInitializerTest {
    @Test
    public void initializesOnceWithOneConfigPerPackage() {
        Context context = RuntimeEnvironment.getApplication();
        // Both registries are static and outlive a test, so they are emptied so that counts start
        // from zero.
        AGConnectInstanceRegistry.instances.clear();
        PackageConfig.configsByPackage.clear();

        AGConnectInitializer.initialize(context);
        assertEquals(1, AGConnectInstanceRegistry.instances.size());
        AGConnectInstanceRegistry instance = (AGConnectInstanceRegistry) AGConnectInstanceRegistry.instances.get(0);
        assertSame(PackageConfig.configsByPackage.get("com.dbyter.feynman"), instance.config);
        assertEquals("com.dbyter.feynman", instance.config.packageName);

        // A second call must leave the count at 1 and log the warning "Repeated invoking
        // initialize" at WARN under AGC_Instance.
        AGConnectInitializer.initialize(context);
        assertEquals(1, AGConnectInstanceRegistry.instances.size());
        assertTrue(ShadowLog.getLogsForTag("AGC_Instance").stream()
                .anyMatch(log -> log.type == Log.WARN && log.msg.equals("Repeated invoking initialize")));

        // Only the instance list is cleared, so assertSame shows the config is taken from
        // configsByPackage rather than rebuilt.
        AGConnectInstanceRegistry.instances.clear();
        AGConnectInitializer.initialize(context);
        assertSame(instance.config, ((AGConnectInstanceRegistry) AGConnectInstanceRegistry.instances.get(0)).config);
    }
}
