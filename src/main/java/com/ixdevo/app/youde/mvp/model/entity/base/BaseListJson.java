/*
 * Wraps every server answer in one generic shape: a status code and a message, plus whichever
 * payload the call uses, a list in rows, a single object in detail, and a count in total. Nothing
 * here ties the payload to the code, so any payload field the answer omits stays null whether or
 * not isSuccess holds.
 */
package com.ixdevo.app.youde.mvp.model.entity.base;

import com.ixdevo.app.youde.mvp.model.api.Api;

import java.util.List;

/**
 * Envelope of every server answer: code and msg, with the payload as a list (rows), a single
 * object (detail) and a count (total).
 */
public class BaseListJson<T> {

    /**
     * Primitive, so an answer without a code key leaves 0, and isSuccess compares that 0 with
     * Api.REQUEST_SUCCUESS.
     */
    private int code;

    private String msg;

    private List<T> rows;

    private T detail;

    /**
     * Boxed, so it is null when the answer carries no count; unbox it only after a null check.
     */
    private Integer total;

    // Success is code 0 (Api.REQUEST_SUCCUESS).
    public boolean isSuccess() {
        return code == Api.REQUEST_SUCCUESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public T getDetail() {
        return detail;
    }

    public void setDetail(T detail) {
        this.detail = detail;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
