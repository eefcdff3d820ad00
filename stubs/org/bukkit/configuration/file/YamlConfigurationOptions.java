// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {

	String header;

	public YamlConfigurationOptions header(String header) {
		this.header = header;
		return this;
	}
}
