// Stand-in for the image picker library's ImagePicker, which no registry serves. start opens the
// system's image picker for the request code, so the picked image comes back to the caller's
// onActivityResult. Cropping, compressing and sizing would outgrow its only caller: they are taken
// and not done.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class ImagePicker {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity mActivity;

        private Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder galleryOnly() {
            return this;
        }

        public Builder crop(float x, float y) {
            return this;
        }

        public Builder compress(int maxSizeKb) {
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            return this;
        }

        public void start(int requestCode) {
            mActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
        }
    }
}
