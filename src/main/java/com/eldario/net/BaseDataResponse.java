/*
 * Extends the shared envelope with a typed payload and a list total; a reply without these fields
 * leaves data null and count 0.
 */
package com.eldario.net;

/**
 * A reply that carries its payload in "data" and, for lists, the total number of items in
 * "count".
 */
public class BaseDataResponse<T> extends BaseResponse {
    private T data;
    private int count;

    public T getData() {
        return data;
    }

    public int getCount() {
        return count;
    }
}
