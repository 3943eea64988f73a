/*
 * Shows the welcome screen with a banner and preloads an interstitial. The button handler that
 * opens the chat shows that ad first when it is ready and starts MainActivity only once the ad is
 * closed. When no ad is ready, it starts MainActivity immediately.
 */
package com.projects.zak_dev.chatobev3new;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class welcomeActivity extends AppCompatActivity {

    private TextView emoji;
    public InterstitialAd myInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);


        // Banner
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // new InterstitialAd
        myInterstitialAd= new InterstitialAd(this);
        myInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        myInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Same conversion as MainActivity.getEmoji: one char below 0x10000, and a surrogate pair
     * above.
     */
    public String getEmojiByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }

    public void toChatActivity(View view) {
        final Intent chatActivity=new Intent(this,MainActivity.class);

        // showing int ad
        if (myInterstitialAd.isLoaded()){
            myInterstitialAd.show();
        }else {
            startActivity(chatActivity);
        }

        // opening the chat and loading a new Interstitial when the user closes the ad
        myInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(chatActivity);
                myInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }
}
