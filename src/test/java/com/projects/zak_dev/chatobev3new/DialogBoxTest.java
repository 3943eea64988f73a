/*
 * Drives the rating dialog under Robolectric through two buttons found next to the ad banner. The
 * button at index 1 should start a view intent for the store link and leave the dialog open. The
 * button at index 2 should use up the interstitial and then close the dialog.
 */
package com.projects.zak_dev.chatobev3new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DialogBoxTest {

    @Test
    public void yesOpensTheStoreAndNoClosesAfterTheAd() {
        DialogBox activity = Robolectric.buildActivity(DialogBox.class).setup().get();
        ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.adView).getParent();

        // Buttons are picked by their index in the banner's parent, so reordering that layout
        // changes which button each click hits.
        buttons.getChildAt(1).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.app_store_link)), store.getData());
        assertFalse(activity.isFinishing());

        buttons.getChildAt(2).performClick();
        InterstitialAd ad = ReflectionHelpers.getField(activity, "myInterstitialAd");
        // A false flag shows the ad was shown, since show() clears the flag that loadAd set.
        assertFalse(ad.isLoaded());
        assertTrue(activity.isFinishing());
    }
}
