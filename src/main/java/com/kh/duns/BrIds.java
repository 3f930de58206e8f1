package com.kh.duns;

public class BrIds {
    /**
     * ALL is 0, the id that brNames maps to "_all".
     */
    public static final int ALL = 0;
    public static final int VIEW_MODEL = 1;
}
