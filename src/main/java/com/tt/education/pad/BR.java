/*
 * Integer constants 0 to 3 for _all, itemEventHandler, model and viewHolder.
 */
package com.tt.education.pad;

public class BR {
  public static final int _all = 0;

  public static final int itemEventHandler = 1;

  public static final int model = 2;

  public static final int viewHolder = 3;
}
