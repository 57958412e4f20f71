// Stand-in for the step-counter library's TodayStepService (com.today.step.lib, a device
// library): counts today's steps from Android's step-counter sensor (steps since boot, less the
// count at the day's first reading), keeps each day's count and hands them to whoever binds it.
package com.today.step.lib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import java.time.LocalDate;

public class TodayStepService extends Service implements SensorEventListener {

    private int todaySteps;

    @Override
    public void onCreate() {
        super.onCreate();
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter != null) {
            sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sinceBoot = (int) event.values[0];
        SharedPreferences prefs = getSharedPreferences("today_step", Context.MODE_PRIVATE);
        String today = LocalDate.now().toString();
        if (!today.equals(prefs.getString("day", null))) {
            prefs.edit().putString("day", today).putInt("base", sinceBoot).apply();
        }
        todaySteps = sinceBoot - prefs.getInt("base", sinceBoot);
        prefs.edit().putInt("step_" + today, todaySteps).apply();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ISportStepInterface.Stub() {
            @Override
            public int getCurrentTimeSportStep() {
                return todaySteps;
            }

            @Override
            public String getTodaySportStepArray() {
                SharedPreferences prefs = getSharedPreferences("today_step", Context.MODE_PRIVATE);
                StringBuilder days = new StringBuilder();
                for (int back = 0; back < 7; back++) {
                    String day = LocalDate.now().minusDays(back).toString();
                    if (!prefs.contains("step_" + day)) continue;
                    days.append(days.length() == 0 ? "" : ",").append("{\"today\":\"").append(day)
                            .append("\",\"step\":").append(prefs.getInt("step_" + day, 0)).append('}');
                }
                return "[" + days + "]";
            }
        };
    }

    @Override
    public void onDestroy() {
        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
        super.onDestroy();
    }
}
