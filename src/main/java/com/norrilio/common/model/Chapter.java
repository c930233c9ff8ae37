/*
 * Holds one chapter's fields, read from its JSON object at construction using string-resource
 * names as keys. Missing text keys become empty strings and missing array keys become empty lists,
 * so only a missing chapter object leaves fields null.
 */
package com.norrilio.common.model;

import android.content.Context;

import com.norrilio.common.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an individual chapter as well as its content.
 */
public class Chapter {
  /**
   * context and chapter are read only by the private helpers, which run only during construction.
   */
  private Context context;
  private JSONObject chapter;
  private Integer chapterNumber;
  private String englishTitle;
  private String chineseTitle;
  private String ideogram;
  private String wwwcContent;
  private String content;
  private String originalContent;
  private List<String> changingLines;
  private List<String> hexagram;
  private String romanNumerals;
  private String chapterNumberSpelledOut;
  private String topTrigram;
  private String bottomTrigram;

  /**
   * Only chapters.getJSONObject can reach the catch, because both helpers handle their own
   * JSONException. When it does, every field but context stays null, including chapterNumber,
   * which is assigned last.
   */
  public Chapter(Integer chapterNumber, JSONArray chapters, Context context) {
    try {
      this.context = context;
      this.chapter = chapters.getJSONObject(chapterNumber);
      this.englishTitle = getString(R.string.english_title);
      this.topTrigram = getString(R.string.top_trigram);
      this.bottomTrigram = getString(R.string.bottom_trigram);
      this.ideogram = getString(R.string.ideogram);
      this.chineseTitle = getString(R.string.chinese_title);
      this.content = getString(R.string.content);
      this.originalContent = getString(R.string.original_content);
      this.changingLines = getStringList(R.string.changing_lines);
      this.hexagram = getStringList(R.string.hexagram);
      this.romanNumerals = getString(R.string.roman_numerals);
      this.wwwcContent = getString(R.string.wwwc_content);
      this.chapterNumberSpelledOut = getString(R.string.chapter_number_spelled_out);
      this.chapterNumber = chapterNumber;
    } catch (JSONException ignore) {
    }
  }

  /**
   * Reads the value under the key that the resource names; a missing key yields "" instead of
   * throwing.
   */
  private String getString(int resource) {
    try {
      return chapter.getString(context.getString(resource));
    } catch (JSONException ignore) {
      return "";
    }
  }

  /**
   * Copies the array elements as strings in order; if the key is missing or any element fails, the
   * partial list is dropped and an empty one is returned.
   */
  private List<String> getStringList(int resource) {
    try {
      List<String> stringList = new ArrayList<>();
      JSONArray json = chapter.getJSONArray(context.getString(resource));
      for (int i = 0; i < json.length(); i++) {
        stringList.add(json.getString(i));
      }
      return stringList;
    } catch (JSONException ignore) {
      return new ArrayList<>();
    }
  }

  public String getTopTrigram() {
    return topTrigram;
  }

  public String getBottomTrigram() {
    return bottomTrigram;
  }

  public Integer getChapterNumber() {
    return chapterNumber;
  }

  public String getEnglishTitle() {
    return englishTitle;
  }

  public String getChineseTitle() {
    return chineseTitle;
  }

  public String getIdeogram() {
    return ideogram;
  }

  public String getWwwcContent() {
    return wwwcContent;
  }

  public String getContent() {
    return content;
  }

  public String getOriginalContent() {
    return originalContent;
  }

  /**
   * Returns the stored list itself, so changes made by a caller show up in this chapter.
   */
  public List<String> getChangingLines() {
    return changingLines;
  }

  public String getRomanNumerals() {
    return romanNumerals;
  }

  public List<String> getHexagram() {
    return hexagram;
  }

  public String getChapterNumberSpelledOut() {
    return chapterNumberSpelledOut;
  }
}
