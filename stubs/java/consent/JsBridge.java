// Stand-in for the UMP SDK's web view bridge (consent internal): calls the form page's named function.
package consent;

import android.webkit.WebView;

import org.json.JSONObject;

public final class JsBridge {
    public final WebView webView;

    public JsBridge(WebView webView) {
        this.webView = webView;
    }

    // The message text is handed to the page as one quoted string argument.
    public void sendMessage(String name, String message) {
        webView.evaluateJavascript(name + "(" + JSONObject.quote(message) + ");", null);
    }
}
