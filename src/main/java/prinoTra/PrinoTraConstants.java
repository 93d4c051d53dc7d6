/*
 * Supplies localized strings from the prinoTra/resources bundle and a list of character-set names.
 * After the first load, the charset list is cached in a static field. The list is read from a
 * variables file whose first line is a count. If reading fails, the list is rebuilt from the JVM's
 * available charsets and written back to that file for later runs.
 */
package prinoTra;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.nio.charset.Charset;
import java.util.ResourceBundle;

import kiwa.common.FileIO;

public class PrinoTraConstants {
    public static final String RESOURCE_NAME = "prinoTra/resources";
    public static final String VARIABLE_FILENAME = "./variables.txt";
    
    public static final String DEF_CHARSET = "UTF-8";
    private static Object[] allCharSet = null;
    
    /**
     * The bundle is looked up on every call, and any failure, such as a missing key or bundle,
     * prints a message and returns an empty string.
     */
    public static String getString(String key) {
    	try {
	        ResourceBundle bundle = ResourceBundle.getBundle(PrinoTraConstants.RESOURCE_NAME);
	        return bundle.getString(key);
    	}
    	catch (Exception e) {
    		System.err.println("Resource " + key + " does not exist.");
    		return "";
    	}
    }
    
    public static Object[] getAllPossibleCharSets() {
        // Once set, the cached array is returned without reading the file again.
        if (allCharSet != null)
            return allCharSet;

        try (BufferedReader reader = FileIO.openForRead(VARIABLE_FILENAME, DEF_CHARSET)) {
            // A missing or non-numeric first line throws here and falls through to the rebuild
            // below. Lines past the end of the file are stored as null.
            int cnt = Integer.parseInt(reader.readLine());
            allCharSet = new Object[cnt];
            for (int i = 0; i < cnt; i++)
                allCharSet[i] = reader.readLine();
            return allCharSet;
        }
        catch (Exception e) {
            // availableCharsets returns a sorted map, so the fallback names come out in sorted
            // order.
            allCharSet = Charset.availableCharsets().keySet().toArray();
            
            try {
                BufferedWriter writer = FileIO.openForWrite(VARIABLE_FILENAME, DEF_CHARSET);
                writer.write("" + allCharSet.length + "\n");
                for (int i = 0; i < allCharSet.length; i++)
                    writer.write(allCharSet[i].toString() + "\n");
                
                writer.flush();
                writer.close();
            }
            catch (Exception e1) {
                // A failed write is only printed, and the in-memory list is still returned.
                e1.printStackTrace();
            }
            
            return allCharSet;
        }
    }
}
