/*
 * Handles /setdonorrank <player> <rank> by rebuilding the player's PermissionsEx group list
 * through console pex commands. It reads the player's current groups, joins them with commas, and
 * strips every donor tier so the chosen tier can be appended in a single group set call. The tiers
 * form a ladder (Supporter, Donor, Legion, Platinum, Titanium, OG, OGPlus, Original, Ultra), and
 * each branch then removes every tier below the chosen one by name, while the special rank none
 * removes all nine. Each rank branch reports through Main.rankChange, and usage or unknown-rank
 * errors use the local prefix.
 */
package me.ben.SetDonorRank;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class SetDonorRank implements CommandExecutor{
    /**
     * Chat prefix with § colour codes, used only for this executor's own usage and error lines,
     * not for the rankChange summary.
     */
    String prefix = "§8[§ePerms§8] §7";
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		// Senders lacking og.setdonorrank get no message here; every path in this method returns
		// false, which Bukkit treats as a request to show the command's usage text from
		// plugin.yml.
		if(!cs.hasPermission("og.setdonorrank")) return false;
		if(args.length == 2) {
	          // args[0] is used as the lookup name and is also pasted verbatim into every pex
	          // command below.
	          PermissionUser user = PermissionsEx.getUser(args[0]);
	          String[] ranks = user.getGroupNames();
	          // Builds a comma list with a trailing comma, e.g. groups Member, Donor, OGPlus give
	          // "Member,Donor,OGPlus,".
	          StringBuilder ranksb = new StringBuilder();
	          for(String rank : ranks) {
	        	  ranksb.append(rank).append(",");
	          }
	          // Drops the trailing comma; this needs at least one group, because an empty list
	          // would make the length -1 and setLength throws.
	          ranksb.setLength(ranksb.length() - 1);
	          // Each replace deletes a comma-prefixed tier name anywhere in the list, so the
	          // example becomes "Member". Only names that follow a comma match, so the first group
	          // is kept even if it is a tier, and the match is a case-sensitive substring match.
	          ranksb = new StringBuilder(ranksb.toString().replace(",Supporter",  ""));
	          ranksb = new StringBuilder(ranksb.toString().replace(",Donor",  ""));
	          ranksb = new StringBuilder(ranksb.toString().replace(",Legion",  ""));
	          ranksb = new StringBuilder(ranksb.toString().replace(",Platinum",  ""));
	          ranksb = new StringBuilder(ranksb.toString().replace(",Titanium",  ""));
	          // OGPlus must be stripped before OG: the other order would turn ",OGPlus" into
	          // "Plus" and leave a stray group name in the list.
	          ranksb = new StringBuilder(ranksb.toString().replace(",OGPlus",  ""));
	          ranksb = new StringBuilder(ranksb.toString().replace(",OG",  ""));
	          ranksb = new StringBuilder(ranksb.toString().replace(",Original",  ""));
	          ranksb = new StringBuilder(ranksb.toString().replace(",Ultra",  ""));
	          // none ignores the rebuilt list and issues one remove per tier for all nine; the
	          // summary then shows none as the rank added.
	          if(args[1].equalsIgnoreCase("none")) {
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Supporter");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Donor");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Legion");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Platinum");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Titanium");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove OG");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove OGPlus");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Original");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Ultra");
	        	  Main.rankChange(cs, args[0], args[1]);
	        	  return false;
	          }
	          // Supporter is the lowest tier, so the set with the stripped list plus Supporter
	          // needs no follow-up removals; with the example this sends "group set
	          // Member,Supporter".
	          if(args[1].equalsIgnoreCase("Supporter")) {
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group set " + ranksb.toString() + ",Supporter");
	        	  Main.rankChange(cs, args[0], args[1]);
	        	  return false;
	          } else
	          if(args[1].equalsIgnoreCase("Donor")) {
	        	  // From here on, each tier sets the stripped list plus itself, then removes each
	        	  // lower tier by name with one console command per tier.
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group set " + ranksb.toString() + ",Donor");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Supporter");
	        	  Main.rankChange(cs, args[0], args[1]);
	        	  return false;
	          } else
	          if(args[1].equalsIgnoreCase("Legion")) {
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group set " + ranksb.toString() + ",Legion");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Supporter");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Donor");
	        	  Main.rankChange(cs, args[0], args[1]);
	        	  return false;
	          } else
	          if(args[1].equalsIgnoreCase("Platinum")) {
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group set " + ranksb.toString() + ",Platinum");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Supporter");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Donor");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Legion");
	        	  Main.rankChange(cs, args[0], args[1]);
	        	  return false;
	          } else
	          if(args[1].equalsIgnoreCase("Titanium")) {
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group set " + ranksb.toString() + ",Titanium");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Supporter");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Donor");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Legion");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Platinum");
	        	  Main.rankChange(cs, args[0], args[1]);
	        	  return false;
	          } else
	          if(args[1].equalsIgnoreCase("OG")) {
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group set " + ranksb.toString() + ",OG");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Supporter");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Donor");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Legion");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Platinum");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Titanium");
	        	  Main.rankChange(cs, args[0], args[1]);
	        	  return false;
	          } else
	          if(args[1].equalsIgnoreCase("OG+")) {
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group set " + ranksb.toString() + ",OGPlus");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Supporter");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Donor");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Legion");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Platinum");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Titanium");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove OG");
	        	  Main.rankChange(cs, args[0], args[1]);
	        	  return false;
	          } else
	          if(args[1].equalsIgnoreCase("Original")) {
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group set " + ranksb.toString() + ",Original");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Supporter");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Donor");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Legion");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Platinum");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Titanium");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove OG");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove OGPlus");
	        	  Main.rankChange(cs, args[0], args[1]);
	        	  return false;
	          } else
	          if(args[1].equalsIgnoreCase("Ultra")) {
	        	  // Ultra is the top tier, so after the set it removes all eight other tiers; none
	        	  // of these removals touch Ultra itself.
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group set " + ranksb.toString() + ",Ultra");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Supporter");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Donor");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Legion");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Platinum");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Titanium");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove OG");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove OGPlus");
	        	  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group remove Original");
	        	  Main.rankChange(cs, args[0], args[1]);
	        	  return false;
	          } else {
	        	  // Any other rank name sends no pex command, so the player's groups are left as
	        	  // they were.
	        	  cs.sendMessage(prefix + "§b" + args[1] + " §7is not a donor rank");
	        	  return false;
	          }
		} else {
			// Reached when the argument count is anything other than two, before any user lookup
			// is made.
			cs.sendMessage(prefix + "Usage: /setdonorrank <Player> <Rank>");
		}
		return false;
	}
}
