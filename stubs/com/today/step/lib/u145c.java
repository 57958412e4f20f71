// Stand-in for the step-counter library's service interface (com.today.step.lib, a device
// library; kept under the name the code calls): the bound TodayStepService's today's steps.
package com.today.step.lib;

import android.os.IBinder;
import android.os.RemoteException;

public interface u145c extends ISportStepInterface {

    /**
     * Today's steps.
     */
    int ᱥ() throws RemoteException;

    @Override
    default int getCurrentTimeSportStep() throws RemoteException {
        return ᱥ();
    }

    abstract class Stub extends ISportStepInterface.Stub implements u145c {
        public static u145c asInterface(IBinder binder) {
            return binder instanceof u145c ? (u145c) binder : null;
        }
    }
}
