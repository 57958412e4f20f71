// Stand-in for the step-counter library's service interface (com.today.step.lib, a device
// library): the bound TodayStepService's steps today and its daily record.
package com.today.step.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface ISportStepInterface {

    int getCurrentTimeSportStep() throws RemoteException;

    /**
     * The days' steps as a JSON array of TodayStepData, today first.
     */
    String getTodaySportStepArray() throws RemoteException;

    abstract class Stub extends Binder implements ISportStepInterface {
        public static ISportStepInterface asInterface(IBinder binder) {
            return binder instanceof ISportStepInterface ? (ISportStepInterface) binder : null;
        }
    }
}
