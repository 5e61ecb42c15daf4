/*
 * Loads the compiled plug-in once, then drives its setdonorrank and setstaffrank commands through
 * Bukkit.dispatchCommand and checks the players' PermissionsEx groups and the messages sent back.
 * Player groups live in a static map that every test shares and nothing resets, so each test uses
 * its own player name. Some tests first give a player groups by running the pex command from the
 * console. Each message a Sender receives is stored with its § colour codes removed, so the
 * assertions compare plain text.
 */
package me.ben.SetDonorRank;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import ru.tehkode.permissions.bukkit.PermissionsEx;

/** Enables the built plug-in through the stand-in server's loader, then runs its commands as the server would. */
class RankCommandsTest {

  /** A player running the commands, with or without the og.* permissions. */
  static class Sender implements CommandSender {
    /**
     * When false, every permission check fails; when true, only permissions starting with og. are
     * granted.
     */
    final boolean allowed;
    final List<String> messages = new ArrayList<>();

    Sender(boolean allowed) {
      this.allowed = allowed;
    }

    @Override
    public void sendMessage(String message) {
      // Drops each § together with the character after it, so §aRank Added is stored as Rank
      // Added.
      messages.add(message.replaceAll("§.", ""));
    }

    @Override
    public boolean hasPermission(String permission) {
      return allowed && permission.startsWith("og.");
    }
  }

  @BeforeAll
  static void enablePlugin() throws Exception {
    // Registers the commands listed in target/classes/plugin.yml and enables the main class, once
    // for all tests; the plug-in must be compiled first or the plugin.yml lookup fails.
    StandInServer.load(Path.of("target/classes"));
  }

  static void run(CommandSender sender, String commandLine) {
    Bukkit.dispatchCommand(sender, commandLine);
  }

  static String[] groups(String player) {
    return PermissionsEx.getUser(player).getGroupNames();
  }

  static void setGroups(String player, String groups) {
    // Groups must be comma-separated without spaces, because dispatchCommand splits the line on
    // spaces and the pex executor accepts exactly five arguments.
    run(Bukkit.getConsoleSender(), "pex user " + player + " group set " + groups);
  }

  @Test
  void enablingGivesEachCommandItsOwnExecutor() {
    Sender sender = new Sender(true);
    // One argument too few here and one too many on the next line; each command must answer with
    // its own usage line.
    run(sender, "setdonorrank Alex");
    run(sender, "setstaffrank Alex Helper Extra");
    assertTrue(sender.messages.contains("[Perms] Usage: /setdonorrank <Player> <Rank>"));
    assertTrue(sender.messages.contains("[Perms] Usage: /setstaffrank <Player> <Rank>"));
  }

  @Test
  void donorRankReplacesTheOldOneAndKeepsOtherGroups() {
    Sender sender = new Sender(true);
    setGroups("Bea", "Default,VIP");
    run(sender, "setdonorrank Bea Donor");
    run(sender, "setdonorrank Bea Ultra");
    assertArrayEquals(new String[] {"Default", "VIP", "Ultra"}, groups("Bea"));
    run(sender, "setdonorrank Bea OG+");
    run(sender, "setdonorrank Bea Supporter");
    assertArrayEquals(new String[] {"Default", "VIP", "Supporter"}, groups("Bea"));
    assertTrue(sender.messages.contains("Rank Added"));
    assertTrue(sender.messages.contains("» Player: Bea"));
    assertTrue(sender.messages.contains("» Rank Added: Donor"));
    assertTrue(sender.messages.contains("» Rank Added: Ultra"));
  }

  @Test
  void staffRankLeavesOnlyTheNewOne() {
    setGroups("Cal", "Default,VIP");
    run(new Sender(true), "setstaffrank Cal Helper");
    run(new Sender(true), "setstaffrank Cal Mod");
    assertArrayEquals(new String[] {"Default", "VIP", "Moderator"}, groups("Cal"));
  }

  @Test
  void noneRemovesEveryDonorOrStaffRankAndKeepsOtherGroups() {
    setGroups("Dan", "Default,VIP,Supporter,Donor,Legion,Platinum,Titanium,OG,OGPlus,Original,Ultra,"
        + "Helper,Moderator,Administrator,Developer,Owner,YouTuber,Streamer");
    run(new Sender(true), "setdonorrank Dan none");
    assertArrayEquals(new String[] {"Default", "VIP", "Helper", "Moderator", "Administrator", "Developer", "Owner",
        "YouTuber", "Streamer"}, groups("Dan"));
    run(new Sender(true), "setstaffrank Dan none");
    assertArrayEquals(new String[] {"Default", "VIP"}, groups("Dan"));
  }

  @Test
  void aliasesSetTheirGroups() {
    // Eve has no groups of her own yet, so getGroupNames reports Default, and the assertion
    // expects Default to be kept ahead of the new ranks.
    run(new Sender(true), "setdonorrank Eve OG+");
    run(new Sender(true), "setstaffrank Eve Admin");
    assertArrayEquals(new String[] {"Default", "OGPlus", "Administrator"}, groups("Eve"));
    run(new Sender(true), "setstaffrank Eve Dev");
    assertArrayEquals(new String[] {"Default", "OGPlus", "Developer"}, groups("Eve"));
  }

  @Test
  void senderWithoutPermissionChangesNothing() {
    Sender sender = new Sender(false);
    run(sender, "setdonorrank Fay Donor");
    run(sender, "setstaffrank Fay Helper");
    // Fay's groups were never set, so getGroupNames falls back to Default alone; any change by
    // either command would show up here.
    assertArrayEquals(new String[] {"Default"}, groups("Fay"));
    assertFalse(sender.messages.contains("Rank Added"));
  }

  @Test
  void unknownRankChangesNothing() {
    Sender sender = new Sender(true);
    run(sender, "setdonorrank Gus Diamond");
    run(sender, "setstaffrank Gus Janitor");
    assertArrayEquals(new String[] {"Default"}, groups("Gus"));
    assertTrue(sender.messages.contains("[Perms] Diamond is not a donor rank"));
    assertTrue(sender.messages.contains("[Perms] Janitor is not a staff rank"));
  }
}
