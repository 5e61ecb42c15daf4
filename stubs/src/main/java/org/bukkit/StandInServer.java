// Stand-in for the Minecraft server: loads and enables one plug-in, then runs console lines from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public final class StandInServer {

  private StandInServer() {
  }

  /**
   * Reads plugin.yml from the plug-in (a jar or a folder of classes), creates the commands it lists and the pex
   * command, then loads and enables its main class.
   */
  @SuppressWarnings("unchecked")
  public static Map<String, Object> load(Path plugin) throws Exception {
    URLClassLoader loader = new URLClassLoader(new URL[] {plugin.toUri().toURL()}, StandInServer.class.getClassLoader());
    Map<String, Object> description;
    try(InputStream in = loader.findResource("plugin.yml").openStream()) {
      description = new Yaml().load(in);
    }
    Map<String, Map<String, Object>> pluginCommands = (Map<String, Map<String, Object>>) description.get("commands");
    pluginCommands.forEach((name, command) -> Bukkit.commands.put(name.toLowerCase(), new Command((String) command.get("usage"))));
    Command pex = new Command("/<command> user <player> group set <group,group,...> | group remove <group>");
    pex.setExecutor(new PermissionsEx());
    Bukkit.commands.put("pex", pex);
    ((JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance()).onEnable();
    return description;
  }

  public static void main(String[] args) throws Exception {
    Map<String, Object> description = load(Path.of(args[0]));
    System.out.println("Enabled " + description.get("name") + " v" + description.get("version"));
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for(String line; (line = in.readLine()) != null;) {
      line = line.strip();
      if(!line.isEmpty())
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line.startsWith("/") ? line.substring(1) : line);
    }
  }
}
