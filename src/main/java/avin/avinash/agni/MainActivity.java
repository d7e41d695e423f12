/*
 * Runs a one-screen browser. The address bar, the go button and the shortcut methods all pass a
 * URL to displaywebhttps, which installs a progress listener, checks connectivity and loads the
 * page. Typed text is sorted by its ending and prefix into either a direct address or a search
 * query. The loadingFinished and redirect flags are shared by the WebView client, the progress
 * listener and the refresh button, which acts as a stop button while a page loads. Back handling
 * steps through WebView history, then returns to the start panel, then needs a second press within
 * two seconds to exit.
 */
package avin.avinash.agni;

import android.Manifest;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Single-screen browser. The handlers switch between startPanel and webView, the page area.
 * Nearly every action also hides multipleScreenPanel.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The one page area. Every navigation, history step, stop and reload goes through it, and its
     * visibility together with startPanel's tells the handlers which screen is showing.
     */
    private WebView webView;
    private EditText addressBar;
    private ImageButton back_arrow, forward_arrow;
    private ImageButton list, home;
    private ImageButton refresh;
    /**
     * Set by the first back press on the start panel and cleared by a posted task two seconds
     * later; a second press while it is true exits.
     */
    private Boolean doubleBackToExitPressedOnce = false;
    private LinearLayout startPanel;
    private ProgressBar progressBar;
    private LinearLayout multipleScreenPanel;
    private Button gobtn;
    /**
     * True once the current load is done. The WebView client, the progress listener and the
     * refresh button all write it, and refresh reads it to choose between reload and stop.
     */
    boolean loadingFinished = false;
    /**
     * Set when a new URL is requested before the previous one finished, so the next onPageFinished
     * counts as the end of that hop and not of the page.
     */
    boolean redirect = false;
    private ListView listviewscreen;
    private Button addlist;
    /**
     * Links the storage request made in checkPermission to its answer in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 123;
    /**
     * Last URL built from the address bar. displaywebhttps has a parameter with the same name,
     * which hides this field inside that method.
     */
    String search_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // web page initialization
        addressBar = findViewById(R.id.serach_btn);
        back_arrow = findViewById(R.id.back_arrow);
        forward_arrow = findViewById(R.id.forward_arrow);
        list = findViewById(R.id.list);
        home = findViewById(R.id.home);
        refresh = findViewById(R.id.refresh_cancel);
        startPanel = findViewById(R.id.ll);
        progressBar = findViewById(R.id.progress_bar);
        // The WebView reports progress from 0 to 100, so with this maximum the value is passed
        // straight through in onProgressChanged.
        progressBar.setMax(100);
        // Stays hidden until a load first reports progress.
        progressBar.setVisibility(View.INVISIBLE);
        webView = findViewById(R.id.web_view);
        multipleScreenPanel = findViewById(R.id.multiplescreen);
        gobtn = findViewById(R.id.gobutton);
        listviewscreen = findViewById(R.id.listviewscreen);
        addlist = findViewById(R.id.addlist);

        // Asks for storage access at startup, before any download can start from a page.
        checkPermission();
        // A restored state brings back the saved history. The settings below are applied either
        // way, as they are not part of the saved state.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
        // JavaScript and DOM storage are on, so script-driven pages and their local storage work.
        webView.getSettings().setJavaScriptEnabled(true);
        // Together with the wide viewport, pages use their viewport meta width and open zoomed out
        // to fit the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);
        // There is no second window, so a link that asks for a new one opens in this WebView.
        webView.getSettings().setSupportMultipleWindows(false);

        // Scroll bars are drawn over the content, so they take no layout width.
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setBackgroundColor(Color.WHITE);
        // This anonymous subclass adds the redirect bookkeeping and hands on to MyWebViewClient,
        // which loads the URL and enables cookies.
        webView.setWebViewClient(new MyWebViewClient() {
            // Trace: page A is still loading when a link or server redirect asks for B, so
            // redirect becomes true. onPageFinished for A then only clears redirect, and
            // onPageFinished for B sets loadingFinished.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!loadingFinished) {
                    redirect = true;
                }
                loadingFinished = false;
                // MyWebViewClient loads the URL here and returns true, which keeps every link
                // inside this WebView instead of handing it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A new load clears the flag, so refresh acts as stop until the page finishes.
                // This override does not call super.
                loadingFinished = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!redirect) {
                    loadingFinished = true;
                }
                // When the flag was set by a redirect, it is used up here, so the next page finish
                // can mark the load as done.
                if (loadingFinished && !redirect) {
                } else {
                    redirect = false;
                }
            }
        });
        // Pages that serve a file hand it here instead of rendering it. The file goes to the
        // system download queue, and this activity does not track it afterwards.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    // The media scanner indexes the saved file, and the notification stays visible
                    // after completion.
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // The name comes from the Content-Disposition header when present, and
                    // otherwise from the URL and MIME type.
                    String nameOfFile = URLUtil.guessFileName(url, contentDisposition,
                            mimetype);
                    // The file is saved to the shared public Downloads folder, which relies on the
                    // storage permission asked for in checkPermission.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, nameOfFile);
                    DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    // enqueue returns at once, and the transfer runs in the system service,
                    // outside this activity.
                    dm.enqueue(request);
                } catch (Exception e) {
                    // A blob: or data: URL, or storage access that was refused, ends here with
                    // its message.
                    Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        addlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(MainActivity.this, "Coming Soon", Toast.LENGTH_SHORT).show();
            }
        });
        // The Enter key-down event and the keyboard's action key (which comes with no event)
        // navigate. The method returns true for every event, so all of them are consumed.
        addressBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                try {
                    // The tab panel is hidden first, whatever the event.
                    multipleScreenPanel.setVisibility(View.GONE);
                    if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN
                            && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        // The input is lower-cased for classification only; the URL keeps the text
                        // as typed, and a search encodes it into the query.
                        String typed = addressBar.getText().toString();
                        String s = typed.toLowerCase();
                        // Four characters or fewer cannot hold a name plus an ending such as
                        // ".com", so such input is searched. For example, "cats" becomes the
                        // search URL with q=cats.
                        if (s == null || s.length() <= 4) {
                            startPanel.setVisibility(View.GONE);
                            search_url = "https://www.google.com/search?q=" + Uri.encode(typed);
                            displaywebhttps(search_url);
                        } else {
                            // Last four characters, compared with the endings below. The order of
                            // the checks decides which rule wins.
                            String strlast = s.substring(s.length() - 4);
                            // A typed https address is loaded as it is, and a typed www is not
                            // doubled.
                            String withWww = s.startsWith("https") ? typed : (s.startsWith("www") ? "https://" : "https://www.") + typed;
                            if (strlast.equals(".com")) {
                                startPanel.setVisibility(View.GONE);
                                search_url = s.startsWith("https") ? typed : "https://" + typed;
                                displaywebhttps(search_url);
                            } else {
                                // This is in range because input here is at least five characters
                                // long. ".info" is the only five-character ending checked.
                                String strlastinfo = s.substring(s.length() - 5);
                                if (strlastinfo.equals(".info")) {
                                    startPanel.setVisibility(View.GONE);
                                    search_url = withWww;
                                    displaywebhttps(search_url);
                                } else {
                                    if (strlast.equals(".edu")) {
                                        startPanel.setVisibility(View.GONE);
                                        search_url = withWww;
                                        displaywebhttps(search_url);
                                    } else {
                                        if (strlast.equals(".net")) {
                                            startPanel.setVisibility(View.GONE);
                                            search_url = withWww;
                                            displaywebhttps(search_url);
                                        } else {
                                            if (strlast.equals(".org")) {
                                                startPanel.setVisibility(View.GONE);
                                                search_url = withWww;
                                                displaywebhttps(search_url);
                                            } else {
                                                if (strlast.equals(".gov")) {
                                                    startPanel.setVisibility(View.GONE);
                                                    search_url = withWww;
                                                    displaywebhttps(search_url);
                                                } else {
                                                    if (strlast.equals(".dev")) {
                                                        startPanel.setVisibility(View.GONE);
                                                        search_url = withWww;
                                                        displaywebhttps(search_url);
                                                    } else {
                                                        if (s.charAt(0) == 'w' && s.charAt(1) == 'w' && s.charAt(2) == 'w') {
                                                            startPanel.setVisibility(View.GONE);
                                                            search_url = "https://" + typed;
                                                            displaywebhttps(search_url);
                                                        } else {
                                                            if (s.charAt(0) == 'h' && s.charAt(1) == 't' && s.charAt(2) == 't' && s.charAt(3) == 'p' && s.charAt(4) == 's') {
                                                                search_url = typed;
                                                                startPanel.setVisibility(View.GONE);
                                                                displaywebhttps(search_url);
                                                            } else {
                                                                // Everything else is searched. Uri.encode turns
                                                                // "hello world" into "hello%20world" in the query.
                                                                startPanel.setVisibility(View.GONE);
                                                                search_url = "https://www.google.com/search?q=" + Uri.encode(typed);
                                                                displaywebhttps(search_url);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception during classification is shown as a long toast, and the event
                    // is still consumed.
                    Toast.makeText(MainActivity.this, e.getMessage().toString(), Toast.LENGTH_LONG).show();
                }
                return true;
            }
        });
        // Same classification as the editor listener, started by a tap on the go button. There is
        // no key event to check and nothing to return.
        gobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    multipleScreenPanel.setVisibility(View.GONE);
                    String typed = addressBar.getText().toString();
                    String s = typed.toLowerCase();
                    // Same rules and examples as in the editor listener above, so a change to one
                    // belongs in both.
                    if (s == null || s.length() <= 4) {
                        startPanel.setVisibility(View.GONE);
                        search_url = "https://www.google.com/search?q=" + Uri.encode(typed);
                        displaywebhttps(search_url);
                    } else {
                        String strlast = s.substring(s.length() - 4);
                        String withWww = s.startsWith("https") ? typed : (s.startsWith("www") ? "https://" : "https://www.") + typed;
                        if (strlast.equals(".com")) {
                            startPanel.setVisibility(View.GONE);
                            search_url = s.startsWith("https") ? typed : "https://" + typed;
                            displaywebhttps(search_url);
                        } else {
                            String strlastinfo = s.substring(s.length() - 5);
                            if (strlastinfo.equals(".info")) {
                                startPanel.setVisibility(View.GONE);
                                search_url = withWww;
                                displaywebhttps(search_url);
                            } else {
                                if (strlast.equals(".edu")) {
                                    startPanel.setVisibility(View.GONE);
                                    search_url = withWww;
                                    displaywebhttps(search_url);
                                } else {
                                    if (strlast.equals(".net")) {
                                        startPanel.setVisibility(View.GONE);
                                        search_url = withWww;
                                        displaywebhttps(search_url);
                                    } else {
                                        if (strlast.equals(".org")) {
                                            startPanel.setVisibility(View.GONE);
                                            search_url = withWww;
                                            displaywebhttps(search_url);
                                        } else {
                                            if (strlast.equals(".gov")) {
                                                startPanel.setVisibility(View.GONE);
                                                search_url = withWww;
                                                displaywebhttps(search_url);
                                            } else {
                                                if (strlast.equals(".dev")) {
                                                    startPanel.setVisibility(View.GONE);
                                                    search_url = withWww;
                                                    displaywebhttps(search_url);
                                                } else {
                                                    if (s.charAt(0) == 'w' && s.charAt(1) == 'w' && s.charAt(2) == 'w') {
                                                        startPanel.setVisibility(View.GONE);
                                                        search_url = "https://" + typed;
                                                        displaywebhttps(search_url);
                                                    } else {
                                                        if (s.charAt(0) == 'h' && s.charAt(1) == 't' && s.charAt(2) == 't' && s.charAt(3) == 'p' && s.charAt(4) == 's') {
                                                            search_url = typed;
                                                            startPanel.setVisibility(View.GONE);
                                                            displaywebhttps(search_url);
                                                        } else {
                                                            startPanel.setVisibility(View.GONE);
                                                            search_url = "https://www.google.com/search?q=" + Uri.encode(typed);
                                                            displaywebhttps(search_url);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, e.getMessage().toString(), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Three cases. With history and the page showing, it steps back. With history but the
        // start panel showing, it only shows the page again without navigating. With no history,
        // it returns to the start panel and empties the bar.
        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multipleScreenPanel.setVisibility(View.GONE);
                if (webView.canGoBack()) {
                    if (webView.getVisibility() == View.VISIBLE) {
                        webView.setVisibility(View.VISIBLE);
                        startPanel.setVisibility(View.INVISIBLE);

                        webView.goBack();
                        // goBack starts the navigation asynchronously, so getUrl can still give
                        // the current address until the progress listener rewrites the bar.
                        addressBar.setText(webView.getUrl());

                    } else {
                        webView.setVisibility(View.VISIBLE);
                        startPanel.setVisibility(View.INVISIBLE);
                    }
                } else {
                    webView.setVisibility(View.INVISIBLE);
                    startPanel.setVisibility(View.VISIBLE);
                    addressBar.setText("");
                }
            }
        });

        // With no forward history, this only hides the tab panel.
        forward_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoForward()) {
                    webView.goForward();
                    webView.setVisibility(View.VISIBLE);
                    startPanel.setVisibility(View.INVISIBLE);
                    addressBar.setText(webView.getUrl());
                }
                multipleScreenPanel.setVisibility(View.GONE);
            }
        });
        list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(MainActivity.this, "Coming Soon", Toast.LENGTH_SHORT).show();
            }
        });
        // One button serves as both refresh and stop. The progress listener shows the stop icon
        // while progress is below 100. When the page is hidden, it always reloads.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    multipleScreenPanel.setVisibility(View.GONE);
                    if (loadingFinished || webView.getVisibility() != View.VISIBLE) {
                        webView.reload();
                        addressBar.setText(webView.getUrl());
                        // Marked finished at once. The progress reports of the reload then set it
                        // to false, and back to true at 100.
                        loadingFinished = true;
                    } else {
                        webView.stopLoading();
                        // about:blank is shown as an empty bar rather than as an address.
                        if (webView.getUrl().equals("about:blank")) {
                            addressBar.setText("");
                        } else {
                            addressBar.setText(webView.getUrl());
                        }
                        loadingFinished = false;
                    }
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Stops any load and steps back once, then hides the page behind the start panel and
        // empties the bar.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.stopLoading();
                webView.goBack();
                webView.loadUrl("");
                multipleScreenPanel.setVisibility(View.GONE);
                startPanel.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
                addressBar.setText("");
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView history into the bundle that onCreate passes to restoreState after
        // the activity is recreated.
        webView.saveState(outState);
    }

    /**
     * Loads a ready URL. It shows the page area and installs a fresh progress listener. If
     * connected, it hides the keyboard, loads the URL and puts it in the bar. Callers hide
     * startPanel themselves. Offline, only a toast appears, and the page area is still shown.
     */
    void displaywebhttps(String search_url) {

        multipleScreenPanel.setVisibility(View.GONE);

        webView.setVisibility(View.VISIBLE);

        // Each call replaces the previous chrome client, so only one progress listener is ever
        // active.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
                // Every progress report marks the load unfinished until it reaches 100.
                loadingFinished = false;
                // The themed getDrawable overload exists from API 21 (LOLLIPOP), and older
                // versions use the plain one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_refresh_black_24dp, getApplicationContext().getTheme()));
                } else {
                    refresh.setImageDrawable(getResources().getDrawable(R.drawable.ic_refresh_black_24dp));
                }
                if (progress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                // At 100 the bar is hidden and reset to 0, so the next load starts from empty.
                if (progress == 100) {
                    loadingFinished = true;
                    progressBar.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                } else {
                    // Below 100 the button shows the stop icon, matching loadingFinished being
                    // false, which the refresh handler reads as stop.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        refresh.setImageDrawable(getResources().getDrawable(R.drawable.stop_icon, getApplicationContext().getTheme()));
                    } else {
                        refresh.setImageDrawable(getResources().getDrawable(R.drawable.stop_icon));
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    // Keeps the bar in step with redirects and history moves while the page loads.
                    addressBar.setText(webView.getUrl());
                }
            }
        });
        try {
            // When connectionAvailable reports false, nothing is loaded and the bar is left as it
            // is.
            if (!NetworkState.connectionAvailable(MainActivity.this)) {
                Toast.makeText(MainActivity.this, " Check Network Connection", Toast.LENGTH_SHORT).show();
            } else {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(addressBar.getWindowToken(), 0);
                webView.loadUrl(search_url);
                // The bar shows the URL as passed, before any redirect. The progress listener
                // later replaces it with the WebView's current address.
                addressBar.setText(search_url);
            }
        } catch (Exception e) {
            // Failures are only logged, and the user sees nothing.
            e.printStackTrace();
        }
    }

    /**
     * Wipes web storage, cookies, cache, form data, history and stored SSL decisions, then
     * searches. The parameter is encoded into the query.
     */
    void displaywebgoogle(String search_url) {

        try {
            if (!NetworkState.connectionAvailable(MainActivity.this)) {
                Toast.makeText(MainActivity.this, " Check Network Connection", Toast.LENGTH_SHORT).show();
            } else {
                WebStorage webStorage = WebStorage.getInstance();
                webStorage.deleteAllData();
                // removeAllCookies and flush exist from API 21, so on older versions cookies are
                // left in place.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().removeAllCookies(null);
                    CookieManager.getInstance().flush();
                }
                webView.clearCache(true);
                webView.clearFormData();
                webView.clearHistory();
                webView.clearSslPreferences();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(addressBar.getWindowToken(), 0);
                // The argument is encoded, so "a&b" reaches the query as "a%26b".
                webView.loadUrl("https://www.google.com/search?q=" + Uri.encode(search_url));
                addressBar.setText("https://www.google.com/search?q=" + Uri.encode(search_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same cases as the back arrow, except that with history but a hidden page the bar is emptied.
     * On the start panel with no history, the first press arms the exit flag, and a second press
     * within two seconds finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            if (webView.getVisibility() == View.VISIBLE) {
                webView.goBack();
                addressBar.setText(webView.getUrl());
            } else {
                webView.setVisibility(View.VISIBLE);
                startPanel.setVisibility(View.INVISIBLE);
                addressBar.setText("");
            }
        } else {
            if (webView.getVisibility() == View.VISIBLE) {
                webView.setVisibility(View.INVISIBLE);
                addressBar.setText("");
                startPanel.setVisibility(View.VISIBLE);
            } else {
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed();
                    finish();
                    return;
                }
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                addressBar.setText("");
                // A Handler made here binds to the main thread's looper, so the reset runs on the
                // UI thread after 2000 ms.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);

            }
        }
    }

    public void addlistrelative(View view) {
    }

    /**
     * Opens a fixed search page. It has the public void (View) form that a layout onClick
     * attribute calls. The bar and visibility are set again here, so they stay set even when
     * displaywebhttps finds no connection and loads nothing.
     */
    public void bing(View view) {
        startPanel.setVisibility(View.GONE);
        multipleScreenPanel.setVisibility(View.GONE);
        String s = "https://www.bing.com/";
        displaywebhttps(s);
        addressBar.setText(s);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps as the method above, with another fixed search address.
     */
    public void duckduck(View view) {
        startPanel.setVisibility(View.GONE);
        multipleScreenPanel.setVisibility(View.GONE);
        String s = "https://duckduckgo.com/";
        displaywebhttps(s);
        addressBar.setText(s);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps again, with a different fixed home page.
     */
    public void encrypt(View view) {
        startPanel.setVisibility(View.GONE);
        multipleScreenPanel.setVisibility(View.GONE);
        String s = "https://www.searchencrypt.com/home";
        displaywebhttps(s);
        addressBar.setText(s);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps, opening a fixed image search page.
     */
    public void cc(View view) {
        startPanel.setVisibility(View.GONE);
        multipleScreenPanel.setVisibility(View.GONE);
        String s = "https://ccsearch.creativecommons.org/";
        displaywebhttps(s);
        addressBar.setText(s);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps, opening a fixed search home page.
     */
    public void google(View view) {
        startPanel.setVisibility(View.GONE);
        multipleScreenPanel.setVisibility(View.GONE);
        String s = "https://www.google.com/";
        displaywebhttps(s);
        addressBar.setText(s);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps, with yet another fixed search address.
     */
    public void swisscow(View view) {
        startPanel.setVisibility(View.GONE);
        multipleScreenPanel.setVisibility(View.GONE);
        String s = "https://swisscows.ch/";
        displaywebhttps(s);
        addressBar.setText(s);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a fixed login page, with the same steps as the search shortcuts.
     */
    public void fb(View view) {
        startPanel.setVisibility(View.GONE);
        multipleScreenPanel.setVisibility(View.GONE);
        String s = "https://mobile.facebook.com/login.php?";
        displaywebhttps(s);
        addressBar.setText(s);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps, opening a fixed login page with a language parameter.
     */
    public void insta(View view) {
        startPanel.setVisibility(View.GONE);
        multipleScreenPanel.setVisibility(View.GONE);
        String s = "https://www.instagram.com/accounts/login/?hl=en";
        displaywebhttps(s);
        addressBar.setText(s);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps, opening a fixed mobile login page.
     */
    public void twitter(View view) {
        startPanel.setVisibility(View.GONE);
        multipleScreenPanel.setVisibility(View.GONE);
        String s = "https://mobile.twitter.com/login";
        displaywebhttps(s);
        addressBar.setText(s);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps, opening a fixed page under a language path.
     */
    public void wechat(View view) {
        startPanel.setVisibility(View.GONE);
        multipleScreenPanel.setVisibility(View.GONE);
        String s = "https://www.wechat.com/en/";
        displaywebhttps(s);
        addressBar.setText(s);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps, opening a fixed web client page.
     */
    public void whatsapp(View view) {
        startPanel.setVisibility(View.GONE);
        multipleScreenPanel.setVisibility(View.GONE);
        String s = "https://web.whatsapp.com/";
        displaywebhttps(s);
        addressBar.setText(s);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps, opening a fixed video site home page.
     */
    public void youtube(View view) {
        startPanel.setVisibility(View.GONE);
        multipleScreenPanel.setVisibility(View.GONE);
        String s = "https://www.youtube.com/";
        displaywebhttps(s);
        addressBar.setText(s);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Runtime permission checks exist only from API 23 (M). Below that, nothing is asked. With the
     * permission already granted, this also does nothing.
     */
    protected void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Check whether the permission rationale dialog should be shown
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Explain to the user why storage access is needed
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Write external storage permission is required.");
                    builder.setTitle("Please grant permission");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //Prompt the user once explanation has been shown
                            ActivityCompat.requestPermissions(MainActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSION_REQUEST_CODE);
                        }
                    });
                    // Cancel has no listener, so it only closes the dialog and no request is made.
                    builder.setNeutralButton("Cancel", null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    //Just Request Permission
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSION_REQUEST_CODE);
                }
            }
        }
    }
    /**
     * The answer to either request path in checkPermission arrives here asynchronously.
     * grantResults can be empty when the request was interrupted, which is why the length is
     * checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0) {
                    int response = grantResults[0];
                }
            }
        }
    }
}
