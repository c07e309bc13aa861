/*
 * Holds one untyped value set by setData; subclasses such as LoadResult add typed fields.
 */
package com.vivo.unionsdk.net;

/**
 * What a parser made of an answer.
 */
public class ResponseData {
    private Object data;

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return this.data;
    }
}
