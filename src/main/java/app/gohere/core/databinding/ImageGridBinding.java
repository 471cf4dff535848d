/*
 * Binds four ImageViews, one per corner of a grid, that the imageGrid layout places directly
 * inside a caller-supplied parent. Unlike the other bindings here, inflate attaches the inflated
 * children to parent at once and then binds parent itself. The binding's root is therefore the
 * parent, not a view made by this layout. bind checks the four corners in a fixed order and throws
 * on the first one that is absent.
 */
package app.gohere.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.gohere.core.Layouts;
import app.gohere.core.ResourceIds;

public final class ImageGridBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView bottomLeftImage;

    @NonNull
    public final ImageView bottomRightImage;

    @NonNull
    public final ImageView topLeftImage;

    @NonNull
    public final ImageView topRightImage;

    private ImageGridBinding(@NonNull View rootView, @NonNull ImageView topLeftImage,
            @NonNull ImageView topRightImage, @NonNull ImageView bottomLeftImage,
            @NonNull ImageView bottomRightImage) {
        this.rootView = rootView;
        this.bottomLeftImage = bottomLeftImage;
        this.bottomRightImage = bottomRightImage;
        this.topLeftImage = topLeftImage;
        this.topRightImage = topRightImage;
    }

    @NonNull
    public static ImageGridBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the result to parent, so the corner images become
        // children of parent and the bind call below finds them there.
        inflater.inflate(Layouts.imageGrid, parent);
        return bind(parent);
    }

    @NonNull
    public static ImageGridBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is set before each search so that after a break it names the missing view. With the
        // top-left image present and the top-right one absent, the message names
        // ResourceIds.topRightImage.
        missingId: {
            id = ResourceIds.topLeftImage;
            ImageView topLeftImage = ViewBindings.findChildViewById(rootView, id);
            if (topLeftImage == null) {
                break missingId;
            }

            id = ResourceIds.topRightImage;
            ImageView topRightImage = ViewBindings.findChildViewById(rootView, id);
            if (topRightImage == null) {
                break missingId;
            }

            id = ResourceIds.bottomLeftImage;
            ImageView bottomLeftImage = ViewBindings.findChildViewById(rootView, id);
            if (bottomLeftImage == null) {
                break missingId;
            }

            id = ResourceIds.bottomRightImage;
            ImageView bottomRightImage = ViewBindings.findChildViewById(rootView, id);
            if (bottomRightImage == null) {
                break missingId;
            }

            return new ImageGridBinding(rootView, topLeftImage, topRightImage, bottomLeftImage, bottomRightImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
