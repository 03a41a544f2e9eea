/*
 * Generic envelope that Gson fills by field name; only status, data and total are read back, while
 * the paging and server_time fields are parsed and kept private.
 */
package com.daldanex.shoppingguide.network;

/**
 * The server's envelope, the fields of ResponseGetCouponTimes around a typed data. Status 0 is
 * success.
 */
public class ApiResponse<T> {
    private int status;
    private T data;
    private int page;
    private int size;
    private int total;
    private long server_time;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
