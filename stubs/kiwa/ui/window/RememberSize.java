/*
 * Stand-in for the maker's kiwa.ui.window.RememberSize library interface, written from this
 * project's calls.
 */
package kiwa.ui.window;

import kiwa.common.ConfigurationFile;

public interface RememberSize {
	public int getDefaultWidth();
	public int getDefaultHeight();
	public String getWindowName();
	public void saveSize(ConfigurationFile cfg, String section);
	public void loadAndSetSize(ConfigurationFile cfg, String section);
}
