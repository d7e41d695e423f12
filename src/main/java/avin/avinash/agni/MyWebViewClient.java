/*
 * Keeps every link navigation inside the same WebView by loading it there and returning true, with
 * cookies accepted.
 */
package avin.avinash.agni;

import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MyWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        CookieManager.getInstance().setAcceptCookie(true);
        return true;
    }
}
