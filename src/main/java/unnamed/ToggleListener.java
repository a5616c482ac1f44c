/*
 * Callback that receives the new value after a toggle.
 */
package unnamed;

public interface ToggleListener {
  void onToggled(boolean toggledValue);
}
