/*
 * Robolectric tests of VersionComponent.create. With a VersionFactExtractor, create returns a
 * LibraryVersion named after its library, whose version text comes from a device fact chosen by
 * the number passed. With a plain ComponentSpec, it runs the spec's factory inside a trace
 * section. lookup serves the application context for Context and null for every other type.
 */
package app.library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import components.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTrace;

/** The library version value and the version strings VersionComponent reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VersionComponentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ComponentLookup lookup = type -> type == Context.class ? context : null;

    /**
     * Kind 0 plus the fact number picks what is read: 2 and 3 give SDK levels ("34" and "21" under
     * this test's setup), 4 gives the device kind and 1 gives the installer.
     */
    private LibraryVersion version(int fact) {
        return (LibraryVersion) new VersionComponent(0, "fire", new VersionFactExtractor(fact)).create(lookup);
    }

    @Test
    public void makesVersionValuesOfSdksDeviceKindAndInstaller() {
        LibraryVersion target = version(2);
        // Equality, hash and toString depend on both name and version, and a null version throws
        // NullPointerException.
        assertEquals(new LibraryVersion("fire", "34"), target);
        assertEquals(new LibraryVersion("fire", "34").hashCode(), target.hashCode());
        assertNotEquals(new LibraryVersion("fire", "35"), target);
        assertNotEquals(new LibraryVersion("fire-x", "34"), target);
        assertEquals("LibraryVersion{libraryName=fire, version=34}", target.toString());
        assertThrows(NullPointerException.class, () -> new LibraryVersion("fire", null));
        assertEquals("21", version(3).version);
        // With no device-kind feature and no installer set, facts 4 and 1 give the empty string
        // rather than null.
        assertEquals("", version(4).version);
        assertEquals("", version(1).version);
        PackageManager pm = context.getPackageManager();
        shadowOf(pm).setSystemFeature("android.hardware.type.automotive", true);
        assertEquals("auto", version(4).version);
        // television wins over the features checked after it
        shadowOf(pm).setSystemFeature("android.hardware.type.television", true);
        assertEquals("tv", version(4).version);
        pm.setInstallerPackageName(context.getPackageName(), "com.store app/beta");
        // The installer name is rewritten: the space and the slash in "com.store app/beta" become
        // underscores.
        assertEquals("com.store_app_beta", version(1).version);
    }

    @Test
    public void otherKindsRunTheFactoryInsideATraceSection() {
        // The factory returns the most recent open trace section, and it equals the library name,
        // so create opened a section named after the library.
        assertEquals("fire-x", new VersionComponent(1, "fire-x", new ComponentSpec(l -> ShadowTrace.getCurrentSections().peekLast())).create(lookup));
        VersionComponent failing = new VersionComponent(1, "fire-y", new ComponentSpec(l -> {
            throw new IllegalStateException();
        }));
        assertThrows(IllegalStateException.class, () -> failing.create(lookup));
        // After the factory throws, no section remains open, so create ends its section even on
        // failure.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }
}
