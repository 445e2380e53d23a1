/*
 * Runs one share call chosen at run time and prints what it started, for inspection by eye rather
 * than by assertion. It finds the public ShareIntentUtils methods with the requested name and
 * invokes each one statically. It then prints the started intent and its extras.
 */
package com.solmeno.bfshareintent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.TreeSet;

/**
 * Does Unity's part: makes an activity current, calls the ShareIntentUtils method named by
 * -Dcall with -Dsubject, -Dtitle, -Dcontent and the comma-separated -Dimages, and prints the
 * intent that was started. Surefire runs it only when named with -Dtest=UnityShareExample.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityShareExample {

    @Test
    public void run() throws Exception {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        String images = System.getProperty("images", "");
        // Without -Dimages the result is an empty array rather than one empty path; "a.png,b.png"
        // gives two paths.
        String[] paths = images.isEmpty() ? new String[0] : images.split(",");
        String subject = System.getProperty("subject"), title = System.getProperty("title");
        String content = System.getProperty("content");
        for (Method method : ShareIntentUtils.class.getMethods()) {
            if (method.getName().equals(System.getProperty("call"))) {
                // Overloads with three parameters take no paths, and any other count gets four
                // arguments. Every method with the matching name is invoked.
                if (method.getParameterCount() == 3) {
                    method.invoke(null, subject, title, content);
                } else {
                    method.invoke(null, subject, title, content, paths);
                }
            }
        }
        // Only the first intent started is read here.
        Intent intent = shadowOf(UnityPlayer.currentActivity).getNextStartedActivity();
        System.out.println("started: " + intent);
        if (intent == null) {
            // Either no method matched the name or the call started nothing.
            return;
        }
        Bundle extras = intent.getExtras();
        // The keys are sorted so the output order is stable between runs.
        for (String key : new TreeSet<>(extras.keySet())) {
            Object value = extras.get(key);
            // Arrays such as the MIME type list print element by element instead of as an object
            // identity.
            System.out.println("  " + key + " = "
                    + (value instanceof Object[] ? Arrays.toString((Object[]) value) : value));
        }
    }
}
