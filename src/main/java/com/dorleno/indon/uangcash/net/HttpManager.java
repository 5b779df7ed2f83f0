package com.dorleno.indon.uangcash.net;

/**
 * Server endpoints. The base address is the system property "uangcash.server" when set (tests and
 * local runs point it at this machine), the production server otherwise. Every endpoint is
 * BASE + "/" + its name and takes a form POST.
 */
public class HttpManager {
    public static String BASE = System.getProperty("uangcash.server", "https://api.uangcash.co.id");

    //用户
    public static String phone = BASE + "/phone";
    public static String verify = BASE + "/verify";
    public static String register = BASE + "/register";
    public static String reset_password = BASE + "/reset_password";
    public static String logout = BASE + "/logout";
    public static String push_token = BASE + "/push_token";
    public static String info = BASE + "/info";
    public static String alt_info = BASE + "/alt_info";
    public static String ali_upload = BASE + "/ali_upload";
    public static String save_detail = BASE + "/save_detail";
    public static String user_detail = BASE + "/user_detail";
    //签到,金币
    public static String user_info = BASE + "/user_info";
    public static String user_sign = BASE + "/user_sign";
    public static String push_open = BASE + "/push_open";
    public static String gold_info = BASE + "/gold_info";
    public static String record_list = BASE + "/record_list";
    public static String withdrawal = BASE + "/withdrawal";
    public static String message_url = BASE + "/message_url";
    //首页,产品
    public static String banner = BASE + "/banner";
    public static String order_list = BASE + "/order_list";
    public static String home_list = BASE + "/home_list";
    public static String pro_list = BASE + "/pro_list";
    public static String pro_info = BASE + "/pro_info";
    public static String commentlist = BASE + "/commentlist";
    public static String operate = BASE + "/operate";
    public static String down_click = BASE + "/down_click";
    public static String apps_flyer_click = BASE + "/apps_flyer_click";
    public static String down_list = BASE + "/down_list";
}
