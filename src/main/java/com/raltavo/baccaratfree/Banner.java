/*
 * Shows the banner layout as a floating window sized to part of the display, and finishes it when
 * its close icon is clicked.
 */
package com.raltavo.baccaratfree;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

/**
 * Banner shown over the main screen at every start; the close icon dismisses it.
 */
public class Banner extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banner);

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Sets the window to 83% of the display width and half its height; a 1080 by 1920 display
		// gives 896 by 960 pixels.
		this.getWindow().setLayout((int) (dm.widthPixels*0.83), (int) (dm.heightPixels*0.5));

		ImageView close = (ImageView) findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
