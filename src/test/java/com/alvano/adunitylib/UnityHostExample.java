/*
 * main runs the run test through JUnitCore, so the Robolectric runner builds the Android
 * environment before any call is made. It then prints each failure's stack trace and exits with 0
 * on success, 1 otherwise. run can first store the system property "androidId" as the device's
 * ANDROID_ID. It then executes each call in order against one shared Unity2AndroidAD, resolving
 * each through find and printing non-void results. Finally it prints whether the app's data was
 * cleared.
 */
package com.alvano.adunitylib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Does Unity's part under Robolectric: puts an activity in UnityPlayer.currentActivity, creates
 * one Unity2AndroidAD and calls the methods named in the system property "calls", such as
 * "InitSDK 1001 2002 Demo; LoadBaiDuReward r1; ShowBaiDuReward r1", by name and argument count.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    public static void main(String[] args) {
        // Set before JUnitCore starts the runner so that Robolectric sees it. With false,
        // Robolectric instruments the Android framework jar at run time instead of using a
        // preinstrumented one.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(UnityHostExample.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code lets a calling script tell success, 0, from any failure, 1.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Throwable {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String androidId = System.getProperty("androidId");
        if (androidId != null) {
            Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        }
        UnityPlayer.currentActivity = activity;
        Unity2AndroidAD ad = new Unity2AndroidAD();
        // A missing property gives one empty call, and spaces around each call are trimmed away.
        // An empty call, as from ";;" or a blank property, splits to a single empty word and is
        // skipped.
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            String[] args = Arrays.copyOfRange(words, 1, words.length);
            System.out.println("call " + call.trim());
            // Overloads are told apart only by argument count; if two match, whichever getMethods
            // lists first wins.
            Method method = find(words[0], args.length);
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                // Only long parameters are parsed, so "ShowKuaiShouRewardAdv 7" passes 7L if that
                // parameter is long. Every other parameter gets the raw String, and a non-number
                // for a long throws NumberFormatException.
                values[i] = method.getParameterTypes()[i] == long.class ? Long.parseLong(args[i]) : args[i];
            }
            try {
                Object returned = method.invoke(ad, values);
                if (method.getReturnType() != void.class) {
                    System.out.println("returned " + returned);
                }
            } catch (InvocationTargetException e) {
                // Rethrows the method's own exception so that the failure trace shows it instead
                // of the reflection wrapper.
                throw e.getCause();
            }
        }
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Reports a ClearUserData call, which Robolectric's ActivityManager shadow records.
        if (shadowOf(activityManager).isApplicationUserDataCleared()) {
            System.out.println("the app's data was cleared");
        }
    }

    private static Method find(String name, int argumentCount) throws NoSuchMethodException {
        for (Method method : Unity2AndroidAD.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == argumentCount) {
                return method;
            }
        }
        throw new NoSuchMethodException(name + " with " + argumentCount + " arguments");
    }
}
