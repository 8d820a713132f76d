/*
 * extras starts null until something assigns it.
 */
package injection;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The creation extras of the screen's view models, kept while the screen lives.
 */
public class SavedStateHolder {
    public CreationExtras extras;
}
