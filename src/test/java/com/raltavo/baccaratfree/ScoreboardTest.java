/*
 * Drives MainActivity's two scoreboards through button clicks while a local StatsServer answers
 * the app's HTTP requests. Each test gets a fresh server and activity from setUp, presses results
 * with press(), reads them back through cell(), text() and image(), and calls await() wherever a
 * reply comes from a background request. server.requests holds the queries in arrival order, so
 * tests index it to check what the app sent.
 */
package com.raltavo.baccaratfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import example.stats.StatsServer;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Both boards and their bet advice, pressed on the launched main screen against the stats stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceToast.class)
public class ScoreboardTest {
    private static final String NO_CONNECTION = "Please check your connection...";
    private StatsServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = new StatsServer();
        // These properties send every plain http URL the app opens to the local server, so the
        // app's fixed host names need no change.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(server.port()));
        // Gives every media source a 300 ms length and no preparation delay, so any sound the
        // activity loads can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void table1ResultsFillCellsAndHistoryUntilTheBoardIsFull() {
        press("BTP", 1);
        assertEquals(R.drawable.banker_win, cell("sc1_1"));
        assertEquals(R.drawable.tie_win, cell("sc1_2"));
        assertEquals(R.drawable.player_win, cell("sc1_3"));
        assertEquals("BTP", text(R.id.TVrich1));
        // Tvi shows the number of the next cell: three results give 4.
        assertEquals("4", text(R.id.Tvi));

