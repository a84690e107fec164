package com.talvetia.pdfreader;

import android.content.Intent;
import android.os.Bundle;

import app.pdf.main.MainActivity2;

/**
 * Launcher screen: shown in SplashTheme (MainActivity2 picks it for this class), then hands over
 * to MainActivity.
 */
public class SplashActivity extends MainActivity2 {
    /**
     * Finishing removes the splash from the back stack, so Back from MainActivity does not return
     * to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
