/*
 * Launches the welcome screen the way the launcher does, then checks its banner, its preloaded
 * interstitial and its chat button. When an ad is loaded, a click on the chat button shows it, and
 * MainActivity starts only once the ad's close callback runs on the main looper. When no ad is
 * ready, the click starts MainActivity at once.
 */
package com.projects.zak_dev.chatobev3new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** Starts the activity that the manifest's launcher entry names, as the host does. */
    private welcomeActivity startFromLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launcher intent, so the test fails if that entry
        // names another activity. asSubclass throws if the class is not a welcomeActivity.
        Class<?> launched = Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(launched.asSubclass(welcomeActivity.class), launch)
                .setup().get();
    }

    private static Button chatButton(welcomeActivity activity) {
        // The chat button is the second child of the banner's parent.
        return (Button) ((ViewGroup) activity.findViewById(R.id.adView).getParent()).getChildAt(1);
    }

    @Test
    public void startsFromLauncher() throws Exception {
        welcomeActivity activity = startFromLauncher();

        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertTrue(activity.myInterstitialAd.isLoaded());
        Button button = chatButton(activity);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(button.getText().length() > 0);
    }

    @Test
    public void chatOpensWhenTheAdClosesOrAtOnceWithoutAd() throws Exception {
        welcomeActivity activity = startFromLauncher();
        Button button = chatButton(activity);

        button.performClick();
        // The first click only shows the ad; its close callback is still queued on the paused
        // looper.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The shown ad is no longer ready, so a second click opens the chat at once.
        button.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Running the queued close callback starts MainActivity a second time and also loads a new
        // ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.myInterstitialAd.isLoaded());
    }
}
