/*
 * Shows the brushing guide and, when started with the timer extra set, a brushing timer. The
 * toggle button starts and stops a Chronometer. Each tick compares the elapsed time against TIME,
 * and once it passes, the tick stops the timer, unchecks the button and plays an alarm sound. The
 * MediaPlayer field holds the latest alarm so it can be released before a new one plays or when
 * the activity is destroyed.
 */
package org.pelrolor.teeth;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.TableLayout;
import android.widget.ToggleButton;

import org.pelrolor.teeth.anim.Anim;
import org.pelrolor.teeth.interfaces.IComponentsInitialize;
import org.pelrolor.teeth.options.XMLSettings;
import org.pelrolor.teeth.values.Extras;

/**
 * Activity for - Timer & How to brush teeth
 */
public class AcHowTo extends Activity implements IComponentsInitialize {

	/* Objects, variables */
	private ToggleButton mButtonStartStop;
	private TableLayout mPanelTimer;
	/**
	 * 181000 ms is 3 minutes 1 second. The tick check uses a strict greater-than, so the alarm
	 * fires on the first tick after this much time has passed since the base was set.
	 */
	private final static long TIME = 181000L; // 3:01 min
	private Chronometer mChronometer;
	/**
	 * Null until the first alarm plays, and set back to null in onDestroy after release.
	 */
	private MediaPlayer mMediaPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.how_to_brush);
		initComponents();
		XMLSettings.checkRating(this);
		XMLSettings.checkNewspaper(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling after release marks the player as gone, so the field never points at a released
		// player after destruction.
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}
	
	@Override
	public void initComponents() {
		mPanelTimer = (TableLayout) findViewById(R.id.view2);
		mChronometer = (Chronometer) findViewById(R.id.chronometer);
		mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			public void onChronometerTick(Chronometer chronometer) {
				// elapsedRealtime minus the base is the time since startTimer. For example, base
				// 10000 and now 191500 gives 181500, which exceeds TIME and triggers the alarm.
				if (SystemClock.elapsedRealtime() - mChronometer.getBase() > TIME) {
					stopTimer();
					// Unchecking fires the checked-change listener with false, which calls
					// stopTimer again and animates the button, so the toggle ends up matching the
					// stopped chronometer.
					mButtonStartStop.setChecked(false);
					// The previous alarm player is released before the field is replaced, so only
					// one player is held at a time.
					if (mMediaPlayer != null) {
						mMediaPlayer.release();
					}
					mMediaPlayer = MediaPlayer.create(AcHowTo.this,
							R.raw.digital_alarm);
					mMediaPlayer.start();
				}
			}
		});

		mButtonStartStop = (ToggleButton) findViewById(R.id.tb_start_stop);
		mButtonStartStop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				Anim.animate(AcHowTo.this, mButtonStartStop);
				if (!isChecked) {
					stopTimer();
				}
				if (isChecked) {
					startTimer();
				}
			}
		});

		// The timer panel is shown only when EXTRA_TIMER is true. With no extras at all, the panel
		// keeps its visibility from the layout; a missing key inside non-null extras reads as
		// false and hides it.
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			final boolean timer = extras.getBoolean(Extras.EXTRA_TIMER);
			if (timer == true) {
				mPanelTimer.setVisibility(View.VISIBLE);
			}
			else if (timer == false) {
				mPanelTimer.setVisibility(View.GONE);
			}
		}
	}
	

	/**
	 * Start timer
	 */
	private void startTimer() {
		mButtonStartStop.setBackgroundColor(getResources().getColor(R.color.red));
		// Resetting the base to now makes each start count from zero instead of resuming.
		mChronometer.setBase(SystemClock.elapsedRealtime());
		mChronometer.start();
	}
	
	/**
	 * Stop timer
	 */
	private void stopTimer() {
		mButtonStartStop.setBackgroundColor(getResources().getColor(R.color.green));
		// Resetting the base here as well makes the display read zero after stopping.
		mChronometer.setBase(SystemClock.elapsedRealtime());
		mChronometer.stop();
	}

	/**
	 * onKeyDown method, responsable for stop the timer when user press back button
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Stopping and unchecking before passing the key on means the timer is not left
			// running when back leaves the screen.
			stopTimer();
			mButtonStartStop.setChecked(false);
		}
		return super.onKeyDown(keyCode, event);
	}
}
