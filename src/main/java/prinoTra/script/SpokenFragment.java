/*
 * Holds one phrase of speech together with its duration in seconds. It is serializable and
 * displays as its text.
 */
package prinoTra.script;

import java.io.Serializable;

public class SpokenFragment implements Serializable {
    /* Fields
     * duration : length of speech in sec.
     * text     : phrase
     */
    double duration;
    String text;

    public SpokenFragment(String s, double duration) {
        this.duration = duration;
        this.text = s;
    }

    public String toString() {
        return text;
    }

    public String getText() {
        return text;
    }

    public double getDuration() {
        return duration;
    }

    /**
     * Returns false when either the argument or this text is null. Otherwise it needs equal text
     * and an exactly equal duration.
     */
    public boolean isEqual(SpokenFragment s) {
        if(text == null || s == null) return false;
        return text.equals(s.text) && duration == s.duration;
    }
}
