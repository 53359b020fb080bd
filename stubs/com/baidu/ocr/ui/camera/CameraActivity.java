/*
 * Stand-in for the Baidu OCR UI module's CameraActivity (not served by Maven Central). There is no
 * camera capture behind it: it returns RESULT_CANCELED at once, so nothing is written to the
 * "outputFilePath" extra it is given.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
