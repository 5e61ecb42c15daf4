// Stand-in for the PermissionsEx plug-in: its users and the pex command's "user <player> group set|remove".
package ru.tehkode.permissions.bukkit;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx implements CommandExecutor {

  private static final Map<String, PermissionUser> users = new HashMap<>();

  public static PermissionUser getUser(String name) {
    return users.computeIfAbsent(name.toLowerCase(), key -> new PermissionUser());
  }

  /** pex user <player> group set <g1,g2,...>, or pex user <player> group remove <group>. */
  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    if(args.length != 5 || !args[0].equalsIgnoreCase("user") || !args[2].equalsIgnoreCase("group"))
      return false;
    PermissionUser user = getUser(args[1]);
    if(args[3].equalsIgnoreCase("set"))
      user.setGroups(args[4]);
    else if(args[3].equalsIgnoreCase("remove"))
      user.removeGroup(args[4]);
    else
      return false;
    sender.sendMessage(args[1] + "'s groups: " + String.join(", ", user.getGroupNames()));
    return true;
  }
}
