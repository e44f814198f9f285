// Stand-in for the UMP SDK's form load listener (consent internal).
package consent;

import com.google.android.ump.FormError;

public interface ConsentFormCallback {
    void onConsentFormLoadFailure(FormError error);
}
