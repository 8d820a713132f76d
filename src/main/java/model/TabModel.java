/*
 * Lets loaders and the navigator load URLs without dealing with tabs.
 */
package model;

/**
 * What a URL is loaded into.
 */
public interface TabModel {
    void loadUrl(String url);
}
