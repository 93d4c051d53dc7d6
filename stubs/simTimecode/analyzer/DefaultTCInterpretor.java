/*
 * Stand-in for the maker's simTimecode.analyzer.DefaultTCInterpretor library class, written from
 * this project's calls.
 */
package simTimecode.analyzer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import simTimecode.Timecode;

/**
 * Reads HH:MM:SS:FF, HH:MM:SS and MM:SS with any one non-digit separator between groups, and
 * feet+frames.
 */
public class DefaultTCInterpretor {
	protected static final Pattern GROUPS = Pattern.compile("(\\d{1,2})\\D(\\d{1,2})(?:\\D(\\d{1,2}))?(?:\\D(\\d{1,2}))?");
	protected static final Pattern FEET_FRAMES = Pattern.compile("(\\d+)\\+(\\d{1,2})");
	protected static final int FPS = 25;
	protected static final int FRAMES_PER_FOOT = 16;

	public DefaultTCInterpretor() {
	}

	/**
	 * Returns null for text in no known form, and for minutes or seconds of 60 or more or frames
	 * of 25 or more.
	 */
	public Timecode interpretTC(String s) {
		if (s == null) return null;
		s = s.trim();
		Matcher m = FEET_FRAMES.matcher(s);
		if (m.matches()) {
			int frameInFoot = Integer.parseInt(m.group(2));
			if (frameInFoot >= FRAMES_PER_FOOT) return null;
			long frames = Long.parseLong(m.group(1)) * FRAMES_PER_FOOT + frameInFoot;
			return new Timecode((int) (frames / (3600L * FPS)), (int) (frames / (60 * FPS) % 60),
					(int) (frames / FPS % 60), (int) (frames % FPS));
		}
		m = GROUPS.matcher(s);
		if (!m.matches()) return null;
		int[] v = new int[4];
		int count = 0;
		for (int i = 1; i <= 4 && m.group(i) != null; i++)
			v[count++] = Integer.parseInt(m.group(i));
		// Two groups are minutes and seconds; three are hours, minutes and seconds.
		int h = count == 2 ? 0 : v[0];
		int min = count == 2 ? v[0] : v[1];
		int sec = count == 2 ? v[1] : v[2];
		int f = count == 4 ? v[3] : 0;
		if (min >= 60 || sec >= 60 || f >= FPS) return null;
		return new Timecode(h, min, sec, f);
	}
}
