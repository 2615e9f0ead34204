package androidx.viewbinding;

import android.view.View;

/** Stand-in for AndroidX's view binding interface, not served here as a jar. */
public interface ViewBinding {
    View getRoot();
}
