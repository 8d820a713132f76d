package taldevik.activity;

/**
 * Injection base of MainActivity; WebBrowserActivity's injection covers it.
 */
public abstract class Hilt_MainActivity extends WebBrowserActivity {
}
