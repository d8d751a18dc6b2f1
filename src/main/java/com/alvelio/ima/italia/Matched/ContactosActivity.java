package com.alvelio.ima.italia.Matched;

import com.alvelio.ima.italia.Main.MainActivity;

// Écran sans contenu propre : il montre la barre de navigation de MainActivity
public class ContactosActivity extends MainActivity {
}
