// Stand-in for the UMP SDK's consent form web view (consent internal), with its script bridge.
package consent;

import android.content.Context;
import android.webkit.WebView;

public final class ConsentFormView extends WebView {
    public final JsBridge bridge = new JsBridge(this);

    public ConsentFormView(Context context) {
        super(context);
    }
}
