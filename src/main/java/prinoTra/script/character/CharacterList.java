/*
 * Keeps a registry of SIMCharacter objects keyed by each character's integer key. Lookups scan the
 * characters in ascending key order and return the first match. When nothing matches, a new
 * character is created and registered. A null or empty name is replaced by the name of the
 * CharacterName.NULL placeholder, so all nameless lookups resolve to the same character.
 */
package prinoTra.script.character;

import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import kiwa.common.Language;

public class CharacterList {
    protected TreeMap<Integer, SIMCharacter> names;

    /* Constructor */
    public CharacterList() {
        names = new TreeMap<Integer, SIMCharacter>();
    }

    /* Find the character from the name and if it doesn't exist,
     * create a new name, then create name in the name list.
     */
    public SIMCharacter findOrCreateCharacter(String name) {
        // This version matches the name in any language. A character it creates has the name filed
        // under the default language code.
        if(name == null || name.length() == 0) {
            name = CharacterName.NULL.getName();
        }

        Set<Integer> ks = names.keySet();
        for(Integer i: ks) {
            SIMCharacter c = names.get(i);
            if(c != null && c.exist(name)) {
                return c;
            }
        }

        /* Create a new name */
        SIMCharacter c = new SIMCharacter();
        c.add(new CharacterName(Language.getDefaultLanguageCode(), name));
        names.put(c.getKey(), c);

        return c;
    }

    /**
     * This version needs both the language code and the name to match. A null code falls back to
     * the default language.
     */
    public SIMCharacter findOrCreateCharacter(String lanCode, String name) {
        if(name == null || name.length() == 0) {
            name = CharacterName.NULL.getName();
        }
        if(lanCode == null) {
            lanCode = Language.getDefaultLanguageCode();
        }

        Set<Integer> ks = names.keySet();
        for(Integer i: ks) {
            SIMCharacter c = names.get(i);
            if(c != null && c.exist(lanCode, name)) {
                return c;
            }
        }

        /* Create a new name */
        SIMCharacter c = new SIMCharacter();
        c.add(new CharacterName(lanCode, name));
        names.put(c.getKey(), c);

        return c;
    }

    public void clear() {
        names.clear();
    }

    public int size() {
        return names.size();
    }

    /**
     * Returns null for an unknown key.
     */
    public SIMCharacter findByKey(int key) {
        if(names.containsKey(key)) {
            return names.get(key);
        } else {
            return null;
        }
    }

    /**
     * Merges the names of all characters into one sorted set, so duplicates collapse. For example,
     * two characters both named "Anna" in different languages give a single "Anna".
     */
    public Set<String> getAllNameSet() {
        TreeSet<String> set = new TreeSet<String>();
        Set<Integer> ks = names.keySet();
        for(Integer i: ks) {
            SIMCharacter c = names.get(i);
            set.addAll(c.getAllNameSet());
        }
        return set;
    }

    public String[] getAllNameArray() {
        Set<String> s = getAllNameSet();
        return s.toArray(new String[s.size()]);
    }

    /**
     * Lists the distinct names, each followed by a space, then their count. For example, the names
     * Anna and Bob give "Anna Bob 2".
     */
    public String toString() {
        String[] s = getAllNameArray();
        if(s == null) return "Nothing";
        StringBuffer b = new StringBuffer(512);
        for(String n : s) {
            b.append(n);
            b.append(" ");
        }
        b.append(Integer.toString(s.length));
        return b.toString();
    }
}
