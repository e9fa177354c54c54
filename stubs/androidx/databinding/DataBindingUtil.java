// Stand-in for AndroidX's DataBindingUtil.
package androidx.databinding;

import android.app.Activity;

import com.bralevo.live.databinding.ActivityConfigBinding;

public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        // Any layoutId gives an ActivityConfigBinding here, whereas AndroidX returns the binding
        // for the layout it inflates.
        return (T) new ActivityConfigBinding(activity);
    }
}
