/*
 * Full-screen activity that shows either an HTML string or a URL in a WebView, chosen from the
 * extras named by INTENT_CONTENT and INTENT_URL. onCreate removes the title, wires the close
 * button, configures the WebView and loads content only on a fresh start. On recreation the
 * WebView's saved state comes back through onSaveInstanceState and onRestoreInstanceState instead.
 * Back presses walk the WebView history before leaving the activity.
 */
package com.zalmenex.tennis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.linecorp.LGST.R;

public class UIViewActivity extends Activity 
{
    private WebView m_webView;

    public static String INTENT_URL = "url";
    public static String INTENT_CONTENT = "content";
    public static String TAG = "UIViewActivity";
    
    public UIViewActivity() {
        Log.w(TAG, "creating UIViewActivity");
    }
    
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (m_webView != null) {
            m_webView.saveState(outState);
        }
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (m_webView != null) {
            m_webView.restoreState(savedInstanceState);
        }
    }

    @JavascriptInterface
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, since Android rejects them once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.customtitlebar);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageButton closeButton = (ImageButton) findViewById(R.id.button1);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        m_webView = (WebView) findViewById(R.id.webView1);
        if (m_webView != null) {
            m_webView.getSettings().setJavaScriptEnabled(true);
            // 150 sets the starting zoom to 150 percent; overview mode and wide viewport then let
            // pages zoom out to fit their declared width.
            m_webView.setInitialScale(150);
            m_webView.getSettings().setLoadWithOverviewMode(true);
            m_webView.getSettings().setUseWideViewPort(true);
            m_webView.setWebViewClient(new WebViewClient() {
                // Returning false keeps each link inside this WebView rather than handing it to
                // another app.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }
            });
        }

        // A non-null bundle means the history is restored by restoreState, and loading here would
        // replace it.
        if (savedInstanceState == null) {
            Intent intent = this.getIntent();
            if (intent != null) {
                // When both extras are present, the HTML content wins and the URL is ignored.
                if (intent.hasExtra(INTENT_CONTENT)) {
                    String content = intent.getStringExtra(INTENT_CONTENT);
                    // Older releases take the charset through the encoding argument; from Jelly
                    // Bean on it goes in the MIME type with a null encoding, so non-ASCII text
                    // still decodes as UTF-8.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        m_webView.loadData(content, "text/html", "UTF-8");
                    } else {
                        m_webView.loadData(content, "text/html; charset=UTF-8", null);
                    }
                } else if (intent.hasExtra(INTENT_URL)) {
                    String url = intent.getStringExtra(INTENT_URL);
                    m_webView.loadUrl(url);
                    Log.w(TAG, "onCreate - url : " + url);
                } else {
                    Log.e(TAG, "No information for UIViewActivity");
                }
            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean ret = false;
    	
        // Back is consumed only while the WebView has history; otherwise default handling runs,
        // which finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (m_webView != null && m_webView.canGoBack())) {
        	m_webView.goBack();
            ret = true;
        } else {
        	ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onAttachedToWindow()
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    	
    }
    
}
