// Stand-in for Firebase's FirebaseCommonRegistrar (not served here): its safe-value helper.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    // A value fit for a user-agent token: spaces and slashes become underscores.
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
