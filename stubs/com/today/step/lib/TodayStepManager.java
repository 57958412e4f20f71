// Stand-in for the step-counter library's manager (com.today.step.lib, a device library): starts
// the step service.
package com.today.step.lib;

import android.content.Context;
import android.content.Intent;

public class TodayStepManager {
    public static void startTodayStepService(Context context) {
        context.startService(new Intent(context, TodayStepService.class));
    }
}
