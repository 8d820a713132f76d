/*
 * Declares one method that injects dependencies into an AdvancedSettingsFragment instance.
 */
package taldevik.settings.fragment;

public interface AdvancedSettingsFragment_GeneratedInjector {
  void inject(AdvancedSettingsFragment advancedSettingsFragment);
}
