/*
 * Shows a screen with a banner ad and two buttons, and loads its own interstitial ad when the
 * screen is created. The yes handler opens the store link from resources in whatever app handles
 * that URI. The no handler shows the interstitial only if it finished loading before the tap, then
 * closes the screen.
 */
package com.projects.zak_dev.chatobev3new;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class DialogBox extends AppCompatActivity {

    private InterstitialAd myInterstitialAd;
    private AdView dialogBoxBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_box);


        // Banner in dialog Box
        dialogBoxBanner=findViewById(R.id.adView);
        AdRequest adRequest= new AdRequest.Builder().build();
        dialogBoxBanner.loadAd(adRequest);

        // new InterstitialAd
        myInterstitialAd= new InterstitialAd(this);
        myInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        myInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    /**
     * This screen is not finished here, so it stays beneath the store view and is still present
     * when the user comes back.
     */
    public void yesBtnClick(View view) {
        String storeLink= getString(R.string.app_store_link);
            Uri uri = Uri.parse(storeLink);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
    }

    public void noBtnClick(View view) {
        if (myInterstitialAd.isLoaded()){
            myInterstitialAd.show();
        }
        // Runs in both branches, so this screen closes whether or not an ad was ready to show.
        finish();
    }
}
