/*
 * Builds the shared test script, ep01, with one scene and two filmed lines. addLine finds or
 * creates the character and the filmed line, sets the character and in timecode on it again, adds
 * an English SpokenLine and a French one only when given, then adds the line to the script so that
 * a newly created line ends up in the current scene.
 */
package prinoTra.script;

import prinoTra.script.character.SIMCharacter;

import simTimecode.Timecode;
import simTimecode.analyzer.DefaultTCInterpretor;

/**
 * A one-scene script with two lines in English and French, built as the host program builds one.
 */
public class SampleScript {
	/**
	 * The tests also parse timecodes through this interpreter to compare against.
	 */
	public static final DefaultTCInterpretor TC = new DefaultTCInterpretor();

	public static Script create() {
		Script script = new Script();
		script.setName("ep01");
		script.addScene(new Scene(script, "Opening"));
		addLine(script, "Anna", "10:00:01:00", "10:00:03:12", "Good morning.", "Bonjour.", "smiling");
		addLine(script, "Bob", "10:00:04:00", "10:00:05:20", "Morning.", null, null);
		return script;
	}

	public static FilmedLine addLine(Script script, String name, String in, String out, String en, String fr,
			String comments) {
		SIMCharacter ch = script.findOrCreateCharacter(name);
		Timecode tcIn = TC.interpretTC(in);
		FilmedLine fl = script.findOrCreateFilmedLine(ch, tcIn, TC.interpretTC(out));
		fl.setCharacter(ch);
		fl.setTimecodeIn(tcIn);
		fl.addSpokenLine(new SpokenLine(fl, "en", en, comments));
		if (fr != null) fl.addSpokenLine(new SpokenLine(fl, "fr", fr, null));
		// Without this call, a newly created line would not be in the current scene.
		script.addLine(fl);
		return fl;
	}
}
