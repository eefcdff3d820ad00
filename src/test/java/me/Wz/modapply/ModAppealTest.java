/*
 * Drives the plug-in end to end: each call to run feeds console lines to a fresh
 * StandInServer.main through System.in and returns what it printed, and answers then reads
 * modappeals.yml back to check what was saved. Every test starts with no appeals file. The appeal
 * helper scripts one player's whole session. The answers helper relies on a run having happened
 * first, because Bukkit.getOfflinePlayer goes through the server that main registered.
 */
package me.Wz.modapply;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.standin.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Types console lines into the stand-in server, which loads the plug-in from plugin.yml. */
class ModAppealTest {

	/**
	 * The path is relative to the working directory, so every run and test shares this one file.
	 */
	private static final File APPEALS = new File("plugins/Modappeal/modappeals.yml");
	private static final String P = Main.getPrefix();

	@BeforeEach
	void noAppeals() {
		// Leftover appeals would change the modlist output and make a later appeal be refused;
		// delete just returns false when there is no file.
		APPEALS.delete();
	}

	private static String run(String lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Input is set before main starts, because main reads System.in until it ends; the end of
		// the stream stops the loop just as stop would.
		System.setIn(new ByteArrayInputStream(lines.getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			StandInServer.main(new String[0]);
		} finally {
			// Restored in finally so that a failing run does not keep capturing the test's own
			// output.
			System.setOut(out);
		}
		return new String(printed.toByteArray(), StandardCharsets.UTF_8);
	}

	private static String appeal(String name) {
		String as = "as " + name + " moderator";
		// Five lines: a bare moderator command that opens the appeal, then three answers, for
		// example appeal("Steve") answers Why Steve, Name Steve and Mail Steve.
		return as + "\n" + as + " Why " + name + "\n" + as + " Name " + name + "\n" + as + " Mail " + name + "\n";
	}

	/** The saved appeal of that player as IGN|1|2|3. */
	private static String answers(String name) {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(APPEALS);
		// The UUID depends only on the name, so it matches the key the plug-in saved under for
		// that player.
		String path = "appeals." + Bukkit.getOfflinePlayer(name).getUniqueId() + ".Answer.";
		return cfg.getString(path + "IGN") + "|" + cfg.getString(path + "1") + "|" + cfg.getString(path + "2") + "|" + cfg.getString(path + "3");
	}

	@Test
	void enablingRegistersBothCommands() throws Exception {
		// Expected in order: the enable message, moderator refused to the console, then modlist
		// with nothing saved.
		assertEquals("[ModAppeal] Plugin is Enabled without errors.\n" + P + "§cYou Must be Player to use this cmd!\n"
				+ P + "§aNo moderator appeals available.\n", run("moderator\nmodlist\n"));
	}

	@Test
	void moderatorAsksThreeQuestionsAndSavesUnderUuid() throws Exception {
		String printed = run("as Steve moderator\nas Alex moderator\nas Steve moderator I help\nas Alex moderator Why\n"
				+ "as Steve moderator Steve S\nas Alex moderator Alex A\nas Steve moderator steve@mail\nas Alex moderator alex@mail\n");
		assertTrue(printed.contains("[to Steve] " + P + "§3Where we can Contact you? §8[§a3§8/§a3§8]"));
		assertTrue(printed.contains("[to Alex] " + P + "§a§lYour appeal has been registered!"));
		assertEquals("Steve|I help |Steve S |steve@mail ", answers("Steve"));
		assertEquals("Alex|Why |Alex A |alex@mail ", answers("Alex"));
	}

	@Test
	void modlistListsAppealsByName() throws Exception {
		assertTrue(run(appeal("Steve") + appeal("Alex") + "modlist\n").endsWith(P + "§8- §aSteve\n" + P + "§8- §aAlex\n"));
	}

	@Test
	void modlistNameShowsTheAnswers() throws Exception {
		assertTrue(run(appeal("Steve") + "modlist Steve\n").endsWith(P + "§3IGN: §eSteve\n" + P + "§3Want mod: §eWhy Steve \n"
				+ P + "§3Real name: §eName Steve \n" + P + "§3Contact You?: §eMail Steve \n"));
	}

	@Test
	void modlistRemoveDeletesOnlyThatAppeal() throws Exception {
		assertTrue(run(appeal("Steve") + appeal("Alex") + "modlist remove Steve\n").endsWith("§3Appeal for §eSteve §3succesfully removed.\n"));
		// A removed appeal reads as null in all four fields.
		assertEquals("null|null|null|null", answers("Steve"));
		assertTrue(answers("Alex").startsWith("Alex|"));
	}

	@Test
	void moderatorRefusesAnEmptyAnswerAndASecondAppeal() throws Exception {
		// The second bare moderator line falls where the first answer is due, so it is refused as
		// empty; the appeal then completes, and the last line finds it already exists.
		String printed = run("as Notch moderator\n" + appeal("Notch") + "as Notch moderator\n");
		assertTrue(printed.contains("[to Notch] " + P + "§cPlease write at least 1 word."));
		assertTrue(printed.endsWith("[to Notch] " + P + "§cThere is already a moderator appeals for you.\n"));
	}

	@Test
	void modlistRefusesNonOperatorsMissingAppealsAndOtherForms() throws Exception {
		String none = P + "§cThis player hasn't send a appeals for moderator.\n";
		// Alex is no operator, so his modlist is refused; the console's two lookups of Alex find
		// no appeal, and modlist foo bar gets the usage line.
		assertTrue(run(appeal("Steve") + "as Alex modlist\nmodlist Alex\nmodlist remove Alex\nmodlist foo bar\n").endsWith("[to Alex] " + P
				+ "§cYou don't have enought permissions!\n" + none + none + P + "§3Usage: §7/modlist [name - remove] [name]\n"));
	}
}
