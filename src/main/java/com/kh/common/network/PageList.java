package com.kh.common.network;

import java.util.List;

/**
 * One page of a list as the server sends it: the rows, the total count, the page number and the
 * page size.
 */
public class PageList<T> {
    public List<T> records;
    public int total;
    public int current;
    public int size;

    public List<T> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
