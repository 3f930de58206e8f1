package com.kh.duns;

public class BR {
    /**
     * Id 0, which brNames maps to "_all".
     */
    public static final int _all = 0;
    public static final int viewModel = 1;
}
