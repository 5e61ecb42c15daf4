/*
 * Attaches executors to the plugin's two commands on enable and keeps a shared rank-change summary
 * printer.
 */
package me.ben.SetDonorRank;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	@Override
	public void onEnable() {
		getCommand("setdonorrank").setExecutor(new SetDonorRank());
		getCommand("setstaffrank").setExecutor(new SetStaffRank());
	}
	
	public static void rankChange(CommandSender cs, String player, String rank) {
		cs.sendMessage("§7 ");
		cs.sendMessage("§d§oRank Added");
		cs.sendMessage("§8» §7Player: §6" + player);
		cs.sendMessage("§8» §7Rank Added: §6" + rank);
		// The server name is fixed text, not taken from the arguments.
		cs.sendMessage("§8» §7Server: §6Prison");
		cs.sendMessage("§7 ");
	}
}
