/*
 * Declares one method that injects dependencies into an AdBlockSettingsFragment instance.
 */
package taldevik.settings.fragment;

public interface AdBlockSettingsFragment_GeneratedInjector {
  void inject(AdBlockSettingsFragment adBlockSettingsFragment);
}
