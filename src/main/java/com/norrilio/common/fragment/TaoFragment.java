/*
 * Base dialog-capable fragment that the app's screens extend. onCreate casts the application
 * context to DataManager and the host activity to TaoActivity, so hosts must be of those types. It
 * exposes book, dataManager and taoActivity to subclasses. It provides a WebView setup that routes
 * link taps to the overridable linkClicked. It also builds a popup menu from a subclass layout and
 * callback map, and navigates either in place (split view) or by starting activities through
 * intents.
 */
package com.norrilio.common.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norrilio.common.R;
import com.norrilio.common.activity.TaoActivity;
import com.norrilio.common.model.Book;
import com.norrilio.common.service.DataManager;
import com.norrilio.common.service.FragmentUtilities;
import com.norrilio.common.service.TaoFragmentManager;

import java.util.Map;

public class TaoFragment extends DialogFragment implements TaoFragmentManager {

    /**
     * Shared key events for a synthetic hardware Back press; they are built once and reused on
     * every click.
     */
    private static final KeyEvent UP = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
    private static final KeyEvent DOWN = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    protected DataManager dataManager;
    protected Book book;
    /**
     * Chooses in-place fragments or popups when true, and separate activities when false. It
     * defaults to false.
     */
    protected boolean isSplitView;
    protected TaoActivity taoActivity;

    @NonNull
    @Override
    public FragmentManager getSupportFragmentManager() {
        return requireActivity().getSupportFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object itself must implement DataManager, or this cast throws
        // ClassCastException.
        dataManager = (DataManager) requireActivity().getApplicationContext();
        book = dataManager.getBook();
        taoActivity = (TaoActivity) requireActivity();
    }

    /**
     * Empty by default, so link taps in a configured WebView do nothing unless a subclass
     * overrides this.
     */
    public void linkClicked(String url) {
    }

    public void configureWebView(WebView webView) {
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                TaoFragment.this.linkClicked(url);
                return true;
            }
        });
    }

    public SharedPreferences getSharedPreferences() {
        return taoActivity.getSharedPreferences();
    }

    /**
     * Subclasses return a layout id here and a map from view ids to actions in getCallbackMap; the
     * default null map turns the menu off.
     */
    protected int getMenuLayoutId() {
        return 0;
    }

    protected Map<Integer, Runnable> getCallbackMap() {
        return null;
    }

    /**
     * Returns the inflated menu layout, or null when there is no callback map. Ids in the map that
     * are missing from the layout are skipped. Each click runs its action and then closes the
     * popup.
     */
    public View showMenu() {
        if (getCallbackMap() == null) {
            return null;
        } else {
            LayoutInflater inflater = (LayoutInflater) requireActivity().getBaseContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(getMenuLayoutId(), null);
            // The final argument makes the popup focusable, so a tap outside or Back dismisses it.
            final PopupWindow popup = new PopupWindow(layout, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);
            for (final Map.Entry<Integer, Runnable> entry : getCallbackMap().entrySet()) {
                View button = layout.findViewById(entry.getKey());
                if (button != null) {
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            entry.getValue().run();
                            popup.dismiss();
                        }
                    });
                }
            }
            // The popup is anchored to menu_button only when the fragment has a view; otherwise
            // the layout is still returned but not shown.
            if (getView() != null) {
                popup.showAsDropDown(getView().findViewById(R.id.menu_button), 0, 0);
            }
            return layout;
        }
    }

    protected void otherBooksButtonPressed() {
        String content = dataManager.getAboutAuthor();
        showWebContentView(getString(R.string.about_author_title), content);
    }

    protected void showWebContentView(String title, String html) {
        if (isSplitView) {
            FragmentUtilities.showWebContentFragment(this, title, html, isSplitView);
        } else {
            Intent intent = new Intent(getString(R.string.web_content_intent))
                    .putExtra(getString(R.string.title), title)
                    .putExtra(getString(R.string.html), html);
            startActivity(intent);
        }
    }

    protected void preferencesButtonPressed() {
        if (isSplitView) {
            showPreferencesPopup();
        } else {
            startActivity(new Intent(getString(R.string.preferences_intent)));
        }
    }

    public void showPreferencesPopup() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Removing any earlier fragment tagged "dialog" in the same transaction keeps at most one
        // such popup open.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // Adding to the back stack lets Back dismiss the popup and restore the prior state.
        ft.addToBackStack(null);
        DialogFragment newFragment = new PreferencesFragment();
        // show() adds the fragment under the tag and commits the transaction.
        newFragment.show(ft, "dialog");
    }

    public void setupBackButton(View button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = requireActivity();
                // Down then up forms one full Back press, so the activity handles it as if the
                // hardware key was pressed.
                activity.dispatchKeyEvent(DOWN);
                activity.dispatchKeyEvent(UP);
            }
        });
    }
}
