/*
 * Generic list filtering and a helper that relaunches the app in a new process.
 */
package com.bralevo.live.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Utils {

    public static <T> List<T> filter(List<T> list, Predicate<T> predicate) {
        // Returns a new list and leaves the input untouched.
        return list.stream().filter(predicate).collect(Collectors.toList());
    }

    public static void restart(Context context) {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // makeRestartActivityTask relaunches the launcher activity in a cleared task. Killing the
        // process afterwards makes static state such as App's instance and Config load again from
        // scratch.
        context.startActivity(Intent.makeRestartActivityTask(launcher.getComponent()));
        Process.killProcess(Process.myPid());
    }
}
