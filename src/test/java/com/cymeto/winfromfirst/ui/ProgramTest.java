package com.cymeto.winfromfirst.ui;

import static com.cymeto.winfromfirst.ui.Screens.next;
import static com.cymeto.winfromfirst.ui.Screens.tap;
import static com.cymeto.winfromfirst.ui.Screens.within;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cymeto.preferences.HypnoPreferences;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ProgramTest {
	private MainMenuScreen menu;
	private ActivityController<MediaPlayerScreen> playerController;
	private MediaPlayerScreen player;

	@Before
	public void openMenu() throws Exception {
		// This has to happen before any player screen is built, or ShadowMediaPlayer has no
		// duration for the track it is given.
		MediaStandIn.register(RuntimeEnvironment.getApplication());
		menu = Robolectric.buildActivity(MainMenuScreen.class).setup().get();
	}

	@After
	public void closePlayer() {
		// Tests that destroy the player themselves are skipped by the isDestroyed check, so the
		// controller is destroyed at most once.
		if (playerController != null && !player.isDestroyed())
			playerController.destroy();
	}

	private void openPlayer(Activity from) {
		playerController = next(from, MediaPlayerScreen.class);
		player = playerController.get();
	}

	private String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private void tapPlay() {
		player.findViewById(R.id.play_pause_button).performClick();
		// Idling runs the work the click posted, so the checks that follow see the player already
		// started or paused.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertButtonShows(int drawable) {
		ImageView button = (ImageView) player.findViewById(R.id.play_pause_button);
		// getDrawable returns a new Drawable each time, but drawables from the same resource share
		// a ConstantState, so comparing states shows which image the button displays.
		assertSame(player.getDrawable(drawable).getConstantState(), button.getDrawable().getConstantState());
	}

	private MediaPlayer voice() {
		return ReflectionHelpers.getField(player, "mediaPlayer");
	}

	private MediaPlayer music() {
		return ReflectionHelpers.getField(player, "bgMusic");
	}

	private SeekBar seekBar() {
		return (SeekBar) player.findViewById(R.id.seek_bar);
	}

	private static void play(long millis) {
		// idleFor moves the main looper's clock forward, and with it ShadowMediaPlayer's playback:
		// play(6000) carries a 6000 ms track to its completion.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void partOneShowsOverviewRoutineAndPlayerUntilEachIsDismissed() {
		tap(menu, "Part I");
		OverviewScreen overview = next(menu, OverviewScreen.class).get();
		// The overview opens an alert dialog titled "Info" along with its screen.
		assertEquals("Info", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		tap(overview, "Next");
		HowToUseRoutineScreen routine = next(overview, HowToUseRoutineScreen.class).get();
		tap(routine, "Next");
		openPlayer(routine);
		assertEquals("Win From The First - Part I", text(player, R.id.mediaplayer_part_name));
		// Back is pressed from the innermost screen outward, player first, and each screen must
		// finish.
		for (Activity screen : new Activity[] { player, routine, overview }) {
			tap(screen, "Back");
			assertTrue(screen.isFinishing());
		}

		// On the second pass, "Don't show again" finishes each screen and still forwards to the
		// next one.
		tap(menu, "Part I");
		overview = next(menu, OverviewScreen.class).get();
		tap(overview, "Don't show again");
		assertTrue(overview.isFinishing());
		routine = next(overview, HowToUseRoutineScreen.class).get();
		tap(routine, "Don't show again");
		assertTrue(routine.isFinishing());
		next(routine, MediaPlayerScreen.class);

		// On the third pass both flags are cleared, so the menu goes straight to the player.
		tap(menu, "Part I");
		openPlayer(menu);
	}

	@Test
	public void partTwoShowsOverviewThenPlaysItsTrackWithTheMusic() {
		tap(menu, "Part II");
		OverviewScreen overview = next(menu, OverviewScreen.class).get();
		assertEquals("Win from the first - Part II", text(overview, R.id.title_textview));
		tap(overview, "Next");
		openPlayer(overview);
		assertTrue(text(player, R.id.mediaplayer_part_name).endsWith("Part II"));
		tapPlay();
		// 6000 is the Part II track length in ms, as read from the track's WAV header: byte rate
		// and data size.
		assertEquals(6000, seekBar().getMax());
		MediaPlayer track = voice();
		assertTrue(track.isPlaying());
		assertTrue(music().isPlaying());
		// After the full 6000 ms the voice has completed and been released (state END), the music
		// has stopped and the button shows play again.
		play(6000);
		assertEquals(State.END, shadowOf(track).getState());
		assertFalse(music().isPlaying());
		assertButtonShows(R.drawable.play);
		// The player is destroyed here, so closePlayer skips it. The overview stays alive, and its
		// second path is tested next.
		playerController.destroy();

		tap(overview, "Don't show again");
		next(overview, MediaPlayerScreen.class);
		tap(menu, "Part II");
		openPlayer(menu);
	}

	@Test
	public void playerPlaysPausesAndSeeksTheVoice() throws Exception {
		// With both flags cleared, "Part I" opens the player directly.
		HypnoPreferences.getPreferences().setWFOverviewShow(menu, false);
		HypnoPreferences.getPreferences().setWFHowToUseRoutineShow(menu, false);
		tap(menu, "Part I");
		openPlayer(menu);
		tapPlay();
		assertTrue(voice().isPlaying());
		assertButtonShows(R.drawable.pause);
		assertEquals(65000, seekBar().getMax());

		// The looper clock is now 10 s into the track. The seek bar is updated by the player's own
		// thread, so the check waits in real time.
		play(10000);
		// The player's progress thread polls every 100 ms.
		assertTrue(within(2000, () -> seekBar().getProgress() >= 10000));
		// At 10 s the music is not playing yet. After the seek to 63000 below it must be, so the
		// music follows the voice position.
		assertFalse(music().isPlaying());
		// Calling the listener with fromUser true stands for a user drag to 63000 ms, and play(0)
		// runs the seek the player posts.
		shadowOf(seekBar()).getOnSeekBarChangeListener().onProgressChanged(seekBar(), 63000, true);
		play(0);
		assertEquals(63000, voice().getCurrentPosition());
		assertTrue(within(2000, () -> music().isPlaying()));

		// A tap on the golf area pauses the voice and swaps the button back to play.
		player.findViewById(R.id.golf_area_id).performClick();
		assertFalse(voice().isPlaying());
		assertButtonShows(R.drawable.play);
		tapPlay();
		assertTrue(voice().isPlaying());
	}

	@Test
	public void partOnePlaysFiveTracksInTurnThenClosesBackToTheMenu() {
		tap(menu, "Part I");
		ActivityController<OverviewScreen> overview = next(menu, OverviewScreen.class);
		tap(overview.get(), "Next");
		ActivityController<HowToUseRoutineScreen> routine = next(overview.get(), HowToUseRoutineScreen.class);
		tap(routine.get(), "Next");
		openPlayer(routine.get());
		// Stopping the overview and the routine leaves them as they would be behind the player, so
		// restart below brings them back to the front.
		overview.pause().stop();
		routine.pause().stop();

		List<MediaPlayer> tracks = new ArrayList<MediaPlayer>();
		for (int length : new int[] { 65000, 3000, 4000, 5000, 6000 }) {
			assertFalse(player.isFinishing());
			assertButtonShows(R.drawable.play);
			tapPlay();
			tracks.add(voice());
			assertEquals(length, seekBar().getMax());
			play(length);
		}
		assertTrue(player.isFinishing());
		playerController.destroy();
		for (MediaPlayer track : tracks)
			assertEquals(State.END, shadowOf(track).getState());
		// Once restarted after the player has closed, the overview and the routine finish too, so
		// the user lands back on the menu.
		overview.restart();
		routine.restart();
		assertTrue(overview.get().isFinishing());
		assertTrue(routine.get().isFinishing());
	}
}
