/*
 * Runs MainActivity's setup for the layout and bar, then places a OneFragment in the container
 * view.
 */
package com.alvelio.ima.italia.Profile;

import android.os.Bundle;

import com.alvelio.ima.italia.Main.MainActivity;
import com.alvelio.ima.italia.R;
import com.alvelio.ima.italia.fragments.OneFragment;

// Écran du profil : les paramètres (OneFragment) au-dessus de la barre de navigation
public class ProfileActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a first creation: after recreation the fragment manager restores the earlier
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new OneFragment())
                    .commit();
        }
    }
}
