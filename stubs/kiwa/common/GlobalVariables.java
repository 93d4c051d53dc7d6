/*
 * Stand-in for the maker's kiwa.common.GlobalVariables library class, written from this project's
 * calls: the one configuration of the process, kept in the working directory.
 */
package kiwa.common;

public class GlobalVariables {
	public static final GlobalVariables INSTANCE = new GlobalVariables();

	protected ConfigurationFile config = new ConfigurationFile("./config.txt");

	public ConfigurationFile getConfig() {
		return config;
	}
}
