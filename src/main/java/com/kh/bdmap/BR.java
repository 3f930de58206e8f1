package com.kh.bdmap;

public class BR {
    /**
     * Id 0, which brNames maps to "_all".
     */
    public final static int _all = 0;
    public final static int DEFAULT = 1;
}
