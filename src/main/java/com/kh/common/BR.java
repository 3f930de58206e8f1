package com.kh.common;

public class BR {
    /**
     * _all is 0, the id that brNames maps to "_all".
     */
    public final static int _all = 0;
    public final static int DEFAULT = 1;
}
