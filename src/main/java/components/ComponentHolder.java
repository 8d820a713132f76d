/*
 * The component is returned as Object, so callers cast it to the type they expect.
 */
package components;

/**
 * Holds a dependency component: the application holds the app's one component, a browser screen
 * its own.
 */
public interface ComponentHolder {
    Object getComponent();
}
