/*
 * Parses a book JSON object into title fields and an ordered list of Chapter objects, looking up
 * every key through string resources. Chapter 0 supplies the consultation and introduction texts.
 * The navigation methods treat 1 to getChapterCount() - 1 as the readable chapters and wrap around
 * at both ends.
 */
package com.norrilio.common.model;

import android.content.Context;

import com.norrilio.common.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the book content. Each Book will contain a list of Chapters and some information about them.
 */
public class Book {
  private String title;
  private String longTitle;
  private String titleIdeograms;
  private String abbreviation;
  private int chapterCount;
  private String consultationInstructions;
  private String wwwcConsultationInstructions;
  private String wwwcIntroduction;
  /**
   * Index i holds the chapter built from array element i, so getChapter(n) maps straight to JSON
   * position n.
   */
  private final List<Chapter> chapters = new ArrayList<>();

  /**
   * A JSONException ends parsing silently, and every field after the failing key stays null.
   * chapterCount is set before the loop, so it still matches the array if a later read fails. An
   * empty chapters array makes getJSONObject(0) throw, which leaves the three instruction fields
   * null.
   */
  public Book(JSONObject bookJson, Context context) {
    try {
      title = bookJson.getString(context.getString(R.string.title));
      longTitle = bookJson.getString(context.getString(R.string.long_title));
      titleIdeograms = bookJson.getString(context.getString(R.string.title_ideograms));
      abbreviation = bookJson.getString(context.getString(R.string.abbreviation));
      JSONArray chaptersJson = bookJson.getJSONArray(context.getString(R.string.chapters));
      chapterCount = chaptersJson.length();
      for (int i = 0; i < chapterCount; i++) {
        chapters.add(new Chapter(i, chaptersJson, context));
      }
      consultationInstructions =
          chaptersJson.getJSONObject(0).getString(context.getString(R.string.consultation_instructions));
      wwwcConsultationInstructions =
          chaptersJson.getJSONObject(0).getString(context.getString(R.string.wwwc_consultation_instructions));
      wwwcIntroduction = chaptersJson.getJSONObject(0).getString(context.getString(R.string.wwwc_content));
    } catch (JSONException ignore) {
    }
  }

  public Chapter getChapter(Integer chapterNumber) {
    return chapters.get(chapterNumber);
  }

  /**
   * Wraps from the last chapter back to 1, not 0: with 65 chapters, 64 gives 1 and 10 gives 11.
   */
  public Integer getNextChapterNumber(Integer chapterNumber) {
    return chapterNumber == getChapterCount() - 1 ? 1 : chapterNumber + 1;
  }

  /**
   * Mirrors the forward wrap: with 65 chapters, 1 gives 64.
   */
  public Integer getPreviousChapterNumber(Integer chapterNumber) {
    return chapterNumber == 1 ? getChapterCount() - 1 : chapterNumber - 1;
  }

  public boolean isIC() {
    return "ic".equals(abbreviation);
  }

  /**
   * nextInt() % (count - 1) lies between -(count - 2) and count - 2, so abs plus 1 gives 1 to
   * count - 1. With 65 chapters, % 64 spans -63..63 and the result spans 1..64. This needs at
   * least two chapters, or the modulus is zero.
   */
  public Integer getRandomChapter() {
    return 1 + Math.abs(new Random(System.currentTimeMillis()).nextInt() % (getChapterCount() - 1));
  }

  public int getChapterCount() {
    return chapterCount;
  }

  public String getTitle() {
    return title;
  }

  public String getLongTitle() {
    return longTitle;
  }

  public String getTitleIdeograms() {
    return titleIdeograms;
  }

  public String getAbbreviation() {
    return abbreviation;
  }

  public String getConsultationInstructions() {
    return consultationInstructions;
  }

  public String getWwwcConsultationInstructions() {
    return wwwcConsultationInstructions;
  }

  public String getWwwcIntroduction() {
    return wwwcIntroduction;
  }
}
