/*
 * Integer ids of bindable properties in the style of Android data binding, where _all, 0, stands
 * for every property at once when notifying changes.
 */
package com.torsavex.quickoffers;

public class BR {
  public static final int _all = 0;

  public static final int answered = 1;

  public static final int contact = 2;

  public static final int customerRequest = 3;

  public static final int customerResponse = 4;

  public static final int formDirty = 5;

  public static final int freeText = 6;

  public static final int imageRequestListCount = 7;

  public static final int infoRequest = 8;

  public static final int offer = 9;

  public static final int option = 10;

  public static final int question = 11;

  public static final int readOnly = 12;

  public static final int selected = 13;

  public static final int selectedItemCount = 14;

  public static final int survey = 15;

  public static final int url = 16;

  public static final int vehicle = 17;

  public static final int viewModel = 18;
}