        // 57 ties bring the board to 60 results; the 61st press changes neither the history nor
        // the counter.
        press("T".repeat(57), 1);
        press("B", 1);
        assertEquals("61", text(R.id.Tvi));
        assertEquals("BTP" + "T".repeat(57), text(R.id.TVrich1));
        assertEquals(R.drawable.tie_win, cell("sc1_60"));
    }

    @Test
    public void table1UndoAndReset() {
        press("BP", 1);
        click(R.id.undo1);
        assertEquals(R.drawable.scoreboard_bg, cell("sc1_2"));
        assertEquals("B", text(R.id.TVrich1));
        assertEquals("2", text(R.id.Tvi));
        click(R.id.undo1);
        // The third undo meets an empty board, and the counter stays at 1.
        click(R.id.undo1);
        assertEquals("", text(R.id.TVrich1));
        assertEquals("1", text(R.id.Tvi));

        press("BB", 1);
        click(R.id.reset1);
        assertEquals(R.drawable.scoreboard_bg, cell("sc1_1"));
        assertEquals(R.drawable.scoreboard_bg, cell("sc1_2"));
        assertEquals("", text(R.id.TVrich1));
        assertEquals("1", text(R.id.Tvi));
    }

    @Test
    public void table1BetAdviceAsksAboutTheLastSixWithoutTies() {
        startBet(1);
        // P T B B B P B, read without its tie, is PBBBPB; four banker to two player results make
        // the server reply rich 1, shown as the 1X player bet.
        assertEquals("/baccarat/free.php?bacctxt=PBBBPB&table=1", server.requests.get(0));
        assertEquals(R.drawable.bet_player1, image(R.id.betrich1));
        assertEquals("Bet Player 1X", ShadowToast.getTextOfLatestToast());

        press("PP", 1);
        await(() -> image(R.id.betrich1) == R.drawable.bet_rich);
        // Index 1 holds BBPBPP, the last six non-tie results of P B B B P B P P; three banker to
        // three player results give rich 0.
        assertEquals("/baccarat/free.php?bacctxt=BBPBPP&table=1", server.requests.get(1));
        assertEquals("0", text(R.id.Tvir));

        server.stop();
        // With the server stopped the request fails; the mask keeps only the vertical part of the
        // toast's gravity.
        press("B", 1);
        await(() -> NO_CONNECTION.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Gravity.TOP, ShadowToast.getLatestToast().getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
    }

    @Test
    public void table1BetRunDoublesOnBankerUntilLostAndEndsOnPlayer() {
        startBet(1);
        // Four undos leave the bet running, so the next banker result is its first loss and
        // doubles the stake.
        press("UUUU", 1);
        press("B", 1);
        assertEquals("2", text(R.id.Tvir));
        assertEquals(R.drawable.bet_player2, image(R.id.betrich1));
        assertEquals("Bet Player 2X", ShadowToast.getTextOfLatestToast());
        press("B", 1);
        assertEquals("3", text(R.id.Tvir));
        assertEquals(R.drawable.bet_player4, image(R.id.betrich1));
        assertEquals("Bet Player 4X", ShadowToast.getTextOfLatestToast());
        press("B", 1);
        assertEquals("0", text(R.id.Tvir));
        assertEquals(R.drawable.bet_player_err, image(R.id.betrich1));
        assertEquals("So Sorry !", ShadowToast.getTextOfLatestToast());

        // With the run lost, P T B B B B B sends PBBBBB and a new bet starts.
        press("B", 1);
        await(() -> "1".equals(text(R.id.Tvir)));
        press("UUUUP", 1);
        assertEquals("0", text(R.id.Tvir));
        assertEquals(R.drawable.bet_player_rich, image(R.id.betrich1));
        assertEquals("Congratulation $$", ShadowToast.getTextOfLatestToast());
        // Two requests show that table 1 sent nothing during the run or at its loss or win.
        assertEquals(2, server.requests.size());
    }

    @Test
    public void table2ResultsUndoAndReset() {
        press("BTP", 2);
        assertEquals(R.drawable.banker_win, cell("sc2_1"));
        assertEquals(R.drawable.tie_win, cell("sc2_2"));
        assertEquals(R.drawable.player_win, cell("sc2_3"));
        click(R.id.undo2);
        assertEquals(R.drawable.scoreboard_bg, cell("sc2_3"));
        assertEquals("BT", text(R.id.TVrich2));
        assertEquals("3", text(R.id.Tvj));

        // Undo left B T, so 58 ties fill all 60 cells and the final P is the ignored 61st result.
        press("T".repeat(58) + "P", 2);
        assertEquals("61", text(R.id.Tvj));
        assertEquals(60, text(R.id.TVrich2).length());
        click(R.id.reset2);
        assertEquals(R.drawable.scoreboard_bg, cell("sc2_60"));
        assertEquals("", text(R.id.TVrich2));
        assertEquals("1", text(R.id.Tvj));
    }

    @Test
    public void table2BetRunSendsTheRecordOfAWin() {
        startBet(2);
        assertEquals("/baccarat/free.php?bacctxt=PBBBPB&table=2", server.requests.get(0));
        assertEquals("Bet Player 1X", ShadowToast.getTextOfLatestToast());
        press("UUUUBBB", 2);
        assertEquals("0", text(R.id.Tvjr));
        assertEquals("เสียใจด้วย !", ShadowToast.getTextOfLatestToast());

        press("B", 2);
        await(() -> "1".equals(text(R.id.Tvjr)));
        // B is the run's first loss and P wins at 2X; the record holds the last six non-tie
        // results, BBBBBP, with x=2.
        press("BP", 2);
        assertEquals("0", text(R.id.Tvjr));
        assertEquals("ยินดีด้วย $$", ShadowToast.getTextOfLatestToast());
        await(() -> server.requests.size() == 3);
        assertEquals("/baccarat/bet_rec.php?bacctxt=BBBBBP&user=guest&err=1&x=2", server.requests.get(2));

        // A bet that undo has cut below six results records the results that are left.
        press("B", 2);
        await(() -> "1".equals(text(R.id.Tvjr)));
        // Ten results P T B B B B B B P B less eight undos leave P T; the winning P makes P T P,
        // sent without its tie as PP with x=1.
        press("UUUUUUUUP", 2);
        await(() -> server.requests.size() == 5);
        assertEquals("/baccarat/bet_rec.php?bacctxt=PP&user=guest&err=1&x=1", server.requests.get(4));
    }

    @Test
    public void table2RecordWithoutReplyWarnsOfTheConnection() {
        startBet(2);
        // On table 2 the winning P sends a bet record, which now fails and brings the warning
        // toast.
        server.stop();
        press("P", 2);
        await(() -> NO_CONNECTION.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Presses P T B B B P B, whose last six results without the tie, PBBBPB, make the server advise a bet. */
    private void startBet(int table) {
        press("PTBBBPB", table);
        await(() -> "1".equals(text(table == 1 ? R.id.Tvir : R.id.Tvjr)));
    }

    /** Presses B, T and P on the table's result buttons, and U on its undo button. */
    private void press(String results, int table) {
        for (char result : results.toCharArray()) {
            // Any character other than B, T or U presses the player button; the table number is
            // appended, as in banker_bet1.
            String name = (result == 'B' ? "banker_bet" : result == 'T' ? "tie_bet" : result == 'U' ? "undo" : "player_bet") + table;
            click(main.getResources().getIdentifier(name, "id", main.getPackageName()));
        }
    }

    private void click(int id) {
        // performClick returns true only when the view has a click listener, so an unwired button
        // fails here.
        assertTrue(main.findViewById(id).performClick());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int image(int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int cell(String name) {
        return image(main.getResources().getIdentifier(name, "id", main.getPackageName()));
    }

    /** Lets the app's background requests finish and their replies reach the main thread. */
    private static void await(BooleanSupplier done) {
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper after each
        // sleep so posted replies run; the final assert fails on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
