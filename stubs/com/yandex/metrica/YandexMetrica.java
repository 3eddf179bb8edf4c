// Stand-in for the AppMetrica SDK: events go to the log, tag "AppMetrica".
package com.yandex.metrica;

import android.util.Log;

public class YandexMetrica {

    public static void reportEvent(String eventName) {
        Log.i("AppMetrica", eventName);
    }
}
