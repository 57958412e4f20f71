// Stand-in for the step-counter library's manager (com.today.step.lib, a device library; kept
// under the name the code calls): starts the step service.
package com.today.step.lib;

import android.content.Context;
import android.content.Intent;

public class u10a7 {
    public static void ᱥ(Context context) {
        context.startService(new Intent(context, TodayStepService.class));
    }
}
