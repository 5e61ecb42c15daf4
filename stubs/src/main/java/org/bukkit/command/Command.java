// Stand-in for the Bukkit server's API: a command that a plug-in's plugin.yml names.
package org.bukkit.command;

public class Command {

  private final String usage;
  private CommandExecutor executor;

  public Command(String usage) {
    this.usage = usage;
  }

  public void setExecutor(CommandExecutor executor) {
    this.executor = executor;
  }

  /** Runs the executor; when it returns false the sender is shown the usage, <command> read as the label. */
  public boolean execute(CommandSender sender, String label, String[] args) {
    if(executor.onCommand(sender, this, label, args))
      return true;
    if(usage != null)
      for(String line : usage.replace("<command>", label).split("\n"))
        sender.sendMessage(line);
    return false;
  }
}
