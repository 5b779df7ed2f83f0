/*
 * Stores, reads and removes string values in one private SharedPreferences file, which all three
 * methods use.
 */
package com.dorleno.indon.uangcash.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShapreUtils {

    /**
     * 保存用户的信息
     * @param key
     * @param vaule
     * vaule为null的时候不能存在SharedPreferences中、
     */

    public static void putShare(Context c,String key,String vaule){
        SharedPreferences.Editor edit = c.getSharedPreferences("Jiansi_soulian", c.MODE_PRIVATE) .edit();
        // Null or empty values are skipped, not removed, so the key keeps its earlier value; call
        // remove to clear it.
        if(vaule!=null&&!vaule.equals(""))
            edit.putString(key,vaule);
        else System.out.println("vaule为空");
        // commit writes synchronously on the calling thread.
        edit.commit();
    }
    /**
     * @param key
     * @return String
     * 根据key获取用户的信息
     */

    public static String getShare(Context c,String key){
        // Returns null when the key was never stored or has been removed.
        return c.getSharedPreferences("Jiansi_soulian", c.MODE_PRIVATE) .getString(key,null);

    }


    /**
     * @param key
     * 根据key移除掉这个字段
     */

    public static void remove(Context c,String key){
        SharedPreferences.Editor edit = c.getSharedPreferences("Jiansi_soulian", c.MODE_PRIVATE) .edit();
        edit.remove(key);
        edit.commit();

    }



}
