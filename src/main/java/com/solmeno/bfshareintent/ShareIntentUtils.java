/*
 * Builds Android share intents from static methods and launches each one through the Unity
 * player's current activity, so that activity must exist when a method is called. Each method
 * makes a fresh Intent, sets its action and MIME type, and adds subject, title and text extras.
 * The image variants also list file URIs under EXTRA_STREAM. The HTML variants add a tag-stripped
 * copy of the text. No state is kept between calls.
 */
package com.solmeno.bfshareintent;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.ArrayList;

public class ShareIntentUtils {

    /**
     * Share plain text using native share intent
     */
    public static void SharePlainText(String a_subject, String a_title, String a_content) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, a_subject);
        shareIntent.putExtra(Intent.EXTRA_TITLE, a_title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, a_content); // Plain text
        // The intent is started directly, with no chooser; if no app accepts it, startActivity
        // throws ActivityNotFoundException, and nothing here catches it.
        UnityPlayer.currentActivity.startActivity(shareIntent);
    }

    /**
     * Share rich text (HTML) using native share intent
     */
    public static void ShareHtmlText(String a_subject, String a_title, String a_content) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/html");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, a_subject);
        shareIntent.putExtra(Intent.EXTRA_TITLE, a_title);
        shareIntent.putExtra(Intent.EXTRA_HTML_TEXT, a_content); // Rich text
        // fromHtml drops the markup, so "<b>Hi</b> there" becomes "Hi there" for receivers that
        // read only EXTRA_TEXT.
        shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(a_content).toString()); // Android requires plain text beside HTML
        UnityPlayer.currentActivity.startActivity(shareIntent);
    }

    /**
     * Share plain text with images using native share intent
     */
    public static void SharePlainTextWithImages(String a_subject, String a_title, String a_content, String[] a_imagesPathToShare) {
        Intent shareIntent = new Intent();
        // The multiple-send action reads its attachments as a list from EXTRA_STREAM; the images
        // are declared through EXTRA_MIME_TYPES while the main type stays text/plain.
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("text/plain");
        String[] mimetypes = {"image/*"};
        shareIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, a_subject);
        shareIntent.putExtra(Intent.EXTRA_TITLE, a_title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, a_content); // Plain text
        ArrayList<Uri> uriList = new ArrayList<Uri>();
        for (String each: a_imagesPathToShare) {
            File image = new File(each);
            uriList.add(Uri.fromFile(image));
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        UnityPlayer.currentActivity.startActivity(shareIntent);
    }

    /**
     * Share rich text (HTML) with images using native share intent
     */
    public static void ShareHtmlTextWithImages(String a_subject, String a_title, String a_content, String[] a_imagesPathToShare) {
        Intent shareIntent = new Intent();
        // A list of streams needs the multiple-send action
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("text/plain");
        String[] mimetypes = {"image/*"};
        shareIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, a_subject);
        shareIntent.putExtra(Intent.EXTRA_TITLE, a_title);
        shareIntent.putExtra(Intent.EXTRA_HTML_TEXT, a_content); // Rich text
        shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(a_content).toString()); // Plain text for receivers of text/plain
        ArrayList<Uri> uriList = new ArrayList<Uri>();
        // Uses the same path-to-URI mapping as the plain-text variant, with the same handling of
        // empty and null arrays.
        for (String each: a_imagesPathToShare) {
            File image = new File(each);
            uriList.add(Uri.fromFile(image));
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        UnityPlayer.currentActivity.startActivity(shareIntent);
    }
}
