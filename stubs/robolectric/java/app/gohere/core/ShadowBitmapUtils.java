/*
 * Every picture the cropper loads under Robolectric sees this same limit, whatever size the
 * picture is.
 */
package app.gohere.core;

import com.canhub.cropper.BitmapUtils;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's GPU under Robolectric. The cropper (com.canhub.cropper) asks the GPU for its largest
 * texture through EGL before it loads a picture; the host has no EGL, so the load would die. The shadow answers a
 * common GPU's limit, 2048. Registered for every test in robolectric.properties.
 */
@Implements(BitmapUtils.class)
public class ShadowBitmapUtils {
    @Implementation
    protected int getMaxTextureSize() {
        return 2048;
    }
}
