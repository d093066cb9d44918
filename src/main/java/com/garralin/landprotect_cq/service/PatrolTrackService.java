/*
 * Records a patrol track in the background. onCreate moves the service into the foreground with an
 * ongoing notification. onStartCommand reads the sign-in batch and starts GPS only when a batch
 * exists and the user is signed in. onLocationChanged filters fixes by time and movement and then
 * inserts them as track points. The batch and signed-in flag are read from the "user" preferences
 * under keys built from the user id and the current year, so sign-in must write them before the
 * service starts. onDestroy releases GPS.
 */
package com.garralin.landprotect_cq.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.garralin.base.CommonArgs;
import com.garralin.configtasklib.patrol.bean.TrackPointEntity;
import com.garralin.configtasklib.patrol.db.TrackDbManager;
import com.garralin.core.location.GpsLocation;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.core.util.TimeUtil;
import com.garralin.landprotect_cq.ui.MainActivity;

import java.util.Date;
import java.util.UUID;

/**
 * Foreground service of a patrol (巡田): while the user is signed in it writes each GPS fix (at
 * most one every {@link #MIN_INTERVAL_MS} of fix time) into the user's track.db with the batch the
 * sign-in stored under USERID + year + "sign_in_batch_time". The fixes come from core's
 * GpsLocation, which asks the system for updates every second and 2 m. MainActivity starts
 * it on RxBus "startPatrolService" and stops it on "stopPatrolService".
 */
public class PatrolTrackService extends Service implements GpsLocation.OnGpsLocationListener {
    private static final String TAG = "PatrolTrackService";
    private static final String CHANNEL_ID = "patrol_track";
    private static final int NOTIFICATION_ID = 0x7A11;
    /** 两个轨迹点之间的最短间隔 */
    private static final long MIN_INTERVAL_MS = 5000;

    /**
     * Read on each start command; a new batch reaches a running service only through another
     * start.
     */
    private long batch;
    /**
     * Fix time of the last stored point, 0 until one is stored, so the first real fix always
     * passes the interval check.
     */
    private long lastPointTime;
    /**
     * Coordinates of the last stored point, compared for exact equality to detect standing still.
     */
    private double lastLon;
    private double lastLat;
    private GpsLocation gpsLocation;

    @Override
    public void onCreate() {
        super.onCreate();
        // The foreground state is entered even if onStartCommand then stops the service for lack
        // of a batch.
        startInForeground();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        batch = readBatch();
        if (batch == 0L || !isSignedIn()) {
            // 未签到（或已签退）：没有可写的批次
            LogUtils.i(TAG, "no patrol batch, stop");
            stopSelf();
            // START_NOT_STICKY keeps the system from recreating a service that has nothing to
            // record.
            return START_NOT_STICKY;
        }
        // The null check keeps repeated start commands from adding a second GPS listener.
        if (gpsLocation == null) {
            gpsLocation = new GpsLocation(this, this);
            gpsLocation.enableMyLocation();
        }
        // START_STICKY lets the system restart the service after it is killed; onStartCommand then
        // checks the batch and sign-in again.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Signing out stops recording at once, even before the service itself is stopped.
        if (location == null || !isSignedIn()) {
            return;
        }
        // Uses the fix's own timestamp rather than the device clock, so the gap is measured
        // between fixes.
        long now = location.getTime();
        // If the last point was at 10 000 ms, a fix at 13 000 ms gives 3 000 < 5 000 and is
        // dropped, while one at 15 000 ms is kept. A fix older than the last point gives a
        // negative gap and is dropped too.
        if (now - lastPointTime < MIN_INTERVAL_MS) {
            return;
        }
        // With the last point at 0 s, the same position at 20 s or 59 s is skipped, and at 60 s or
        // later it is stored again.
        if (lastPointTime != 0 && location.getLongitude() == lastLon && location.getLatitude() == lastLat
                && now - lastPointTime < 60 * 1000) {
            // 原地不动时每分钟只记一个点
            return;
        }
        TrackPointEntity point = new TrackPointEntity();
        point.setId(UUID.randomUUID().toString());
        point.setLon(location.getLongitude());
        point.setLat(location.getLatitude());
        point.setCreatetime(now);
        point.setBatch(batch);
        point.setIsapply(false);
        // Collects the reason for a failed insert so it can be logged.
        StringBuffer err = new StringBuffer();
        TrackDbManager db = TrackDbManager.getInstance();
        // The last point moves on only after a successful insert, so after a failed write the next
        // fix is tried without waiting out the interval again.
        if (db != null && db.insertTrackPoint(point, err)) {
            lastPointTime = now;
            lastLon = location.getLongitude();
            lastLat = location.getLatitude();
        } else {
            LogUtils.e(TAG, "insert track point failed: " + err);
        }
    }

    /**
     * Availability and status changes are not acted on; a disabled provider is only logged.
     */
    @Override
    public void onLocationEnableChange() {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
        LogUtils.e(TAG, provider + " disabled");
    }

    @Override
    public void onDestroy() {
        // GPS is released first so no further fixes reach the service once it is destroyed.
        if (gpsLocation != null) {
            gpsLocation.releaseMyLocation();
            gpsLocation = null;
        }
        // Passing true also removes the ongoing notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses binding.
        return null;
    }

    /**
     * Keys combine the user id with the current year, so after the year changes they no longer
     * match keys written the year before.
     */
    private String spKeyPrefix() {
        return CommonArgs.USERID + TimeUtil.getYearOfDate(new Date());
    }

    private long readBatch() {
        // The cast relies on the stored value being a long, like the 0L default.
        return (long) SharedPrefrencesUtil.getData(this, "user", spKeyPrefix() + "sign_in_batch_time", 0L);
    }

    private boolean isSignedIn() {
        return (boolean) SharedPrefrencesUtil.getData(this, "user", spKeyPrefix() + "is_sign_in", false);
    }

    private void startInForeground() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; the channel is created before the
        // notification that uses its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "巡田轨迹", NotificationManager.IMPORTANCE_LOW));
        }
        Intent open = new Intent(this, MainActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE exists only from API 23, so older versions pass no flag.
        int piFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle("巡田中")
                .setContentText("正在记录巡田轨迹")
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, open, piFlags))
                .build();
        // From Android Q the location service type is given explicitly, matching a foreground
        // service that reads GPS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }
}
