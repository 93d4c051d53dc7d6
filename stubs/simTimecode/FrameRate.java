/*
 * Stand-in for the maker's simTimecode.FrameRate library enum, written from this project's calls.
 */
package simTimecode;

public enum FrameRate {
	NOT_SPECIFIED("Not specified"),
	FPS_25("25");

	public static final FrameRate DEFAULT = FPS_25;

	private String name;

	private FrameRate(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
