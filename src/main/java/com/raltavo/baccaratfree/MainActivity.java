/*
 * Tracks results for two baccarat scoreboards and suggests a Player bet when a server reply calls
 * for one. State lives in on-screen TextViews rather than fields. Tvi and Tvj hold the next free
 * cell (1 to 60), TVrich1 and TVrich2 hold the result history as B, T and P letters, and Tvir and
 * Tvjr hold the betting level, where 0 means no bet is running. Once a table has six non-tie
 * results, each Banker or Player result at level 0 sends the last six of them through getUrl,
 * whose JSON reply can set the level to 1; later Banker results raise the level to 4, where the
 * run is lost and reset, while a Player result wins it and resets the level to 0. onCreate
 * launches the Banner activity, loads an ad and sizes every control from the screen metrics.
 */
package com.raltavo.baccaratfree;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handlers re-read their counters from the TextViews on every call, so the screen, not the fields,
 * holds the lasting state of both tables.
 */
public class MainActivity extends AppCompatActivity {

    private static String url ;
    private AnimationDrawable animationDrawable;
    ArrayList<HashMap<String, String>> jsonlist = new ArrayList<HashMap<String, String>>();
    private AdView mAdView;
    TextView TVrich1, TVrich2 ;
    TextView Tvi,Tvj ;
    /**
     * Scratch values. i and j are parsed from Tvi and Tvj at the start of each handler, and Ri and
     * Rj hold resource ids looked up by name for one scoreboard cell.
     */
    int i=0, j=0,Ri,Rj;

