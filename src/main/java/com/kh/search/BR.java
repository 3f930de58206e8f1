package com.kh.search;

/**
 * Provide to view the binding may use the id
 */
public class BindingIds {

  /**
   * 0 matches the "_all" id registered in the mapper's lookup.
   */
  public static final int ID_ALL = 0;
  public static final int ID_ONE = 1;

}
