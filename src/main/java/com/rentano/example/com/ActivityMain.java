package com.rentano.example.com;

import android.app.Activity;

/** The main screen, which AdwordsActivity opens after its countdown or the ad. */
public class ActivityMain extends Activity {
}
