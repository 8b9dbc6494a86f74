// Stand-in for com.github.dhaval2404:imagepicker (not served): start() opens the system's image
// picker through ImagePickerActivity, which hands the caller's onActivityResult a file:// Uri of a
// JPEG in the app's cache, or RESULT_ERROR with a message for getError. No camera, no crop screen.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class ImagePicker {

    public static final int REQUEST_CODE = 2404;
    public static final int RESULT_ERROR = 64;

    @NonNull
    public static Builder with(@NonNull Activity activity) {
        return new Builder(activity, null);
    }

    @NonNull
    public static Builder with(@NonNull Fragment fragment) {
        return new Builder(null, fragment);
    }

    @NonNull
    public static String getError(@Nullable Intent data) {
        String error = data != null ? data.getStringExtra(ImagePickerActivity.EXTRA_ERROR) : null;
        return error != null ? error : "Unknown Error!";
    }

    public static class Builder {

        private final Activity activity;
        private final Fragment fragment;
        private boolean cropSquare;
        private int maxWidth;
        private int maxHeight;
        private int maxSizeKb;

        Builder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        /** Free crop needs the crop screen, which this stand-in has not: the whole image is kept. */
        @NonNull
        public Builder crop() {
            return this;
        }

        /**
         * Sets only a flag; the activity then keeps the centered square with no crop screen, where
         * the library lets the user place a 1:1 crop.
         */
        @NonNull
        public Builder cropSquare() {
            cropSquare = true;
            return this;
        }

        @NonNull
        public Builder compress(int maxSize) {
            maxSizeKb = maxSize;
            return this;
        }

        @NonNull
        public Builder maxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        /**
         * Opens the system picker directly, where the library's start() first asks for camera or
         * gallery unless galleryOnly() or cameraOnly() was called.
         */
        public void start() {
            start(REQUEST_CODE);
        }

        public void start(int reqCode) {
            Intent intent = new Intent(fragment != null ? fragment.requireContext() : activity, ImagePickerActivity.class)
                    .putExtra(ImagePickerActivity.EXTRA_CROP_SQUARE, cropSquare)
                    .putExtra(ImagePickerActivity.EXTRA_MAX_WIDTH, maxWidth)
                    .putExtra(ImagePickerActivity.EXTRA_MAX_HEIGHT, maxHeight)
                    .putExtra(ImagePickerActivity.EXTRA_MAX_SIZE_KB, maxSizeKb);
            if (fragment != null) {
                fragment.startActivityForResult(intent, reqCode);
            } else {
                activity.startActivityForResult(intent, reqCode);
            }
        }
    }
}
