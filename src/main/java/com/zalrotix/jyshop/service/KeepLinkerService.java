/*
 * While the service lives, checks the saved login token with the server every two minutes.
 * onCreate schedules keepAliveTask two minutes out; each run reschedules itself and then sends a
 * TokenReq carrying JyApplication.loadToken(). A non-success response clears the login flag
 * through LoginRes.setLogin(false), while network errors are only printed. onDestroy removes the
 * pending run, which ends the loop.
 */
package com.zalrotix.jyshop.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.ui.home.bean.request.TokenReq;
import com.zalrotix.jyshop.ui.home.bean.response.LoginRes;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import okhttp3.Call;

public class KeepLinkerService extends Service {

    /**
     * Built with no looper argument, so it binds to the thread constructing the service, which for
     * Android services is the main thread; the task runs there.
     */
    private Handler handler = new Handler();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 1000 * 60 * 2 = 120000 ms, two minutes, so the first check waits a full period instead
        // of running at start.
        handler.postDelayed(keepAliveTask, 1000 * 60 * 2);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    Runnable keepAliveTask = new Runnable() {
        @Override
        public void run() {
            // Rescheduling comes first, so the period is counted from the start of each run and
            // does not wait on the asynchronous request.
            handler.postDelayed(this, 1000 * 60 * 2);

            refreshToken();
        }
    };

    private void refreshToken() {

        TokenReq req = new TokenReq();
        req.token = JyApplication.loadToken();
        HttpHelper.get(req, new JsonCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonStrResponse) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            public void handleResponse(JsonStrResponse response, int id) {

                if (!response.isSuccess()) {
                    // Any non-success answer turns the login flag off, whatever the server's
                    // reason.
                    new LoginRes().setLogin(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Without this, the handler would keep reposting the task after the service is gone.
        handler.removeCallbacks(keepAliveTask);
        super.onDestroy();
    }
}
