package com.dorleno.indon.uangcash.bean;

import java.util.List;

/**
 * The addresses of uploaded files (ali_upload).
 */
public class PathImgBean {
    private int code;
    private String msg;
    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
