/*
 * Reports four app events (StartApp, Firstinstallation, registered, download) to AppsFlyer, each
 * with an apptime value from Utils.getTime. Every event is also sent to Facebook through the
 * matching FaceBookUtils method. Each call builds a new single-entry map, so both services receive
 * the same event name but only AppsFlyer gets apptime.
 */
package com.dorleno.indon.uangcash.utils;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsFluerUtils {

    public static void StartApp(Context context) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("apptime", Utils.getTime());
        AppsFlyerLib.getInstance().trackEvent(context, "StartApp", eventValue);
        // Sent after the AppsFlyer call; the Facebook side logs only the event name.
        FaceBookUtils.StartApp(context);
    }


    public static void Firstinstallation(Context context) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("apptime", Utils.getTime());
        AppsFlyerLib.getInstance().trackEvent(context, "Firstinstallation", eventValue);
        FaceBookUtils.Firstinstallation(context);
    }

    public static void registered(Context context) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("apptime", Utils.getTime());
        AppsFlyerLib.getInstance().trackEvent(context, "registered", eventValue);
        FaceBookUtils.registered(context);
    }

    public static void download(Context context) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("apptime", Utils.getTime());
        AppsFlyerLib.getInstance().trackEvent(context, "download", eventValue);
        FaceBookUtils.download(context);
    }
}
