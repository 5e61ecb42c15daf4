// Stand-in for the PermissionsEx plug-in: a player's groups, held in memory.
package ru.tehkode.permissions;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class PermissionUser {

  private final Set<String> groups = new LinkedHashSet<>();

  /** A player with no group of their own is in the default group. */
  public String[] getGroupNames() {
    return groups.isEmpty() ? new String[] {"Default"} : groups.toArray(new String[0]);
  }

  public void setGroups(String commaList) {
    groups.clear();
    groups.addAll(Arrays.asList(commaList.split(",")));
  }

  public void removeGroup(String group) {
    groups.remove(group);
  }
}
