/*
 * Drives MainActivity under Robolectric and checks its browser behaviour through its views, the
 * WebView shadow, toasts, dialogs, and the download and connectivity shadows. setUp builds a
 * freshly created, started and resumed activity for each test. The helpers type into the address
 * bar, press Enter or Go, click views by id and read visibilities. The shadow WebView records
 * loads but does not build history from them, so open pushes each loaded address to let back,
 * forward and home act as after real navigation. Tests read and set package-visible activity
 * fields such as loadingFinished and redirect directly.
 */
package avin.avinash.agni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so recreationKeepsHistoryAndSettings can recreate the same activity. start reassigns
     * activity, bar and webView on every call.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private EditText bar;
    private WebView webView;

    @Before
    public void setUp() {
        start(false);
    }

    /**
     * The rationale flag is set on the package manager shadow before setup, because the dialog or
     * permission request is expected to have happened as soon as setup returns.
     */
    private void start(boolean rationale) {
        controller = Robolectric.buildActivity(MainActivity.class);
        shadowOf(controller.get().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, rationale);
        // setup runs the activity through create, start, resume and visible in one call.
        activity = controller.setup().get();
        bar = activity.findViewById(R.id.serach_btn);
        webView = activity.findViewById(R.id.web_view);
    }

    /**
     * The shadow exposes the last loaded address and counts of goBack, goForward and reload calls,
     * which the assertions read.
     */
    private ShadowWebView web() {
        return shadowOf(webView);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Sends only a key-down Enter. The result is whether the bar consumed the event.
     */
    private boolean enter(String text) {
        bar.setText(text);
        return bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private void go(String text) {
        bar.setText(text);
        click(R.id.gobutton);
    }

    /** Loads each address, and grows the history as the device would. */
    private void open(String... urls) {
        for (String url : urls) {
            enter(url);
            web().pushEntryToHistory(web().getLastLoadedUrl());
        }
    }

    /**
     * Gives the resource id the button's drawable was created from, so a test can tell the stop
     * icon from the refresh icon.
     */
    private int refreshIcon() {
        return shadowOf(((ImageButton) activity.findViewById(R.id.refresh_cancel)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Depth-first, in child order, collecting Button and ImageButton views without descending into
     * them. shortcutsOpenTheirPages relies on this order matching its address list.
     */
    private static List<View> buttons(View view, List<View> found) {
        if (view instanceof Button || view instanceof ImageButton) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void startShowsAddressBarStartPanelAndToolbar() {
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals("Go", ((Button) activity.findViewById(R.id.gobutton)).getText().toString());
        List<View> shortcuts = buttons(activity.findViewById(R.id.ll), new ArrayList<>());
        assertEquals(12, shortcuts.size());
        for (View shortcut : shortcuts) {
            // Every shortcut is cast to Button, so an ImageButton in the start panel would fail
            // here.
            assertFalse(((Button) shortcut).getText().toString().isEmpty());
        }
        for (int id : new int[]{R.id.back_arrow, R.id.forward_arrow, R.id.refresh_cancel, R.id.home, R.id.list}) {
            assertEquals(View.VISIBLE, visibility(id));
        }
        assertEquals(View.VISIBLE, visibility(R.id.ll));
        // The page starts INVISIBLE, not GONE, behind the visible start panel.
        assertEquals(View.INVISIBLE, visibility(R.id.web_view));
        assertEquals(View.GONE, visibility(R.id.multiplescreen));
    }

    @Test
    public void storagePermissionIsAskedFor() {
        // With no rationale, the permission request is made during setup.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
    }

    @Test
    public void rationaleDialogAsksOnOk() {
        start(true);
        // With a rationale, nothing is requested until the dialog's positive button is pressed.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs any work the click posted before the request is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void enterLoadsTheAddressAndHidesTheStartPanel() {
        assertTrue(enter("example.com"));
        assertEquals("https://example.com", web().getLastLoadedUrl());
        assertEquals("https://example.com", bar.getText().toString());
        assertEquals(View.GONE, visibility(R.id.ll));
        assertEquals(View.VISIBLE, visibility(R.id.web_view));
    }

    @Test
    public void goButtonLoadsTheAddress() {
        go("wikipedia.org");
        assertEquals("https://www.wikipedia.org", web().getLastLoadedUrl());
        assertEquals(View.GONE, visibility(R.id.ll));
    }

    @Test
    public void addressesAreClassifiedAlikeByEnterAndGo() {
        String[][] cases = {
                {"Cats", "https://www.google.com/search?q=Cats"},
                {"Example.COM", "https://Example.COM"},
                {"https://example.com", "https://example.com"},
                {"a.info", "https://www.a.info"},
                {"mit.edu", "https://www.mit.edu"},
                {"php.net", "https://www.php.net"},
                {"gnu.org", "https://www.gnu.org"},
                {"www.gnu.org", "https://www.gnu.org"},
                {"https://gnu.org", "https://gnu.org"},
                {"usa.gov", "https://www.usa.gov"},
                {"web.dev", "https://www.web.dev"},
                {"www.example.co.uk", "https://www.example.co.uk"},
                {"https://example.io/A?b=C", "https://example.io/A?b=C"},
                {"Hello World", "https://www.google.com/search?q=Hello%20World"},
        };
        for (String[] c : cases) {
            enter(c[0]);
            assertEquals(c[0], c[1], web().getLastLoadedUrl());
            go(""); // a load in between, so that Go's own result is the one checked
            go(c[0]);
            assertEquals(c[0], c[1], web().getLastLoadedUrl());
        }
    }

    @Test
    public void onlyEnterKeyDownNavigatesAndKeyEventsAreConsumed() {
        enter("a.com");
        bar.setText("b.com");
        assertTrue(bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)));
        assertEquals("https://a.com", web().getLastLoadedUrl());
    }

    @Test
    public void keyboardGoActionLoadsTheAddress() {
        bar.setText("example.com");
        // The keyboard's Go action takes the same path as Enter.
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://example.com", web().getLastLoadedUrl());
    }

    @Test
    public void shortcutsOpenTheirPages() {
        String[] urls = {"https://www.bing.com/", "https://duckduckgo.com/", "https://www.searchencrypt.com/home",
                "https://ccsearch.creativecommons.org/", "https://www.google.com/", "https://swisscows.ch/",
                "https://mobile.facebook.com/login.php?", "https://www.instagram.com/accounts/login/?hl=en",
                "https://mobile.twitter.com/login", "https://www.wechat.com/en/", "https://web.whatsapp.com/",
                "https://www.youtube.com/"};
        List<View> shortcuts = buttons(activity.findViewById(R.id.ll), new ArrayList<>());
        for (int i = 0; i < urls.length; i++) {
            // Index i pairs with urls[i] because buttons keeps layout order. Each click also puts
            // the address in the bar and shows the page.
            shortcuts.get(i).performClick();
            assertEquals(urls[i], web().getLastLoadedUrl());
            assertEquals(urls[i], bar.getText().toString());
            assertEquals(View.VISIBLE, visibility(R.id.web_view));
        }
    }

    @Test
    public void progressShowsBarAndStopIconUntilLoaded() {
        open("example.com");
        // Text typed during a load is replaced by the page address on the next progress update.
        bar.setText("typing");
        // Progress below 100 shows the bar at that value, swaps in the stop icon and keeps
        // loadingFinished false.
        web().getWebChromeClient().onProgressChanged(webView, 40);
        ProgressBar progress = activity.findViewById(R.id.progress_bar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        assertEquals(R.drawable.stop_icon, refreshIcon());
        assertEquals("https://example.com", bar.getText().toString());
        assertFalse(activity.loadingFinished);
        // Progress of 100 hides the bar, restores the refresh icon and marks loading finished.
        web().getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(R.drawable.ic_refresh_black_24dp, refreshIcon());
        assertTrue(activity.loadingFinished);
    }

    @Test
    public void linksLoadInThisWebViewWithCookies() {
        open("example.com");
        // Cookies are switched off first, showing that handling a link turns acceptance back on.
        CookieManager.getInstance().setAcceptCookie(false);
        // True means the activity handled the link itself by loading it into this same WebView.
        assertTrue(web().getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/next"));
        assertEquals("https://example.com/next", web().getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().acceptCookie());
    }

    @Test
    public void redirectsAreTracked() {
        open("example.com");
        // A link handled during a load sets redirect. The next onPageFinished only clears it. Only
        // a second onPageFinished, with no redirect pending, sets loadingFinished, and
        // onPageStarted resets it.
        web().getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/moved");
        assertTrue(activity.redirect);
        web().getWebViewClient().onPageFinished(webView, "https://example.com/moved");
        assertFalse(activity.redirect);
        assertFalse(activity.loadingFinished);
        web().getWebViewClient().onPageFinished(webView, "https://example.com/moved");
        assertTrue(activity.loadingFinished);
        web().getWebViewClient().onPageStarted(webView, "https://example.com/other", null);
        assertFalse(activity.loadingFinished);
    }

    @Test
    public void backArrowStepsBackRevealsOrReturnsToStartPanel() {
        open("a.com", "b.com", "c.com");
        // With history a, b, c, one press calls goBack once and shows the b address in the bar.
        click(R.id.back_arrow);
        assertEquals(1, web().getGoBackInvocations());
        assertEquals("https://b.com", bar.getText().toString());
        // While the page is hidden, back only reveals it and hides the start panel (INVISIBLE, not
        // GONE), with no extra goBack call.
        webView.setVisibility(View.INVISIBLE);
        click(R.id.back_arrow);
        assertEquals(1, web().getGoBackInvocations());
        assertEquals(View.VISIBLE, visibility(R.id.web_view));
        assertEquals(View.INVISIBLE, visibility(R.id.ll));
        // With no back history, back returns to the start panel and empties the bar.
        web().setCanGoBack(false);
        click(R.id.back_arrow);
        assertEquals(View.INVISIBLE, visibility(R.id.web_view));
        assertEquals(View.VISIBLE, visibility(R.id.ll));
        assertEquals("", bar.getText().toString());
    }

    @Test
    public void forwardArrowStepsForwardOnlyWithForwardHistory() {
        open("a.com", "b.com");
        // On the newest entry there is nothing ahead, so no goForward call is made.
        click(R.id.forward_arrow);
        assertEquals(0, web().getGoForwardInvocations());
        // Stepping the WebView back directly leaves one entry ahead for the arrow to reach.
        webView.goBack();
        click(R.id.forward_arrow);
        assertEquals(1, web().getGoForwardInvocations());
        assertEquals("https://b.com", bar.getText().toString());
    }

    @Test
    public void refreshReloadsFinishedOrHiddenPagesAndStopsLoadingOnes() {
        open("example.com");
        // Before progress reaches 100, loadingFinished is false and the page is visible, so the
        // button stops instead of reloading and the bar shows the page address.
        click(R.id.refresh_cancel);
        assertEquals(0, web().getReloadInvocations());
        assertEquals("https://example.com", bar.getText().toString());
        web().getWebChromeClient().onProgressChanged(webView, 100);
        click(R.id.refresh_cancel);
        assertEquals(1, web().getReloadInvocations());
        activity.loadingFinished = false;
        // A hidden page reloads even when loading has not finished.
        webView.setVisibility(View.INVISIBLE);
        click(R.id.refresh_cancel);
        assertEquals(2, web().getReloadInvocations());
        webView.setVisibility(View.VISIBLE);
        activity.loadingFinished = false;
        // With about:blank as the page, pressing stop during a load leaves the bar empty.
        webView.loadUrl("about:blank");
        click(R.id.refresh_cancel);
        assertEquals("", bar.getText().toString());
    }

    @Test
    public void homeHidesThePageBehindTheStartPanel() {
        open("a.com", "b.com");
        // Home calls goBack once as well as hiding the page and clearing the bar.
        click(R.id.home);
        assertEquals(1, web().getGoBackInvocations());
        assertEquals(View.VISIBLE, visibility(R.id.ll));
        assertEquals(View.INVISIBLE, visibility(R.id.web_view));
        assertEquals("", bar.getText().toString());
    }

    @Test
    public void systemBackOnStartPanelExitsOnSecondPressWithinTwoSeconds() {
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Idling just past 2000 ms expires the first press, so the next press only warns again. A
        // third press inside the new window finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void systemBackStepsBackRevealsOrReturnsToStartPanel() {
        open("a.com", "b.com", "c.com");
        activity.onBackPressed();
        assertEquals("https://b.com", bar.getText().toString());
        webView.setVisibility(View.INVISIBLE);
        activity.onBackPressed();
        assertEquals(1, web().getGoBackInvocations());
        assertEquals(View.VISIBLE, visibility(R.id.web_view));
        web().setCanGoBack(false);
        activity.onBackPressed();
        assertEquals(View.VISIBLE, visibility(R.id.ll));
        assertEquals(View.INVISIBLE, visibility(R.id.web_view));
        // Returning to the start panel with system back does not finish the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void downloadsAreEnqueuedIntoDownloads() {
        // A PDF with no content disposition gives one request for the same address, saved under
        // Download with the last path segment as its file name.
        web().getDownloadListener().onDownloadStart("https://example.com/files/report.pdf", "agent", null,
                "application/pdf", 100);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals("https://example.com/files/report.pdf", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/Download/report.pdf"));
        // A blob: address is not enqueued. A toast naming it is shown instead.
        web().getDownloadListener().onDownloadStart("blob:https://example.com/1", "agent", null, "text/plain", 1);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("blob:https://example.com/1"));
    }

    @Test
    public void offlineLoadsNothing() {
        // A null active network makes NetworkState report offline. Both Go and displaywebgoogle
        // then only show the toast, whose text begins with a space, and load nothing.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        go("example.com");
        assertEquals(" Check Network Connection", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        activity.displaywebgoogle("cats");
        assertEquals(" Check Network Connection", ShadowToast.getTextOfLatestToast());
        assertNull(web().getLastLoadedUrl());
    }

    @Test
    public void recreationKeepsHistoryAndSettings() {
        open("a.com", "b.com");
        // recreate destroys and rebuilds the activity, so the web view is looked up again.
        // History, current address and JavaScript setting are expected to survive.
        activity = controller.recreate().get();
        webView = activity.findViewById(R.id.web_view);
        assertTrue(webView.canGoBack());
        assertEquals("https://b.com", webView.getUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void cleanSearchWipesDataThenSearches() {
        // A cookie set beforehand shows that displaywebgoogle clears cookies, along with cache,
        // form data and history, before loading the search address.
        CookieManager.getInstance().setCookie("https://www.google.com", "id=1");
        activity.displaywebgoogle("cats");
        assertTrue(web().wasClearCacheCalled());
        assertTrue(web().wasClearFormDataCalled());
        assertTrue(web().wasClearHistoryCalled());
        assertNull(CookieManager.getInstance().getCookie("https://www.google.com"));
        assertEquals("https://www.google.com/search?q=cats", web().getLastLoadedUrl());
        assertEquals("https://www.google.com/search?q=cats", bar.getText().toString());
    }

    @Test
    public void listButtonsSayComingSoon() {
        // Both list buttons only show a toast.
        click(R.id.list);
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(R.id.addlist);
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
    }
}
