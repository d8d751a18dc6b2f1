/*
 * Sets the main layout, then gives its bottom navigation bar to TopNavigationViewHelper twice:
 * first to set the bar up, then to enable navigation from it.
 */
package com.alvelio.ima.italia.Main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alvelio.ima.italia.R;
import com.alvelio.ima.italia.Utils.TopNavigationViewHelper;

// Écran principal : la barre de navigation en bas, partagée par les autres écrans
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, or findViewById finds no bar and the helpers get null.
        setContentView(R.layout.activity_main);

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavViewBar);
        TopNavigationViewHelper.setupTopNavigationView(this, bottomNavigationView);
        TopNavigationViewHelper.enableNavigation(this, bottomNavigationView);
    }
}
