package com.solmeno.bfshareintent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareIntentUtilsTest {

    private static final String[] PATHS = {"/sdcard/shot1.png", "/sdcard/shot2.png"};
    /**
     * This is the toString of a list of file URIs built from PATHS in the same order; assertImages
     * compares against this string rather than against Uri objects.
     */
    private static final String URIS = "[file:///sdcard/shot1.png, file:///sdcard/shot2.png]";

    @Before
    public void makeUnityActivityCurrent() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Intent startedIntent() {
        // Returns and removes the oldest intent the activity started, or null if there is none, so
        // each call sees the next intent.
        return shadowOf(UnityPlayer.currentActivity).getNextStartedActivity();
    }

    private static void assertSubjectAndTitle(Intent intent) {
        assertEquals("Score", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("My score", intent.getStringExtra(Intent.EXTRA_TITLE));
    }

    private static void assertImages(Intent intent, String uris) {
        assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertArrayEquals(new String[] {"image/*"}, intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        // String.valueOf turns a missing stream list into "null", so the check fails on a mismatch
        // instead of throwing.
        assertEquals(uris, String.valueOf(intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void sharePlainText() {
        ShareIntentUtils.SharePlainText("Score", "My score", "120 points");
        Intent intent = startedIntent();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertSubjectAndTitle(intent);
        assertEquals("120 points", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareHtmlText() {
        ShareIntentUtils.ShareHtmlText("Score", "My score", "<b>120</b> points");
        Intent intent = startedIntent();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/html", intent.getType());
        assertSubjectAndTitle(intent);
        assertEquals("<b>120</b> points", intent.getStringExtra(Intent.EXTRA_HTML_TEXT));
        // The plain text drops the tags and keeps their contents: "<b>120</b> points" becomes "120
        // points".
        assertEquals("120 points", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharePlainTextWithImages() {
        ShareIntentUtils.SharePlainTextWithImages("Score", "My score", "120 points", PATHS);
        Intent intent = startedIntent();
        assertImages(intent, URIS);
        assertSubjectAndTitle(intent);
        assertEquals("120 points", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareHtmlTextWithImages() {
        ShareIntentUtils.ShareHtmlTextWithImages("Score", "My score", "<b>120</b> points", PATHS);
        Intent intent = startedIntent();
        assertImages(intent, URIS);
        assertSubjectAndTitle(intent);
        assertEquals("<b>120</b> points", intent.getStringExtra(Intent.EXTRA_HTML_TEXT));
        assertEquals("120 points", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void imageCallsWithEmptyOrNullPaths() {
        ShareIntentUtils.SharePlainTextWithImages("Score", "My score", "120 points", new String[0]);
        // An empty path array still starts a share, and its stream list is empty.
        assertImages(startedIntent(), "[]");
        assertThrows(NullPointerException.class,
                () -> ShareIntentUtils.ShareHtmlTextWithImages("Score", "My score", "<b>120</b>", null));
        // A null path array throws before any intent is started, so nothing is queued.
        assertNull(startedIntent());
    }
}
