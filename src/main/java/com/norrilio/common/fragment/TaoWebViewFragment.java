/*
 * Wraps an HTML body in a page that links the global and chapter stylesheets from the assets base
 * URL. It sets body classes from the book abbreviation, the saved font size and the
 * original-formatting flag.
 */
package com.norrilio.common.fragment;

import android.webkit.WebView;

import com.norrilio.common.R;

public class TaoWebViewFragment extends TaoFragment {

    private static final String HTML = "<html><head>" +
            "<link rel=\"stylesheet\" href=\"%s\">" + // Global
            "<link rel=\"stylesheet\" href=\"%s\">" + // Chapter
            "</head><body class=\"%s\">" +
            "%s" +
            "</body></html>";

    public void loadHtml(WebView contentWebView, String html) {
        String baseUrl = getString(R.string.assets_url);

        String originalFormatting = getSharedPreferences().getBoolean(getString(R.string.original_formatting_key), false) ?
                "original" : "";
        int fontSize = getSharedPreferences().getInt(getString(R.string.font_size_key), 1);

        // Example: abbreviation "ttc", font size 3 and formatting on give "ttc font-size-3
        // original"; with formatting off the class string ends in a space.
        String bodyClass = book.getAbbreviation() + " font-size-" + fontSize + " " + originalFormatting;

        html = String.format(HTML,
                baseUrl.concat("global.css"),
                baseUrl.concat("chapter.css"),
                bodyClass,
                html);
        // Loading with the assets base URL lets relative references in the content resolve against
        // the same location as the stylesheets.
        contentWebView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
    }

}
