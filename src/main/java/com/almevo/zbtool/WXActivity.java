/*
 * Shows a screen with a black status bar whose frame layout takes input focus on every touch.
 */
package com.almevo.zbtool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

public class WXActivity extends AppCompatActivity {

    private FrameLayout layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx);
        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.black));
        layout = findViewById(R.id.framelayout_wx);
        // Making the frame focusable in touch mode and requesting focus pulls focus away from any
        // child that held it. Returning false leaves the touch unconsumed, so normal handling of
        // it still runs.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                layout.setFocusable(true);
                layout.setFocusableInTouchMode(true);
                layout.requestFocus();
                return false;
            }
        });
    }
}
