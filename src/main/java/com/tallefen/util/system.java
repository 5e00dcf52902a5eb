/*
 * Builds its screen in code: a Close text that finishes the activity, and below it an image loaded
 * by Glide from the Ads extra. The counter is raised in onCreate, so every creation counts as one
 * showing, whether or not the image loads or is tapped. The key is today's date on the device
 * clock, so each day starts again from zero.
 */
package com.tallefen.util;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The daily ad screen that tallefen opens with the extras Ads, adsLimit, adUrl and adClick. Each
 * showing adds one to today's counter in UCSP, so that loadAd opens no more than adsLimit a day.
 */
public class system extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		
		TextView close = new TextView(this);
		close.setText("Close");
		close.setPadding(16, 16, 16, 16);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		layout.addView(close);
		
		ImageView ad = new ImageView(this);
		// A height of 0 with weight 1 gives the image all the height that the Close text leaves.
		ad.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
		Glide.with(this).load(Uri.parse(getIntent().getStringExtra("Ads"))).into(ad);
		// A tap opens the advertiser's page only when the server allows clicks.
		if ("true".equals(getIntent().getStringExtra("adClick"))) {
			ad.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// adUrl is read from the intent only when the image is tapped.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("adUrl"))));
				}
			});
		}
		layout.addView(ad);
		setContentView(layout);
		
		// The counter is kept as a number string ("1.0", "2.0"), as loadAd compares it.
		SharedPreferences UCSP = getSharedPreferences("UCSP", Activity.MODE_PRIVATE);
		String strDate = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
		// A missing key reads "0", so the first showing of a day stores "1.0". commit writes
		// before onCreate returns, so a check made right after already sees the new value.
		UCSP.edit().putString(strDate, String.valueOf(Double.parseDouble(UCSP.getString(strDate, "0")) + 1)).commit();
	}
}
