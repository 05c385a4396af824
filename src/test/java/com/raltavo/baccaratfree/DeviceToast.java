package com.raltavo.baccaratfree;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Does a device's part that Robolectric leaves out: a toast made from text has a view. */
@Implements(Toast.class)
public class DeviceToast extends ShadowToast {
    @Implementation
    @Override
    protected View getView() {
        View view = super.getView();
        return view != null ? view : new TextView(RuntimeEnvironment.getApplication());
    }
}
