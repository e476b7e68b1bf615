/*
 * Every name here has its own int, from 0 to 42, with none skipped or repeated. A binding given an
 * id it has no variable for leaves the value unset, and setVariable returns false.
 */
package com.branelor.attachments;

/**
 * Ids of the data-binding variables, as a binding's setVariable takes them; the same in every module.
 */
public class BR {
  /**
   * _all is 0, the id that data binding's change notifications use to mean all properties
   * together; the variable ids start at 1.
   */
  public static final int _all = 0;
  public static final int attachment = 1;
  public static final int breadCrumb = 2;
  public static final int displayName = 3;
  public static final int downloadState = 4;
  public static final int errorLength = 5;
  public static final int event = 6;
  public static final int expanded = 7;
  public static final int flag = 8;
  public static final int hasError = 9;
  public static final int item = 10;
  public static final int maxLength = 11;
  public static final int message = 12;
  public static final int newsItem = 13;
  public static final int position = 14;
  public static final int presenter = 15;
  public static final int recipient = 16;
  public static final int searchQuery = 17;
  public static final int selectedChipId = 18;
  public static final int selectedItem = 19;
  public static final int selectedStyleId = 20;
  public static final int selectedTabId = 21;
  public static final int state = 22;
  public static final int streamItem = 23;
  public static final int subtitle = 24;
  public static final int text = 25;
  public static final int uiState = 26;
  public static final int unselectedStyleId = 27;
  public static final int viewModel = 28;
  /**
   * From here the names no longer follow alphabetical order; bindings match on the number alone,
   * not on where a name sits in the list.
   */
  public static final int day = 29;
  public static final int athleticScore = 30;
  public static final int formV2 = 31;
  public static final int member = 32;
  public static final int file = 33;
  public static final int options = 34;
  public static final int iconModel = 35;
  public static final int folder = 36;
  public static final int webViewClient = 37;
  public static final int clickFunction = 38;
  public static final int notification = 39;
  public static final int listener = 40;
  public static final int webClient = 41;
  public static final int textResId = 42;
}
