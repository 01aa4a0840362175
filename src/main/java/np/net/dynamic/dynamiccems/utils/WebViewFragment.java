/*
 * A fragment whose whole view is a WebView built in code. Once that view exists, it loads the
 * address found under the "link" argument.
 */
package np.net.dynamic.dynamiccems.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.net.dynamic.dynamiccems.ui.BasicFragment;

/**
 * Shows the page whose address is in the "link" argument.
 */
public class WebViewFragment extends BasicFragment {

    public WebViewFragment() { }

    /**
     * Sets no arguments, so the caller must add a bundle holding "link"; otherwise the view stays
     * empty.
     */
    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // Pages such as video players need scripts; links open inside this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits for onViewCreated, so the view passed in here is the WebView made in
        // onCreateView.
        if (getArguments() == null) return;
        ((WebView) view).loadUrl(getArguments().getString("link", ""));
    }
}
