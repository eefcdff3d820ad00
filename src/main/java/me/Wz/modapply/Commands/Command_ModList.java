/*
 * Lets staff list, inspect and delete stored moderator appeals, which live in modappeals.yml under
 * appeals.<uuid>. The file is reloaded from disk on every call, so entries saved by the /moderator
 * flow show up at once. With no arguments it lists applicant names. With one name it prints that
 * player's three answers, and with "remove <name>" it deletes the entry and saves the file.
 */
package me.Wz.modapply.Commands;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import me.Wz.modapply.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Command_ModList implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Only players are checked, so the console always passes. Returning false here and below
		// also makes Bukkit show the command's usage text.
		if(sender instanceof Player & !sender.hasPermission("appeal.command.modlist")) {
			sender.sendMessage(Main.getPrefix() + "§cYou don't have enought permissions!");
			return false;
		}
		File file = new File("plugins/Modappeal/", "modappeals.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Without an appeals section there is nothing to list, show or remove, so every mode stops
		// here.
		if(cfg.getConfigurationSection("appeals.") == null) {
			sender.sendMessage(Main.getPrefix() + "§aNo moderator appeals available.");
			return false;
		}
		if(args.length == 0) {
			sender.sendMessage(Main.getPrefix() + "§3Usage: §7/modlist [name - remove] [name]");
			sender.sendMessage(Main.getPrefix() + "§aMod appeals:"); 
			// Keys are the UUID strings written by the /moderator flow, and each is turned back
			// into a current player name.
			for(String s : cfg.getConfigurationSection("appeals.").getKeys(false)) {
				sender.sendMessage(Main.getPrefix() + "§8- §a" + Bukkit.getOfflinePlayer(UUID.fromString(s)).getName());
			}
			return true;
		}else if(args.length == 1) {
			// Appeals are keyed by UUID, so the typed name is first resolved to an offline
			// player's UUID.
			if(!cfg.contains("appeals." + Bukkit.getOfflinePlayer(args[0]).getUniqueId())) {
				sender.sendMessage(Main.getPrefix() + "§cThis player hasn't send a appeals for moderator.");
				return false;
			}
			sender.sendMessage(Main.getPrefix() + "§3IGN: §e" + args[0]);
			// Answer.1 to Answer.3 hold the questionnaire answers in the order they were asked.
			sender.sendMessage(Main.getPrefix() + "§3Want mod: §e" + cfg.getString("appeals." + Bukkit.getOfflinePlayer(args[0]).getUniqueId().toString() + ".Answer.1"));
			sender.sendMessage(Main.getPrefix() + "§3Real name: §e" + cfg.getString("appeals." + Bukkit.getOfflinePlayer(args[0]).getUniqueId().toString() + ".Answer.2"));
			sender.sendMessage(Main.getPrefix() + "§3Contact You?: §e" + cfg.getString("appeals." + Bukkit.getOfflinePlayer(args[0]).getUniqueId().toString() + ".Answer.3"));
			return true;
		}else if(args.length == 2) {
			if(args[0].equals("remove")) {
				cfg.options().header("# Plugin Coded by Example Dev");
				if(!cfg.contains("appeals." + Bukkit.getOfflinePlayer(args[1]).getUniqueId().toString())) {
					sender.sendMessage(Main.getPrefix() + "§cThis player hasn't send a appeals for moderator.");
					return false;
				}
				// Setting the key to null drops the whole appeals.<uuid> subtree, so that player
				// may apply again.
				cfg.set("appeals." + Bukkit.getOfflinePlayer(args[1]).getUniqueId().toString(), null);
				try {
					cfg.save(file);
					sender.sendMessage(Main.getPrefix() + "§3Appeal for §e" + args[1] + " §3succesfully removed.");
				} catch (IOException e) {
					sender.sendMessage(Main.getPrefix() + "§cError while saving your changes. Please try again later.");
					e.printStackTrace();
				}
				// The result is true even when saving failed, since the error message was already
				// sent.
				return true;
			}else {
				sender.sendMessage(Main.getPrefix() + "§3Usage: §7/modlist [name - remove] [name]");
			}
		}else {
			sender.sendMessage(Main.getPrefix() + "§cUsage: /modlist [name - remove] [name]");
		}
		// Reached for two arguments not starting with remove, and for three or more arguments.
		return false;
	}

}
