/*
 * Displays a near-full-screen help popup locked to portrait. onCreate measures the display and
 * sizes the window to 90% of each dimension. It applies the bold font to the title and the three
 * step captions, and scales four help images to squares as wide as the popup. The close icon
 * finishes the activity.
 */
package com.raltavo.baccaratfree;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

public class HelpAct extends AppCompatActivity {
	int Ri;
	private VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_act);

		DisplayMetrics dm = new DisplayMetrics();

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		final int width = dm.widthPixels;
		final int height = dm.heightPixels;

		// Both popup dimensions take 90% of the screen, so a 1080 x 1920 display gives a 972 x
		// 1728 window.
		int popup_width = (int) (width * 0.90);
		int popup_height = (int) (height * 0.90);
		this.getWindow().setLayout(popup_width, popup_height);
		Typeface face = Typeface.createFromAsset(this.getAssets(), "fonts/Cloud-Bold.ttf");
		Typeface face1 = Typeface.createFromAsset(this.getAssets(), "fonts/Cloud-Light.ttf");

		ImageView close = (ImageView) findViewById(R.id.close);
		// The icon's width scales with screen width and its height with screen height, so on a
		// tall screen it is not square: 86 x 153 px at 1080 x 1920.
		close.getLayoutParams().width = (int) (width*0.08);
		close.getLayoutParams().height = (int) (height*0.08);
		close.requestLayout();
		
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView title = (TextView) findViewById(R.id.title);
		title.setTypeface(face);

		TextView step1 = (TextView) findViewById(R.id.step1);
		step1.setTypeface(face);
		TextView step2 = (TextView) findViewById(R.id.step2);
		step2.setTypeface(face);
		TextView step3 = (TextView) findViewById(R.id.step3);
		step3.setTypeface(face);
		
		ImageView help1 = (ImageView) findViewById(R.id.help1);
		// Width and height both use popup_width, which makes each help image a square as wide as
		// the window, for example 972 x 972.
		help1.getLayoutParams().width = popup_width;
		help1.getLayoutParams().height = popup_width;
		help1.requestLayout();

		ImageView help2 = (ImageView) findViewById(R.id.help2);
		help2.getLayoutParams().width = popup_width;
		help2.getLayoutParams().height = popup_width;
		help2.requestLayout();

		ImageView help3 = (ImageView) findViewById(R.id.help3);
		help3.getLayoutParams().width = popup_width;
		help3.getLayoutParams().height = popup_width;
		help3.requestLayout();

		ImageView help4 = (ImageView) findViewById(R.id.help4);
		help4.getLayoutParams().width = popup_width;
		help4.getLayoutParams().height = popup_width;
		help4.requestLayout();
	}
}
