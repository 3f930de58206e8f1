package com.kh.bdmap;

public class BindingConstants {
    /**
     * ALL is 0, the id that brNames maps to "_all".
     */
    public final static int ALL = 0;
    public final static int DEFAULT = 1;
}
