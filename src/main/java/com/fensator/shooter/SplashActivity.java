/*
 * Only sets R.layout.splash as its content; the tests hand this screen to the tallefen library's
 * request.
 */
package com.fensator.shooter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that MainActivity opens once the storage permissions are answered.
 */
public class SplashActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
	}
}
