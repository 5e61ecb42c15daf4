// Stand-in for the Bukkit server's API: the server's commands and its console.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public final class Bukkit {

  static final Map<String, Command> commands = new HashMap<>();

  /** The console has every permission and prints every message, without its colour codes. */
  private static final CommandSender console = new CommandSender() {
    @Override
    public void sendMessage(String message) {
      System.out.println(message.replaceAll("§.", ""));
    }

    @Override
    public boolean hasPermission(String permission) {
      return true;
    }
  };

  private Bukkit() {
  }

  public static CommandSender getConsoleSender() {
    return console;
  }

  public static Command getPluginCommand(String name) {
    return commands.get(name.toLowerCase());
  }

  public static boolean dispatchCommand(CommandSender sender, String commandLine) {
    String[] words = commandLine.trim().split(" +");
    Command command = getPluginCommand(words[0]);
    if(command == null) {
      sender.sendMessage("Unknown command: " + words[0]);
      return false;
    }
    return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
  }
}
