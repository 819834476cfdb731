/*
 * Plays a spoken audio track chosen by the selected menu item, with looping background music, a
 * play/pause control and a seek bar. The first tap on the button or the golf area builds a player
 * in playVoice, and later taps toggle pause in pauseAndPlayVoice. Once the player is prepared, a
 * polling thread moves the seek bar and, for part one, controls the background music. onCompletion
 * then either queues the next of five part-one files or rewinds part two. The polling thread,
 * onCompletion and onDestroy all synchronize on the activity itself, which holds the shared player
 * field and the isVoicePlaying flag.
 */
package com.cymeto.winfromfirst.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cymeto.utils.Utills;

import java.io.IOException;

public class MediaPlayerScreen extends Activity implements View.OnClickListener,
		MediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener {
	private MediaPlayer mediaPlayer;
	private ImageView buttonPlayPauseSong;
	private RelativeLayout golfLayout;
	private TextView partText;
	private boolean isVoicePlaying;
	/**
	 * Starts true with isSoundStarted false so that the first tap goes to playVoice rather than
	 * toggling a player that does not exist yet.
	 */
	private boolean pausing = true;
	private boolean isSoundStarted = false;
	private SeekBar songProgress;
	private Handler mHandler = new Handler();
	private MediaPlayer bgMusic;
	private AudioManager audioManager;
	private AssetFileDescriptor afd;
	private int curVolume;
	private final int TOTAL_FILES = 5;
	/**
	 * Index of the part-one file now loaded, from 0 up to TOTAL_FILES; onCompletion uses it to
	 * pick the next raw resource, and the background-music check runs only while it is 0.
	 */
	private int playFileCounter = 0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player_screen);

		partText = (TextView) findViewById(R.id.mediaplayer_part_name);
		partText.setText(Utills.PART_TEXT);
		golfLayout = (RelativeLayout) findViewById(R.id.golf_area_id);
		// Part one starts on its first file; any other menu item loads the part-two track.
		if(Utills.CURRENT_SELECTED_MENUITEM == Utills.WIN_FROM_FIRST_ONE)
			afd = getResources().openRawResourceFd(	R.raw.win_from_first1);
		else
			afd = getResources().openRawResourceFd(	R.raw.win_from_first_part2);
		
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume, 0);

		songProgress = (SeekBar) findViewById(R.id.seek_bar);
		bgMusic = MediaPlayer.create(this, R.raw.bg_music);
		bgMusic.setLooping(true);

		// set the listeners
		buttonPlayPauseSong = (ImageView) findViewById(R.id.play_pause_button);
		buttonPlayPauseSong.setOnClickListener(this);
		golfLayout.setOnClickListener(this);
		songProgress.setOnSeekBarChangeListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v == buttonPlayPauseSong || v == golfLayout) {
			// A fresh player is built only when none is in use; onCompletion resets both flags so
			// the next tap starts the newly queued file.
			if (pausing == true && !isSoundStarted) {
				isSoundStarted = true;
				playVoice();
				buttonPlayPauseSong.setImageResource(R.drawable.pause);

				// Part two plays background music for the whole track, while part one leaves it to
				// the polling thread.
				if (Utills.CURRENT_SELECTED_MENUITEM == Utills.WIN_FROM_FIRST_TWO) {
					if (!bgMusic.isPlaying())
						bgMusic.start();
				}
			} else {
				pauseAndPlayVoice();
			}
		}
	}

	private void playVoice() {
		isVoicePlaying = true;
		pausing = false;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(this);
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.reset();
		}
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		mediaPlayer.setOnPreparedListener(this);

		try {
			mediaPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());
			// The descriptor is closed after the player takes the source, so onCreate or
			// onCompletion must open a new one before the next playVoice.
			afd.close();
			mediaPlayer.prepare();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		mediaPlayer.start();

	}

	private void pauseAndPlayVoice() {
		if (pausing) {
			buttonPlayPauseSong.setImageResource(R.drawable.pause);
			pausing = false;
			mediaPlayer.start();
		} else {
			buttonPlayPauseSong.setImageResource(R.drawable.play);
			pausing = true;
			mediaPlayer.pause();
		}

	}

	// Thread updates the song progress and the background music.
	public void onPrepared(MediaPlayer mp) {
		// The maximum is in milliseconds, so the polling thread can pass getCurrentPosition
		// straight to setProgress.
		songProgress.setMax(mp.getDuration());
		// The polling loop runs every 100 ms until isVoicePlaying is cleared, the player is
		// replaced or the position reaches the duration. It holds the screen's lock except while
		// it waits, so onCompletion and onDestroy release no player in the middle of a pass.
		new Thread(new Runnable() {
			public void run() {
				synchronized (MediaPlayerScreen.this) {
					while (mp == mediaPlayer && isVoicePlaying
							&& mp.getCurrentPosition() < mp.getDuration()) {
						songProgress.setProgress(mp.getCurrentPosition());
						Message msg = new Message();
						// Get the play time.
						int millis = mp.getCurrentPosition();
						// During the first part-one file the background music stays paused for the
						// first 63 seconds and runs from then on; for example, at 62900 ms it is
						// paused and at 63000 ms it starts.
						if (Utills.CURRENT_SELECTED_MENUITEM == Utills.WIN_FROM_FIRST_ONE && playFileCounter == 0) {
							if (millis >= 63000) {
								if (!bgMusic.isPlaying()) {
									bgMusic.start();
								}
							} else {
								if (bgMusic.isPlaying()) {
									bgMusic.pause();
								}
							}
						}

						// Whole seconds of play time, for example 63500 ms becomes 63.
						msg.obj = millis / 1000;
						// Set the time for handler.
						mHandler.sendMessage(msg);
						try {
							// wait releases the lock during the 100 ms pause, which lets
							// onCompletion or onDestroy run between passes.
							MediaPlayerScreen.this.wait(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}).start();

	}

	public synchronized void onCompletion(MediaPlayer mp) {
		if(Utills.CURRENT_SELECTED_MENUITEM == Utills.WIN_FROM_FIRST_ONE){
			playFileCounter++;
			// With TOTAL_FILES at 5, counters 1 to 4 open files two to five. The fifth completion
			// sets isFirstPartEnd, which makes OverviewScreen finish when it restarts, and then
			// closes this screen.
			if (playFileCounter < TOTAL_FILES) {
				if (playFileCounter == 1) {
					afd = getResources().openRawResourceFd(R.raw.win_from_first2);
				} else if (playFileCounter == 2) {
					afd = getResources().openRawResourceFd(R.raw.win_from_first3);
				} else if (playFileCounter == 3) {
					afd = getResources().openRawResourceFd(R.raw.win_from_first4);
				} else if (playFileCounter == 4) {
					afd = getResources().openRawResourceFd(R.raw.win_from_first5);
				}

				isVoicePlaying = false;
				pausing = true;
				isSoundStarted = false;
				buttonPlayPauseSong.setImageResource(R.drawable.play);
				songProgress.setProgress(0);
				// Clearing mediaPlayer ends the polling loop, because its mp no longer matches. It
				// also makes onProgressChanged ignore the seek bar until the next start.
				mediaPlayer.release();
				mediaPlayer = null;

			} else {
				Utills.isFirstPartEnd = true;
				finish();
			}
		}
		else if(Utills.CURRENT_SELECTED_MENUITEM == Utills.WIN_FROM_FIRST_TWO){
			// Part two reopens its single track so that the next tap replays it from the start.
			afd = getResources().openRawResourceFd(R.raw.win_from_first_part2);
			isVoicePlaying = false;
			pausing = true;
			isSoundStarted = false;
			buttonPlayPauseSong.setImageResource(R.drawable.play);
			songProgress.setProgress(0);
			mediaPlayer.release();
			mediaPlayer = null;			
			bgMusic.pause();
		}
	}

	// Seek the voice to the position chosen by the user.
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		// The fromUser check keeps the polling thread's own setProgress calls from seeking the
		// player.
		if (fromUser && mediaPlayer != null) {
			mediaPlayer.seekTo(progress);
			songProgress.setProgress(progress);
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	// Stop and release the players.
	@Override
	protected synchronized void onDestroy() {
		super.onDestroy();
		// The player field is null between a finished track and the next tap, so only a live
		// player is stopped.
		if (mediaPlayer != null) {
			isVoicePlaying = false;
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		bgMusic.stop();
		bgMusic.release();
		try {
			afd.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}


	public void previousArrowClick(View view) {
		this.finish();

	}
}
