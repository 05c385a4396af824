/*
 * Shows a compact exit-confirmation window. onCreate sizes the window from the screen metrics,
 * applies the bundled fonts and wires three click handlers. The close icon and the no button only
 * finish this activity, returning to the screen beneath it, while yes goes through exitByBackKey
 * to close the rest of the app's activities as well.
 */
package com.raltavo.baccaratfree;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Exit extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit);

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		final int width = dm.widthPixels;
		final int height = dm.heightPixels;

		// The window width is 83% of the screen width, truncated to whole pixels: a 1080 px wide
		// screen gives (int) 896.4 = 896.
		final int wd_width = (int)(width * 0.83);

		final int statbox_2 = (int)(wd_width * 0.25);

		// The height is a quarter of the screen height, so a 1920 px tall screen gives a 480 px
		// window.
		this.getWindow().setLayout(wd_width, (int) (height*0.25));

        Typeface face = Typeface.createFromAsset(this.getAssets(), "fonts/Cloud-Bold.ttf");
        Typeface face1 = Typeface.createFromAsset(this.getAssets(), "fonts/Cloud-Light.ttf");

		ImageView close = (ImageView) findViewById(R.id.close);
		close.getLayoutParams().height = (int) (height*0.04);
		close.getLayoutParams().width = (int) (width*0.08);
		close.requestLayout();

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView stat_title = (TextView) findViewById(R.id.stat_title);
		stat_title.setTypeface(face);
		Button yes = (Button) findViewById(R.id.yes);
		yes.setTypeface(face1);
		Button no = (Button) findViewById(R.id.no);
		no.setTypeface(face1);

        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                exitByBackKey();
            }
        });
	}

    protected void exitByBackKey()
    {
		// Finishes this activity and the activities below it in the current task that share its
		// affinity, not just this dialog.
		finishAffinity();
    }
}
