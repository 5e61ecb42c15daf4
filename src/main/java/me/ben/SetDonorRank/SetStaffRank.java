/*
 * Handles a command that gives a player one staff rank by running permission-plugin commands as
 * the server console. It reads the player's current groups, rebuilds them with the chosen rank
 * added, then removes the six other staff ranks, so the target ends up holding at most one of the
 * seven listed ranks. The result and the rank as typed are passed to Main.rankChange. The sender
 * needs the og.setstaffrank permission, and the command takes exactly two arguments.
 */
package me.ben.SetDonorRank;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

/**
 * Registered as a Bukkit command executor. It holds no state apart from the message prefix.
 */
public class SetStaffRank implements CommandExecutor {

  /**
   * The § sequences are Minecraft color codes: dark gray brackets, a yellow tag and gray body
   * text. They are placed before every reply this class sends.
   */
  String prefix = "§8[§ePerms§8] §7";

  /**
   * Every branch returns false, including the successful ones, so the return value never tells a
   * change apart from a refusal.
   */
  @Override
  public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
    // A sender without the permission gets no message from this class.
    if(!cs.hasPermission("og.setstaffrank"))
      return false;

    // The first argument is the player name and the second is the rank. Any other argument count
    // only gets the usage message.
    if(args.length == 2) {

      // The player is looked up by the name exactly as typed, and that same string is spliced into
      // every console command below.
      PermissionUser user = PermissionsEx.getUser(args[0]);

      // This is a snapshot of the groups taken before any change. Every "group set" below reuses
      // it, so the new rank is added on top of all existing groups rather than replacing them.
      String[] ranks = user.getGroupNames();
      // Builds a comma-joined list of the groups. For example, groups default and VIP give
      // "default,VIP," and then "default,VIP" once the last character is cut.
      StringBuilder ranksb = new StringBuilder();
      for(String rank : ranks) {

        ranksb.append(rank + ",");

      }
      // drop the trailing comma
      ranksb.setLength(ranksb.length() - 1);

      // "none" removes all seven staff ranks. It runs no "group set", so the player's other groups
      // stay as they are.
      if(args[1].equalsIgnoreCase("none")) {
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Helper");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Moderator");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Administrator");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Developer");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Owner");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove YouTuber");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Streamer");
        // Receives the rank argument as the sender typed it, such as "none" or "Mod", and not the
        // canonical group name.
        Main.rankChange(cs, args[0], args[1]);
        return false;
      }else if(args[1].equalsIgnoreCase("Helper")) {
        // Each rank branch follows the same order: first set the group list to the snapshot plus
        // the new rank, then remove the other staff ranks. The set must come first, because the
        // snapshot may still contain an earlier staff rank, and the removals that follow strip it
        // out again. With the example above, this sends "pex user <player> group set
        // default,VIP,Helper".
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group set " + ranksb.toString() + "," + "Helper");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Moderator");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Administrator");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Developer");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Owner");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove YouTuber");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Streamer");
        Main.rankChange(cs, args[0], args[1]);
        return false;
      }else if(args[1].equalsIgnoreCase("Moderator") || args[1].equalsIgnoreCase("Mod")) {
        // "Mod" and "Moderator" both match case-insensitively, but the group that gets written is
        // always spelled "Moderator". The same alias handling applies to Admin and Dev below.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group set " + ranksb.toString() + "," + "Moderator");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Helper");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Administrator");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Developer");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Owner");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove YouTuber");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Streamer");
        Main.rankChange(cs, args[0], args[1]);
        return false;
      }else if(args[1].equalsIgnoreCase("Administrator") || args[1].equalsIgnoreCase("Admin")) {
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group set " + ranksb.toString() + "," + "Administrator");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Helper");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Moderator");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Developer");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Owner");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove YouTuber");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Streamer");
        Main.rankChange(cs, args[0], args[1]);
        return false;
      }else if(args[1].equalsIgnoreCase("Developer") || args[1].equalsIgnoreCase("Dev")) {
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group set " + ranksb.toString() + "," + "Developer");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Helper");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Moderator");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Administrator");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Owner");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove YouTuber");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Streamer");
        Main.rankChange(cs, args[0], args[1]);
        return false;
      }else if(args[1].equalsIgnoreCase("Owner")) {
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group set " + ranksb.toString() + "," + "Owner");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Helper");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Moderator");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Administrator");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Developer");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove YouTuber");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Streamer");
        Main.rankChange(cs, args[0], args[1]);
        return false;
      }else if(args[1].equalsIgnoreCase("Streamer")) {
        // Streamer and YouTuber are handled like the staff ranks. Each one clears the other six,
        // so a player cannot hold Streamer together with Helper.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group set " + ranksb.toString() + "," + "Streamer");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Helper");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Moderator");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Administrator");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Developer");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Owner");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove YouTuber");
        Main.rankChange(cs, args[0], args[1]);
        return false;
      }else if(args[1].equalsIgnoreCase("YouTuber")) {
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group set " + ranksb.toString() + "," + "YouTuber");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Helper");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Moderator");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Administrator");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Developer");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Owner");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Streamer");
        Main.rankChange(cs, args[0], args[1]);
        return false;
      }else {
        // Any second argument other than none or one of the listed names and aliases lands here,
        // before any console command has run, so nothing changes for the player.
        cs.sendMessage(prefix + "§b" + args[1] + " §7is not a staff rank");
        return false;
      }
    }else{
      // Reached when the argument count is not two, and only after the permission check has
      // passed.
      cs.sendMessage(prefix + "Usage: /setstaffrank <Player> <Rank>");
      return false;
    }
  }
}
