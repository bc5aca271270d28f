/*
 * Extends the uCrop cropping screen so its toolbar sits below the status bar. Once the parent has
 * built the layout, the toolbar gets top padding equal to the platform's status bar height.
 */
package com.selvivan.henner.core.activities;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.yalantis.ucrop.R;
import com.yalantis.ucrop.UCropActivity;

public class CropActivity extends UCropActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pad the toolbar by the height of the status bar
        View tb = findViewById(R.id.toolbar);
        Resources res = getResources();
        // getIdentifier returns 0 when the platform has no such dimension. The height then stays 0
        // and the padding changes nothing.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        int heightSize = 0;
        if (id > 0) {
            heightSize = res.getDimensionPixelSize(id);
        }
        // The padding is applied only if the parent layout actually contains the toolbar id.
        if (tb != null) {
            tb.setPadding(0, heightSize, 0, 0);
        }
    }
}
