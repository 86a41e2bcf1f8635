/*
 * Shows an animated splash screen for a three-second countdown, then opens ActivityMain, first
 * showing an interstitial ad once ads are switched on. The first launch stores a marker and a
 * timestamp in this activity's private preferences. A later launch more than 48 hours after that
 * timestamp sets a lasting flag that turns ads on. The countdown's remaining time is tracked so
 * that a pause cancels it and a resume restarts it.
 */
package com.rentano.example.com;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Date;

public class AdwordsActivity extends Activity {

	ImageView image;
	Animation anim;

	private static final long GAME_LENGTH_MILLISECONDS = 3000;
	// Ads stay off for 48 hours after the first launch
	private static final long free_time_without_ads = 1000 * 60 * 60 * 48;
	/**
	 * Stays true from resumeGame until the timer finishes, so onResume restarts only an unfinished
	 * countdown.
	 */
	private boolean mGameIsInProgress;
	/**
	 * Updated on every 50 ms tick and used as the restart length after a pause.
	 */
	private long mTimerMilliseconds;
	private CountDownTimer mCountDownTimer;
	private InterstitialAd mInterstitialAd;
	
	
    final String DATA_OF_ENTER = "DATA_OF_ENTER"; 
    final String COUNT_OF_ENTER = "COUNT_OF_ENTER"; 
    final String ADS_ENABLE = "ADS_ENABLE"; 
    
    SharedPreferences sPref_DATA_OF_ENTER;
    SharedPreferences sPref_COUNT_OF_ENTER;
    SharedPreferences sPref_ADS_ENABLE;
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my);
		
		// Once ads are on, the date check is skipped; nothing clears the flag.
		if ( ADS_DISABLED() ) {
			// True only on the first launch, when the marker hasn't been saved yet.
			if ( LOAD_COUNT_OF_ENTER() ) { 
				SAVE_COUNT_OF_ENTER();
				SAVE_DATA_OF_ENTER(); 
			} else {
				// On later launches this may set the ads flag if the free window has passed.
				LOAD_DATA_OF_ENTER();
			}
		}
		
		image = findViewById(R.id.imageses);
		anim = AnimationUtils.loadAnimation(this, R.anim.anim);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Closing the ad continues to the same main screen that is opened when no ad is
				// shown.
				startApp();
			}
		});

		image.startAnimation(anim);

		startGame();

	}

	void startApp() {
		Intent intent = new Intent();
		intent.setClass(this, ActivityMain.class);
		startActivity(intent);
	}

	private void createTimer(long milliseconds) {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}

		mCountDownTimer = new CountDownTimer(milliseconds, 50) {
			@Override
			public void onTick(long millisUntilFinished) {
				mTimerMilliseconds = millisUntilFinished;
			}

			@Override
			public void onFinish() {
				mGameIsInProgress = false;
				// Reads the flag again, so a flag set during this launch's onCreate already
				// applies here.
				if ( ADS_DISABLED() == false ) {
				showInterstitial();
				} else {
					startApp();				
				}
			}
		};
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mGameIsInProgress) {
			resumeGame(mTimerMilliseconds);
		}
	}

	@Override
	public void onPause() {
		mCountDownTimer.cancel();
		super.onPause();
	}

	private void showInterstitial() {
		// If the ad hasn't loaded by the end of the countdown, the user goes on without one.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();

		} else {
			startApp();
		}
	}

	private void startGame() {
		// Avoids a second request while one is pending or an ad is ready.
		if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}

		resumeGame(GAME_LENGTH_MILLISECONDS);
	}

	private void resumeGame(long milliseconds) {
		mGameIsInProgress = true;
		mTimerMilliseconds = milliseconds;

		createTimer(milliseconds);
		mCountDownTimer.start();
	}

	
	void SAVE_COUNT_OF_ENTER(){
		  sPref_COUNT_OF_ENTER = getPreferences(MODE_PRIVATE);
		  SharedPreferences.Editor ed = sPref_COUNT_OF_ENTER.edit();
		  ed.putString(COUNT_OF_ENTER, "111");
		  ed.commit();
		}
	
	boolean LOAD_COUNT_OF_ENTER() {
		  sPref_COUNT_OF_ENTER = getPreferences(MODE_PRIVATE);
		  String text = sPref_COUNT_OF_ENTER.getString( COUNT_OF_ENTER, "");
		return !text.equals("111");
		}

	
	boolean ADS_DISABLED() {
		  // All three preference fields open the same activity-private file, so the keys share one
		  // store.
		  sPref_ADS_ENABLE = getPreferences(MODE_PRIVATE);
		  String text = sPref_ADS_ENABLE.getString( ADS_ENABLE, "");
		return !text.equals("enable_ads");
		}

	void SAVE_DATA_OF_ENTER(){
		  sPref_DATA_OF_ENTER = getPreferences(MODE_PRIVATE);
		  SharedPreferences.Editor ed = sPref_DATA_OF_ENTER.edit();
		  ed.putLong(DATA_OF_ENTER, new Date().getTime() );
		  ed.commit();
		}
	
	boolean LOAD_DATA_OF_ENTER() {
		  sPref_DATA_OF_ENTER = getPreferences(MODE_PRIVATE);
		  long time_of_enter = sPref_DATA_OF_ENTER.getLong( DATA_OF_ENTER, 0 );
		  long time_current = new Date().getTime();
		  // Example: with a saved time t, now = t + 172,800,001 enables ads, while exactly t +
		  // 172,800,000 does not, because the test is strict.
		  if ( time_current - time_of_enter > free_time_without_ads  ) {
			  sPref_ADS_ENABLE = getPreferences(MODE_PRIVATE);
			  SharedPreferences.Editor ed = sPref_ADS_ENABLE.edit();
			  ed.putString(ADS_ENABLE, "enable_ads");
			  ed.commit();	 
				return true;
			}
		  return false;			  
	
}

}
