/*
 * Shows a titled HTML page passed in as fragment arguments. Tapped links open in an external app.
 * In split view the back button is hidden; otherwise it sends a synthetic Back press.
 */
package com.norrilio.common.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norrilio.common.R;

public class WebContentFragment extends TaoWebViewFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_web_content, container, false);
        // Arguments must be present and hold the split-view flag, title and html keys; a missing
        // flag reads as false.
        if (getArguments().getBoolean(getString(R.string.is_split_view))) {
            root.findViewById(R.id.web_content_back_button).setVisibility(View.GONE);
        } else {
            setupBackButton(root.findViewById(R.id.web_content_back_button));
        }
        configureWebView(root.findViewById(R.id.web_content_web_view));
        loadContent(getArguments(), root);
        return root;
    }

    @Override
    public void linkClicked(String url) {
        // First tries the URL as given. If starting it throws, every occurrence of the native URL
        // prefix is replaced with the web prefix and it is retried; a second failure is not
        // caught.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            url = url.replace(dataManager.getNativeUrl(), dataManager.getWebUrl());
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

    }

    public void loadContent(Bundle data, View root) {
        TextView titleLabel = root.findViewById(R.id.web_content_title_label);
        titleLabel.setText(data.getString(getString(R.string.title)));
        WebView webView = root.findViewById(R.id.web_content_web_view);
        loadHtml(webView, data.getString(getString(R.string.html)));
    }

}
