/*
 * Value type for one process: its name, pid, importance and whether it is the default process.
 * equals, hashCode and toString all cover all four fields.
 */
package garteto;

public final class ProcessDetails {
  public final String processName;
  public final int pid;
  public final int importance;
  public final boolean isDefaultProcess;

  public ProcessDetails(String processName, int pid, int importance, boolean isDefaultProcess) {
    this.processName = processName;
    this.pid = pid;
    this.importance = importance;
    this.isDefaultProcess = isDefaultProcess;
  }

  public int hashCode() {
    // Hashes the four fields with multiplier 31 in declaration order. A null processName throws
    // NullPointerException here.
    return ((((processName.hashCode() * 31) + Integer.hashCode(pid)) * 31) + Integer.hashCode(importance)) * 31 + Boolean.hashCode(isDefaultProcess);
  }

  @java.lang.Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ProcessDetails other)) {
      return false;
    }
    if (!RuntimeChecks.areEqual(processName, other.processName)) {
      return false;
    }
    if (pid != other.pid) {
      return false;
    }
    if (importance != other.importance) {
      return false;
    }
    return isDefaultProcess == other.isDefaultProcess;
  }

  @java.lang.Override
  public String toString() {
    // Renders like ProcessDetails(processName=main, pid=42, importance=100,
    // isDefaultProcess=true).
    return "ProcessDetails(processName=" + processName + ", pid=" + pid + ", importance=" + importance + ", isDefaultProcess=" + isDefaultProcess + ')';
  }
}
