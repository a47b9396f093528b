/*
 * Hosts a single MainFragment. onCreate tints the status bar, inflates the container layout and
 * places the fragment in it with commitNow.
 */
package com.almevo.zbtool;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

public class PureActivity extends AppCompatActivity {

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.colorToolbar));
        setContentView(R.layout.activity_pure);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // None of the banner or notice setters are called here, so showConfigViews hides both the
        // image and the notice bar.
        MainFragment main = MainFragment.newInstance("");
        transaction.replace(R.id.pure_container, main);
        // commitNow runs the transaction before onCreate returns, instead of on a later pass.
        transaction.commitNow();
    }
}
