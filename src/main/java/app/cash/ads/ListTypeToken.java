package app.cash.ads;

import java.util.List;

import lib.concurrent.task.base.BackgroundTask;

/**
 * The type of a stored list of ad unit ids.
 */
public class ListTypeToken extends BackgroundTask<List<String>> {
}
