package com.kh.service;

/**
 * Provide to view the binding may use the id
 */
public class BR {

  /**
   * 0 matches the "_all" id registered in the mapper's lookup.
   */
  public static final int _all = 0;
  public static final int ID_ONE = 1;

}
