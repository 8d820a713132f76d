package app.cash.ads;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * The type of a stored list of ad unit ids.
 */
public class ListTypeToken extends TypeToken<List<String>> {
}
