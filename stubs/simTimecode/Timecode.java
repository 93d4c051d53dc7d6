/*
 * Stand-in for the maker's simTimecode.Timecode library class, written from this project's calls.
 */
package simTimecode;

import java.io.Serializable;

/**
 * Hours, minutes, seconds and frames at the default frame rate of 25 frames a second.
 */
@SuppressWarnings("serial")
public class Timecode implements Serializable {
	protected static final int FPS = 25;
	protected static final int FRAMES_PER_FOOT = 16;

	protected int hour, minute, second, frame;

	public Timecode() {
	}

	public Timecode(int hour, int minute, int second, int frame) {
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		this.frame = frame;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	protected long getFrameCount() {
		return ((hour * 60L + minute) * 60L + second) * FPS + frame;
	}

	public String getStandardTCStr() {
		return String.format("%02d:%02d:%02d:%02d", hour, minute, second, frame);
	}

	/**
	 * The frame count as 35 mm feet and frames, 16 frames a foot.
	 */
	public String getFeetFramesTCStr() {
		long frames = getFrameCount();
		return String.format("%d+%02d", frames / FRAMES_PER_FOOT, frames % FRAMES_PER_FOOT);
	}

	/**
	 * The time in seconds.
	 */
	public double getTime() {
		return (double) getFrameCount() / FPS;
	}

	public boolean isEqual(Timecode tc) {
		return tc != null && tc.getFrameCount() == getFrameCount();
	}

	@Override
	public String toString() {
		return getStandardTCStr();
	}
}
