/*
 * Generic response envelope. Callers choose T per request and should read data only after checking
 * isSuccess, since a failure carries its message in err.
 */
package com.belvoro.cssj.common.model;

/**
 * 接口返回的基础实体：success 是否成功，err 错误信息，data 返回的数据
 */
public class BaseEntity<T> {

    /**
     * Java's default is false, so an instance that is never set reports failure.
     */
    private boolean success;

    private String err;

    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
