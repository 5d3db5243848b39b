package com.telrivel.itpmonitor.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.GsonBuilder;
import com.telrivel.common.model.NotificationExtras;
import com.telrivel.common.model.event.PushEvent;
import com.telrivel.common.utils.RxBus;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.itpmonitor.app.ItpApplication;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class ItpFirebaseMessagingService extends FirebaseMessagingService {

    public ItpFirebaseMessagingService() {
    }

    @Inject
    protected RxBus rxBus;
    @Inject
    protected SharedPrefersUtils prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills rxBus and prefs; it must run after super.onCreate(), and both fields stay null
        // until it does.
        ItpApplication.Companion.getAppComponent().inject(this);
    }

    /**
     * Called when a new FCM token is issued for this app instance.
     */
    @Override
    public void onNewToken(String token) {
        Timber.d("Firebase token: %s", token);
        // Save it in shared prefs
        saveRegistration(token);
    }

    /**
     * Handles incoming messages that carry a data payload.
     *
     * @param payload the Firebase Cloud Messaging push data message received.
     */
    @Override
    public void onMessageReceived(RemoteMessage payload) {
        Map<String, String> messageData = payload.getData();
        Timber.d("FCM data: %s", messageData);
        // An empty data map posts no event.
        if (messageData.size() > 0) {
            // load data if it exists
            handlePushData(messageData);
        }
    }


    /**
     * Save the generated token in shared prefs.
     *
     * @param token the token to persist.
     */
    private void saveRegistration(String token) {
        prefs.setFcmToken(token);
    }

    /**
     * Turns the data fields into a push event and posts it on the bus.
     *
     * @param data map of data fields
     */
    private void handlePushData(Map<String, String> data) {
        // Make sure that we have a category
        if (!data.containsKey("category") || data.get("category") == null) return;

        // Stays null unless the category is inspiration and payloadData is present.
        NotificationExtras extras = null;
        String category = data.get("category");
        // A missing text field becomes an empty string, but a text key mapped to null stays null.
        String text = data.containsKey("text") ? data.get("text") : "";

        // Inspiration messages carry extras as JSON
        if (category.equals("inspiration") && data.containsKey("payloadData")) {

            String payloadData = data.get("payloadData");
            // A null payloadData gives null extras; malformed JSON makes Gson throw here, so no
            // event is posted.
            extras = new GsonBuilder().create()
                    .fromJson(payloadData, NotificationExtras.class);

        }

        // If injection has not run, the event is dropped without any log.
        if (rxBus != null)
            rxBus.send(new PushEvent(text, category, extras));
    }
}
