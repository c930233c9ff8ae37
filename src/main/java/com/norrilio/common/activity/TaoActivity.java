/*
 * Base for every screen. It loads the book from the application's DataManager, locks portrait
 * orientation when a resource flag asks for it, and repaints the root view's background on each
 * start from a preference. Subclasses name the root view through getRootViewId and must set a
 * content view containing it before onStart. It also builds the intent that opens a chapter and
 * exposes the package-named preferences file that the activities share.
 */
package com.norrilio.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.norrilio.common.R;
import com.norrilio.common.model.Book;
import com.norrilio.common.service.DataManager;
import com.norrilio.common.service.TaoFragmentManager;

public abstract class TaoActivity extends AppCompatActivity implements TaoFragmentManager {

    protected Book book;

    @Override
    public FragmentManager getSupportFragmentManager() {
        return super.getSupportFragmentManager();
    }

    /* LIFECYCLE */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataManager dataManager = this.getDataManager();
        this.book = dataManager.getBook();
        if (this.getResources().getBoolean(R.bool.portrait_only)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running this on each start lets a changed wallpaper preference take effect on return
        // from the preferences screen.
        this.setBackground();
    }

    protected DataManager getDataManager() {
        // The application object itself must implement DataManager, or this cast fails.
        return (DataManager) this.getApplicationContext();
    }

    public void setBackground() {
        View rootView = this.findViewById(this.getRootViewId());
        SharedPreferences sharedPreferences = this.getSharedPreferences();
        boolean hidePaper = sharedPreferences.getBoolean(this.getString(R.string.hide_wallpaper_key), false);
        if (hidePaper) {
            rootView.setBackgroundColor(Color.WHITE);
        } else {
            rootView.setBackgroundResource(R.drawable.background);
        }
    }

    public Intent getIntentForChapterNumber(Integer chapterNumber) {
        // A null number becomes 0, so the intent always carries an int extra.
        return new Intent(this.getString(R.string.chapter_detail_intent)).putExtra(this.getString(R.string.chapter_number), chapterNumber != null ? chapterNumber : 0);
    }

    public SharedPreferences getSharedPreferences() {
        return this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
    }

    protected abstract int getRootViewId();

}
