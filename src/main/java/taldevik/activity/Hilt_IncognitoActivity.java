package taldevik.activity;

/**
 * Injection base of IncognitoActivity; WebBrowserActivity's injection covers it.
 */
public abstract class Hilt_IncognitoActivity extends WebBrowserActivity {
}
