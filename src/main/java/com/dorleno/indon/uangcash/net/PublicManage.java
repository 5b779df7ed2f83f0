package com.dorleno.indon.uangcash.net;

/**
 * The signed-in user's profile as last read from the server, and the texts the share sheet sends.
 */
public class PublicManage {
    public static String phone = "";
    public static String nickname = "";
    public static String userImg = "";
    /** The KTP detail state from info: "1" when the identity data is approved. */
    public static String detailState = "";
    public static String shorturl = "https://uangcash.co.id/d";
    public static String longurl = "https://uangcash.co.id/share";
    public static String descrilbe = "Bandingkan pinjaman online dan ajukan dengan mudah: ";
}
