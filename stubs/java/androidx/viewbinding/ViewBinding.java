package androidx.viewbinding;

import android.view.View;

/** Stand-in for androidx.viewbinding:viewbinding (not served by the registry): the binding classes' common type. */
public interface ViewBinding {
    View getRoot();
}
