package com.alvelio.ima.italia.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.alvelio.ima.italia.R;
import com.alvelio.ima.italia.Utils.SettingsObj;
import com.alvelio.ima.italia.Utils.UserServeur;

import org.json.JSONObject;

/**
 * Classe de gestion des paramètres.
 * Permet de masquer son âge, de rendre sa distance invisible, d'activer ou de désactiver les notifications et de supprimer son compte.
 */
public class OneFragment extends Fragment {
    // log TAG
    private static final String TAG = "SettingsActivity";

    private View view;
    private SwitchCompat switch_dont_show_my_age, switch_make_distance_invisible;
    private SwitchCompat switch_new_matches, switch_message, switch_message_likes;

    private FirebaseAuth mAuth;
    private GoogleSignInClient mGoogleSignInClient;

    private SharedPreferences mPrefs;
    private Gson gson;
    private UserServeur userServeur;

    private SettingsObj settingsObj;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.activity_settings_fragment, container, false);
        mAuth = FirebaseAuth.getInstance();

        mPrefs = getActivity().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        gson = new Gson();
        String json = mPrefs.getString("userServeur_italia", "");
        userServeur = gson.fromJson(json, UserServeur.class);

        if (userServeur == null) {
            userServeur = new UserServeur();
        }
        mPrefs = getActivity().getSharedPreferences("MySharedPrefSettingsObj", Context.MODE_PRIVATE);
        gson = new Gson();
        json = mPrefs.getString("settingsObj", "");
        settingsObj = gson.fromJson(json, SettingsObj.class);
        if (settingsObj == null) {
            settingsObj = new SettingsObj();
        }

        switch_dont_show_my_age = view.findViewById(R.id.switch_dont_show_my_age);
        switch_make_distance_invisible = view.findViewById(R.id.switch_make_distance_invisible);

        switch_new_matches = view.findViewById(R.id.switch_new_matches);
        switch_message = view.findViewById(R.id.switch_message);
        switch_message_likes = view.findViewById(R.id.switch_message_likes);

        if (settingsObj.isDontShowMyAge()) {
            switch_dont_show_my_age.setChecked(true);
        }
        if (settingsObj.isMakeDistanceInvisible()) {
            switch_make_distance_invisible.setChecked(true);
        }

        if (settingsObj.isNewMatches()) {
            switch_new_matches.setChecked(true);
        }
        if (settingsObj.isMessage()) {
            switch_message.setChecked(true);
        }
        if (settingsObj.isMessageLikes()) {
            switch_message_likes.setChecked(true);
        }

        // Permet d'activer ou désactiver l'option : masquer son âge
        switch_dont_show_my_age.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    switch_dont_show_my_age.setChecked(true);
                    settingsObj.setDontShowMyAge(true);
                } else {
                    switch_dont_show_my_age.setChecked(false);
                    settingsObj.setDontShowMyAge(false);
                }
            }
        });

        // Permet d'activer ou désactiver l'option : rendre sa distance invisible
        switch_make_distance_invisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    switch_make_distance_invisible.setChecked(true);
                    settingsObj.setMakeDistanceInvisible(true);
                } else {
                    switch_make_distance_invisible.setChecked(false);
                    settingsObj.setMakeDistanceInvisible(false);
                }
            }
        });

        // Permet d'activer ou désactiver la notification sur les nouveaux contacts
        switch_new_matches.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    switch_new_matches.setChecked(true);
                    settingsObj.setNewMatches(true);
                } else {
                    switch_new_matches.setChecked(false);
                    settingsObj.setNewMatches(false);
                }
            }
        });

        // Permet d'activer ou désactiver la notification sur les nouveaux messages
        switch_message.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    switch_message.setChecked(true);
                    settingsObj.setMessage(true);
                } else {
                    switch_message.setChecked(false);
                    settingsObj.setMessage(false);
                }
            }
        });

        // Permet d'activer ou désactiver la notification sur les likes
        switch_message_likes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    switch_message_likes.setChecked(true);
                    settingsObj.setMessageLikes(true);
                } else {
                    switch_message_likes.setChecked(false);
                    settingsObj.setMessageLikes(false);
                }
            }
        });


        Button guardarBtnSettings = view.findViewById(R.id.guardarBtnSettings);
        guardarBtnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                guardarBtn();
            }
        });

        LinearLayout deleteBtnSettings = view.findViewById(R.id.deleteBtnSettings);
        deleteBtnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deleteBtn();
            }
        });

        LinearLayout logoutBtnSettings = view.findViewById(R.id.logoutBtnSettings);
        logoutBtnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                logout();
            }
        });

        LinearLayout PrivacyPolicy = view.findViewById(R.id.PrivacyPolicy);
        PrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PrivacyPolicy();
            }
        });

        LinearLayout TermsService = view.findViewById(R.id.TermsService);
        TermsService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TermsService();
            }
        });

        LinearLayout ContactUs = view.findViewById(R.id.ContactUs);
        ContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ContactUs();
            }
        });
        return view;
    }

    // Action sur clic du bouton "sauvegarder"
    public void guardarBtn() {

        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        String json = gson.toJson(settingsObj);
        prefsEditor.putString("settingsObj", json);
        prefsEditor.commit();

        Toast toast = Toast.makeText(getContext().getApplicationContext(), R.string.guardado, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    // Action sur clic du bouton "déconnexion"
    public void logout() {

        mAuth.signOut();
        getActivity().finish();
    }

    // Action sur clic du bouton "politique de confidentialité"
    public void PrivacyPolicy() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example/")));
        } catch (ActivityNotFoundException ex) {

        }
    }

    // Action sur clic du bouton "conditions générales"
    public void TermsService() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example/TermsandConditions.html")));
        } catch (ActivityNotFoundException ex) {

        }
    }

    // Action sur clic du bouton "contactez-nous"
    public void ContactUs() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:contact@site.example")));
        } catch (ActivityNotFoundException ex) {

        }
    }

    // Action sur clic du bouton "supprimer le compte"
    public void deleteBtn() {

        LayoutInflater inflater = LayoutInflater.from(getActivity().getApplicationContext());

        View v = inflater.inflate(R.layout.activity_delete, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setView(v);

        final EditText emailAdressEditText = v.findViewById(R.id.emailAdress);
        final EditText passwordEditText = v.findViewById(R.id.password);

        dialog.setPositiveButton(getResources().getString(R.string.ok), null);
        dialog.setNegativeButton(getResources().getString(R.string.cancelar), null);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String emailAdress = emailAdressEditText.getText().toString();
                String password = passwordEditText.getText().toString();

                if ("".equals(emailAdress) || "".equals(password)) {
                    Toast toast = Toast.makeText(getActivity().getApplicationContext(), R.string.you_must_fill_out_all_the_fields, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                } else {
                    if (emailAdress.equals(userServeur.getEmail()) && password.equals(userServeur.getPassword())
                            && FirebaseAuth.getInstance().getCurrentUser() != null) {
                        if (emailAdress.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.+[a-zA-Z]+")) {
                            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

                            // Get auth credentials from the user for re-authentication (email and password).
                            AuthCredential credential = EmailAuthProvider.getCredential(emailAdress, password);

                            // Prompt the user to re-provide their sign-in credentials
                            user.reauthenticate(credential)
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            if (task.isSuccessful()) {
                                                user.delete()
                                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                            @Override
                                                            public void onComplete(@NonNull Task<Void> task) {
                                                                if (task.isSuccessful()) {
                                                                    Log.d(TAG, "User account deleted.");

                                                                    SharedPreferences.Editor prefsEditor = view.getContext().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).edit();
                                                                    prefsEditor.putString("userServeur_italia", gson.toJson(userServeur));
                                                                    prefsEditor.commit();

                                                                    // appel du webservice de suppression de l'utilisateur
                                                                    AndroidNetworking.initialize(view.getContext().getApplicationContext());
                                                                    AndroidNetworking.post("https://site.example/crudAppItalia/userEliminado.php")
                                                                            .addBodyParameter("user_id", userServeur.getUser_id())
                                                                            .addBodyParameter("id", userServeur.getIdBd())
                                                                            .setTag("test")
                                                                            .setPriority(Priority.MEDIUM)
                                                                            .build()
                                                                            .getAsJSONObject(new JSONObjectRequestListener() {
                                                                                @Override
                                                                                public void onResponse(JSONObject response) {

                                                                                }

                                                                                @Override
                                                                                public void onError(ANError error) {
                                                                                    // Le serveur garde les données de l'utilisateur : on le lui dit
                                                                                    Toast toast = Toast.makeText(view.getContext().getApplicationContext(), R.string.server_delete_failed, Toast.LENGTH_SHORT);
                                                                                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                                                    toast.show();
                                                                                }
                                                                            });
                                                                    mAuth.signOut();
                                                                    if (getActivity() != null) {
                                                                        getActivity().finish();
                                                                    }
                                                                } else {
                                                                    if (getActivity() != null) {
                                                                        Toast toast = Toast.makeText(getActivity().getApplicationContext(), R.string.delete_failed, Toast.LENGTH_SHORT);
                                                                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                                        toast.show();
                                                                    }
                                                                }
                                                            }
                                                        });
                                                alertDialog.dismiss();
                                            } else {
                                                if (getActivity() != null) {
                                                    Toast toast = Toast.makeText(getActivity().getApplicationContext(), R.string.auth_failed, Toast.LENGTH_SHORT);
                                                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                    toast.show();
                                                }
                                            }
                                        }
                                    });
                        } else {
                            Toast toast = Toast.makeText(getActivity().getApplicationContext(), R.string.invalid_email_address_enter_valid_email_id_and_click_on_Continue, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                            toast.show();
                        }
                    } else {
                        Toast toast = Toast.makeText(getActivity().getApplicationContext(), R.string.auth_failed, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();
                    }
                }
            }
        });
    }
}
