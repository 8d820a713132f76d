/*
 * Only one target exists, so the navigator treats every value alike.
 */
package browser;

/**
 * Where the navigator can send the current tab; DEFAULT is the home page.
 */
public enum NavigationTarget {
    DEFAULT
}
