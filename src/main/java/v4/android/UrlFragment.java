/*
 * newInstance stores the URL in the fragment arguments, which keeps it across fragment
 * re-creation. onCreateView builds a full-size WebView in code and hands it, with the URL, to
 * IpartWebView.
 */
package v4.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.privofen.moudle.IpartWebView;

/**
 * A page of the app's site, shown with the app's web bridge (cookies, the "ipart" JS object).
 */
public class UrlFragment extends Fragment {

    private static final String ARG_URL = "url";

    public static UrlFragment newInstance(String url) {
        UrlFragment fragment = new UrlFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With no arguments or no URL, IpartWebView is never created and the fragment shows an
        // empty WebView.
        String url = getArguments() == null ? null : getArguments().getString(ARG_URL);
        if (url != null) {
            // The IpartWebView object is not kept; only the WebView it was given is returned as
            // the fragment's view.
            new IpartWebView(webView, getActivity(), url, null);
        }
        return webView;
    }
}
