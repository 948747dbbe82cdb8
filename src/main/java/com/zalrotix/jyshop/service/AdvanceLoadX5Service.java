/*
 * Starts the X5 web-engine environment through QbSdk as soon as the service is created and logs
 * whether view initialization finished. Binding is not supported, since onBind returns null.
 */
package com.zalrotix.jyshop.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public class AdvanceLoadX5Service extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initX5();
    }

    private void initX5() {
        QbSdk.initX5Environment(getApplicationContext(), preInitCallback);
    }

    /**
     * Field initializers run during construction, before onCreate, so this callback is already
     * non-null when initX5 passes it.
     */
    QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
        @Override
        public void onViewInitFinished(boolean b) {
            // The flag is only logged, under the tag "app"; nothing else reacts to the outcome.
            Log.d("app"," onViewInitFinished is " + b);
        }

        @Override
        public void onCoreInitFinished() {

        }
    };
}
