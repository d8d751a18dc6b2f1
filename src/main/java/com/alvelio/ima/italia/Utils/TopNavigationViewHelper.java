package com.alvelio.ima.italia.Utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.alvelio.ima.italia.Main.MainActivity;
import com.alvelio.ima.italia.Matched.BuscarActivity;
import com.alvelio.ima.italia.Matched.ContactosActivity;
import com.alvelio.ima.italia.Matched.MatchedActivity;
import com.alvelio.ima.italia.Profile.ProfileActivity;
import com.alvelio.ima.italia.R;

/**
 * Classe des helpers de configuration et d'utilisation de la barre de navigation principale (en bas).
 * Permet l'ajout de badges de notification sur les icônes du menu.
 */
public class TopNavigationViewHelper {
    private static final String TAG = "TopNavigationViewHelper";

    private static FirebaseAuth mAuth;
    private static FirebaseUser firebaseUser;
    private static String currentUser;

    // Affiche sur le cinquième menu un badge avec le nombre de messages non lus de l'utilisateur connecté
    public static void setupTopNavigationView(final Context context, final BottomNavigationView view) {
        Log.d(TAG, "setupTopNavigationView: setting up navigationview");
        view.getMenu().getItem(4);
        final ValueEventListener eventListener = new ValueEventListener() {
            // Chaque écran a son propre badge
            private View badge;
            private boolean badgeInflated;

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                int countMessagesNoLu = 0;
                if (dataSnapshot.getValue() != null) {
                    for (DataSnapshot infoMensajes : dataSnapshot.getChildren()) {
                        if (infoMensajes != null) {
                            Cards c = infoMensajes.getValue(Cards.class);
                            if (c == null) continue;
                            if (c.isSe() == false) {
                                countMessagesNoLu += c.getcMNL();
                            }
                        }
                    }
                } else {
                    countMessagesNoLu = 0;
                }

                if (countMessagesNoLu == 0) {
                    BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) view.getChildAt(0);
                    BottomNavigationItemView v = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(4);
                    if (badgeInflated == false) {
                        badgeInflated = true;
                        badge = LayoutInflater.from(context)
                                .inflate(R.layout.notification_badge, v, true);

                        TextView textView = badge.findViewById(R.id.notification_text);

                        CardView c = badge.findViewById(R.id.notification_badge);
                        c.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                    } else if (badge != null) {
                        TextView textView = badge.findViewById(R.id.notification_text);
                        CardView c = badge.findViewById(R.id.notification_badge);
                        c.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                    }
                } else {
                    BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) view.getChildAt(0);
                    BottomNavigationItemView v = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(4);
                    if (badgeInflated == false) {
                        badgeInflated = true;
                        badge = LayoutInflater.from(context)
                                .inflate(R.layout.notification_badge, v, true);
                        TextView textView = badge.findViewById(R.id.notification_text);
                        CardView c = badge.findViewById(R.id.notification_badge);
                        c.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.VISIBLE);
                        if (countMessagesNoLu <= 9) {
                            textView.setText(countMessagesNoLu + "");
                        } else {
                            textView.setText("9+");
                        }
                    } else {
                        if (badge == null) return;
                        TextView textView = badge.findViewById(R.id.notification_text);
                        CardView c = badge.findViewById(R.id.notification_badge);
                        c.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.VISIBLE);
                        if (countMessagesNoLu <= 9) {
                            textView.setText(countMessagesNoLu + "");
                        } else {
                            textView.setText("9+");
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };

        mAuth = FirebaseAuth.getInstance();
        firebaseUser = mAuth.getCurrentUser();

        if (firebaseUser != null) {
            currentUser = firebaseUser.getUid();
            final DatabaseReference mensajes = FirebaseDatabase.getInstance().getReference()
                    .child("Mensajes").child(currentUser);
            mensajes.addValueEventListener(eventListener);
            // L'écran fermé, son badge ne suit plus les messages
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    mensajes.removeEventListener(eventListener);
                }
            });
        }
    }

    // Permet d'afficher la page correspondant au menu sélectionné
    public static void enableNavigation(final Context context, BottomNavigationView view) {
        view.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.ic_main:
                        context.startActivity(new Intent(context, MainActivity.class));
                        break;

                    case R.id.ic_matched:
                        context.startActivity(new Intent(context, MatchedActivity.class));
                        break;

                    case R.id.ic_matched2:
                        context.startActivity(new Intent(context, BuscarActivity.class));
                        break;

                    case R.id.ic_matched3:
                        context.startActivity(new Intent(context, ContactosActivity.class));
                        break;

                    case R.id.ic_profile:
                        context.startActivity(new Intent(context, ProfileActivity.class));
                        break;
                }
                return false;
            }
        });
    }
}
