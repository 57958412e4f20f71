// Stand-in for the step-counter library's day record (com.today.step.lib, a device library): a
// day ("yyyy-MM-dd") and its steps.
package com.today.step.lib;

public class TodayStepData {
    public String today;
    public long step;
}
