// Stand-in for AndroidX's FragmentActivity.
package androidx.fragment.app;

import android.app.Activity;
import android.app.FragmentManager;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // Returns the platform FragmentManager, unlike AndroidX, which returns its own
        // FragmentManager type.
        return getFragmentManager();
    }
}
