// Stand-in for the Minecraft server, which can't be had here: loads the plug-in and runs console lines.
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer implements PluginManager {

	/** Names by UUID of the players who ran a command. */
	private static final File PLAYERS = new File("players.yml");

	private final Set<String> enabled = new HashSet<String>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Set<String> operators = new HashSet<String>();
	private final YamlConfiguration players = YamlConfiguration.loadConfiguration(PLAYERS);
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		Bukkit.setServer(server);
		Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			server.commands.put((String) name, new PluginCommand());
		}
		plugin.init(server.commands);
		server.enabled.add((String) description.get("name"));
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			if (!line.trim().isEmpty()) {
				server.dispatch(line.trim().split("\\s+"));
			}
		}
	}

	/** op PLAYER, as PLAYER COMMAND [ARGS], or COMMAND [ARGS] as the console. */
	private void dispatch(String[] words) throws IOException {
		CommandSender sender = console;
		if (words[0].equals("op") && words.length == 2) {
			operators.add(words[1]);
			System.out.println("Made " + words[1] + " a server operator");
			return;
		}
		if (words[0].equals("as") && words.length > 2) {
			Player player = getOfflinePlayer(words[1]);
			if (!players.contains(player.getUniqueId().toString())) {
				players.set(player.getUniqueId().toString(), player.getName());
				players.save(PLAYERS);
			}
			sender = player;
			words = Arrays.copyOfRange(words, 2, words.length);
		}
		String label = words[0].replaceFirst("^/", "");
		PluginCommand command = commands.get(label);
		if (command == null) {
			System.out.println("Unknown command: " + label);
		} else {
			// The boolean that onCommand returns is dropped here, whereas Bukkit sends the
			// command's usage from plugin.yml when it is false.
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}

	@Override
	public boolean isPluginEnabled(String name) {
		return enabled.contains(name);
	}

	public Player getOfflinePlayer(String name) {
		// The UUID is always derived from the name, as Bukkit does in offline mode; in online mode
		// Bukkit looks the name up instead.
		return player(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
	}

	/** The name is null where no player of that UUID ran a command. */
	public Player getOfflinePlayer(UUID id) {
		return player(players.getString(id.toString()), id);
	}

	private Player player(final String name, final UUID id) {
		return new Player() {
			@Override
			public String getName() {
				return name;
			}

			@Override
			public UUID getUniqueId() {
				return id;
			}

			@Override
			public void sendMessage(String message) {
				System.out.println("[to " + name + "] " + message);
			}

			@Override
			public boolean hasPermission(String permission) {
				// The permission name is ignored here: a player made operator with op holds every
				// permission and no other player holds any, whereas Bukkit checks the permission
				// asked for.
				return operators.contains(name);
			}
		};
	}
}
