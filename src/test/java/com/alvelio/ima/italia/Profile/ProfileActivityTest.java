/*
 * Drives ProfileActivity under Robolectric through its settings switches, save button, links, log
 * out and account deletion, reading results from shared preferences, started intents, toasts and
 * the stub FirebaseAuth. Preferences are written with commit() before the screen opens, so it
 * reads them on creation. Work posted to the main looper runs only when the looper is idled, so
 * deleteWith idles it before any toast is checked.
 */
package com.alvelio.ima.italia.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.alvelio.ima.italia.R;
import com.alvelio.ima.italia.Utils.SettingsObj;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static ProfileActivity open() {
        return Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    // Opens the screen with the user that the app's sign-in saved
    private static ProfileActivity openAs(String email, String password) {
        // The JSON keys are the field names of UserServeur, the form in which the app's sign-in
        // stores the user.
        prefs("MySharedPref").edit().putString("userServeur_italia", "{\"email\":\"" + email
                + "\",\"password\":\"" + password + "\",\"user_id\":\"7\",\"idBd\":\"12\"}").commit();
        return open();
    }

    private static void deleteWith(ProfileActivity activity, String email, String password) {
        activity.findViewById(R.id.deleteBtnSettings).performClick();
        // The delete button opens an AlertDialog with email and password fields; the latest dialog
        // shown is taken to be that one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.emailAdress)).setText(email);
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper, such as the toast, before the caller
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertToast(ProfileActivity activity, int message) {
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedSettingsLoadAndAToggleIsSaved() {
        // Only message is stored, so the other four settings come up off.
        prefs("MySharedPrefSettingsObj").edit().putString("settingsObj", "{\"message\":true}").commit();
        ProfileActivity activity = open();
        assertTrue(((SwitchCompat) activity.findViewById(R.id.switch_message)).isChecked());
        assertFalse(((SwitchCompat) activity.findViewById(R.id.switch_new_matches)).isChecked());

        activity.findViewById(R.id.switch_new_matches).performClick();
        activity.findViewById(R.id.guardarBtnSettings).performClick();
        assertToast(activity, R.string.guardado);
        SettingsObj saved = new Gson().fromJson(
                prefs("MySharedPrefSettingsObj").getString("settingsObj", ""), SettingsObj.class);
        // Both the loaded setting and the new toggle are kept, and the other three stay false.
        assertTrue(saved.isNewMatches() && saved.isMessage());
        assertFalse(saved.isDontShowMyAge() || saved.isMakeDistanceInvisible() || saved.isMessageLikes());
        // A fresh screen loads the saved JSON, so the switch comes up checked.
        assertTrue(((SwitchCompat) open().findViewById(R.id.switch_new_matches)).isChecked());
    }

    @Test
    public void theLinksOpenTheirPages() {
        ProfileActivity activity = open();
        int[] links = {R.id.PrivacyPolicy, R.id.TermsService, R.id.ContactUs};
        String[] pages = {"https://site.example/", "https://site.example/TermsandConditions.html",
                "mailto:contact@site.example"};
        for (int i = 0; i < links.length; i++) {
            activity.findViewById(links[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(pages[i], intent.getDataString());
        }
    }

    @Test
    public void logOutSignsOutAndCloses() {
        // The stub signs the new account in, so there is a current user to sign out.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("logout@mail.com", "secret");
        ProfileActivity activity = open();
        activity.findViewById(R.id.logoutBtnSettings).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteRefusesEmptyWrongAndMalformedInput() {
        // The account's password differs from the one the app saved
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("refused@mail.com", "other");
        ProfileActivity activity = openAs("refused@mail.com", "secret");
        deleteWith(activity, "refused@mail.com", "wrong");
        assertToast(activity, R.string.auth_failed);
        // An empty email gets its own message rather than auth_failed.
        deleteWith(activity, "", "secret");
        assertToast(activity, R.string.you_must_fill_out_all_the_fields);
        // The typed pair matches what the app saved but not the account, so the credentials are
        // checked against the account and still fail.
        deleteWith(activity, "refused@mail.com", "secret");
        assertToast(activity, R.string.auth_failed);
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(activity.isFinishing());

        // Saved and typed email are both refused@mail, which the screen rejects as invalid.
        ProfileActivity malformed = openAs("refused@mail", "secret");
        deleteWith(malformed, "refused@mail", "secret");
        assertToast(malformed, R.string.invalid_email_address_enter_valid_email_id_and_click_on_Continue);

        // Nobody signed in, after a log out
        FirebaseAuth.getInstance().signOut();
        // Here the typed and saved pair matches the account, so only the missing signed-in user
        // makes it fail.
        ProfileActivity signedOut = openAs("refused@mail.com", "other");
        deleteWith(signedOut, "refused@mail.com", "other");
        assertToast(signedOut, R.string.auth_failed);
    }

    @Test
    public void deleteRemovesTheAccountSignsOutAndCloses() throws InterruptedException {
        // Upper case, a hyphen and a subdomain must all pass the screen's email check.
        String email = "deleted@Mail-2.sub.example.com";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret");
        ProfileActivity activity = openAs(email, "secret");
        deleteWith(activity, email, "secret");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(activity.isFinishing());
        // The email is free again: the account is gone
        Task<?> again = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret");
        // The stub's delete removed the email from its accounts, so making it again succeeds.
        assertTrue(again.isSuccessful());

        // The web service is out of reach here: the user is told that the server keeps the data
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            // Up to 100 rounds of 100 ms, about ten seconds, for the failed request to post its
            // reply; idling the looper runs that reply. The wait ends at the first toast of any
            // kind.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertToast(activity, R.string.server_delete_failed);
    }
}
