/*
 * Fixed integer ids that name bindable properties: 0 for _all, 1 for viewModel.
 */
package com.kh.create;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
