package com.raltavo.baccaratfree;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Member window: its button opens the full edition's store page; the close icon dismisses it.
 */
public class Upgrade extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upgrade);

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.getWindow().setLayout((int) (dm.widthPixels*0.83), (int) (dm.heightPixels*0.3));

		ImageView close = (ImageView) findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Button upgrade = (Button) findViewById(R.id.upgrade);
		upgrade.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The store app when there is one, else the store's web page, as MainActivity.upgrade().
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.raltavo.millionbaccarat")));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.raltavo.millionbaccarat")));
				}
			}
		});
	}
}
