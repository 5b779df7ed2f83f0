package com.dorleno.indon.uangcash.bean;

import java.util.List;

/**
 * The addresses of uploaded files (ali_upload).
 */
public class PathImgBean extends JsApiResult<List<String>> {
}
