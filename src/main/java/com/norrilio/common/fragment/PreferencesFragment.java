/*
 * Builds the settings screen, either as a borderless dialog or as a view embedded in a layout.
 * Both paths inflate the same layout and run initGUI, which gives each control its saved value
 * from shared preferences and writes any change straight back. Font size is stored as a 1-based
 * position among nine radio buttons. The original-formatting switch is shown only for two book
 * abbreviations. initGUI reads book and taoActivity, which TaoFragment.onCreate sets, so it must
 * run after onCreate.
 */
package com.norrilio.common.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.norrilio.common.R;
import com.norrilio.common.view.TaoSwitch;

import java.util.Arrays;
import java.util.List;

public class PreferencesFragment extends TaoFragment {

    /**
     * Passed as an array because Intent.EXTRA_EMAIL expects a String array of recipients.
     */
    private static final String[] SUPPORT_EMAIL = {"support@app.example"};

    /**
     * Used when the fragment is shown as a dialog; the dialog is shown here before it is returned.
     */
    @NonNull
    @Override
    public AppCompatDialog onCreateDialog(Bundle savedInstance) {
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.Dialog_No_Border);
        // Inflated with no parent because the dialog's content view becomes the parent.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_preferences, null, false);
        dialog.setTitle(null);
        dialog.setContentView(root);
        initGUI(root);
        dialog.show();
        return dialog;
    }

    /**
     * Used when the fragment is embedded rather than shown as a dialog; it inflates the same
     * layout and wires it the same way.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_preferences, container, false);
        initGUI(root);
        return root;
    }

    public void initGUI(View root) {
        setupButtonListeners(root);
        setupWallPaperSwitch(root);
        setupAutomaticOpenBookCoverSwitch(root);
        setupFontControls(root);
        setBackground(root);
        // The abbreviation is lower-cased before the check, so "TTC" also matches. Any other book
        // hides the whole container, so its preference keeps its old value.
        if (Arrays.asList("ttc", "hhc").contains(book.getAbbreviation().toLowerCase())) {
            setupOriginalFormattingSwitch(root);
        } else {
            root.findViewById(R.id.original_formatting_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getDialog() is non-null only when shown as a dialog, so embedded use keeps the layout's
        // own size.
        if (getDialog() != null) {
            int width = getResources().getDimensionPixelSize(R.dimen.popup_width);
            int height = getResources().getDimensionPixelSize(R.dimen.popup_height);
            // Sizing is done in onResume rather than at creation because the dialog window's
            // layout is applied once it is shown.
            getDialog().getWindow().setLayout(width, height);
        }
    }

    /**
     * Public so the wallpaper switch can repaint this root after a change. A plain white
     * background is used when hiding the wallpaper is on; the default is false, which shows the
     * drawable.
     */
    public void setBackground(View root) {
        if (getSharedPreferences().getBoolean(getString(R.string.hide_wallpaper_key), false)) {
            root.setBackgroundColor(Color.WHITE);
        } else {
            root.setBackgroundResource(R.drawable.background);
        }
    }

    private void setupFontControls(View root) {
        // The list order defines the stored value: position i holds font size i+1.
        final List<Integer> ids = Arrays.asList(R.id.font_control_button_1, R.id.font_control_button_2, R.id.font_control_button_3,
                R.id.font_control_button_4, R.id.font_control_button_5, R.id.font_control_button_6, R.id.font_control_button_7,
                R.id.font_control_button_8, R.id.font_control_button_9);
        // The stored value must be between 1 and 9, because it indexes the nine buttons. The
        // default 1 checks the first button.
        int fontSize = getSharedPreferences().getInt(getString(R.string.font_size_key), 1);
        // Example: a stored 3 gives ids.get(2), so font_control_button_3 is checked.
        getRadioButton(root, ids.get(fontSize - 1)).setChecked(true);
        for (int id : ids) {
            getRadioButton(root, id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view's id is mapped back to its position. Clicking button 7
                    // gives indexOf 6, so 7 is stored. commit() writes synchronously.
                    getSharedPreferences().edit().putInt(getString(R.string.font_size_key), ids.indexOf(v.getId()) + 1).commit();
                }
            });
        }
    }

    private void setupWallPaperSwitch(final View root) {
        TaoSwitch wallpaperSwitch = root.findViewById(R.id.wallpaper_switch);
        wallpaperSwitch.setChecked(getSharedPreferences().getBoolean(getString(R.string.hide_wallpaper_key), false));
        wallpaperSwitch.setOnCheckedChangeListener(new TaoSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(TaoSwitch taoSwitch, boolean newValue) {
                getSharedPreferences().edit().putBoolean(getString(R.string.hide_wallpaper_key), newValue).commit();
                // Both the host activity and this root are repainted, so the change shows behind
                // the dialog and in it at once.
                taoActivity.setBackground();
                setBackground(root);
            }
        });
    }

    private void setupOriginalFormattingSwitch(View root) {
        TaoSwitch originalFormattingSwitch = root.findViewById(R.id.original_formatting_switch);
        originalFormattingSwitch.setChecked(getSharedPreferences().getBoolean(getString(R.string.original_formatting_key), false));
        originalFormattingSwitch.setOnCheckedChangeListener(new TaoSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(TaoSwitch taoSwitch, boolean newValue) {
                getSharedPreferences().edit().putBoolean(getString(R.string.original_formatting_key), newValue).commit();
            }
        });
    }

    private void setupAutomaticOpenBookCoverSwitch(View root) {
        TaoSwitch automaticOpenBookCoverSwitch = root.findViewById(R.id.automatic_open_book_cover_switch);
        // Unlike the other switches, this one defaults to true when nothing is stored.
        automaticOpenBookCoverSwitch.setChecked(getSharedPreferences().getBoolean(getString(R.string.automatic_open_book_cover_key), true));
        automaticOpenBookCoverSwitch.setOnCheckedChangeListener(new TaoSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(TaoSwitch taoSwitch, boolean newValue) {
                getSharedPreferences().edit().putBoolean(getString(R.string.automatic_open_book_cover_key), newValue).commit();
            }
        });
    }

    private void setupButtonListeners(View root) {
        // The back button sends a synthetic Back key press through the shared helper in
        // TaoFragment.
        setupBackButton(root.findViewById(R.id.preferences_back_button));
        root.findViewById(R.id.contact_support_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supportButtonPressed();
            }
        });
        root.findViewById(R.id.review_app_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reviewButtonPressed();
            }
        });
    }

    private void supportButtonPressed() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND).setType("text/html")
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_email_subject))
                .putExtra(Intent.EXTRA_EMAIL, SUPPORT_EMAIL);
        startActivity(Intent.createChooser(emailIntent, getString(R.string.email_dialog_message)));
    }

    private void reviewButtonPressed() {
        // The package name comes from the running app, so the same code opens the store page for
        // whichever app hosts it.
        Uri marketUri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "Unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Relies on the generic findViewById inferring RadioButton; the id must really belong to a
     * RadioButton.
     */
    private RadioButton getRadioButton(View root, int id) {
        return root.findViewById(id);
    }
}
