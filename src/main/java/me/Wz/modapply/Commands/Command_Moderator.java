/*
 * Walks a player through a three-question moderator appeal, one answer per /moderator call, and
 * saves the answers to modappeals.yml under appeals.<uuid>. Progress lives in Main's static
 * collections. The first call adds the UUID to the questioned list, and the next two calls fill
 * answer1 and answer2. The third answer triggers the save and clears all three entries. A player
 * with a saved appeal is refused until /modlist remove deletes it.
 */
package me.Wz.modapply.Commands;

import java.io.File;
import java.io.IOException;

import me.Wz.modapply.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Command_Moderator implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Progress is keyed by player UUID, so the console cannot take part.
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.getPrefix() + "§cYou Must be Player to use this cmd!");
			return false;
		}
		

		Player p = (Player) sender;
		File file = new File("plugins/Modappeal/", "modappeals.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// This check runs before any progress is recorded, so a saved appeal for the UUID blocks a
		// new questionnaire.
		if(cfg.contains("appeals." + p.getUniqueId())) {
			p.sendMessage(Main.getPrefix() + "§cThere is already a moderator appeals for you.");
			return false;
		}
		if(!Main.getQuestioned().contains(p.getUniqueId())) {
			p.sendMessage(Main.getPrefix() + "§3Why you want to be moderator? §8[§a1§8/§a3§8]");
			p.sendMessage(Main.getPrefix() + "§aTo answer this question use: /moderator [answer]");
			Main.getQuestioned().add(p.getUniqueId());
			return true;
		}else {
			if(args.length < 1) {
				p.sendMessage(Main.getPrefix() + "§cPlease write at least 1 word.");
				return false;
			}
			// The current question follows from which maps already hold the UUID: neither map
			// means question 1, and only answer1 means question 2.
			if(!Main.getAnswer1().containsKey(p.getUniqueId())) {
				String answer = "";
					for(int i = 0; i < args.length; i++) {
						answer += args[i] + " ";
					}
				Main.getAnswer1().put(p.getUniqueId(), answer);
				p.sendMessage(Main.getPrefix() + "§3What is your real name? §8[§a2§8/§a3§8]");
				p.sendMessage(Main.getPrefix() + "§aTo answer this question use: /moderator [answer]");
			}else if(!Main.getAnswer2().containsKey(p.getUniqueId())) {
				String answer = "";
				for(int i = 0; i < args.length; i++) {
					answer += args[i] + " ";
				}
			Main.getAnswer2().put(p.getUniqueId(), answer);
			p.sendMessage(Main.getPrefix() + "§3Where we can Contact you? §8[§a3§8/§a3§8]");
			p.sendMessage(Main.getPrefix() + "§aTo answer this question use: /moderator [answer]");
			}else {
				String answer = "";
				for(int i = 0; i < args.length; i++) {
					answer += args[i] + " ";
				}
				// Finish
				cfg.set("appeals." + p.getUniqueId().toString() + ".Answer.IGN", p.getName());
				cfg.set("appeals." + p.getUniqueId().toString() + ".Answer.1", Main.getAnswer1().get(p.getUniqueId()));
				cfg.set("appeals." + p.getUniqueId().toString() + ".Answer.2", Main.getAnswer2().get(p.getUniqueId()));
				cfg.set("appeals." + p.getUniqueId().toString() + ".Answer.3", answer);
				// Memory state is cleared before the save. If saving fails, no progress remains,
				// and the next /moderator starts again at question 1.
				Main.getQuestioned().remove(p.getUniqueId());
				Main.getAnswer1().remove(p.getUniqueId());
				Main.getAnswer2().remove(p.getUniqueId());
				try {
					cfg.save(file);
				    p.sendMessage(Main.getPrefix() + "§a");
				    p.sendMessage(Main.getPrefix() + "§a§lYour appeal has been registered!");
				    p.sendMessage(Main.getPrefix() + "§a");
				} catch (IOException e) {
					p.sendMessage(Main.getPrefix() + "§cError while saving your answers. Please try again later.");
					e.printStackTrace();
				}
			}
		}
		return true;
	}
}
