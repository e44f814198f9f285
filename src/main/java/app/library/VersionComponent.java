/*
 * Acts as a component factory with two roles chosen by kind. Kind 0 reads one fact about the app
 * or device from the Context found through the lookup and returns it as a LibraryVersion labelled
 * with name. Every other kind hands creation to the factory of a ComponentSpec and wraps the call
 * in a named trace section. An unavailable fact becomes an empty string, not null, so
 * LibraryVersion's null checks always pass.
 */
package app.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

import components.ComponentLookup;
import components.ComponentSpec;
import components.InstanceFactory;

public final class VersionComponent implements InstanceFactory {
    public final int kind;
    public final String name;
    public final Object source;

    public VersionComponent(int kind, String name, Object source) {
        this.kind = kind;
        this.name = name;
        this.source = source;
    }

    @Override
    public final Object create(ComponentLookup lookup) {
        switch (this.kind) {
            case 0:
                VersionExtractor extractor = (VersionExtractor) this.source;
                Context context = (Context) lookup.get(Context.class);
                String versionString;
                // source must be a VersionFactExtractor. Its fact number selects the value, and
                // any number other than 2, 3 or 4 falls through to the installer package.
                switch (((VersionFactExtractor) extractor).fact) {
                    case 2:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        versionString = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                        break;
                    case 3:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices
                        // report "" without reading it.
                        versionString = (applicationInfo2 == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo2.minSdkVersion);
                        break;
                    case 4:
                        int sdk = Build.VERSION.SDK_INT;
                        // The checks run in a fixed order and the first match wins, so a device
                        // that reports both television and watch features counts as "tv".
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            versionString = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            versionString = "watch";
                        } else if (sdk >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            versionString = "auto";
                        } else if (sdk >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            versionString = "embedded";
                        } else {
                            versionString = "";
                        }
                        break;
                    default:
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        // A null installer package, such as for a sideloaded app, gives "".
                        versionString = installerPackageName != null ? FirebaseCommonRegistrar.safeValue(installerPackageName) : "";
                        break;
                }
                return new LibraryVersion(this.name, versionString);
            default:
                ComponentSpec spec = (ComponentSpec) this.source;
                try {
                    // endSection in the finally block keeps the trace sections balanced even when
                    // the factory throws.
                    Trace.beginSection(this.name);
                    return spec.factory.create(lookup);
                } finally {
                    Trace.endSection();
                }
        }
    }
}
