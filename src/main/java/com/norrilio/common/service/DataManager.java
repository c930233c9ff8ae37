/*
 * On startup, reads the book JSON and the about-author text from assets and swaps the font
 * families. The Book is built before the PurchaseManager, because that constructor takes
 * book.isIC(). The getters return these objects until onTerminate clears them.
 */
package com.norrilio.common.service;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.webkit.WebView;

import com.norrilio.common.R;
import com.norrilio.common.model.Book;
import com.norrilio.common.view.FontsOverride;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the book from the JSON file when the application starts. Manages the book content and the purchase state of the
 * application. Provides access to the book and information regarding the purchase status of the application to classes
 * that host and use fragments.
 */
public class DataManager extends Application {
  protected String aboutAuthor;
  protected PurchaseManager purchaseManager;
  protected Book book;

  @Override public void onCreate() {
    super.onCreate();
    book = new Book(getBookContents(), this);
    purchaseManager = new PurchaseManager(this, book.isIC());
    aboutAuthor = readAsset(getString(R.string.about_author_file));
    overrideFonts();
    // WebView contents become debuggable only when the build's ApplicationInfo carries the
    // debuggable flag bit.
    if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      WebView.setWebContentsDebuggingEnabled(true);
    }
  }

  @Override public void onTerminate() {
    super.onTerminate();
    purchaseManager = null;
    aboutAuthor = null;
    book = null;
  }

  public PurchaseManager getPurchaseManager() {
    return purchaseManager;
  }

  public Book getBook() {
    return book;
  }

  public String getAboutAuthor() {
    return aboutAuthor;
  }

  /**
   * Returns null after printing the stack trace when the asset text is not valid JSON.
   */
  private JSONObject getBookContents() {
    JSONObject bookJson = null;
    try {
      bookJson = new JSONObject(readAsset(getString(R.string.book_content_file)));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return bookJson;
  }

  /**
   * Sizes the buffer from available() and fills it with a single read call. The bytes are then
   * decoded with the platform default charset.
   */
  protected String readAsset(String path) {
    byte[] buffer = null;
    try {
      InputStream inputStream = getAssets().open(path);
      int size = inputStream.available();
      buffer = new byte[size];
      inputStream.read(buffer);
      inputStream.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return new String(buffer);
  }

  /**
   * The same font name is passed for all four standard family names, so none of them keeps a
   * separate face setting.
   */
  private void overrideFonts() {
    String normalFontName = getString(R.string.perpetua_titling_font);
    FontsOverride.setDefaultFont(this, "DEFAULT", normalFontName);
    FontsOverride.setDefaultFont(this, "MONOSPACE", normalFontName);
    FontsOverride.setDefaultFont(this, "SERIF", normalFontName);
    FontsOverride.setDefaultFont(this, "SANS_SERIF", normalFontName);
  }

  /**
   * Both store prefixes end in "id=", so callers append the id themselves.
   */
  public String getNativeUrl() {
    return "market://details?id=";

  }

  public String getWebUrl() {
    return "http://play.google.com/store/apps/details?id=";
  }

}
