/*
 * Logs the named app events to Facebook App Events, creating a new AppEventsLogger on each call
 * and sending only the event name; AppsFluerUtils calls each of these methods.
 */
package com.dorleno.indon.uangcash.utils;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

public class FaceBookUtils {

    public static void StartApp(Context context){
        AppEventsLogger.newLogger(context).logEvent("StartApp");
    }

    public static void Firstinstallation(Context context){
        AppEventsLogger.newLogger(context).logEvent("Firstinstallation");
    }
    public static void registered(Context context){
        AppEventsLogger.newLogger(context).logEvent("registered");
    }
    public static void download(Context context){
        AppEventsLogger.newLogger(context).logEvent("download");
    }

}