    /**
     * Runs once per creation. It starts Banner, begins the ad load, and then writes fixed pixel
     * sizes into each control's LayoutParams, so the layout scales with the display. Every lookup
     * expects the id to exist in activity_main; findViewById returns null otherwise, and the size
     * assignment that follows would throw.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //define the bundle
        Bundle bd = getIntent().getExtras();
        final TextView Tvlogin = (TextView) findViewById(R.id.Tvlogin);
        final TextView Tvuser  = (TextView) findViewById(R.id.Tvuser);
        String str = Tvlogin.getText().toString();

        // Banner is started before this screen finishes its own setup, so it opens on top of the
        // scoreboard each time onCreate runs.
        Intent banner = new Intent(this, Banner.class);
        startActivity(banner);
        mAdView = (AdView) findViewById(R.id.adView);

        // The ads SDK is initialised before the request is built, and the request names a test
        // device so that device is served test ads.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);

        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm in place; widthPixels and heightPixels are the display size in
        // pixels that the unit sizes below derive from.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Sizes scale with the screen. On 1080x1920, width1 = (int)(1080*0.08) = 86 and height1 =
        // (int)(1920*0.04) = 76.
        int width1=(int) (width*0.08);
        int height1=(int) (height*0.04);

        final ImageView topup_title = (ImageView) findViewById(R.id.topup_title);
        // With the 86 by 76 unit from the example above, the title becomes (int)(76*1.2) = 91
        // pixels high and 86*3 = 258 wide.
        topup_title.getLayoutParams().height = (int)(height1*1.2);
        topup_title.getLayoutParams().width = width1*3;
        topup_title.requestLayout();

        // The loop's own i shadows the field i. It walks ids bet_bg1 to bet_bg12, resolving each
        // name with getIdentifier, which returns 0 when no such id exists.
        for(int i=1;i<=12;i++)
        {
            String sci="";
            sci="bet_bg"+i;
            Ri = getResources().getIdentifier(sci, "id", getPackageName());
            final ImageView img1 = (ImageView) findViewById(Ri);
            // The 0.001 factor truncates to 0 for any height1 below 1000, e.g. (int)(76*0.001) =
            // 0, so these views get zero height while their width is one unit.
            img1.getLayoutParams().height = (int)(height1*0.001);
            img1.getLayoutParams().width = width1*1;
            img1.requestLayout();
        }
        // bet_bg11 was already sized in the loop. This overrides its width to 30% of a unit,
        // (int)(86*0.3) = 25 pixels on the example screen, with the same height rule.
        final ImageView img11 = (ImageView) findViewById(R.id.bet_bg11);
        img11.getLayoutParams().height = (int)(height1*0.001);
        img11.getLayoutParams().width = (int)(width1*0.3);
        img11.requestLayout();

        // Sizes all 60 table-1 cells, sc1_1 to sc1_60, to one unit each, 86 by 76 on the example
        // screen; the sc2_ cells of table 2 are not resized here.
        for(int j=1;j<=60;j++)
        {
            String sci="";
            sci="sc1_"+j;
            Ri = getResources().getIdentifier(sci, "id", getPackageName());
            final ImageView sci1 = (ImageView) findViewById(Ri);
            sci1.getLayoutParams().height = height1*1;
            sci1.getLayoutParams().width = width1*1;
            sci1.requestLayout();
        }
        final ImageView close = (ImageView) findViewById(R.id.close);
        close.getLayoutParams().height = (int)(height1*0.8);
        close.getLayoutParams().width = width1;
        close.requestLayout();

        // Table1
        final ImageView table1 = (ImageView) findViewById(R.id.table1);
        // table1 is 2.5 units high and 5 wide: (int)(76*2.5) = 190 by 430 on the example screen.
        table1.getLayoutParams().height = (int)(height1*2.5);
        table1.getLayoutParams().width = width1*5;
        table1.requestLayout();

        final ImageView betrich1 = (ImageView) findViewById(R.id.betrich1);
        betrich1.getLayoutParams().height = height1;
        betrich1.getLayoutParams().width = width1;
        betrich1.requestLayout();

        final TableLayout sc1 = (TableLayout) findViewById(R.id.scoreboard1);
        // Only the height of the table-1 scoreboard is set, at six units (456 pixels on the
        // example screen); its width comes from the layout.
        sc1.getLayoutParams().height = height1*6;
        sc1.requestLayout();

        final ImageView undo1 = (ImageView) findViewById(R.id.undo1);
        undo1.getLayoutParams().height = height1;
        undo1.getLayoutParams().width = width1;
        undo1.requestLayout();

        final ImageView reset1 = (ImageView) findViewById(R.id.reset1);
        reset1.getLayoutParams().height = height1;
        reset1.getLayoutParams().width = width1;
        reset1.requestLayout();

        // Bet button

        final ImageView  banker_bet1 = (ImageView) findViewById(R.id.banker_bet1);
        // Both sides are computed in double and then truncated, not rounded: (int)(76*1.6) = 121
        // high and (int)(86*1.6) = 137 wide. The tie and player buttons below get the same size.
        banker_bet1.getLayoutParams().height = (int) (height1 * 1.6);
        banker_bet1.getLayoutParams().width = (int) (width1 * 1.6);
        banker_bet1.requestLayout();

        final ImageView  tie_bet1 = (ImageView) findViewById(R.id.tie_bet1);
        tie_bet1.getLayoutParams().height = (int) (height1 * 1.6);
        tie_bet1.getLayoutParams().width = (int) (width1 * 1.6);
        tie_bet1.requestLayout();

        final ImageView  player_bet1 = (ImageView) findViewById(R.id.player_bet1);
        player_bet1.getLayoutParams().height = (int) (height1 * 1.6);
        player_bet1.getLayoutParams().width = (int) (width1 * 1.6);
        player_bet1.requestLayout();

        final ImageView  joinus = (ImageView) findViewById(R.id.joinus);
        joinus.getLayoutParams().height = (int) (height1 * 1.2);
        joinus.getLayoutParams().width =  width1 * 4;
        joinus.requestLayout();
        // joinus is the only control given a click listener in code. It leads to upgrade(), which
        // opens the store listing.
        joinus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                upgrade();
            }
        });

    }
    /**
     * Records a Banker win on table 1. It fills the cell at the counter in Tvi, advances the
     * counter and appends B to TVrich1. Then it either asks the server for a bet (level 0) or
     * advances the running Player bet held in Tvir. Presses are ignored once the counter passes
     * 60, and parseInt throws if Tvi or Tvir holds anything but an integer.
     */
    @SuppressLint("ResourceType")
    public void addBanker1(View v) {
        Tvi = (TextView) findViewById(R.id.Tvi);
        String sc1_i = Tvi.getText().toString();
        // Tvi holds the index of the next empty cell, and resetTable1 sets it back to 1; text 7,
        // for example, means cells 1 to 6 are filled.
        i =Integer.parseInt(sc1_i);

        // Index 60 is the last cell. After it is filled the counter reads 61, and every later
        // result is ignored until undo or reset.
        if (i <=60)
         {
            String sci="sc1_"+i;
            // Cell ids are built from the index at run time, so index 7 resolves the id named
            // sc1_7.
            Ri = getResources().getIdentifier(sci, "id", getPackageName());
            ImageView img1 = (ImageView) findViewById(Ri);
            img1.setImageResource(R.drawable.banker_win);

            i=i+1;
            String sci1=Integer.toString(i);

            TVrich1 = (TextView) findViewById(R.id.TVrich1);
            String txtrich1=TVrich1.getText().toString();
            // The stored history keeps one letter per result, including ties, so its length stays
            // one less than the counter.
            txtrich1=txtrich1+"B";
            TVrich1.setText(txtrich1);

            Tvi.setText(sci1);
            TextView tvir = (TextView) findViewById(R.id.Tvir);
            String tvir1 = tvir.getText().toString();
             // Ties are removed only from this local copy, which feeds the server query. TVrich1
             // keeps them so that undo can drop the last letter of any kind; e.g. BPTPB becomes
             // BPPB here.
             txtrich1=txtrich1.replace("T","");
             int x =Integer.parseInt(tvir1);


            if(x==0)
            {
                // No bet running: ask the server about the last six non-tie results
                if (txtrich1.length()>=6) {

                    // Takes the last six letters. With txtrich1 = BPBBPPB (7 letters) this is
                    // substring(1, 7) = PBBPPB.
                    String sub_txtrich1 = txtrich1.substring(txtrich1.length() - 6, txtrich1.length());
                    String url1 = "http://baccarat-stats.example/baccarat/free.php?bacctxt=" + sub_txtrich1 + "&table=1";
                    // getUrl sends the request off the UI thread and applies the reply later. A
                    // result entered before that reply is handled still sees level 0 and may send
                    // a second query.
                    new getUrl().execute(url1);
                }

            }
            else
            {
                // During a run, Banker is a loss, so the level steps 1 to 2 to 3 to 4. Levels 2
                // and 3 show the next doubled Player stake on betrich1 and in a toast.
                x=x+1;
                String y=x+"";
                tvir.setText(y);
                if (x==2)
                {
                    ImageView betrich = (ImageView) findViewById(R.id.betrich1);
                    betrich.setImageResource(R.drawable.bet_player2);
                    Toast toast = Toast.makeText(this,"Bet Player 2X" , Toast.LENGTH_LONG);
                    View view = toast.getView();
                    view.setBackgroundColor(Color.parseColor("#333333"));
                    toast.setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL, 0, 0);
                    toast.setView(view);
                    toast.show();
                }
                if (x==3)
                {
                    ImageView betrich = (ImageView) findViewById(R.id.betrich1);
                    betrich.setImageResource(R.drawable.bet_player4);
                    Toast toast = Toast.makeText(this,"Bet Player 4X" , Toast.LENGTH_LONG);
                    View view = toast.getView();
                    view.setBackgroundColor(Color.parseColor("#333333"));
                    toast.setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL, 0, 0);
                    toast.setView(view);
                    toast.show();

                }
                if (x==4)
                {
                    // At level 4 the run ends as lost. The level returns to 0, so the next Banker
                    // or Player result queries the server again.
                    tvir.setText("0");
                    ImageView betrich = (ImageView) findViewById(R.id.betrich1);
                    betrich.setImageResource(R.drawable.bet_player_err);
                    MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.cry);
                    // Each MediaPlayer releases itself when playback completes, so no reference to
                    // it is kept.
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();
                    Toast toast = Toast.makeText(this,"So Sorry !" , Toast.LENGTH_LONG);
                    View view = toast.getView();
                    view.setBackgroundColor(Color.parseColor("#333333"));
                    toast.setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL, 0, 0);
                    toast.setView(view);
                    toast.show();
                    // Math.max covers histories shorter than six letters: for BBB the start is
                    // max(3-6, 0) = 0, and the whole string is kept.
                    String sub_txtrich1 = txtrich1.substring(Math.max(txtrich1.length() - 6, 0), txtrich1.length());
                    TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                    String userid=Tvuser.getText().toString();
                    final ImageView  banker_bet1 = (ImageView) findViewById(R.id.banker_bet1);
                    final ImageView  tie_bet1 = (ImageView) findViewById(R.id.tie_bet1);
                    final ImageView  player_bet1 = (ImageView) findViewById(R.id.player_bet1);

                }
             }
        }
    }

    /**
     * Records a tie on table 1. It fills the cell and appends T but neither reads nor changes Tvir
     * and sends nothing, so a tie neither advances nor ends a running bet.
     */
    public void addTie1(View v) {
        Tvi = (TextView) findViewById(R.id.Tvi);
        String sc1_i = Tvi.getText().toString();
        i =Integer.parseInt(sc1_i);
        if (i <=60)
        {
            String sci="sc1_"+i;
            Ri = getResources().getIdentifier(sci, "id", getPackageName());
            ImageView img1 = (ImageView) findViewById(Ri);
            img1.setImageResource(R.drawable.tie_win);

            i=i+1;
            String sci1=Integer.toString(i);

            TVrich1 = (TextView) findViewById(R.id.TVrich1);
            String txtrich1=TVrich1.getText().toString();
            txtrich1=txtrich1+"T";
            TVrich1.setText(txtrich1);
            Tvi.setText(sci1);
        }
    }

    /**
     * Records a Player win on table 1. With no bet running, it queries the server the same way
     * addBanker1 does. At any level above 0, the running Player bet wins: betrich1 shows the win
     * image, a clap plays and Tvir returns to 0.
     */
    @SuppressLint("ResourceType")
    public void addPlayer1(View v) {
        Tvi = (TextView) findViewById(R.id.Tvi);
        String sc1_i = Tvi.getText().toString();
        i =Integer.parseInt(sc1_i);
        if (i <=60){
            String sci="sc1_"+i;
            Ri = getResources().getIdentifier(sci, "id", getPackageName());
            ImageView img1 = (ImageView) findViewById(Ri);
            img1.setImageResource(R.drawable.player_win);

            i=i+1;
            String sci1=Integer.toString(i);
            TVrich1 = (TextView) findViewById(R.id.TVrich1);
            String txtrich1=TVrich1.getText().toString();
            txtrich1=txtrich1+"P";
            TVrich1.setText(txtrich1);
            Tvi.setText(sci1);
            TextView tvir = (TextView) findViewById(R.id.Tvir);
            String tvir1 = tvir.getText().toString();
            int x =Integer.parseInt(tvir1);
             txtrich1=txtrich1.replace("T","");

            if(x==0)
            {
                // Fewer than six non-tie results means no query, so a bet suggestion can only
                // follow the sixth non-tie result or a later one.
                if (txtrich1.length()>=6) {

                    String sub_txtrich1 = txtrich1.substring(txtrich1.length() - 6, txtrich1.length());
                    String url1 = "http://baccarat-stats.example/baccarat/free.php?bacctxt=" + sub_txtrich1 + "&table=1";
                    new getUrl().execute(url1);
                }
            }
            else {
                    // Any nonzero level counts as a win here, whether the stake had reached 1x, 2x
                    // or 4x.
                    ImageView betrich = (ImageView) findViewById(R.id.betrich1);
                    betrich.setImageResource(R.drawable.bet_player_rich);
                    Toast toast = Toast.makeText(this, "Congratulation $$", Toast.LENGTH_LONG);
                    View view = toast.getView();
                    view.setBackgroundColor(Color.parseColor("#333333"));
                    toast.setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL, 0, 0);
                    toast.setView(view);
                    toast.show();
                    MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.clap);
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();
                    tvir.setText("0");
                    String sub_txtrich1 = txtrich1.substring(Math.max(txtrich1.length() - 6, 0), txtrich1.length());
                    TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                    String userid=Tvuser.getText().toString();


                }
                final ImageView  banker_bet1 = (ImageView) findViewById(R.id.banker_bet1);
                final ImageView  tie_bet1 = (ImageView) findViewById(R.id.tie_bet1);
                final ImageView  player_bet1 = (ImageView) findViewById(R.id.player_bet1);

            }
    }

    /**
     * Table-2 form of addBanker1, using Tvj, TVrich2, Tvjr and the sc2_ cells. It changes no bet
     * image: levels 2 and 3 only show toasts, and level 4 resets Tvjr to 0 with the losing sound.
     */
    public void addBanker2(View v) {
        Tvj = (TextView) findViewById(R.id.Tvj);
        String sc2_j = Tvj.getText().toString();
        j =Integer.parseInt(sc2_j);
        // Same 60-cell limit as table 1: at 61 the press is ignored.
        if (j <=60){
            String scj="sc2_"+j;
            Rj = getResources().getIdentifier(scj, "id", getPackageName());
            ImageView img1 = (ImageView) findViewById(Rj);
            img1.setImageResource(R.drawable.banker_win);

            j=j+1;
            String sci2=Integer.toString(j);

            TVrich2 = (TextView) findViewById(R.id.TVrich2);
            String txtrich2=TVrich2.getText().toString();
            txtrich2=txtrich2+"B";
            TVrich2.setText(txtrich2);
            Tvj.setText(sci2);
            TextView tvjr = (TextView) findViewById(R.id.Tvjr);
            String tvjr1 = tvjr.getText().toString();
            txtrich2=txtrich2.replace("T","");
            int x =Integer.parseInt(tvjr1);

            if(x==0)
            {
                if (txtrich2.length()>=6) {
                    String sub_txtrich2 = txtrich2.substring(txtrich2.length() - 6, txtrich2.length());

                    // getUrl reads the table field of the reply to decide whether to update Tvir
                    // or Tvjr, and this query carries table=2.
                    String url1 = "http://baccarat-stats.example/baccarat/free.php?bacctxt=" + sub_txtrich2 + "&table=2";
                    new getUrl().execute(url1);
                }

            }
            else {
                // Levels step as on table 1: 1 to 2 to 3, and 4 ends the run.
                x = x + 1;
                String y=x+"";
                tvjr.setText(y);
                if (x == 2) {
                    Toast toast = Toast.makeText(this,"เดิมพัน Player 2 เท่า" , Toast.LENGTH_LONG);
                    View view = toast.getView();
                    view.setBackgroundColor(Color.parseColor("#333333"));
                    toast.setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL, 0, 0);
                    toast.setView(view);
                    toast.show();
                }
                if (x == 3) {
                    Toast toast=Toast.makeText(this,"เดิมพัน Player 4 เท่า" , Toast.LENGTH_LONG);
                    View view = toast.getView();
                    view.setBackgroundColor(Color.parseColor("#333333"));
                    toast.setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL, 0, 0);
                    toast.setView(view);
                    toast.show();
                }
                if (x == 4) {
                    tvjr.setText("0");
                    MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.cry);
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();
                    Toast toast=Toast.makeText(this,"เสียใจด้วย !" , Toast.LENGTH_LONG);
                    View view = toast.getView();
                    view.setBackgroundColor(Color.parseColor("#333333"));
                    toast.setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL, 0, 0);
                    toast.setView(view);
                    toast.show();
                    String sub_txtrich2 = txtrich2.substring(Math.max(txtrich2.length() - 6, 0), txtrich2.length());
                    TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                    String userid=Tvuser.getText().toString();
                    final ImageView banker_bet1 = (ImageView) findViewById(R.id.banker_bet1);
                    final ImageView tie_bet1 = (ImageView) findViewById(R.id.tie_bet1);
                    final ImageView player_bet1 = (ImageView) findViewById(R.id.player_bet1);
                }
            }
        }

    }

    // ADD TIE TABLE 2
    public void addTie2(View v) {
        // A tie on table 2 only fills a cell and appends T. Tvjr is never read, so a running bet
        // keeps its level.
        Tvj = (TextView) findViewById(R.id.Tvj);
        String sc2_j = Tvj.getText().toString();
        j =Integer.parseInt(sc2_j);
        if (j <=60){
            String scj="sc2_"+j;
            Rj = getResources().getIdentifier(scj, "id", getPackageName());
            ImageView img1 = (ImageView) findViewById(Rj);
            img1.setImageResource(R.drawable.tie_win);

            j=j+1;
            String sci2=Integer.toString(j);
            TVrich2 = (TextView) findViewById(R.id.TVrich2);
            String txtrich2=TVrich2.getText().toString();
            txtrich2=txtrich2+"T";
            TVrich2.setText(txtrich2);
            Tvj.setText(sci2);
        }
    }

    // ADD PLAYER TABLE2
    public void addPlayer2(View v) {
        // Records a Player win on table 2. Beyond what addPlayer1 does, a win here is also
        // reported to the server through recUrl.
        Tvj = (TextView) findViewById(R.id.Tvj);
        String sc2_j = Tvj.getText().toString();
        j =Integer.parseInt(sc2_j);

        if (j <=60){
            String scj="sc2_"+j;
            Rj = getResources().getIdentifier(scj, "id", getPackageName());
            ImageView img1 = (ImageView) findViewById(Rj);
            img1.setImageResource(R.drawable.player_win);

            j=j+1;
            String sci2=Integer.toString(j);
            TVrich2 = (TextView) findViewById(R.id.TVrich2);
            String txtrich2=TVrich2.getText().toString();
            txtrich2=txtrich2+"P";
            TVrich2.setText(txtrich2);
            Tvj.setText(sci2);
            TextView tvjr = (TextView) findViewById(R.id.Tvjr);
            String tvjr1 = tvjr.getText().toString();
            // Ties are dropped from the copy used by both the query and the win report; e.g.
            // PBTTBP becomes PBBP.
            txtrich2=txtrich2.replace("T","");
            int x =Integer.parseInt(tvjr1);

            if(x==0)
            {
                if (txtrich2.length()>=6) {
                    String sub_txtrich2 = txtrich2.substring(txtrich2.length() - 6, txtrich2.length());
                    String url1 = "http://baccarat-stats.example/baccarat/free.php?bacctxt=" + sub_txtrich2 + "&table=2";
                    new getUrl().execute(url1);
                }
            }
            else {
                // A Player result at any level above 0 wins the run. The toast and sound start
                // before the level is cleared.
                Toast toast=Toast.makeText(this,"ยินดีด้วย $$" , Toast.LENGTH_LONG);
                View view = toast.getView();
                view.setBackgroundColor(Color.parseColor("#333333"));
                toast.setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL, 0, 0);
                toast.setView(view);
                toast.show();
                MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.clap);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();

                // Tvjr is cleared before the report is built, but x still holds the level read at
                // the start, so the report carries the level the run was won at.
                tvjr.setText("0");
                String sub_txtrich2 = txtrich2.substring(Math.max(txtrich2.length() - 6, 0), txtrich2.length());

                TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                String userid=Tvuser.getText().toString();
                // x is the level at which the run was won. It is sent with the last six non-tie
                // results (all of them when undo has left fewer) and the URL-encoded user id.
                String url1 = "http://baccarat-stats.example/baccarat/bet_rec.php?bacctxt=" + sub_txtrich2  + "&user=" + Uri.encode(userid)  + "&err=1"+"&x="+x;


                // recUrl reacts only to a null result, by showing a connection toast; the content
                // of a non-null reply is not read.
                new recUrl().execute(url1);
             }
        }
        final ImageView  banker_bet1 = (ImageView) findViewById(R.id.banker_bet1);
        final ImageView  tie_bet1 = (ImageView) findViewById(R.id.tie_bet1);
        final ImageView  player_bet1 = (ImageView) findViewById(R.id.player_bet1);

    }

    // Table 1 & 2 RESET
    public void resetTable1(View v) {
        // Returns table 1 to its starting state. All 60 cells show the empty background, the
        // counter goes back to 1 and the history empties. betrich1 shows bet_rich again, and the
        // level goes to 0, which ends any running bet.
        for (int i = 1; i <=60; i++) {

            String sci = "sc1_" + i;
            Ri = getResources().getIdentifier(sci, "id", getPackageName());
            ImageView img1 = (ImageView) findViewById(Ri);
            img1.setImageResource(R.drawable.scoreboard_bg);
        }
        Tvi = (TextView) findViewById(R.id.Tvi);
        Tvi.setText("1");
        TVrich1 = (TextView) findViewById(R.id.TVrich1);
        TVrich1.setText("");

        final ImageView  betrich1 = (ImageView) findViewById(R.id.betrich1);
        betrich1.setImageResource(R.drawable.bet_rich);
        TextView tvir = (TextView) findViewById(R.id.Tvir);
        tvir.setText("0");
    }
    /**
     * Removes the last entered result on table 1. It steps the counter back, blanks that cell and
     * drops the last history letter, which may be a T. Tvir is left as it is, so undo does not
     * reverse a level change or a server reply.
     */
    public void undoTable1(View v) {
        Tvi = (TextView) findViewById(R.id.Tvi);
        String sc1_i = Tvi.getText().toString();
        i =Integer.parseInt(sc1_i);
        // At 1 the board is already empty, so the counter is only rewritten as 1.
        if (i!=1) {
            i=i-1;
            String sci = "sc1_" + i;
            Ri = getResources().getIdentifier(sci, "id", getPackageName());
            ImageView img1 = (ImageView) findViewById(Ri);
            img1.setImageResource(R.drawable.scoreboard_bg);
            String sci1 = Integer.toString(i);
            TVrich1 = (TextView) findViewById(R.id.TVrich1);
            String txtrich1 = TVrich1.getText().toString();
            // Dropping exactly one letter keeps the history in step with the counter; e.g. counter
            // 4 with BPT becomes counter 3 with BP.
            txtrich1 = txtrich1.substring(0, txtrich1.length() - 1);
            TVrich1.setText(txtrich1);
            Tvi.setText(sci1);
        }
        else
        {
            Tvi.setText("1");
        }

    }
    /**
     * Clears the 60 table-2 cells and resets Tvj to 1, TVrich2 to empty and Tvjr to 0. No bet
     * image is restored, since the table-2 handlers never change one.
     */
    public void resetTable2(View v) {
        for (int j = 1; j <=60; j++) {

            String scj = "sc2_" + j;
             Rj = getResources().getIdentifier(scj, "id", getPackageName());
            ImageView img1 = (ImageView) findViewById(Rj);
            img1.setImageResource(R.drawable.scoreboard_bg);

            Tvj = (TextView) findViewById(R.id.Tvj);
            TVrich2 = (TextView) findViewById(R.id.TVrich2);
            TVrich2.setText("");
            Tvj.setText("1");
            TextView tvjr = (TextView) findViewById(R.id.Tvjr);
            tvjr.setText("0");

        }
    }
    /**
     * Table-2 form of undoTable1: the same one-step rollback, with the level in Tvjr left as it
     * is.
     */
    public void undoTable2(View v) {
        Tvj = (TextView) findViewById(R.id.Tvj);
        String sc2_j = Tvj.getText().toString();
        j =Integer.parseInt(sc2_j);

        if (j!=1)
        {

            j=j-1;
            String scj = "sc2_" + j;
            Rj = getResources().getIdentifier(scj, "id", getPackageName());
            ImageView img1 = (ImageView) findViewById(Rj);
            img1.setImageResource(R.drawable.scoreboard_bg);
            String sci2 = Integer.toString(j);
            TVrich2 = (TextView) findViewById(R.id.TVrich2);
            String txtrich2 = TVrich2.getText().toString();
            txtrich2 = txtrich2.substring(0, txtrich2.length() - 1);
            TVrich2.setText(txtrich2);
            Tvj.setText(sci2);
        }
        else
        {
            Tvj.setText("1");
        }
    }

    // LOGIN or REGISTER
    public void register(View v){
         String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

       }
    public void getLogin(View v){

    }
    public void getMember(View v){
        // Opens the Upgrade activity with no extras.
        Intent newActivity = new Intent(this,Upgrade.class);
        MainActivity.this.startActivity(newActivity);
    }

    public void getHelp(View v){
        // Opens HelpAct. overridePendingTransition is called right after startActivity, replacing
        // the default transition with a fade.
        Intent newActivity = new Intent(this,HelpAct.class);
        MainActivity.this.startActivity(newActivity);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
    public void topUp(View v){
        Bundle bd = new Bundle();
        TextView user = (TextView) findViewById(R.id.Tvuser);
        String userid = user.getText().toString();
        bd.putString("user", userid);
    }

    /**
     * Tries the market: scheme first, which needs an app that handles it. If none is found,
     * ActivityNotFoundException is caught and the web listing for the same package opens instead.
     */
    protected void upgrade() {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.raltavo.millionbaccarat")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.raltavo.millionbaccarat")));
        }
    }
    public void gotoFacebook (View v) {
        // Opens a group page in whichever app handles the web link.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/groups/example-group/")));
    }
    public void getClose(View v){
        // Shows the Exit activity with a fade and leaves this activity running underneath; the
        // back key takes the same path.
        Intent newActivity = new Intent(this, Exit.class);
        MainActivity.this.startActivity(newActivity);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true without calling super consumes the back key, so the default back
        // handling, which would finish this activity, does not run and Exit is shown instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                Intent newActivity = new Intent(this, Exit.class);
                MainActivity.this.startActivity(newActivity);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // AsyncTask part
    private class recUrl extends AsyncTask<String, Void, String> {

       @Override
       protected void onPreExecute() {

               }

      /**
       * Runs on a worker thread. Whatever GetHTTPData returns is passed unchanged to onPostExecute
       * on the UI thread.
       */
      @Override
      protected String doInBackground(String... strings) {
       String stream;
       String urlString = strings[0];
       HTTPDataHandler hh = new HTTPDataHandler();
        stream = hh.GetHTTPData(urlString);
                 return stream;
               }
      @Override
      protected void onPostExecute(String stream) {
                 // A null result is treated as a failed connection. This toast sits at the top,
                 // unlike the bet toasts at the bottom.
                 if(stream == null){
                    Toast toast=Toast.makeText(MainActivity.this,"Please check your connection...", Toast.LENGTH_LONG);
                       View view = toast.getView();
                       view.setBackgroundColor(Color.parseColor("#333333"));
                       toast.setGravity(Gravity.TOP|Gravity.FILL_HORIZONTAL, 0, 0);
                       toast.setView(view);
                       toast.show();
       } }}

    /**
     * Fetches a bet suggestion and applies it on the UI thread. The reply must be a JSON array of
     * objects whose rich, rich_per and table fields are integers written as strings.
     */
    private class getUrl extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialog;
        @Override
        protected void onPreExecute() {
                    }

        @Override
        protected String doInBackground(String... strings) {
            String stream;
            String urlString = strings[0];
            HTTPDataHandler hh = new HTTPDataHandler();
            stream = hh.GetHTTPData(urlString);

            return stream;
        }

        @Override
        protected void onPostExecute(String stream) {
            String rich,rich_per,table;

            if (stream!= null) {

                try {
                     jsonlist= new ArrayList<HashMap<String, String>>();
                    JSONArray reader = new JSONArray(stream);
                    // Each element is handled on its own, so one reply holding entries for both
                    // tables can start a bet on each.
                    for (int i=0; i<reader.length(); i++)
                    { HashMap<String, String> map = new HashMap<String, String>();
                      JSONObject JsonObj = reader.getJSONObject(i);
                        rich=JsonObj.getString("rich");
                        rich_per=JsonObj.getString("rich_per");
                        table=JsonObj.getString("table");
                       // getString throws JSONException when a field is missing, which ends the
                       // loop; the values must be plain integers for parseInt.
                       int rich1=Integer.parseInt(rich);
                        int rich_per1=Integer.parseInt(rich_per);
                        int table1 =Integer.parseInt(table);
                              ImageView img1 = (ImageView) findViewById(R.id.betrich1);
                              TextView tvir  = (TextView) findViewById(R.id.Tvir);
                        TextView tvjr  = (TextView) findViewById(R.id.Tvjr);

                        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                        String userid = Tvuser.getText().toString();
                        // On table 1, a nonzero rich starts a bet at level 1, so the next Banker
                        // steps it to 2 in addBanker1. A zero rich only restores bet_rich and
                        // leaves Tvir alone.
                        if (table1==1)
                        {
                            if (rich1!=0) {
                                            img1.setImageResource(R.drawable.bet_player1);
                                            tvir.setText("1");
                            MediaPlayer mp = MediaPlayer.create(MainActivity.this.getApplicationContext(), R.raw.correct);
                                             mp.setOnCompletionListener(MediaPlayer::release);
                                             mp.start();
                                Toast toast = Toast.makeText(MainActivity.this, "Bet Player 1X", Toast.LENGTH_LONG);
                                View view = toast.getView();
                                view.setBackgroundColor(Color.parseColor("#333333"));
                                toast.setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL, 0, 0);
                                toast.setView(view);
                                toast.show();
                            String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                                             }
                             else{
                                            img1.setImageResource(R.drawable.bet_rich);
                                             }
                         }

                         // On table 2, a nonzero rich sets only Tvjr, with no image change. There
                         // is no else branch, so a zero rich leaves table 2 untouched.
                         if (table1==2)
                         {
                             if (rich1!=0) {

                                             tvjr.setText("1");
                                 MediaPlayer mp = MediaPlayer.create(MainActivity.this.getApplicationContext(), R.raw.correct);
                                 mp.setOnCompletionListener(MediaPlayer::release);
                                 mp.start();
                                Toast toast = Toast.makeText(MainActivity.this, "Bet Player 1X", Toast.LENGTH_LONG);
                                View view = toast.getView();
                                view.setBackgroundColor(Color.parseColor("#333333"));
                                toast.setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL, 0, 0);
                                toast.setView(view);
                                toast.show();
                               String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                                            }
                         }
                    }
                } catch (JSONException e) {

                    // A malformed reply is only logged. Entries handled before the failing one
                    // keep their effect.
                    e.printStackTrace();
                }

            } else {
                // A null fetch result is reported as a connection problem, and neither table's
                // level changes.
                Toast toast = Toast.makeText(MainActivity.this, "Please check your connection...", Toast.LENGTH_LONG);
                View view = toast.getView();
                view.setBackgroundColor(Color.parseColor("#333333"));
                toast.setGravity(Gravity.TOP|Gravity.FILL_HORIZONTAL, 0, 0);
                toast.setView(view);
                toast.show();
            }
        }
    }}
