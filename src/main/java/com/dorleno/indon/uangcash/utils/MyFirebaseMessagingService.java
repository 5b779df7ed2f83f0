/*
 * Receives Firebase Cloud Messaging messages and only logs how many key-value data entries each
 * one carries; no notification is built or shown here.
 */
package com.dorleno.indon.uangcash.utils;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    String TAG = "MyFirebaseMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.i(TAG, remoteMessage.getData().size() + "===sss");


    }
}
