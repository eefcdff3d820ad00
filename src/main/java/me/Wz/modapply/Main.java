/*
 * Plugin entry point that attaches the two command executors and holds the shared questionnaire
 * state, which they read and write through static getters. That state exists only in memory for as
 * long as the class is loaded. It is never written to disk, so unfinished questionnaires do not
 * survive a restart.
 */
package me.Wz.modapply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.Wz.modapply.Commands.Command_ModList;
import me.Wz.modapply.Commands.Command_Moderator;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Prepended to every message the commands send. It is public and non-final, so other code can
	 * change it.
	 */
	public static String prefix = "§cAppeal §8▏ ";
	private static ArrayList<UUID> questioned = new ArrayList<UUID>();
	private static HashMap<UUID, String> answer1 = new HashMap<UUID, String>();
	private static HashMap<UUID, String> answer2 = new HashMap<UUID, String>();
	private static HashMap<UUID, String> answer3 = new HashMap<UUID, String>();
	
	@Override
	public void onEnable() {
		// Executors for moderator and modlist are attached only when the plugin manager reports a
		// plugin named ModAppeal as enabled.
		if(Bukkit.getPluginManager().isPluginEnabled("ModAppeal")) {
			System.out.println("[ModAppeal] Plugin is Enabled without errors.");
			getCommand("moderator").setExecutor(new Command_Moderator());
			getCommand("modlist").setExecutor(new Command_ModList());
		}else {
			System.out.println("[ModAppeal] Plugin is disabled.");
		}
	}

	public static String getPrefix() {
		return prefix;
	}

	public static ArrayList<UUID> getQuestioned() {
		return questioned;
	}

	public static HashMap<UUID, String> getAnswer1() {
		return answer1;
	}

	public static HashMap<UUID, String> getAnswer2() {
		return answer2;
	}

	public static HashMap<UUID, String> getAnswer3() {
		return answer3;
	}

}
